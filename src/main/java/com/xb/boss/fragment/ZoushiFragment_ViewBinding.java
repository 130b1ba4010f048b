/*
 * Binds the views of a ZoushiFragment layout to the fragment's fields, sends clicks on five of
 * them to the fragment's doClick, and undoes both in unbind. The constructor finds each view by id
 * in the given source view and stores it on the target. It also keeps its own reference to each
 * clickable view so unbind can later detach that view's listener. unbind must run after the
 * constructor and only once, since a second call throws once target has been cleared.
 */
package com.xb.boss.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.xb.boss.R;
import com.xb.boss.view.EchartView;

public class ZoushiFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value means the bindings have already
     * been released.
     */
    private ZoushiFragment target;

    /**
     * Each of these holds a view that received a click listener, kept so unbind can detach the
     * listener and drop the reference.
     */
    private View tv7DayView;
    private View tv15DayView;
    private View tv30DayView;
    private View tvRegionView;
    /**
     * tv_check is bound only for its click and has no fragment field, so this is the binding's
     * only handle on it.
     */
    private View tvCheckView;

    public ZoushiFragment_ViewBinding(final ZoushiFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view is not of the
        // named type, so the layout must contain every id used here; the quoted text names the
        // field in that error.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_7_day, "field 'tv_7_day' and method 'doClick'");
        target.tv_7_day = Utils.castView(view, R.id.tv_7_day, "field 'tv_7_day'", TextView.class);
        tv7DayView = view;
        // The debouncing listener drops clicks that follow a handled one in quick succession, so a
        // rapid double tap reaches doClick once; all five clickable views share this handler,
        // which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_15_day, "field 'tv_15_day' and method 'doClick'");
        target.tv_15_day = Utils.castView(view, R.id.tv_15_day, "field 'tv_15_day'", TextView.class);
        tv15DayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_30_day, "field 'tv_30_day' and method 'doClick'");
        target.tv_30_day = Utils.castView(view, R.id.tv_30_day, "field 'tv_30_day'", TextView.class);
        tv30DayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        // layout_0 to layout_2 are stored as plain View, with no type check.
        target.layout_0 = Utils.findRequiredView(source, R.id.layout_0, "field 'layout_0'");
        target.layout_1 = Utils.findRequiredView(source, R.id.layout_1, "field 'layout_1'");
        target.layout_2 = Utils.findRequiredView(source, R.id.layout_2, "field 'layout_2'");
        target.lineChart_0_0 = Utils.findRequiredViewAsType(source, R.id.lineChart_0_0, "field 'lineChart_0_0'", EchartView.class);
        target.lineChart_0_3 = Utils.findRequiredViewAsType(source, R.id.lineChart_0_3, "field 'lineChart_0_3'", EchartView.class);
        target.lineChart_0_1 = Utils.findRequiredViewAsType(source, R.id.lineChart_0_1, "field 'lineChart_0_1'", EchartView.class);
        target.lineChart_1_0 = Utils.findRequiredViewAsType(source, R.id.lineChart_1_0, "field 'lineChart_1_0'", EchartView.class);
        target.lineChart_1_1 = Utils.findRequiredViewAsType(source, R.id.lineChart_1_1, "field 'lineChart_1_1'", EchartView.class);
        target.lineChart_1_3 = Utils.findRequiredViewAsType(source, R.id.lineChart_1_3, "field 'lineChart_1_3'", EchartView.class);
        target.lineChart_2_0 = Utils.findRequiredViewAsType(source, R.id.lineChart_2_0, "field 'lineChart_2_0'", EchartView.class);
        target.lineChart_2_1 = Utils.findRequiredViewAsType(source, R.id.lineChart_2_1, "field 'lineChart_2_1'", EchartView.class);
        target.lineChart_2_2 = Utils.findRequiredViewAsType(source, R.id.lineChart_2_2, "field 'lineChart_2_2'", EchartView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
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
        // Only a listener is attached here; the view is not written to any fragment field.
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'doClick'");
        tvCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, and nulling it
        // first makes a repeat call fail at the check.
        ZoushiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields drops its references to the views of a layout that is
        // being torn down.
        target.tablayout = null;
        target.tv_7_day = null;
        target.tv_15_day = null;
        target.tv_30_day = null;
        target.layout_0 = null;
        target.layout_1 = null;
        target.layout_2 = null;
        target.lineChart_0_0 = null;
        target.lineChart_0_3 = null;
        target.lineChart_0_1 = null;
        target.lineChart_1_0 = null;
        target.lineChart_1_1 = null;
        target.lineChart_1_3 = null;
        target.lineChart_2_0 = null;
        target.lineChart_2_1 = null;
        target.lineChart_2_2 = null;
        target.tv_date = null;
        target.tv_region = null;
        target.rootview = null;

        // Removing each listener also releases the fragment that the anonymous listener captured.
        tv7DayView.setOnClickListener(null);
        tv7DayView = null;
        tv15DayView.setOnClickListener(null);
        tv15DayView = null;
        tv30DayView.setOnClickListener(null);
        tv30DayView = null;
        tvRegionView.setOnClickListener(null);
        tvRegionView = null;
        tvCheckView.setOnClickListener(null);
        tvCheckView = null;
    }
}
