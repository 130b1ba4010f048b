/*
 * Robolectric tests of the withdrawal flow reached from the Wode page. The first test withdraws
 * the whole balance of ACCOUNT and checks that the server balance drops to zero with exactly one
 * new withdrawal record. It then reopens the screen at a zero balance and expects only a warning
 * dialog. The second test uses NO_PAYOUT_ACCOUNT, whose Wode page hides the entry and whose
 * withdrawal screen closes with the server's message. Expected values are read from the same
 * server endpoints the app calls.
 */
package com.xb.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xb.boss.AppTestSupport;
import com.xb.boss.R;
import com.xb.boss.fragment.WodeFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TixianActivityTest extends AppTestSupport {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Throws if no toast has been shown, so callers use it only where a toast is expected.
        return text(ShadowToast.getLatestToast().getView(), R.id.toast_text);
    }

    /** Starts MainActivity, waits for the Wode page's account query and returns the page's view. */
    private static View wode(ActivityController<MainActivity> main) {
        waitIdle();
        return page(main.get(), WodeFragment.class).getView();
    }

    /**
     * Counts withdrawal records through total_count, so the page size of the query does not affect
     * the result.
     */
    private int withdrawals(String token) throws Exception {
        return data("AgentSettleDetails/GetPage", "page_index=1&page_size=20", token).getInt("total_count");
    }

    @Test
    public void wodeOpensWithdrawWhichTransfersTheBalanceAndThenRefusesZero() throws Exception {
        String token = logIn(ACCOUNT);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View wode = wode(main);
        assertEquals("v3.0.1", text(wode, R.id.tv_version));
        assertEquals(View.VISIBLE, wode.findViewById(R.id.ll_tixian_outter).getVisibility());
        wode.findViewById(R.id.ll_tixian).performClick();
        // The intent Wode started is kept so TixianActivity can be launched directly once
        // MainActivity is destroyed.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop().destroy();

        // Balance and payout account are read before the screen opens so the values it shows can
        // be compared with them.
        JSONObject account = data("AgentSettleDetails/GetUserAmount", "", token);
        int before = withdrawals(token);
        ActivityController<TixianActivity> c = Robolectric.buildActivity(TixianActivity.class, intent).setup();
        Activity tixian = c.get();
        waitIdle();
        // The total is shown as the server value followed by a space and 元.
        assertEquals(account.getString("total_amount") + " 元", text(tixian.getWindow().getDecorView(), R.id.tv_totle_amount));
        assertEquals(account.getString("zfb_name"), text(tixian.getWindow().getDecorView(), R.id.tv_zfb_name));
        assertEquals(account.getString("zfb_account"), text(tixian.getWindow().getDecorView(), R.id.tv_zfb_account));
        tixian.findViewById(R.id.tv_submit).performClick();
        waitFor("the screen to close", tixian::isFinishing);
        assertEquals("提交成功", toast());
        // After the submit, the server balance must parse to 0 and the record count must have
        // grown by exactly one.
        assertEquals(0, Double.parseDouble(data("AgentSettleDetails/GetUserAmount", "", token).getString("total_amount")), 0);
        assertEquals(before + 1, withdrawals(token));
        c.pause().stop().destroy();

        // Before the balance arrives a tap sends nothing; once it is zero, submitting only warns.
        c = Robolectric.buildActivity(TixianActivity.class, intent);
        // The click runs inside setup under the server lock, so it comes before the balance query
        // is answered; the unchanged record count at the end shows that this tap sent no
        // withdrawal.
        synchronized (server) {
            c.setup().get().findViewById(R.id.tv_submit).performClick();
        }
        tixian = c.get();
        waitIdle();
        // Clearing toasts first lets the assertNull below prove that the zero-balance tap showed
        // no toast.
        ShadowToast.reset();
        tixian.findViewById(R.id.tv_submit).performClick();
        waitIdle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提现金额不能为0", text(dialog.getWindow().getDecorView(), R.id.tv_message));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(tixian.isFinishing());
        assertEquals(before + 1, withdrawals(token));
        dialog.dismiss();
        c.pause().stop().destroy();
    }

    @Test
    public void withoutPayoutAccountTheEntryIsHiddenAndWithdrawShowsTheMsgAndCloses() throws Exception {
        String token = logIn(NO_PAYOUT_ACCOUNT);
        // The server's msg for this account is fetched first; it is the toast expected when the
        // screen closes.
        String msg = new JSONObject(post("AgentSettleDetails/GetUserAmount", "", token)).getString("msg");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(View.GONE, wode(main).findViewById(R.id.ll_tixian_outter).getVisibility());
        main.pause().stop().destroy();

        // Started without the Wode intent, since the entry is hidden; the screen has to close on
        // its own after its balance query is answered.
        ActivityController<TixianActivity> c = Robolectric.buildActivity(TixianActivity.class).setup();
        waitFor("the screen to close", c.get()::isFinishing);
        assertEquals(msg, toast());
        c.pause().stop().destroy();
    }
}
