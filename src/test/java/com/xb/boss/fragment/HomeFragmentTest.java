/*
 * Robolectric tests of MainActivity's home page, each logged in with ACCOUNT on a fresh
 * MainActivity that is paused, stopped and destroyed at the end. The first test reads each
 * endpoint's answer through data() with the same token and checks every figure, label prefix and
 * up or down icon on HomeFragment against it. The second clears six views, triggers a pull-down
 * refresh, and expects the same texts back and the indicator at RefreshState.None. It then repeats
 * the refresh with the weather request made to throw an IOException.
 */
package com.xb.boss.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xb.boss.AppTestSupport;
import com.xb.boss.R;
import com.xb.boss.activity.MainActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends AppTestSupport {

    @Test
    public void showsTheSixAnswersForTheWholeScope() throws Exception {
        String token = logIn(ACCOUNT);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment h = home(c.get());

        JSONObject w = data("Home/GetWeather", "", token);
        // The expected line is the temperature with ℃, then weather, wind direction and wind
        // power, joined by single spaces; for example 26, 多云, 东风 and 2级 give "26℃ 多云 东风 2级".
        assertEquals(w.getString("temperature") + "℃ " + w.getString("weather") + " " + w.getString("wind_direction")
                + " " + w.getString("wind_power"), text(h.tv_weather));
        // The refresh time must be today's day of month with 日, a space and three two-digit
        // groups, such as "09日 14:05:33"; the shown text is the failure message.
        assertTrue(text(h.tv_refresh_time), text(h.tv_refresh_time).matches(
                new SimpleDateFormat("dd日").format(new Date()) + " \\d\\d:\\d\\d:\\d\\d"));
        // The three sales cards share these keys. In shows() each of the four amounts and counts
        // takes one TextView, while dod and wow each take a TextView and an ImageView, so each
        // card needs eight views.
        String card = "today_amount today_count yesterday_amount yesterday_count dod wow";
        shows(data("Home/GetCyclingOrder", "", token), card, h.tv_cycling_order_amount, h.tv_cycling_order_count,
                h.tv_cycling_order_yesterday_amount, h.tv_cycling_order_yesterday_count, h.tv_cycling_order_amount_percent,
                h.iv_cycling_order_amount_percent, h.tv_cycling_order_count_percent, h.iv_cycling_order_count_percent);
        shows(data("Home/GetCyclingCard", "", token), card, h.tv_cycling_card_amount, h.tv_cycling_card_count,
                h.tv_cycling_card_yesterday_amount, h.tv_cycling_card_yesterday_count, h.tv_cycling_card_amount_percent,
                h.iv_cycling_card_amount_percent, h.tv_cycling_card_count_percent, h.iv_cycling_card_count_percent);
        shows(data("Home/GetExemptCard", "", token), card, h.tv_exempt_card_amount, h.tv_exempt_card_count,
                h.tv_exempt_yesterday_amount, h.tv_exempt_yesterday_count, h.tv_exempt_amount_percent,
                h.iv_exempt_amount_percent, h.tv_exempt_count_percent, h.iv_exempt_count_percent);
        // Four keys but five views, since count_percent also takes its icon.
        shows(data("Home/GetBossHomeMember", "", token), "today_new_count yesterday_new_count member_count count_percent",
                h.tv_increase_amount, h.tv_member_yesterday_new_count, h.tv_total_count, h.tv_member_count_percent,
                h.iv_member_count_percent);
        // No percent keys here, so the nine keys map one to one onto the nine views.
        shows(data("Home/GetVehTotal", "", token), "total_count put_count used_count traffic_accident fault_count"
                + " repair_count confiscate_count lose_count stolen_count", h.tv_total_car, h.tv_put_car, h.tv_using_car,
                h.tv_accident_car, h.tv_fault_car, h.tv_repair_car, h.tv_confiscate_car, h.tv_lose_car, h.tv_stolen_car);
        c.pause().stop().destroy();
    }

    @Test
    public void pullDownSendsTheRequestsAgainAndStopsTheIndicator() throws Exception {
        logIn(ACCOUNT);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment h = home(c.get());
        TextView[] one = {h.tv_weather, h.tv_cycling_order_amount, h.tv_cycling_card_amount, h.tv_exempt_card_amount,
                h.tv_total_count, h.tv_total_car};
        // Captured before the views are cleared, so the comparison after the refresh proves the
        // views were written again.
        String before = texts(one);
        for (TextView tv : one) tv.setText("");
        h.smartRefreshLayout.autoRefresh();
        // The timed idling around waitIdle gives the layout's delayed steps time to run; the state
        // check needs both the start and the end of the refresh done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitIdle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before, texts(one));
        assertEquals(RefreshState.None, h.smartRefreshLayout.getState());

        // The weather request fails: the indicator stops all the same.
        Field client = OkGo.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        // Uses reflection to replace OkGo's private okHttpClient with a copy whose interceptor
        // throws for any path ending in /Home/GetWeather and passes every other request on
        // unchanged.
        client.set(OkGo.getInstance(), OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/Home/GetWeather")) throw new IOException("unreachable");
            return chain.proceed(chain.request());
        }).build());
        h.smartRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitIdle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, h.smartRefreshLayout.getState());
        c.pause().stop().destroy();
    }

    /** MainActivity's first page, once its six requests have answered. */
    private static HomeFragment home(MainActivity main) {
        waitIdle();
        return page(main, HomeFragment.class);
    }

    /** Each key's value in its view; a percent's ImageView: xiajiang below 100, shangsheng from 100. */
    private static void shows(JSONObject d, String keys, View... views) throws Exception {
        // i advances apart from the key loop because a percent key uses two views: for the card
        // keys, dod reads views[4] and views[5], and wow reads views[6] and views[7].
        int i = 0;
        for (String k : keys.split(" ")) {
            String shown = text((TextView) views[i++]);
            if (k.matches("dod|wow|count_percent")) {
                assertEquals(k, d.getString(k) + "%", shown);
                // The text is compared as the raw string plus %, the icon by the number: dod
                // "-3.5" must show "-3.5%" with xiajiang.
                int icon = d.getDouble(k) < 100 ? R.mipmap.xiajiang : R.mipmap.shangsheng;
                assertEquals(k, icon, shadowOf(((ImageView) views[i++]).getDrawable()).getCreatedFromResId());
            } else {
                // Keys beginning with yesterday_ get the 昨日: prefix, so yesterday_new_count 12
                // must show "昨日:12".
                assertEquals(k, (k.startsWith("yesterday_") ? "昨日:" : "") + d.getString(k), shown);
            }
        }
    }

    private static String texts(TextView[] views) {
        StringBuilder sb = new StringBuilder();
        // Each text ends with '|', so cleared views still count as separate empty slots.
        for (TextView tv : views) sb.append(text(tv)).append('|');
        return sb.toString();
    }

    private static String text(TextView tv) {
        return tv.getText().toString();
    }
}
