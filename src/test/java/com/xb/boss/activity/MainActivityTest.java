/*
 * Robolectric tests of the logged-in main screen. The four bottom items select a pager page and
 * set its icon, colour and title. Screens torn down before their requests are answered must
 * survive the late answers. The update dialog appears only for a release above the installed one,
 * and back must be pressed twice within two seconds to leave. start logs ACCOUNT in, builds
 * MainActivity and drains its startup work, so every test that uses it begins with loaded pages.
 */
package com.xb.boss.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.*;

import androidx.fragment.app.*;

import com.xb.boss.AppTestSupport;
import com.xb.boss.R;
import com.xb.boss.dialog.UpdateDialog;
import com.xb.boss.fragment.*;

import java.util.List;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    private ActivityController<MainActivity> start() throws Exception {
        logIn(ACCOUNT);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitIdle();
        return controller;
    }

    @Test
    public void bottomItemsSwitchPageIconColourAndTitle() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        int[] selected = {R.mipmap.index_selected, R.mipmap.shuju_selected, R.mipmap.zoushi_selected, R.mipmap.wode_selected};
        int[] plain = {R.mipmap.index, R.mipmap.shuju, R.mipmap.zoushi, R.mipmap.wode};
        String[] titles = {"店长助手", "数据", "走势", "我的"};
        // Tabs are visited 1, 2, 3 and then 0, so the first page is also checked after it has been
        // left and re-entered, not only in its initial state.
        for (int tab : new int[] {1, 2, 3, 0}) {
            main.ll_bottom.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[tab], main.tv_title.getText().toString());
            for (int i = 0; i < 4; i++) {
                Fragment page = ((FragmentPagerAdapter) main.viewpager.getAdapter()).getItem(i);
                ViewGroup item = (ViewGroup) main.ll_bottom.getChildAt(i);
                // Only the chosen tab's fragment may be both added and marked user-visible; each
                // of the other three must fail at least one of the two.
                assertEquals(i == tab, page.isAdded() && page.getUserVisibleHint());
                // Icons are compared by the resource they were created from: selected[i] for the
                // chosen item, plain[i] for every other item.
                assertEquals((i == tab ? selected : plain)[i],
                        shadowOf(((ImageView) item.getChildAt(0)).getDrawable()).getCreatedFromResId());
                assertEquals(Color.parseColor(i == tab ? "#1397F5" : "#999999"), ((TextView) item.getChildAt(1)).getCurrentTextColor());
            }
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingScreensBeforeTheyAreAnsweredDropsTheAnswers() throws Exception {
        logIn(ACCOUNT);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The test relies on holding the server's monitor during setup and teardown to keep the
        // pages' requests unanswered until after destroy. The waitIdle that follows then delivers
        // the late answers to dead screens; the test passes only if nothing throws.
        synchronized (server) {
            controller.setup();
            for (Class<? extends Fragment> page : List.of(HomeFragment.class, ZoushiFragment.class, WodeFragment.class)) {
                // Each page must have built its view while its requests were still pending.
                assertNotNull(page(controller.get(), page).getView());
            }
            controller.pause().stop().destroy();
        }
        waitIdle();
        // The same create-and-destroy under the lock is repeated for each listed screen, and the
        // looper is drained after each one so its late answers land before the next screen starts.
        for (Class<? extends Activity> screen : List.of(OrderActivity.class, CarOrderActivity.class, TixianActivity.class,
                TixianRecordActivity.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen);
            synchronized (server) {
                c.setup().pause().stop().destroy();
            }
            waitIdle();
        }
    }

    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        // The current release info is saved first so that the finally block can put it back and
        // later tests see the same server state.
        JSONObject latest = data("App/GetUpdateInfo", "os=android&version=", null);
        ActivityController<MainActivity> controller = start();
        assertNull(updateDialog());
        controller.pause().stop().destroy();

        // Version 99.0.0 is registered as the newest release; the test expects this to make the
        // dialog appear on the next start.
        server.addRelease("99.0.0", "1.新功能", "https://download.rental.example/boss-99.0.0.apk");
        try {
            controller = start();
            Dialog dialog = updateDialog();
            // The dialog prefixes the version with v and shows the release content unchanged.
            assertEquals("v99.0.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
            assertEquals("1.新功能", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            controller.pause().stop().destroy();
        } finally {
            server.addRelease(latest.getString("version"), latest.getString("content"), latest.getString("url"));
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        // The first press only prompts. After sleeping past two seconds the next press again
        // counts as a first press, and only the immediate third press finishes the activity.
        back(main, true);
        Thread.sleep(2100); // the app reads System.currentTimeMillis()
        back(main, true);
        back(main, false);
        controller.pause().stop().destroy();
    }

    /**
     * Sends one back key-down. With prompt, a new toast must have been shown and the activity must
     * stay open; without it, no new toast appears and the activity finishes. Either way the latest
     * toast must be the exit prompt, so a final press is checked against the toast left by the
     * press before it.
     */
    private static void back(MainActivity main, boolean prompt) {
        int shown = ShadowToast.shownToastCount();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(prompt ? shown + 1 : shown, ShadowToast.shownToastCount());
        assertEquals(!prompt, main.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("再按一次退出", toast.getText().toString());
    }

    /**
     * getShownDialogs lists dialogs shown earlier in the test as well, so only an UpdateDialog
     * that is still showing counts; null if there is none.
     */
    private static Dialog updateDialog() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog && d.isShowing()).findFirst().orElse(null);
    }
}
