/*
 * Robolectric tests of the splash screen's start path. They cover the consent dialog on first
 * start with its two linked documents, the runtime request for PERMISSIONS, the settings prompt
 * after a denial that may not be asked again, and the delayed hand-off to MainActivity. start
 * seeds the "agree" flag before it builds the activity. answer checks the request the activity
 * made and returns one result for every permission, along with a rationale setting.
 * assertMainAfterOneSecond checks that nothing has started at 900 ms and that MainActivity has
 * started, with the splash finishing, by 1000 ms.
 */
package com.xb.boss.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.*;
import android.webkit.WebView;
import android.widget.*;

import com.blankj.utilcode.util.SPUtils;
import com.xb.boss.AppTestSupport;
import com.xb.boss.R;
import com.xb.boss.dialog.*;
import com.xb.boss.net.APIUrl;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {
    /**
     * Order matters: answer compares the requested array with this one element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void firstStartLinksConsentAndRefusalOpenMain() {
        ActivityController<SplashActivity> controller = start(false);
        SplashActivity splash = controller.get();
        AgreeDialog dialog = (AgreeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No permission may be requested while the consent dialog is still open.
        assertNull(shadowOf(splash).getLastRequestedPermission());

        TextView content = dialog.findViewById(R.id.text_content);
        Spanned text = (Spanned) content.getText();
        // Each entry holds the bracketed text in the dialog, the expected page title and the
        // expected loaded URL.
        String[][] links = {{"《用户协议》", "用户协议", APIUrl.USER_PROTOCOL}, {"《隐私政策》", "隐私政策", APIUrl.SECRET_PROTOCOL}};
        for (String[] link : links) {
            // Both spans must cover exactly the bracketed text, brackets included: a six-character
            // link found at index 10 must span 10-16.
            int start = text.toString().indexOf(link[0]), end = start + link[0].length();
            ClickableSpan span = text.getSpans(start, end, ClickableSpan.class)[0];
            ForegroundColorSpan blue = text.getSpans(start, end, ForegroundColorSpan.class)[0];
            for (Object o : new Object[] {span, blue}) {
                assertEquals(start + "-" + end, text.getSpanStart(o) + "-" + text.getSpanEnd(o));
            }
            assertEquals(Color.parseColor("#1397F5"), blue.getForegroundColor());
            // Clicking the span starts CommonWebviewActivity; the started intent is replayed to
            // build that screen and check its title and URL.
            span.onClick(content);
            ActivityController<CommonWebviewActivity> page = Robolectric.buildActivity(CommonWebviewActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup();
            assertEquals(link[1], page.get().tv_title.getText().toString());
            assertEquals(link[2], shadowOf((WebView) page.get().webviewParent.getChildAt(0)).getLastLoadedUrl());
            page.pause().stop().destroy();
        }

        dialog.findViewById(R.id.tv_confirm).performClick();
        // Confirming must store agree=true in the default SPUtils store and lead to the permission
        // request answered below.
        assertTrue(SPUtils.getInstance().getBoolean("agree", false));
        // A denial with rationale true is the ordinary refusal, and it still ends in MainActivity.
        answer(splash, PackageManager.PERMISSION_DENIED, true);
        assertMainAfterOneSecond(splash);
        controller.pause().stop().destroy();
    }

    @Test
    public void laterStartDontAskAgainGoesToSettingsThenMain() {
        ActivityController<SplashActivity> controller = start(true);
        SplashActivity splash = controller.get();
        assertNull(ShadowDialog.getLatestDialog());
        // A denial with rationale false must bring up the 权限申请 prompt instead of going straight to
        // main.
        answer(splash, PackageManager.PERMISSION_DENIED, false);

        CustomDialog prompt = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("权限申请", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        TextView toSettings = prompt.findViewById(R.id.tv_confirm);
        assertEquals("去授权", toSettings.getText().toString());
        toSettings.performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent must point at this app's own package details page.
        assertEquals("package:com.xb.boss", settings.getDataString());
        // Returning from settings is simulated by restarting and resuming the splash; the test
        // expects main to follow one second later.
        controller.pause().stop().restart().resume();
        assertMainAfterOneSecond(splash);
        controller.pause().stop().destroy();
    }

    @Test
    public void grantedBeforeOrWhenAskedOpensMain() {
        // With every permission granted, the 900 ms null check in assertMainAfterOneSecond also
        // proves that no permission request was started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<SplashActivity> controller = start(true);
        assertMainAfterOneSecond(controller.get());
        controller.pause().stop().destroy();

        // Permissions granted on the application carry over to the next start, so they are revoked
        // before the second start to make it ask again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        controller = start(true);
        answer(controller.get(), PackageManager.PERMISSION_GRANTED, false);
        assertMainAfterOneSecond(controller.get());
        controller.pause().stop().destroy();
    }

    private static ActivityController<SplashActivity> start(boolean agreed) {
        // Writes the flag to the default SPUtils store before setup, which is where the consent
        // test later reads it back.
        SPUtils.getInstance().put("agree", agreed);
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /**
     * Consumes the next started intent, which must be the system permission request. The rationale
     * flag is set for each permission before the result is delivered, because the tests above
     * expect different outcomes depending on it.
     */
    private static void answer(SplashActivity splash, int result, boolean rationale) {
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        int[] results = new int[PERMISSIONS.length];
        for (int i = 0; i < PERMISSIONS.length; i++) {
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[i], rationale);
            results[i] = result;
        }
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, PERMISSIONS, results);
    }

    private static void assertMainAfterOneSecond(SplashActivity splash) {
        // Advancing 900 ms and then 100 ms pins the delay: nothing may start before 900 ms, and
        // main must have started by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
