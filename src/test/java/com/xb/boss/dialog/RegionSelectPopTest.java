/*
 * Robolectric tests of the region picker popup opened from the Home page's tv_region. Picking a
 * province, city and district with a service area stores the ids, closes the popup, restores
 * window alpha and reloads Home's figures for that scope. A district without service areas keeps
 * the popup open with a toast, the breadcrumb views step back up the tree, and the all option
 * clears the stored ids. open logs in and shows the popup, filling the c, home and token fields
 * the other helpers read, so each test calls it first.
 */
package com.xb.boss.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.xb.boss.AppTestSupport;
import com.xb.boss.R;
import com.xb.boss.activity.MainActivity;
import com.xb.boss.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegionSelectPopTest extends AppTestSupport {
    private ActivityController<MainActivity> c;
    private View home;
    private String token;

    @Test
    public void anAreaWithAServiceAreaIsStoredReportedAndHomeRefetches() throws Exception {
        RegionSelectPop pop = open();
        // While the popup is open the activity window is dimmed to 0.7; closing the popup restores
        // 1.0.
        assertEquals(0.7f, c.get().getWindow().getAttributes().alpha, 0);
        JSONArray top = new JSONObject(post("Region/GetOpenList", "parent_id=", token)).getJSONArray("data");
        // The popup must list exactly two top-level rows, matching the server's first two entries
        // in the same order.
        assertEquals(List.of(top.getJSONObject(0).getString("name"), top.getJSONObject(1).getString("name")), rows(pop));

        tap(pop, "广东省", "广州市", "天河区");
        // The first service area the server returns for the district is the one the picker is
        // expected to choose.
        JSONObject sa = new JSONObject(post("ServiceArea/GetListByUser", "region_id=440106", token))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("440106/" + sa.getString("id"), stored());
        assertEquals("运营区域：广东省/广州市/天河区/" + sa.getString("name"), text(R.id.tv_region));
        assertFalse(pop.isShowing());
        assertEquals(1.0f, c.get().getWindow().getAttributes().alpha, 0);
        String scope = "region_id=440106&service_area_id=" + sa.getString("id");
        // Home's figures are compared with the server's answers for the chosen scope, which shows
        // they were fetched again.
        assertEquals(data("Home/GetVehTotal", scope, token).getString("total_count"), text(R.id.tv_total_car));
        assertEquals(data("Home/GetCyclingOrder", scope, token).getString("today_amount"), text(R.id.tv_cycling_order_amount));
        c.pause().stop().destroy();
    }

    @Test
    public void noServiceAreaStaysOpenBreadcrumbsStepBackAndAllClears() throws Exception {
        RegionSelectPop pop = open();
        // The unscoped card total is saved before any pick, so the test can later check that all
        // brings it back.
        String allCars = text(R.id.tv_total_car);
        tap(pop, "浙江省", "杭州市", "余杭区");
        assertEquals("未获取到服务区信息", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_text)).getText().toString());
        assertTrue(pop.isShowing());

        pop.tv_city.performClick();
        waitIdle();
        // The visibility constants combine bitwise: GONE is 8 and VISIBLE is 0, so the result
        // equals GONE only when both views are GONE.
        assertEquals(View.GONE, pop.tv_city.getVisibility() & pop.tv_area.getVisibility());
        // Stepping back to the city level lists only the city under the chosen province.
        assertEquals(List.of("杭州市"), rows(pop));
        pop.tv_province.performClick();
        waitIdle();
        assertEquals(List.of("广东省", "浙江省"), rows(pop));

        tap(pop, "广东省", "广州市", "海珠区");
        // Picking a district must change the total away from the unscoped value.
        assertFalse(allCars.equals(text(R.id.tv_total_car)));
        home.findViewById(R.id.tv_region).performClick();
        waitIdle();
        pop.tv_all.performClick();
        waitIdle();
        // After all, both stored ids read back empty, leaving only the separator.
        assertEquals("/", stored());
        assertEquals("运营区域：全部", text(R.id.tv_region));
        assertFalse(pop.isShowing());
        assertEquals(1.0f, c.get().getWindow().getAttributes().alpha, 0);
        assertEquals(allCars, text(R.id.tv_total_car));
        c.pause().stop().destroy();
    }

    /** Logs in, starts Home and taps its tv_region. */
    private RegionSelectPop open() throws Exception {
        token = logIn(ACCOUNT);
        c = Robolectric.buildActivity(MainActivity.class).setup();
        home = page(c.get(), HomeFragment.class).getView();
        waitIdle();
        home.findViewById(R.id.tv_region).performClick();
        waitIdle();
        RegionSelectPop pop = (RegionSelectPop) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Measuring and laying out the content at 1200 by 1200 pixels makes the RecyclerView create
     * its child rows; only rows that fit in that area are returned.
     */
    private static List<String> rows(RegionSelectPop pop) {
        View root = pop.getContentView();
        int size = MeasureSpec.makeMeasureSpec(1200, MeasureSpec.EXACTLY);
        root.measure(size, size);
        root.layout(0, 0, 1200, 1200);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pop.recyclerview.getChildCount(); i++) {
            names.add(((TextView) pop.recyclerview.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /**
     * Taps each name in turn at the level then shown, draining the looper after each tap so the
     * next level has loaded before its row is looked up.
     */
    private static void tap(RegionSelectPop pop, String... names) {
        for (String name : names) {
            int i = rows(pop).indexOf(name);
            assertTrue(name + " in " + rows(pop), i >= 0);
            pop.recyclerview.getChildAt(i).performClick();
            waitIdle();
        }
    }

    /**
     * Reads both ids from the default SPUtils store and returns them as region_id/service_area_id.
     */
    private static String stored() {
        return SPUtils.getInstance().getString("region_id") + "/" + SPUtils.getInstance().getString("service_area_id");
    }
}
