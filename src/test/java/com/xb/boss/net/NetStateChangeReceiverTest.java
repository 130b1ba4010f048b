/*
 * Tests how MainActivity reacts to CONNECTIVITY_ACTION broadcasts, using the ViewPager's adapter
 * instance as the sign of a rebuild: a new adapter after the network comes back means the screen
 * was refreshed. A MainActivity left paused behind another screen must not be rebuilt. Once it is
 * destroyed, no receiver for the action may remain registered.
 */
package com.xb.boss.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.*;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xb.boss.AppTestSupport;
import com.xb.boss.R;
import com.xb.boss.activity.AgreementActivity;
import com.xb.boss.activity.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NetStateChangeReceiverTest extends AppTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

    /** Broadcasts the network going up or down; returns the pages after. */
    private PagerAdapter network(boolean up, MainActivity main) {
        // A Wi-Fi network with subtype 0, marked available, whose detailed and plain states both
        // follow up.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(change);
        waitIdle();
        return ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter();
    }

    private ActivityController<MainActivity> start() throws Exception {
        logIn(ACCOUNT);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void networkBackRefreshesTheMainScreen() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.ll_bottom)).getChildAt(3).performClick();
        PagerAdapter pages = network(false, main);
        // Down, then up: the adapter after the network returns must differ from the one before.
        assertNotSame(pages, network(true, main));
        // the bar follows the page the new pager shows
        int shown = ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem();
        // Titles are indexed by page, so a current item of 3 must show "我的".
        assertEquals(new String[] {"店长助手", "数据", "走势", "我的"}[shown],
                ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void onlyTheFrontScreenIsToldAndTheLastGoneUnregisters() throws Exception {
        ActivityController<MainActivity> controller = start();
        MainActivity main = controller.get();
        controller.pause();
        ActivityController<AgreementActivity> front = Robolectric.buildActivity(AgreementActivity.class).setup();
        PagerAdapter pages = network(true, main);
        front.pause().stop().destroy();
        // Nothing was rebuilt: MainActivity stayed paused while AgreementActivity was in front,
        // and destroying AgreementActivity alone brings no refresh.
        assertSame(pages, network(true, main));

        controller.resume();
        // Once resumed, MainActivity refreshes on the next broadcast.
        assertNotSame(pages, network(true, main));
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getReceiversForIntent(change).isEmpty());
    }
}
