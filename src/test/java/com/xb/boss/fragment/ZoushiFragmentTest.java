/*
 * Robolectric tests of the trend page. Before each test a logged-in MainActivity opens and
 * ZoushiFragment is looked up; after each test the activity is torn down. chart() checks that an
 * EchartView loaded the echarts asset and, once told the page finished, evaluated an option
 * holding the JSON arrays the API returns for the shown range, in key order. The fields days and
 * filter mirror the range and region each test sets on the page, so chart() builds the matching
 * query.
 */
package com.xb.boss.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;

import com.xb.boss.*;
import com.xb.boss.activity.MainActivity;
import com.xb.boss.view.EchartView;

import java.time.LocalDate;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ZoushiFragmentTest extends AppTestSupport {
    private static final String ORDERS = "RpCyclingOrder/GetDayChart", CARDS = "RpCyclingCard/GetChart", EXEMPT = "RpExemptCard/GetDayChart";
    private ActivityController<MainActivity> main;
    private ZoushiFragment z;
    /**
     * These match the page's state on opening: seven days and no region.
     */
    private String token, filter = "";
    private int days = 7;

    @Before
    public void open() throws Exception {
        token = logIn(ACCOUNT);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitIdle();
        z = page(main.get(), ZoushiFragment.class);
    }

    @After
    public void close() {
        waitIdle();
        main.pause().stop().destroy();
    }

    /** Plays the page's part; the option must hold these arrays of the API's answer for the range, in order. */
    private void chart(EchartView v, String path, String... keys) throws Exception {
        var w = shadowOf(v);
        assertEquals("file:///android_asset/echarts.html", w.getLastLoadedUrl());
        w.getWebViewClient().onPageFinished(v, w.getLastLoadedUrl());
        // JSONArray's text has no spaces, so "\"data\": [1,2]" in the script becomes
        // "\"data\":[1,2]" to match it.
        String js = w.getLastEvaluatedJavascript().replace(": ", ":");
        // The range counts both ends: with days 7 it begins six days before today. The filter is
        // appended as is, with its leading &.
        var api = data(path, "begin=" + LocalDate.now().minusDays(days - 1) + "&end=" + LocalDate.now() + filter, token);
        int at = 0;
        for (String k : keys) {
            // Each search starts where the previous match began, so the arrays must appear in key
            // order. A missing array gives -1 and fails the next check, with the whole script as
            // the message.
            int i = js.indexOf("\"data\":" + api.getJSONArray(k), at);
            assertTrue(js, i >= at);
            at = i;
        }
    }

    @Test
    public void opensOnAmountsOfTheLastSevenDays() throws Exception {
        assertEquals(LocalDate.now().minusDays(6) + " / " + LocalDate.now(), z.tv_date.getText().toString());
        chart(z.lineChart_0_0, ORDERS, "time", "amount");
        chart(z.lineChart_0_1, CARDS, "time", "amount");
        chart(z.lineChart_0_3, EXEMPT, "time", "amount");
    }

    @Test
    public void rangeButtonSetsRangeAndColoursAndQueryRefetches() throws Exception {
        days = 30;
        // Set first so chart() asks for a begin of today minus 29 days.
        z.tv_30_day.performClick();
        waitIdle();
        assertEquals(LocalDate.now().minusDays(days - 1) + " / " + LocalDate.now(), z.tv_date.getText().toString());
        assertEquals(Color.WHITE, z.tv_30_day.getCurrentTextColor());
        assertEquals(R.drawable.blue_right_r25, shadowOf(z.tv_30_day.getBackground()).getCreatedFromResId());
        assertEquals(Color.parseColor("#1397F5"), z.tv_7_day.getCurrentTextColor());
        assertNull(z.tv_7_day.getBackground());
        chart(z.lineChart_0_0, ORDERS, "time", "amount");
        // Blanking the URL makes chart()'s asset check prove that tv_check reloaded this chart.
        z.lineChart_0_3.loadUrl("about:blank");
        z.rootview.findViewById(R.id.tv_check).performClick();
        waitIdle();
        chart(z.lineChart_0_3, EXEMPT, "time", "amount");
    }

    /** Also covers the 订单 and 用户 tabs. */
    @Test
    public void regionFilterNarrowsEverySeriesOfEveryTab() throws Exception {
        z.tv_region.performClick();
        chooseRegion(z, "天河区", "440106", "101");
        assertEquals("运营区域：天河区", z.tv_region.getText().toString());
        // Mirrors the region and service area chosen above, for the query in chart().
        filter = "&region_id=440106&service_area_id=101";
        chart(z.lineChart_0_3, EXEMPT, "time", "amount");
        z.tablayout.getTabAt(1).view.performClick();
        waitIdle();
        assertEquals(View.VISIBLE, z.layout_1.getVisibility());
        chart(z.lineChart_1_0, ORDERS, "time", "count");
        chart(z.lineChart_1_1, CARDS, "time", "count");
        chart(z.lineChart_1_3, "RpDepositOrder/GetDayChart", "time", "new_count");
        z.tablayout.getTabAt(2).view.performClick();
        waitIdle();
        assertEquals(View.VISIBLE, z.layout_2.getVisibility());
        chart(z.lineChart_2_0, "RpMember/GetDayRegisterChart", "time", "new_count", "cert_count");
        chart(z.lineChart_2_1, "RpMember/GetSeries", "age_data");
        chart(z.lineChart_2_2, "RpMember/GetSeries", "gender_data");
    }
}
