/*
 * Binds the row views of TixianRecordAdapter.ViewHolder by resource id, in the form ButterKnife
 * expects for its generated bindings. The constructor looks up six views in the source row and
 * writes them into the holder's fields. unbind nulls those fields and may run only once per
 * binding.
 */
package com.xb.boss.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xb.boss.R;

public class TixianRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TixianRecordAdapter.ViewHolder target;

  public TixianRecordAdapter$ViewHolder_ViewBinding(TixianRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the row, and the quoted field name appears
    // in that error; findRequiredViewAsType also checks that the view is a TextView.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.tv_settle_amount = Utils.findRequiredViewAsType(source, R.id.tv_settle_amount, "field 'tv_settle_amount'", TextView.class);
    target.tv_region_name = Utils.findRequiredViewAsType(source, R.id.tv_region_name, "field 'tv_region_name'", TextView.class);
    target.tv_service_area_name = Utils.findRequiredViewAsType(source, R.id.tv_service_area_name, "field 'tv_service_area_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_tixian_status = Utils.findRequiredViewAsType(source, R.id.tv_tixian_status, "field 'tv_tixian_status'", TextView.class);
  }

  @Override
  public void unbind() {
    TixianRecordAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.tv_settle_amount = null;
    target.tv_region_name = null;
    target.tv_service_area_name = null;
    target.tv_date = null;
    target.tv_tixian_status = null;
  }
}
