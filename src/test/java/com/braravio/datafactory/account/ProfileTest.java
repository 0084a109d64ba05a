/*
 * Tests the profile screen in two cases. A new user picks sex, age and area in dialogs with
 * wheels, types a name, saves and is sent to the main screen; the stored profile is then read back
 * from the server through the app's own ApiService. A user whose team is under review sees the
 * review status and cannot save. `open` passes the new-user flag to the screen, and `pick` taps
 * rows of a dialog's wheel.
 */
package com.braravio.datafactory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braravio.datafactory.AppTestCase;
import com.braravio.datafactory.R;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.TeamInfoBean;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.home.ui.MainActivity;
import com.braravio.datafactory.mine.ui.ProfileActivity;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile: sex, age, area and name, saved to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestCase {

    private static ProfileActivity open(boolean isNewUser) {
        return startActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("is_new_user", isNewUser));
    }

    /** Taps a row of a wheel, as the user does. */
    private static void pick(Dialog dialog, int wheel, int row) {
        WheelView view = dialog.findViewById(wheel);
        ((ViewGroup) view.getChildAt(0)).getChildAt(row).performClick();
        idle();
    }

    @Test
    public void aNewUserFillsEveryFieldSavesAndGoesOnToTheMainScreen() {
        signIn("13900000009");
        ProfileActivity profile = open(true);
        Button save = profile.findViewById(R.id.btn_update_profile);
        // Waits until the sex label has been filled from the server's profile before checking the
        // save button.
        await(() -> ((TextView) profile.findViewById(R.id.tv_sex)).length() > 0);
        assertFalse(save.isEnabled());

        profile.findViewById(R.id.rl_select_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_female).performClick();
        profile.findViewById(R.id.rl_select_age).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // Year rows are numbered from 1920 upward, so the row for someone turning 30 this year is
        // the current year minus 30, minus 1920; the age label then reads "30".
        pick(date, R.id.wheel_first, Calendar.getInstance().get(Calendar.YEAR) - 30 - 1920);
        date.findViewById(R.id.tv_sure).performClick();
        profile.findViewById(R.id.rl_select_address).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        // Rows 1, 1 and 2 of the three area wheels pick the province, city and district shown in
        // the area text checked below.
        pick(area, R.id.wheel_first, 1);
        pick(area, R.id.wheel_second, 1);
        pick(area, R.id.wheel_third, 2);
        area.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals("30", ((TextView) profile.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("广东省-深圳市-宝安区", ((TextView) profile.findViewById(R.id.tv_area)).getText().toString());
        // Every field except the name is set, and the button is still disabled.
        assertFalse("the name is still blank", save.isEnabled());

        ((EditText) profile.findViewById(R.id.tv_mine_name)).setText("赵敏");
        assertTrue(save.isEnabled());
        save.performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(profile.isFinishing());
        // Reads the saved profile back through the app's own service, blocking on the first
        // emission.
        UserInfoBean saved = NetworkManager.getInstance().createService(ApiService.class).getUserInfo().blockingFirst().data;
        assertEquals("赵敏", saved.realName);
        // Female is stored as sex 0.
        assertEquals(Integer.valueOf(0), saved.sex);
        assertEquals(30, saved.age);
        assertEquals("深圳市", saved.city);
        assertEquals("宝安区", saved.town);
        // Saving clears the new-user mark.
        assertEquals(0, saved.is_new);
    }

    @Test
    public void aProfileUnderTeamReviewCannotBeSaved() {
        signIn("13800000003");
        TeamInfoBean team = new TeamInfoBean();
        team.teamName = "审核中的队";
        // Creates a team for this user on the server, which puts the user under review; the
        // profile screen then shows the review status.
        NetworkManager.getInstance().createService(ApiService.class).createTeam(team).blockingFirst();
        ProfileActivity profile = open(false);
        // Waits for the name to load, so that the status and the button reflect the server's
        // reply.
        await(() -> ((TextView) profile.findViewById(R.id.tv_mine_name)).length() > 0);
        assertEquals(profile.getString(R.string.new_user_review),
                ((TextView) profile.findViewById(R.id.tv_user_status)).getText().toString());
        assertFalse(profile.findViewById(R.id.btn_update_profile).isEnabled());
    }
}
