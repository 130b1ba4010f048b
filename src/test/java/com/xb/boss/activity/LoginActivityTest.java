/*
 * Robolectric tests of the SMS login screen. One test opens login from MainActivity and logs in
 * with a code. It then checks that the token reaches Constant.TOKEN, the "user" SPUtils store and
 * the next request's user_token header, and that main gets a new pager adapter. The other test
 * walks the input checks in order, the 60-second resend countdown and the server message for a
 * wrong code. The helpers tap a view and drain the main looper, read the latest toast's
 * toast_text, and compare a view's background with the drawable resource it was created from.
 */
package com.xb.boss.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.xb.boss.AppTestSupport;
import com.xb.boss.R;
import com.xb.boss.utils.Constant;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    @Test
    public void smsLoginStoresTokenRefreshesMainAndCloses() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitIdle();
        // Keep the adapter from before login; the assertNotSame below proves that login made
        // MainActivity install a new adapter rather than keep this one.
        PagerAdapter pages = main.get().viewpager.getAdapter();
        // LoginActivity is built from the intent MainActivity itself started during setup, so it
        // receives whatever main put into that intent.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        LoginActivity login = c.get();
        login.et_phone.setText(ACCOUNT);
        tap(login.tv_get_sms_code);
        // The code request is asynchronous, so the test waits for its success toast before it
        // reads the code back from the server.
        waitFor("发送成功", () -> "发送成功".equals(toast()));
        login.et_sms_code.setText(server.lastCode(ACCOUNT));
        tap(login.iv_agree);
        tap(login.tv_login);
        waitFor("login to close", login::isFinishing);

        String token = Constant.TOKEN;
        assertFalse(token.isEmpty());
        assertEquals(token, SPUtils.getInstance("user").getString("token"));
        // The looper is drained first so the request that follows login has reached the server
        // before its header is checked.
        waitIdle();
        assertNotSame(pages, main.get().viewpager.getAdapter());
        assertEquals(token, server.lastHeader("user_token"));
        c.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void refusesInOrderCountsDownAndShowsTheApiMsgForAWrongCode() throws Exception {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = c.get();
        tap(login.tv_get_sms_code);
        assertEquals("请输入手机号", toast());
        tap(login.tv_login);
        assertEquals("请输入手机号", toast());
        login.et_phone.setText(ACCOUNT);
        tap(login.tv_login);
        assertEquals("请输入验证码", toast());
        assertBackground(R.drawable.gray_r5, login.tv_login);

        tap(login.tv_get_sms_code);
        assertEquals("重新获取（60S）", login.tv_get_sms_code.getText().toString());
        assertFalse(login.tv_get_sms_code.isEnabled());
        waitIdle();
        // Picks a six-digit value that must differ from the code just issued: if the server issued
        // 000000 use 111111, otherwise 000000.
        String wrong = "000000".equals(server.lastCode(ACCOUNT)) ? "111111" : "000000";
        login.et_sms_code.setText(wrong);
        assertBackground(R.drawable.blue_r5, login.tv_login);
        tap(login.tv_login);
        assertEquals("请勾选同意《用户协议》", toast());
        tap(login.iv_agree);
        tap(login.tv_login);
        waitIdle();
        // The same form is posted again so the expected toast is the server's own msg for this
        // wrong code, not a hard-coded string.
        String form = "account=" + ACCOUNT + "&code=" + wrong + "&login_client=6";
        assertEquals(new JSONObject(post("User/SmsCodeLogin", form, null)).getString("msg"), toast());
        assertFalse(login.isFinishing());
        assertEquals("", Constant.TOKEN);

        // The label read 60S when the countdown started; 59 seconds of main-looper time bring it
        // to 1S, and one more second resets the text and re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("重新获取（1S）", login.tv_get_sms_code.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取", login.tv_get_sms_code.getText().toString());
        assertTrue(login.tv_get_sms_code.isEnabled());
        c.pause().stop().destroy();
    }

    /**
     * Clicks the view, then runs every task queued on the main looper so toasts and state changes
     * from the click are visible to the next assert.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no toast has been shown; otherwise returns the text of the toast_text view
     * inside the custom toast layout.
     */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    private static void assertBackground(int drawable, View view) {
        assertEquals(drawable, shadowOf(view.getBackground()).getCreatedFromResId());
    }
}
