/*
 * Checks logout from the 我的 page. The confirm dialog's cancel closes it, leaving the session
 * intact and starting no screen. Confirm empties Constant.TOKEN and the token in the "user" prefs,
 * starts LoginActivity, and leaves the old token refused by the server. askToLogOut() clicks
 * ll_logout, runs the main looper and returns the newest dialog after asserting it is showing.
 */
package com.xb.boss.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.xb.boss.AppTestSupport;
import com.xb.boss.R;
import com.xb.boss.activity.LoginActivity;
import com.xb.boss.activity.MainActivity;
import com.xb.boss.utils.Constant;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WodeFragmentTest extends AppTestSupport {

    @Test
    public void logoutAsksThenClearsTheSessionAndOpensLogin() throws Exception {
        String token = logIn(ACCOUNT);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        waitIdle();
        MainActivity main = c.get();
        WodeFragment wode = page(main, WodeFragment.class);

        Dialog dialog = askToLogOut(wode);
        assertEquals("确定要退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.tv_cancle).performClick();
        waitIdle();
        assertFalse(dialog.isShowing());
        assertEquals(token, Constant.TOKEN);
        assertNull(shadowOf(main).getNextStartedActivity());

        // This is a fresh dialog, since cancel dismissed the first.
        askToLogOut(wode).findViewById(R.id.tv_confirm).performClick();
        waitIdle();
        assertEquals("", Constant.TOKEN);
        assertFalse(SPUtils.getInstance("user").contains("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The server now answers the old token with status 401, so logout also ends the session
        // there.
        assertEquals(401, new JSONObject(post("AgentSettleDetails/GetUserAmount", "", token)).getInt("status"));
        c.pause().stop().destroy();
    }

    private static Dialog askToLogOut(WodeFragment wode) {
        wode.getView().findViewById(R.id.ll_logout).performClick();
        // Runs the posted work first, so getLatestDialog sees the dialog the click opened.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
