/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up each required view by id
 * in the given root and stores it in the matching fragment field, and gives tv_region a click
 * listener that forwards to the fragment's doClick. unbind reverses this: it nulls every field the
 * constructor set and detaches that listener, so the fragment no longer references the layout's
 * views. Each instance can be unbound only once; a second call throws IllegalStateException.
 */
package com.xb.boss.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xb.boss.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and cleared by unbind, so a
   * null here marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * The same view object stored in target.tv_region. It is kept here because unbind nulls the
   * fragment field and still needs a reference to remove the click listener.
   */
  private View tvRegionView;

  /**
   * Every lookup runs against source, so source must be the root of a layout holding all these
   * ids. The first missing id stops the constructor with an exception, and the fields assigned
   * before it stay set.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // a TextView. The quoted text, here "field 'tv_weather'", names the member in that error
    // message.
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_refresh_time = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'tv_refresh_time'", TextView.class);
    // tv_region serves as both a field and the doClick source, so it is looked up untyped first.
    // Its description names both uses, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_region, "field 'tv_region' and method 'doClick'");
    // castView checks the type separately and fails with the "field 'tv_region'" text if the view
    // is not a TextView.
    target.tv_region = Utils.castView(view, R.id.tv_region, "field 'tv_region'", TextView.class);
    tvRegionView = view;
    // DebouncingOnClickListener ignores further clicks until a task it posts to the main thread
    // re-enables it, so a quick double tap reaches target.doClick once, with the clicked tv_region
    // as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The refresh layout is bound like any other view; this binding attaches no listener to it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_increase_amount = Utils.findRequiredViewAsType(source, R.id.tv_increase_amount, "field 'tv_increase_amount'", TextView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_member_yesterday_new_count = Utils.findRequiredViewAsType(source, R.id.tv_member_yesterday_new_count, "field 'tv_member_yesterday_new_count'", TextView.class);
    // Each percentage TextView has an ImageView bound beside it. Both are required, so a layout
    // that drops the icon fails here even when the text exists.
    target.tv_member_count_percent = Utils.findRequiredViewAsType(source, R.id.tv_member_count_percent, "field 'tv_member_count_percent'", TextView.class);
    target.iv_member_count_percent = Utils.findRequiredViewAsType(source, R.id.iv_member_count_percent, "field 'iv_member_count_percent'", ImageView.class);
    target.tv_total_car = Utils.findRequiredViewAsType(source, R.id.tv_total_car, "field 'tv_total_car'", TextView.class);
    target.tv_put_car = Utils.findRequiredViewAsType(source, R.id.tv_put_car, "field 'tv_put_car'", TextView.class);
    target.tv_using_car = Utils.findRequiredViewAsType(source, R.id.tv_using_car, "field 'tv_using_car'", TextView.class);
    target.tv_accident_car = Utils.findRequiredViewAsType(source, R.id.tv_accident_car, "field 'tv_accident_car'", TextView.class);
    target.tv_fault_car = Utils.findRequiredViewAsType(source, R.id.tv_fault_car, "field 'tv_fault_car'", TextView.class);
    target.tv_repair_car = Utils.findRequiredViewAsType(source, R.id.tv_repair_car, "field 'tv_repair_car'", TextView.class);
    target.tv_confiscate_car = Utils.findRequiredViewAsType(source, R.id.tv_confiscate_car, "field 'tv_confiscate_car'", TextView.class);
    target.tv_lose_car = Utils.findRequiredViewAsType(source, R.id.tv_lose_car, "field 'tv_lose_car'", TextView.class);
    target.tv_stolen_car = Utils.findRequiredViewAsType(source, R.id.tv_stolen_car, "field 'tv_stolen_car'", TextView.class);
    // The exempt-card, cycling-card and cycling-order blocks share one shape: amount and count,
    // yesterday's amount and count, and two percentages, each with its ImageView.
    target.tv_exempt_card_amount = Utils.findRequiredViewAsType(source, R.id.tv_exempt_card_amount, "field 'tv_exempt_card_amount'", TextView.class);
    target.tv_exempt_card_count = Utils.findRequiredViewAsType(source, R.id.tv_exempt_card_count, "field 'tv_exempt_card_count'", TextView.class);
    target.tv_exempt_yesterday_amount = Utils.findRequiredViewAsType(source, R.id.tv_exempt_yesterday_amount, "field 'tv_exempt_yesterday_amount'", TextView.class);
    target.tv_exempt_yesterday_count = Utils.findRequiredViewAsType(source, R.id.tv_exempt_yesterday_count, "field 'tv_exempt_yesterday_count'", TextView.class);
    target.tv_exempt_amount_percent = Utils.findRequiredViewAsType(source, R.id.tv_exempt_amount_percent, "field 'tv_exempt_amount_percent'", TextView.class);
    target.iv_exempt_amount_percent = Utils.findRequiredViewAsType(source, R.id.iv_exempt_amount_percent, "field 'iv_exempt_amount_percent'", ImageView.class);
    target.tv_exempt_count_percent = Utils.findRequiredViewAsType(source, R.id.tv_exempt_count_percent, "field 'tv_exempt_count_percent'", TextView.class);
    target.iv_exempt_count_percent = Utils.findRequiredViewAsType(source, R.id.iv_exempt_count_percent, "field 'iv_exempt_count_percent'", ImageView.class);
    target.tv_cycling_card_amount = Utils.findRequiredViewAsType(source, R.id.tv_cycling_card_amount, "field 'tv_cycling_card_amount'", TextView.class);
    target.tv_cycling_card_count = Utils.findRequiredViewAsType(source, R.id.tv_cycling_card_count, "field 'tv_cycling_card_count'", TextView.class);
    target.tv_cycling_card_yesterday_amount = Utils.findRequiredViewAsType(source, R.id.tv_cycling_card_yesterday_amount, "field 'tv_cycling_card_yesterday_amount'", TextView.class);
    target.tv_cycling_card_yesterday_count = Utils.findRequiredViewAsType(source, R.id.tv_cycling_card_yesterday_count, "field 'tv_cycling_card_yesterday_count'", TextView.class);
    target.tv_cycling_card_amount_percent = Utils.findRequiredViewAsType(source, R.id.tv_cycling_card_amount_percent, "field 'tv_cycling_card_amount_percent'", TextView.class);
    target.iv_cycling_card_amount_percent = Utils.findRequiredViewAsType(source, R.id.iv_cycling_card_amount_percent, "field 'iv_cycling_card_amount_percent'", ImageView.class);
    target.tv_cycling_card_count_percent = Utils.findRequiredViewAsType(source, R.id.tv_cycling_card_count_percent, "field 'tv_cycling_card_count_percent'", TextView.class);
    target.iv_cycling_card_count_percent = Utils.findRequiredViewAsType(source, R.id.iv_cycling_card_count_percent, "field 'iv_cycling_card_count_percent'", ImageView.class);
    target.tv_cycling_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_cycling_order_amount, "field 'tv_cycling_order_amount'", TextView.class);
    target.tv_cycling_order_count = Utils.findRequiredViewAsType(source, R.id.tv_cycling_order_count, "field 'tv_cycling_order_count'", TextView.class);
    target.tv_cycling_order_yesterday_amount = Utils.findRequiredViewAsType(source, R.id.tv_cycling_order_yesterday_amount, "field 'tv_cycling_order_yesterday_amount'", TextView.class);
    target.tv_cycling_order_yesterday_count = Utils.findRequiredViewAsType(source, R.id.tv_cycling_order_yesterday_count, "field 'tv_cycling_order_yesterday_count'", TextView.class);
    target.tv_cycling_order_amount_percent = Utils.findRequiredViewAsType(source, R.id.tv_cycling_order_amount_percent, "field 'tv_cycling_order_amount_percent'", TextView.class);
    target.iv_cycling_order_amount_percent = Utils.findRequiredViewAsType(source, R.id.iv_cycling_order_amount_percent, "field 'iv_cycling_order_amount_percent'", ImageView.class);
    target.tv_cycling_order_count_percent = Utils.findRequiredViewAsType(source, R.id.tv_cycling_order_count_percent, "field 'tv_cycling_order_count_percent'", TextView.class);
    target.iv_cycling_order_count_percent = Utils.findRequiredViewAsType(source, R.id.iv_cycling_order_count_percent, "field 'iv_cycling_order_count_percent'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method null the instance field first and still clear the fragment's
    // fields through this variable.
    HomeFragment target = this.target;
    // A second unbind finds target null and throws here rather than clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field resets, so the guard above already holds if a later line throws.
    this.target = null;

    target.tv_weather = null;
    target.tv_refresh_time = null;
    target.tv_region = null;
    target.smartRefreshLayout = null;
    target.tv_increase_amount = null;
    target.tv_total_count = null;
    target.tv_member_yesterday_new_count = null;
    target.tv_member_count_percent = null;
    target.iv_member_count_percent = null;
    target.tv_total_car = null;
    target.tv_put_car = null;
    target.tv_using_car = null;
    target.tv_accident_car = null;
    target.tv_fault_car = null;
    target.tv_repair_car = null;
    target.tv_confiscate_car = null;
    target.tv_lose_car = null;
    target.tv_stolen_car = null;
    target.tv_exempt_card_amount = null;
    target.tv_exempt_card_count = null;
    target.tv_exempt_yesterday_amount = null;
    target.tv_exempt_yesterday_count = null;
    target.tv_exempt_amount_percent = null;
    target.iv_exempt_amount_percent = null;
    target.tv_exempt_count_percent = null;
    target.iv_exempt_count_percent = null;
    target.tv_cycling_card_amount = null;
    target.tv_cycling_card_count = null;
    target.tv_cycling_card_yesterday_amount = null;
    target.tv_cycling_card_yesterday_count = null;
    target.tv_cycling_card_amount_percent = null;
    target.iv_cycling_card_amount_percent = null;
    target.tv_cycling_card_count_percent = null;
    target.iv_cycling_card_count_percent = null;
    target.tv_cycling_order_amount = null;
    target.tv_cycling_order_count = null;
    target.tv_cycling_order_yesterday_amount = null;
    target.tv_cycling_order_yesterday_count = null;
    target.tv_cycling_order_amount_percent = null;
    target.iv_cycling_order_amount_percent = null;
    target.tv_cycling_order_count_percent = null;
    target.iv_cycling_order_count_percent = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment. tvRegionView is non-null here because the constructor sets it before
    // returning.
    tvRegionView.setOnClickListener(null);
    tvRegionView = null;
  }
}
