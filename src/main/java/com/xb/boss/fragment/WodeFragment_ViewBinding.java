/*
 * Binds a WodeFragment: two fields receive views from the layout, and four clickable rows get
 * debouncing listeners that forward to doClick. unbind nulls both fields, detaches all four
 * listeners and clears the binding. After that, another unbind throws IllegalStateException.
 */
package com.xb.boss.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xb.boss.R;

public class WodeFragment_ViewBinding implements Unbinder {
  private WodeFragment target;

  /**
   * The four row views are held only here, since the fragment has no fields for them. unbind needs
   * them to remove the listeners.
   */
  private View llLogoutView;

  private View llXieyiView;

  private View llTixianView;

  private View llTixianRecordView;

  public WodeFragment_ViewBinding(final WodeFragment target, View source) {
    this.target = target;

    View view;
    // The plain findRequiredView is used because the field is typed as View, so any view type with
    // this id is accepted.
    target.ll_tixian_outter = Utils.findRequiredView(source, R.id.ll_tixian_outter, "field 'll_tixian_outter'");
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'doClick'");
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xieyi, "method 'doClick'");
    llXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tixian, "method 'doClick'");
    llTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tixian_record, "method 'doClick'");
    llTixianRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local keeps the fragment reachable for clearing its fields after this.target is nulled.
    WodeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll_tixian_outter = null;
    target.tv_version = null;

    // Each row loses its listener, so it no longer reaches the fragment through the anonymous
    // forwarding class.
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llXieyiView.setOnClickListener(null);
    llXieyiView = null;
    llTixianView.setOnClickListener(null);
    llTixianView = null;
    llTixianRecordView.setOnClickListener(null);
    llTixianRecordView = null;
  }
}
