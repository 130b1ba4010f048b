/*
 * Binds TixianRecordActivity's list, pull-to-refresh layout and two text views by id into the
 * activity's fields, and nulls them on unbind. The constructor calls the base binding first, and
 * unbind calls it last after clearing this class's own fields.
 */
package com.xb.boss.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xb.boss.R;
import com.xb.boss.base.BaseActivity_ViewBinding;

public class TixianRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TixianRecordActivity target;

  /**
   * Uses the window's decor view, so the activity's layout must already be inflated.
   */
  public TixianRecordActivity_ViewBinding(TixianRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TixianRecordActivity_ViewBinding(TixianRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or is of another view type, so the layout must
    // contain all four views.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_lastview = Utils.findRequiredViewAsType(source, R.id.tv_lastview, "field 'tv_lastview'", TextView.class);
  }

  @Override
  public void unbind() {
    TixianRecordActivity target = this.target;
    // The target is dropped first, so a repeated unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.smartRefreshLayout = null;
    target.tv_empty = null;
    target.tv_lastview = null;

    super.unbind();
  }
}
