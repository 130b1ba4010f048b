/*
 * Robolectric tests of the order statistics screen. Expected rows come from the test server's
 * paged API and are flattened to "time|value|..." strings, which are compared with strings built
 * from the screen's fixed time column and its scrolling data rows. checkMonth also finishes
 * loading the chart WebView and looks for the server's time and amount arrays in the script it
 * receives. Each test must call start, because the @After close drains pending work and destroys
 * c. filter holds the region query that is appended to every API call once a region is picked.
 */
package com.xb.boss.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.xb.boss.*;

import java.time.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest extends AppTestSupport {
    private ActivityController<OrderActivity> c;
    private OrderActivity a;
    /**
     * token is the login token sent with each API call; filter stays empty until a region is
     * picked and then holds extra query parameters starting with &.
     */
    private String token, filter = "";

    private void start(Intent intent) {
        a = (c = Robolectric.buildActivity(OrderActivity.class, intent).setup()).get();
        waitIdle();
    }

    @After
    public void close() {
        waitIdle();
        c.pause().stop().destroy();
    }

    /**
     * Builds one string per data row: the time from the matching mLeft row, then each cell of the
     * mData row, joined by '|'. It assumes mLeft and mData hold the same rows in the same order.
     */
    private List<String> shown() {
        var rows = new ArrayList<String>();
        for (int i = 0; i < a.mData.getChildCount(); i++) {
            var r = new StringBuilder(((TextView) a.mLeft.getChildAt(i).findViewById(R.id.tv_time)).getText());
            var d = (ViewGroup) a.mData.getChildAt(i);
            for (int k = 0; k < d.getChildCount(); k++) r.append('|').append(((TextView) d.getChildAt(k)).getText());
            rows.add(r.toString());
        }
        return rows;
    }

    /** The API's rows over all its pages of 20 (keys in header order). */
    private List<String> api(String path, Object begin, Object end) throws Exception {
        var rows = new ArrayList<String>();
        // Pages are fetched from 1 until p*20 reaches total_count. With a total_count of 45, pages
        // 1 to 3 are read and the loop stops after page 3 because 60 >= 45. A total of 0 stops
        // after page 1.
        for (int p = 1; ; p++) {
            var page = data(path, "page_index=" + p + "&page_size=20&begin_date=" + begin + "&end_date=" + end + filter, token);
            var list = page.getJSONArray("data");
            for (int i = 0; i < list.length(); i++) {
                var o = list.getJSONObject(i);
                var r = new StringBuilder(o.getString("time"));
                // Other cells are appended in the order keys() yields them, and that order must
                // match the screen's column order.
                for (var k = o.keys(); k.hasNext(); ) {
                    String key = k.next();
                    if (!key.equals("time")) r.append('|').append(o.getString(key));
                }
                rows.add(r.toString());
            }
            if (p * 20 >= page.getInt("total_count")) return rows;
        }
    }

    /** Month m's rows and, once the page has loaded, its day amount chart. */
    private void checkMonth(YearMonth m) throws Exception {
        assertEquals(m.toString(), a.tv_date.getText().toString());
        assertEquals(api("RpAgentSettle/GetDayPage", m.atDay(1), m.atEndOfMonth()), shown());
        assertEquals(View.VISIBLE, a.container.getVisibility());
        var chart = (WebView) a.container.getChildAt(0);
        var w = shadowOf(chart);
        assertEquals("file:///android_asset/echarts.html", w.getLastLoadedUrl());
        // Robolectric's WebView loads no page, so onPageFinished is called by hand to make the
        // activity send its chart script.
        w.getWebViewClient().onPageFinished(chart, w.getLastLoadedUrl());
        // Removing the space after each colon lets the search below match JSON written with or
        // without it.
        String js = w.getLastEvaluatedJavascript().replace(": ", ":");
        var api = data("RpAgentSettle/GetDayChart", "begin=" + m.atDay(1) + "&end=" + m.atEndOfMonth() + filter, token);
        // The time array must follow a "data": key at a positive index, and the amount array must
        // appear after it.
        int x = js.indexOf("\"data\":" + api.getJSONArray("time"));
        assertTrue(js, x > 0 && js.indexOf("\"data\":" + api.getJSONArray("amount"), x) > x);
    }

    @Test
    public void cardsOpenScreensAndMonthShowsDaysSyncedColumnsChart() throws Exception {
        token = logIn(ACCOUNT);
        var main = Robolectric.buildActivity(MainActivity.class).setup();
        waitIdle();
        var m = shadowOf(main.get());
        main.get().findViewById(R.id.cv_car_order).performClick();
        assertEquals(CarOrderActivity.class.getName(), m.getNextStartedActivity().getComponent().getClassName());
        waitIdle();
        main.get().findViewById(R.id.cv_order).performClick();
        var next = m.getNextStartedActivity();
        main.pause().stop().destroy();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        start(next);
        checkMonth(YearMonth.now());
        // More than 20 rows shows the screen went past the API's first page of 20.
        assertTrue(shown().size() > 20);
        // The header and data scrollers must mirror each other in both directions.
        a.mDataHorizontal.scrollTo(300, 0);
        assertEquals(300, a.mHeaderHorizontal.getScrollX());
        a.mHeaderHorizontal.scrollTo(120, 0);
        assertEquals(120, a.mDataHorizontal.getScrollX());
    }


    @Test
    public void pickerRegionAndYearModeChangeRows() throws Exception {
        token = logIn(ACCOUNT);
        start(null);
        var last = YearMonth.now().minusMonths(1);
        a.findViewById(R.id.cv_date).performClick();
        pickMonth(last);
        a.tv_region.performClick();
        chooseRegion(a, "天河区", "440106", "101");
        // From here on every expected-row query uses the same region and service area ids that
        // were passed to chooseRegion.
        filter = "&region_id=440106&service_area_id=101";
        checkMonth(last);
        int year = Year.now().getValue();
        a.findViewById(R.id.ll_year).performClick();
        waitIdle();
        assertEquals("" + year, a.tv_date.getText().toString());
        // Year mode hides the chart container and lists monthly rows from GetMonthPage for the
        // whole calendar year.
        assertEquals(View.GONE, a.container.getVisibility());
        assertEquals(api("RpAgentSettle/GetMonthPage", year + "-01-01", year + "-12-31"), shown());
        a.findViewById(R.id.ll_month).performClick();
        waitIdle();
        checkMonth(YearMonth.now());
    }
}
