/*
 * Drives the login host through Robolectric against the test server that the base class exposes as
 * `server`: choosing a country code on a wheel, opening the agreement pages, requesting an SMS
 * code and watching its 60-second countdown, logging in with a right or wrong code, and starting
 * from the splash with a stored login. `openLogin` prepares preferences and permissions before the
 * screen starts, and `requestCode` and `logIn` build on it, so each test begins from a fresh login
 * screen. Codes are read back from the server rather than typed as literals, so a right code is
 * whatever the server last sent for that phone.
 */
package com.braravio.datafactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.TextView;

import com.braravio.datafactory.bean.LoginBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.data.db.Task;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.home.ui.MainActivity;
import com.braravio.datafactory.home.ui.MainNavigationActivity;
import com.braravio.datafactory.home.ui.SplashActivity;
import com.braravio.datafactory.home.ui.WebActivity;
import com.braravio.datafactory.manager.DataManager;
import com.braravio.datafactory.mine.ui.ProfileActivity;
import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in against the replacement server: country code, SMS code, login, and the start with a
 * stored login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestCase {

    /**
     * Returns a started login host with the privacy popup already marked as seen and the listed
     * permissions granted, ready for input.
     */
    private MainNavigationActivity openLogin() {
        // StartTest shows that agreeing to the privacy popup leaves this flag false, so clearing
        // it here keeps the popup from covering the login form.
        DataManager.getInstance().setFirstLook(false);
        // The user has granted what the login host asks for on start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        return startActivity(MainNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainNavigationActivity.class));
    }

    private void requestCode(MainNavigationActivity nav, String phone) {
        ((TextView) nav.findViewById(R.id.edit_login_phone)).setText(phone);
        // Enters the phone first, because the click reads the field at that moment.
        nav.findViewById(R.id.btn_get_code).performClick();
        // Lets the work that the click posts to the main thread run before the caller asserts.
        idle();
    }

    @Test
    public void pickedCountryCodeComesFromTheServerAndShowsWithPlus() {
        MainNavigationActivity nav = openLogin();
        nav.findViewById(R.id.tv_country_number).performClick();
        // The picker appears after the click has been handled, so the test waits until its wheel
        // is in the view tree before using it.
        await(() -> nav.findViewById(R.id.wheelview) != null);
        WheelView wheel = nav.findViewById(R.id.wheelview);
        // Row 1 is the second code in the server's list; the label gains a leading plus, so the
        // expected text is "+852".
        wheel.setCurrentItem(1);
        nav.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("+852", ((TextView) nav.findViewById(R.id.tv_country_number)).getText().toString());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        MainNavigationActivity nav = openLogin();
        TextView agreement = nav.findViewById(R.id.tv_agreement);
        // The agreement text carries its links as ClickableSpans, and the loop takes the first two
        // as the user agreement and the privacy policy, in that order.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        String[] titles = {nav.getString(R.string.new_login_fragment_pro_title), nav.getString(R.string.new_login_fragment_private_pro)};
        for (int i = 0; i < titles.length; i++) {
            links[i].onClick(agreement);
            // Each link starts WebActivity, and starting it from the captured intent lets its
            // title be checked.
            WebActivity web = startActivity(WebActivity.class, awaitStarted());
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
        }
    }

    @Test
    public void smsCodeStartsTheCountdownAndEmptyOrRefusedPhonesToast() {
        MainNavigationActivity nav = openLogin();
        Button button = nav.findViewById(R.id.btn_get_code);

        // An empty phone is refused before any request is made, so its hint toast is checked at
        // once, without waiting.
        requestCode(nav, "");
        assertEquals(nav.getString(R.string.new_login_phone_hint), ShadowToast.getTextOfLatestToast());

        advance(2000);
        requestCode(nav, "12ab");
        // A malformed number gets its toast only after the request path has run, hence the wait.
        await(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));

        advance(2000);
        requestCode(nav, "13800000003");
        // A code recorded on the server for this phone shows that the request got through.
        await(() -> server.lastSmsCode("13800000003") != null);
        await(() -> {
            // Advancing by zero runs whatever is due on each poll, so the countdown's first tick
            // can disable the button.
            advance(0);
            return !button.isEnabled();
        });
        // The label format takes the seconds left as a long: 60 at the start, then 59 after one
        // second.
        assertEquals(String.format(nav.getString(R.string.new_update_phone_last_seconds), 60L), button.getText().toString());
        advance(1000);
        assertEquals(String.format(nav.getString(R.string.new_update_phone_last_seconds), 59L), button.getText().toString());
        // Another 59 seconds makes 60 in all, so the countdown has ended and the button is back to
        // its enabled state and its original label.
        advance(59_000);
        assertTrue(button.isEnabled());
        assertEquals(nav.getString(R.string.get_sms_code), button.getText().toString());
    }

    private MainNavigationActivity logIn(String phone, boolean rightCode) {
        MainNavigationActivity nav = openLogin();
        // The code from any earlier request for this phone is kept so that the wait below accepts
        // only a freshly sent one; otherwise a second `logIn` for the same phone in one test would
        // type a stale code.
        String earlier = server.lastSmsCode(phone);
        requestCode(nav, phone);
        await(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(earlier));
        // Prefixing the right code with a letter makes a wrong code that always differs from it.
        String code = rightCode ? server.lastSmsCode(phone) : "x" + server.lastSmsCode(phone);
        ((TextView) nav.findViewById(R.id.edit_sms_code)).setText(code);
        nav.findViewById(R.id.btn_login).performClick();
        idle();
        return nav;
    }

    @Test
    public void loginStoresTheUserClearsTheTasksAndOpensTheMainScreen() {
        // A task stored before login must be gone afterwards, as the last assertion checks.
        TaskDatabase.getInstance().getTaskDao().insert(new Task());
        MainNavigationActivity nav = logIn("13800000003", true);
        Intent next = awaitStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(nav.isFinishing());
        // A stored access token and the server's id for this phone show that both the login and
        // the user info were saved.
        assertNotNull(DataManager.getInstance().getLoginInfo().access_token);
        assertEquals(server.userIdOf("13800000003"), DataManager.getInstance().getUserInfo().id);
        assertNull(TaskDatabase.getInstance().getTaskDao().getTask(""));
    }

    @Test
    public void aNewUserGoesToTheProfileAndAWrongCodeStays() {
        // A wrong code stores no login, starts nothing and leaves the screen open.
        MainNavigationActivity wrong = logIn("13900000009", false);
        await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DataManager.getInstance().getLoginInfo());
        assertNull(nextStarted());
        assertFalse(wrong.isFinishing());

        // The same phone is retried with its right code; `logIn` waits for a code newer than the
        // one the wrong attempt used.
        logIn("13900000009", true);
        Intent next = awaitStarted();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        // The stored user is marked new (`is_new` of 1), which is why login led to the profile
        // screen.
        assertEquals(1, DataManager.getInstance().getUserInfo().is_new);
    }

    @Test
    public void aStoredLoginIsRefreshedAndEveryOutcomeReachesTheMainScreen() {
        // Stores a login for an existing user, and its token is kept to compare with the token
        // after the splash.
        UserInfoBean user = signIn("13800000001");
        LoginBean before = DataManager.getInstance().getLoginInfo();
        startActivity(SplashActivity.class, null);
        // Moves the clock past the splash's 3-second delay.
        advance(3000);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        LoginBean after = DataManager.getInstance().getLoginInfo();
        // A different token shows that the splash refreshed the stored login, and the refreshed
        // login keeps the same user id.
        assertNotEquals(before.access_token, after.access_token);
        assertEquals(user.id, after.userId);

        // A refused refresh still goes on.
        after.refresh_token = "stale";
        // Stores the login back, so the next splash start reads the stale refresh token.
        DataManager.getInstance().setLoginInfo(after);
        startActivity(SplashActivity.class, null);
        advance(3000);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // No network: no refresh at all.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device looks offline to the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        startActivity(SplashActivity.class, null);
        advance(3000);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
