/*
 * Connects the two order cards of a ShujuFragment to its doClick. The constructor finds each
 * required view, keeps it and sets a debouncing listener on it. unbind removes both listeners and
 * drops the references, and can run once per binding.
 */
package com.xb.boss.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.boss.R;

public class ShujuFragment_ViewBinding implements Unbinder {
  private ShujuFragment target;

  /**
   * These views are kept only so unbind can detach their listeners, since the fragment has no
   * fields for the cards.
   */
  private View cvCarOrderView;

  private View cvOrderView;

  public ShujuFragment_ViewBinding(final ShujuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv_order, "method 'doClick'");
    cvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_car_order, "method 'doClick'");
    cvCarOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws here before any listener is touched.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    cvCarOrderView.setOnClickListener(null);
    cvCarOrderView = null;
    cvOrderView.setOnClickListener(null);
    cvOrderView = null;
  }
}
