/*
 * Checks that CarOrderActivity plots the per-vehicle averages the API returns for the chosen month
 * and region. check reads the page's chart from the web view, plays the page-load callback, and
 * compares the evaluated script against a direct API query with the same filter. The test runs it
 * for the current month, then after a region choice, then after a month pick.
 */
package com.xb.boss.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.xb.boss.*;

import java.time.YearMonth;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CarOrderActivityTest extends AppTestSupport {
    private ActivityController<CarOrderActivity> c;
    private CarOrderActivity a;
    private String token;

    /**
     * Waits for requests to finish before tearing the activity down.
     */
    @After
    public void close() {
        waitIdle();
        c.pause().stop().destroy();
    }

    /** Plays the page's part: the chart must plot the API's averages of month m. */
    private String check(YearMonth m, String filter) throws Exception {
        assertEquals(m.toString(), a.tv_date.getText().toString());
        var w = shadowOf(a.lineChart);
        assertEquals("file:///android_asset/echarts.html", w.getLastLoadedUrl());
        // The page never really loads here, so the finish callback is fired by hand to make the
        // chart receive its data.
        w.getWebViewClient().onPageFinished(a.lineChart, w.getLastLoadedUrl());
        // Dropping the space after colons lets the script's JSON match the API's arrays as text.
        String js = w.getLastEvaluatedJavascript().replace(": ", ":");
        // Queries the same span, from the month's first day to its last, with the same filter.
        var api = data("RpCyclingOrder/GetVehAvg", "begin=" + m.atDay(1) + "&end=" + m.atEndOfMonth() + filter, token);
        String avg = "\"data\":" + api.getJSONArray("veh_avg_amount_list");
        int x = js.indexOf("\"data\":" + api.getJSONArray("date"));
        // The averages must follow the dates' data in the script, not merely appear anywhere in
        // it.
        assertTrue(js, x > 0 && js.indexOf(avg, x) > x);
        return avg;
    }

    @Test
    public void showsMonthsAveragesForRegionAndPickedMonth() throws Exception {
        token = logIn(ACCOUNT);
        a = (c = Robolectric.buildActivity(CarOrderActivity.class).setup()).get();
        waitIdle();
        // With no filter, the chart shows all regions.
        var all = check(YearMonth.now(), "");
        a.tv_region.performClick();
        chooseRegion(a, "西湖区", "330106", "103");
        var filter = "&region_id=330106&service_area_id=103";
        // The region filter must change the averages.
        assertNotEquals(all, check(YearMonth.now(), filter));
        var last = YearMonth.now().minusMonths(1);
        a.findViewById(R.id.cv_date).performClick();
        // Picks the previous month while keeping the region filter.
        pickMonth(last);
        check(last, filter);
    }
}
