/*
 * Attaches click listeners to the two agreement rows of an AgreementActivity, passes each click to
 * its doClick, and removes the listeners again in unbind. The row views are kept in fields only so
 * that unbind can clear their listeners.
 */
package com.xb.boss.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.boss.R;
import com.xb.boss.base.BaseActivity_ViewBinding;

public class AgreementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgreementActivity target;

  private View rlAgreement1View;

  private View rlAgreement2View;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // The window's decor view is the search root, so both row ids are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_agreement1, "method 'doClick'");
    rlAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agreement2, "method 'doClick'");
    rlAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, before any listener is touched, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlAgreement1View.setOnClickListener(null);
    rlAgreement1View = null;
    rlAgreement2View.setOnClickListener(null);
    rlAgreement2View = null;

    super.unbind();
  }
}
