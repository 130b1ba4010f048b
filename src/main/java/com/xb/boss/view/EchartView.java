package com.xb.boss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.github.abel533.echarts.json.GsonOption;

/**
 * A web view showing assets/echarts.html; the option is handed to the page's loadEcharts once the
 * page has loaded.
 */
public class EchartView extends WebView {

    public EchartView(Context context) {
        this(context, null);
    }

    public EchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void refreshEchartsWithOption(GsonOption option) {
        evaluateJavascript("loadEcharts(" + option.toString() + ")", null);
    }
}
