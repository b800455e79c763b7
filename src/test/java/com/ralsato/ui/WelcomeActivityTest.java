/*
 * Starts the app signed out, which reaches the welcome screen, and follows its two entries. The
 * demo runs through the onboarding pager to account creation, and buy now hands the shop's URL to
 * a browser through a view intent.
 */
package com.ralsato.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.createaccount.createaccount.CreateAccountActivity;
import com.ralsato.ui.onboarding.OnboardingPagerActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WelcomeActivityTest extends AppTest {

    /** Starts the app as the launcher does; signed out, it reaches the welcome screen. */
    public static Activity welcome() {
        launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // MainActivity itself hands on, and next() launches what it started.
        Activity welcome = next();
        assertTrue(welcome instanceof WelcomeActivity);
        return welcome;
    }

    @Test
    public void demoPagesLeadToAccountCreation() {
        clickText(welcome(), R.string.welcome_demo);
        Activity demo = next();
        assertTrue(demo instanceof OnboardingPagerActivity);
        ViewPager pager = demo.findViewById(R.id.pager);
        // Five pages with a circle indicator; the last one, index 4, carries the onboarding_page6
        // text and the create-account button.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(demo.findViewById(R.id.indicator) instanceof CirclePageIndicator);
        assertTrue(texts(demo).contains(demo.getString(R.string.onboarding_page1)));
        // The page change may not show at once, so the wait lets the last page's text appear
        // before its button is clicked.
        pager.setCurrentItem(4);
        waitFor(() -> texts(demo).contains(demo.getString(R.string.onboarding_page6)));
        clickText(demo, R.string.title_activity_create_account);
        assertTrue(next() instanceof CreateAccountActivity);
    }

    @Test
    public void buyNowOpensTheShopInTheBrowser() {
        Activity welcome = welcome();
        clickText(welcome, R.string.welcome_buy_now);
        // No browser is launched; the started intent is only inspected.
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(welcome.getString(R.string.ralsato_eshop_support_url), intent.getDataString());
    }
}
