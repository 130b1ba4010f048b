/*
 * Robolectric tests of the withdrawal history list. Rows arrive in pages of 20 through
 * SmartRefreshLayout load-more, and each bound row must match the server record at that position.
 * Once all pages are shown, load-more is refused and the end marker appears; an account with no
 * withdrawals gets the empty view instead. assertRow binds a fresh view holder rather than reading
 * on-screen children, so rows outside the visible area are checked too.
 */
package com.xb.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xb.boss.AppTestSupport;
import com.xb.boss.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TixianRecordActivityTest extends AppTestSupport {

    /**
     * Indexed by settle_status; a status outside 0 to 3 makes assertRow throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] STATUS = {"未提现", "提现失败", "已提现", "线下转账"};

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void assertRow(RecyclerView list, int position, JSONObject expected) throws Exception {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, position);
        View row = holder.itemView;
        String[] actual = {text(row, R.id.tv_settle_amount), text(row, R.id.tv_region_name),
                text(row, R.id.tv_service_area_name), text(row, R.id.tv_date), text(row, R.id.tv_tixian_status)};
        // The amount gets " 元" appended, the date keeps only its first 10 characters, and the
        // status is mapped through STATUS.
        String[] wanted = {expected.getString("settle_amount") + " 元", expected.getString("region_name"),
                expected.getString("service_area_name"), expected.getString("date").substring(0, 10),
                STATUS[expected.getInt("settle_status")]};
        // Joining both sides with | gives one failure message that shows every field at once.
        assertEquals(String.join("|", wanted), String.join("|", actual));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesOfTwentyNewestFirstUntilTheEndMarker() throws Exception {
        String token = logIn(ACCOUNT);
        ActivityController<TixianRecordActivity> c = Robolectric.buildActivity(TixianRecordActivity.class).setup();
        TixianRecordActivity activity = c.get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefreshLayout);
        View end = activity.findViewById(R.id.tv_lastview);
        waitIdle();
        int total = data("AgentSettleDetails/GetPage", "page_index=1&page_size=20", token).getInt("total_count");
        // More than 20 records guarantee that at least one load-more step runs.
        assertTrue(total > 20);
        for (int page = 1; ; page++) {
            JSONArray rows = data("AgentSettleDetails/GetPage", "page_index=" + page + "&page_size=20", token).getJSONArray("data");
            // After page p the adapter holds min(total, 20p) items; with a total of 45 that is 20,
            // 40 and then 45.
            assertEquals(Math.min(total, page * 20), list.getAdapter().getItemCount());
            for (int i = 0; i < rows.length(); i++) {
                assertRow(list, (page - 1) * 20 + i, rows.getJSONObject(i));
            }
            if (page * 20 >= total) break;
            assertEquals(View.GONE, end.getVisibility());
            // autoLoadMore returns true when it starts a load. The loop then waits until the
            // adapter grows past the rows already shown and drains the remaining work.
            assertTrue("load-more starts", refresh.autoLoadMore());
            int shown = page * 20;
            waitFor("the next page", () -> list.getAdapter().getItemCount() > shown);
            waitIdle();
        }
        // After the last page, autoLoadMore must refuse to start.
        assertFalse("load-more is off", refresh.autoLoadMore());
        assertEquals(View.VISIBLE, end.getVisibility());
        c.pause().stop().destroy();
    }

    @Test
    public void noWithdrawalsShowsTheEmptyView() throws Exception {
        logIn(NO_PAYOUT_ACCOUNT);
        ActivityController<TixianRecordActivity> c = Robolectric.buildActivity(TixianRecordActivity.class).setup();
        waitIdle();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, c.get().findViewById(R.id.recyclerview).getVisibility());
        c.pause().stop().destroy();
    }
}
