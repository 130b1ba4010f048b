/*
 * Connects a CarOrderActivity to its layout. It fills the activity's view fields and routes taps
 * on the region label and the date card to doClick. In unbind it clears those fields and
 * listeners, so the activity no longer holds its views.
 */
package com.xb.boss.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.boss.R;
import com.xb.boss.base.BaseActivity_ViewBinding;
import com.xb.boss.view.EchartView;

public class CarOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CarOrderActivity target;

  private View tvRegionView;

  private View cvDateView;

  public CarOrderActivity_ViewBinding(CarOrderActivity target) {
    // The decor view is the search root, and findRequiredView throws if an id is absent, so each
    // bound id must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CarOrderActivity_ViewBinding(final CarOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup also checks the view's type against the field; for example, lineChart must be an
    // EchartView.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", EchartView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // tv_region is both a field and a click target. It is looked up once, cast, and kept as
    // tvRegionView so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tv_region' and method 'doClick'");
    target.tv_region = Utils.castView(view, R.id.tv_region, "field 'tv_region'", TextView.class);
    tvRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.rootview = Utils.findRequiredView(source, R.id.rootview, "field 'rootview'");
    // cv_date has no field in the activity; it is kept here only for its click listener.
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
    // The target is copied to a local so the activity's fields can still be cleared after
    // this.target is set to null. A second unbind throws.
    CarOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
    target.tv_empty = null;
    target.tv_date = null;
    target.tv_region = null;
    target.rootview = null;

    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
    cvDateView.setOnClickListener(null);
    cvDateView = null;

    super.unbind();
  }
}
