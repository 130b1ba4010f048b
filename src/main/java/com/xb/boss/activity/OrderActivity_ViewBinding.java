/*
 * Looks up each view the order screen needs under a root view, stores it in the activity's fields,
 * and routes clicks on the region text, the month row, the year row and the date card to the
 * activity's doClick. The one-argument constructor takes the window's decor view as the root, so
 * it only finds views once the activity's content view is set. The clicked views are also kept
 * here so that unbind can detach their listeners. unbind then clears every field it set and
 * finishes with the base binding's unbind. A second call to unbind throws.
 */
package com.xb.boss.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.boss.R;
import com.xb.boss.base.BaseActivity_ViewBinding;
import com.xb.boss.view.NoscrollListView;
import com.xb.boss.view.SyncHorizontalScrollView;

public class OrderActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Held until unbind; null marks the bindings as cleared, which is what the check in unbind
   * relies on.
   */
  private OrderActivity target;

  /**
   * The four clicked views are kept only so unbind can remove their listeners; the month row, year
   * row and date card have no activity field of their own.
   */
  private View tvRegionView;

  private View llMonthView;

  private View llYearView;

  private View cvDateView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    // The base binding binds its own views on the same root before this class fills the activity's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under the root or the view has another
    // type; the quoted text names the field in that error.
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'mLeft'", NoscrollListView.class);
    target.mData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'mData'", NoscrollListView.class);
    target.mDataHorizontal = Utils.findRequiredViewAsType(source, R.id.data_horizontal, "field 'mDataHorizontal'", SyncHorizontalScrollView.class);
    target.mHeaderHorizontal = Utils.findRequiredViewAsType(source, R.id.header_horizontal, "field 'mHeaderHorizontal'", SyncHorizontalScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The region text is both a field and a click target, so it is found once, cast for the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tv_region' and method 'doClick'");
    target.tv_region = Utils.castView(view, R.id.tv_region, "field 'tv_region'", TextView.class);
    tvRegionView = view;
    // Every listener passes the clicked view itself to the activity's doClick, so the activity
    // tells the four targets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.rootview = Utils.findRequiredView(source, R.id.rootview, "field 'rootview'");
    target.iv_month = Utils.findRequiredViewAsType(source, R.id.iv_month, "field 'iv_month'", ImageView.class);
    target.text_month = Utils.findRequiredViewAsType(source, R.id.text_month, "field 'text_month'", TextView.class);
    target.iv_year = Utils.findRequiredViewAsType(source, R.id.iv_year, "field 'iv_year'", ImageView.class);
    target.text_year = Utils.findRequiredViewAsType(source, R.id.text_year, "field 'text_year'", TextView.class);
    // Click-only target: the view is looked up just to attach the listener and is not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.ll_month, "method 'doClick'");
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_year, "method 'doClick'");
    llYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_date, "method 'doClick'");
    cvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // Nulling the target before the fields are cleared makes a repeated unbind fail here, not
    // partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mData = null;
    target.mDataHorizontal = null;
    target.mHeaderHorizontal = null;
    target.container = null;
    target.tv_date = null;
    target.tv_region = null;
    target.rootview = null;
    target.iv_month = null;
    target.text_month = null;
    target.iv_year = null;
    target.text_year = null;

    // The anonymous listeners hold the final target, so removing them stops the views from keeping
    // the activity reachable.
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    llYearView.setOnClickListener(null);
    llYearView = null;
    cvDateView.setOnClickListener(null);
    cvDateView = null;

    // The base binding is cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
