package com.xb.boss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.xb.boss.dialog.RegionSelectPop;
import com.xb.boss.utils.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BossApiServer;

/**
 * Runs each test against one API stand-in started in-process on a free port; the app finds it
 * through the boss.api setting. Waits let the app's HTTP callbacks arrive on the main looper.
 */
public abstract class AppTestSupport {
    protected static final String ACCOUNT = "13800000001";
    protected static final String NO_PAYOUT_ACCOUNT = "13800000002";

    static final class Api {
        static final BossApiServer SERVER = start();

        private static BossApiServer start() {
            try {
                BossApiServer server = BossApiServer.start(0);
                System.setProperty("boss.api", "http://127.0.0.1:" + server.port());
                return server;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected BossApiServer server;

    /** A fresh install: no session, no stored choices; utilcode's Utils set up as its provider does at start. */
    @Before
    public void startApi() {
        server = Api.SERVER;
        Utils.init(RuntimeEnvironment.getApplication());
        Constant.TOKEN = "";
        SPUtils.getInstance().clear();
        SPUtils.getInstance("user").clear();
    }

    @After
    public void settle() {
        waitIdle();
    }

    /** Lets the main looper run until the condition holds, the app's requests answering meanwhile. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no request of the app is running and its answers have been handled. */
    protected static void waitIdle() {
        waitFor("the app's requests", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page of that type among the screen's fragments. */
    protected static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** After a tap on the screen's tv_region: the region popup reports this choice, as a last pick does, and closes. */
    protected static void chooseRegion(Object screen, String name, String regionId, String serviceAreaId) throws Exception {
        Field popField = screen.getClass().getDeclaredField("pop");
        Field listener = RegionSelectPop.class.getDeclaredField("selectFinishListener");
        popField.setAccessible(true);
        listener.setAccessible(true);
        RegionSelectPop pop = (RegionSelectPop) popField.get(screen);
        ((RegionSelectPop.SelectFinishListener) listener.get(pop)).onSelectFinish(name, regionId, serviceAreaId);
        pop.dismiss();
        waitIdle();
    }

    /** After a tap on the screen's cv_date: picks that month in the date picker and confirms. */
    protected static void pickMonth(YearMonth month) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("year")).setValue(month.getYear());
        ((NumberPicker) picker.findViewWithTag("month")).setValue(month.getMonthValue());
        picker.findViewWithTag("submit").performClick();
        waitIdle();
    }

    /** Logs in over HTTP as the app would and stores the token where the app keeps it. */
    protected String logIn(String account) throws Exception {
        post("SmsCode/GetCode", "account=" + account, null);
        String body = post("User/SmsCodeLogin",
                "account=" + account + "&code=" + server.lastCode(account) + "&login_client=6", null);
        String token = new JSONObject(body).optJSONObject("data").optString("token");
        Constant.TOKEN = token;
        SPUtils.getInstance("user").put("token", token, true);
        return token;
    }

    /** Asks the API directly, as the test's own client. */
    protected String post(String path, String form, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/Boss/V1.0/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            connection.setRequestProperty("user_token", token);
        }
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected JSONObject data(String path, String form, String token) throws Exception {
        return new JSONObject(post(path, form, token)).getJSONObject("data");
    }

    protected static String enc(String s) throws IOException {
        return URLEncoder.encode(s, "UTF-8");
    }
}
