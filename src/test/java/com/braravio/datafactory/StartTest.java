/*
 * Covers the start with no stored login: each test launches SplashActivity and follows the intent
 * it starts after its 3-second delay into MainNavigationActivity. The first start shows the guide
 * destination and clears the first-open flag, so a second start in the same test lands on login. A
 * splash destroyed before its delay starts nothing. The login screen's privacy popup stays up
 * until its agree button is tapped.
 */
package com.braravio.datafactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braravio.datafactory.home.ui.MainNavigationActivity;
import com.braravio.datafactory.home.ui.SplashActivity;
import com.braravio.datafactory.manager.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start without a stored login: splash, the guide on the first open, login on later ones.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

    /** Starts the launcher, lets its 3 s pass and returns the intent it starts. */
    private Intent startSplash() {
        startActivity(SplashActivity.class, null);
        advance(3000);
        return awaitStarted();
    }

    @Test
    public void firstStartShowsGuideThenLoginAndLaterStartsShowLogin() {
        Intent next = startSplash();
        assertEquals(MainNavigationActivity.class.getName(), next.getComponent().getClassName());
        MainNavigationActivity nav = startActivity(MainNavigationActivity.class, next);
        assertEquals(R.id.guide_fragment, nav.navController.getCurrentDestination().getId());
        // Showing the guide clears the first-open flag, which is why the later start below opens
        // login instead.
        assertFalse(DataManager.getInstance().isFirstOpen());

        // A tap on the guide goes on to login.
        View guide = nav.getSupportFragmentManager().findFragmentById(R.id.main_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
        guide.performClick();
        idle();
        assertEquals(R.id.login_fragment, nav.navController.getCurrentDestination().getId());

        // A second start in the same test, with the first-open flag now cleared.
        MainNavigationActivity again = startActivity(MainNavigationActivity.class, startSplash());
        assertEquals(R.id.login_fragment, again.navController.getCurrentDestination().getId());
    }

    @Test
    public void aSplashLeftBeforeItsDelayOpensNothing() {
        // Takes the splash through its whole lifecycle to destroy before the clock moves, so its
        // delayed start must be dropped and nothing is started.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        advance(3000);
        assertNull(nextStarted());
    }

    @Test
    public void loginScreenShowsPhoneAndCodeAndAPrivacyPopupOnlyAgreeCloses() {
        // Skips the guide so that the splash leads straight to the login destination.
        DataManager.getInstance().setFirstOpen(false);
        MainNavigationActivity nav = startActivity(MainNavigationActivity.class, startSplash());
        assertTrue(nav.findViewById(R.id.edit_login_phone).isShown());
        assertTrue(nav.findViewById(R.id.btn_get_code).isShown());

        TextView agree = nav.findViewById(R.id.tv_ok);
        assertTrue(agree.isShown());
        // Declining keeps the popup and shows a toast asking the user to agree.
        nav.findViewById(R.id.tv_no).performClick();
        idle();
        assertEquals(nav.getString(R.string.new_login_fragment_agree_tip), ShadowToast.getTextOfLatestToast());
        // Back neither dismisses the popup nor finishes the host.
        nav.onBackPressed();
        idle();
        assertTrue(agree.isShown());
        assertFalse(nav.isFinishing());

        agree.performClick();
        idle();
        assertFalse(agree.isShown());
        // Agreeing clears the first-look flag; LoginTest clears the same flag directly to skip
        // this popup.
        assertFalse(DataManager.getInstance().isFirstLook());
    }
}
