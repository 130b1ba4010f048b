/*
 * Binds the withdrawal screen's three text views under a root view and routes clicks on the submit
 * button to the activity's doClick. The one-argument constructor takes the window's decor view as
 * the root. unbind clears the fields, detaches the submit listener and then runs the base
 * binding's unbind. A second call to unbind throws.
 */
package com.xb.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.boss.R;
import com.xb.boss.base.BaseActivity_ViewBinding;

public class TixianActivity_ViewBinding extends BaseActivity_ViewBinding {

  private TixianActivity target;

  /**
   * The activity has no field for the submit button; it is kept only so unbind can remove its
   * listener.
   */
  private View tvSubmitView;

  public TixianActivity_ViewBinding(TixianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_totle_amount = Utils.findRequiredViewAsType(source, R.id.tv_totle_amount, "field 'tv_totle_amount'", TextView.class);
    target.tv_zfb_name = Utils.findRequiredViewAsType(source, R.id.tv_zfb_name, "field 'tv_zfb_name'", TextView.class);
    target.tv_zfb_account = Utils.findRequiredViewAsType(source, R.id.tv_zfb_account, "field 'tv_zfb_account'", TextView.class);
    // Throws if the submit id is missing under the root.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'doClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TixianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_totle_amount = null;
    target.tv_zfb_name = null;
    target.tv_zfb_account = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
