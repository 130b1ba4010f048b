/*
 * Tests the app's shared OkGo callback MyStringCallback against the test server. It checks the
 * x-os and user_token headers sent, and that the token comes from Constant.TOKEN first and from
 * the "user" prefs when that is empty. A 401 answer must skip onSucceed, empty both copies and
 * start LoginActivity from the front screen, and an offline request must show a toast. The first
 * test walks a fresh install from SplashActivity to MainActivity, which with no token ends at
 * LoginActivity.
 */
package com.xb.boss.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.xb.boss.AppTestSupport;
import com.xb.boss.R;
import com.xb.boss.activity.AgreementActivity;
import com.xb.boss.activity.LoginActivity;
import com.xb.boss.activity.MainActivity;
import com.xb.boss.activity.SplashActivity;
import com.xb.boss.utils.Constant;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyStringCallbackTest extends AppTestSupport {
    /**
     * An array, so the anonymous callbacks in request() can set it.
     */
    private final boolean[] succeeded = {false};

    @Test
    public void freshInstallGoesFromMainToLoginWithTheHeaders() {
        SPUtils.getInstance().put("agree", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Lets the splash's timed step run before its next started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toMain = shadowOf(splash.get()).getNextStartedActivity();
        splash.pause().stop().destroy();

        // Built from the splash's intent, so MainActivity starts as the splash would start it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        waitIdle();
        assertFalse(Constant.X_OS.isEmpty());
        assertEquals(Constant.X_OS, server.lastHeader("x-os"));
        // With no token the header is sent empty.
        assertEquals("", server.lastHeader("user_token"));
        assertStarted(LoginActivity.class, main.get());
        main.pause().stop().destroy();
    }

    @Test
    public void tokenComesFromMemoryThenPrefsAnd401ClearsBothAndOpensLogin() throws Exception {
        // Opened first as the front screen, the one a 401 starts LoginActivity from.
        ActivityController<AgreementActivity> top = Robolectric.buildActivity(AgreementActivity.class).setup();
        String token = logIn(ACCOUNT);
        // With memory empty the header still carries the logged-in token, so it was taken from the
        // prefs.
        Constant.TOKEN = "";
        request();
        assertEquals(token, server.lastHeader("user_token"));
        assertTrue(succeeded[0]);

        succeeded[0] = false;
        Constant.TOKEN = "expired-in-memory";
        SPUtils.getInstance("user").put("token", "expired-in-prefs");
        request();
        // Memory wins over prefs when both hold a token.
        assertEquals("expired-in-memory", server.lastHeader("user_token"));
        assertFalse(succeeded[0]);
        assertEquals("", Constant.TOKEN);
        assertEquals("", SPUtils.getInstance("user").getString("token"));
        assertStarted(LoginActivity.class, top.get());
        top.pause().stop().destroy();
    }

    @Test
    public void offlineRequestSaysSo() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo active = cm.getActiveNetworkInfo();
        // The toast is read straight after execute with no idling, so the offline check runs
        // inside execute itself.
        shadowOf(active).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        try {
            OkGo.<String>get(APIUrl.GET_UPDATE_INFO).execute(new MyStringCallback() {
                @Override
                public void onSucceed(Response<String> response) {
                }
            });
            // The toast has its own view, so its text sits in toast_text.
            TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
            assertEquals("无网络服务，请确认wifi和移动数据是否开启", text.getText().toString());
        } finally {
            // later tests share this network state: leave it as it was
            shadowOf(active).setConnectionStatus(NetworkInfo.State.CONNECTED);
        }
    }

    private void request() {
        OkGo.<String>get(APIUrl.GET_SETTLE_DETAILS).execute(new MyStringCallback() {
            @Override
            public void onSucceed(Response<String> response) {
                succeeded[0] = true;
            }
        });
        // Waits for the answer and its callback before the asserts.
        waitIdle();
    }

    private static void assertStarted(Class<?> screen, Activity from) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
