/*
 * Checks the agreement screens with Robolectric, reaching them both from the login screen and from
 * the Wode page. Each step reads the intent the previous screen started, asserts its target class,
 * and builds the next activity from that same intent. Each agreement row must open
 * CommonWebviewActivity with the expected title and url.
 */
package com.xb.boss.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.xb.boss.AppTestSupport;
import com.xb.boss.R;
import com.xb.boss.fragment.WodeFragment;
import com.xb.boss.net.APIUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest extends AppTestSupport {

    @Test
    public void eachRowOpensItsPageWithItsTitle() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Opening the list must happen before next reads the started intent.
        login.get().findViewById(R.id.tv_agreement).performClick();
        ActivityController<AgreementActivity> list = Robolectric.buildActivity(AgreementActivity.class,
                next(login.get(), AgreementActivity.class)).setup();
        int[] rows = {R.id.rl_agreement1, R.id.rl_agreement2};
        // Expected title and loaded url for each row, in the same order as rows.
        String[] pages = {"用户协议 " + APIUrl.USER_PROTOCOL, "隐私政策 " + APIUrl.SECRET_PROTOCOL};
        for (int i = 0; i < 2; i++) {
            list.get().findViewById(rows[i]).performClick();
            // Lets the tap's work on the main looper finish before the started intent is read.
            waitIdle();
            ActivityController<CommonWebviewActivity> page = Robolectric.buildActivity(CommonWebviewActivity.class,
                    next(list.get(), CommonWebviewActivity.class)).setup();
            // The page's web view is the container's first child.
            WebView web = (WebView) page.get().webviewParent.getChildAt(0);
            // Title and url are compared as one string, so a failure shows both.
            assertEquals(pages[i], page.get().tv_title.getText() + " " + shadowOf(web).getLastLoadedUrl());
            // Each page is torn down before the next row opens its own.
            page.pause().stop().destroy();
        }
        list.pause().stop().destroy();
        login.pause().stop().destroy();
    }

    @Test
    public void wodeOpensTheAgreements() throws Exception {
        // The main screen needs a stored session to load.
        logIn(ACCOUNT);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitIdle();
        page(main.get(), WodeFragment.class).getView().findViewById(R.id.ll_xieyi).performClick();
        // Only asserts that the tap started AgreementActivity.
        next(main.get(), AgreementActivity.class);
        main.pause().stop().destroy();
    }

    /**
     * Takes the next started intent, failing the test if nothing was started or if another screen
     * was; each call consumes that intent.
     */
    private static Intent next(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
