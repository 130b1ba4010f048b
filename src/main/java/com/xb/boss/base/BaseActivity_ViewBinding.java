/*
 * The ButterKnife binding for BaseActivity. It attaches a debounced click on the optional back
 * view to goBack and removes that click listener again on unbind.
 */
package com.xb.boss.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.xb.boss.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View ivBackView;

  public BaseActivity_ViewBinding(BaseActivity target) {
    // Searches the whole decor view, so it finds the back view in any screen layout.
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.iv_back);
    // A missing iv_back is allowed, in line with @Optional on goBack.
    if (view != null) {
      ivBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goBack();
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // Like the adapter's binding, it allows only one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (ivBackView != null) {
      ivBackView.setOnClickListener(null);
      ivBackView = null;
    }
  }
}
