/*
 * Lets a second view copy this scroll view's position.
 */
package com.xb.boss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView whose horizontal scroll is followed by the view given to setScrollView.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    private View mView;

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mView != null) {
            // Copies both x and y, so a scroll to x 120 moves the other view to x 120 as well.
            mView.scrollTo(l, t);
        }
    }

    /**
     * Passing null stops the copying.
     */
    public void setScrollView(View view) {
        mView = view;
    }
}
