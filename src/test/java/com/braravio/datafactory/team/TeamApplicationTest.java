/*
 * Covers the screen for applying again and the join-team screen. One helper creates a team through
 * the API and has the test server refuse it, so each re-apply test starts from a refused
 * application. Another helper reads a team back through the API to check what the screen saved.
 * The re-apply tests open CreateTeamActivity with is_apply true, which prefills the pending team
 * and hides the create button. The join test searches, picks a row and applies twice.
 */
package com.braravio.datafactory.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.TeamInfoBean;
import com.braravio.datafactory.bean.TeamInfomationBean;
import com.braravio.datafactory.bean.TeamInformationReq;
import com.braravio.datafactory.bean.UserInfoBean;
import com.braravio.datafactory.mine.ui.CreateTeamActivity;
import com.braravio.datafactory.mine.ui.JoinTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamApplicationTest extends TeamTestCase {

    /** The team 13800000003 applied for and the platform refused; the user info is fresh. */
    private String refusedTeam() {
        signIn("13800000003");
        TeamInfoBean team = new TeamInfoBean();
        team.teamName = "新星采集队";
        team.teamProfile = "方言采集";
        team.teamLicense = "license/1003/licence.jpg";
        // Code 0 is the success code checked throughout; the new team's id is then taken from the
        // user's team lookup rather than from the create response.
        assertEquals(0, api().createTeam(team).blockingFirst().code);
        String teamId = api().getTeamInfoByUser().blockingFirst().data.id;
        // After the refusal, signing in again returns user info with teamStatus 2, which the apply
        // screen starts from.
        server.reviewTeam(teamId, false);
        assertEquals(2, signIn("13800000003").teamStatus);
        return teamId;
    }

    private TeamInfomationBean team(String teamId) {
        TeamInformationReq req = new TeamInformationReq();
        req.teamId = teamId;
        return api().getTeamInformation(req).blockingFirst().data;
    }

    @Test
    public void appliesAgainWithTheChangedProfile() {
        String teamId = refusedTeam();
        CreateTeamActivity screen = startActivity(CreateTeamActivity.class, new Intent().putExtra("is_apply", true));
        // Waiting for the prefill makes sure the later edit is not replaced by the loaded team.
        await(() -> "新星采集队".contentEquals(((TextView) screen.findViewById(R.id.edit_team_name)).getText()));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_create_team).getVisibility());

        type(screen, R.id.edit_team_intro, "普通话采集");
        click(screen, R.id.again_btn);
        await(screen::isFinishing);
        TeamInfomationBean team = team(teamId);
        assertEquals("普通话采集", team.teamProfile);
        assertEquals("新星采集队", team.teamName);
        // Re-applying puts the team back to status 0 and the user's teamStatus back to 1, the same
        // pending state that a first application gives.
        assertEquals(0, team.status);
        assertEquals(1, api().getUserInfo().blockingFirst().data.teamStatus);
    }

    @Test
    public void appliesAgainWhenThePendingTeamDidNotLoad() {
        String teamId = refusedTeam();
        // A closed local port makes the prefill request fail while the screen starts; the real
        // server is then restored so that only the submit reaches it.
        NetworkManager.setBaseUrl("http://127.0.0.1:1/");
        CreateTeamActivity screen = startActivity(CreateTeamActivity.class, new Intent().putExtra("is_apply", true));
        NetworkManager.setBaseUrl(server.baseUrl());
        // With no prefill, every field the form needs, the area included, is filled by hand before
        // applying again.
        type(screen, R.id.edit_team_name, "新星采集队");
        type(screen, R.id.edit_team_intro, "普通话采集");
        click(screen, R.id.tv_team_area);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        click(screen, R.id.again_btn);
        await(screen::isFinishing);
        assertEquals("普通话采集", team(teamId).teamProfile);
    }

    @Test
    public void cancelsTheApplication() {
        String teamId = refusedTeam();
        CreateTeamActivity screen = startActivity(CreateTeamActivity.class, new Intent().putExtra("is_apply", true));
        await(() -> "新星采集队".contentEquals(((TextView) screen.findViewById(R.id.edit_team_name)).getText()));

        click(screen, R.id.cancle_btn);
        await(screen::isFinishing);
        // Cancelling sets the team to status 5 and the user's teamStatus to 0, and leaves the user
        // with no team, so the team lookup answers with a non-zero code.
        assertEquals(5, team(teamId).status);
        UserInfoBean user = api().getUserInfo().blockingFirst().data;
        assertEquals(0, user.teamStatus);
        assertNotEquals(0, api().getTeamInfoByUser().blockingFirst().code);
    }

    @Test
    public void searchesForATeamAndAppliesToJoinIt() {
        signIn("13800000003");
        JoinTeamActivity screen = startActivity(JoinTeamActivity.class, new Intent());
        ((SearchView) screen.findViewById(R.id.search_team)).setQuery("星河", true);
        RecyclerView teams = screen.findViewById(R.id.rv_team);
        // Submitting the query searches the server, and exactly one matching team row is expected.
        await(() -> teams.getChildCount() == 1);
        assertEquals("星河数据组", ((TextView) teams.getChildAt(0).findViewById(R.id.tv_team_name)).getText().toString());

        // A drag of zero distance is a tap on the first row, which selects that team and fills the
        // applicant name.
        drag(teams, teams.getChildAt(0), 0);
        assertEquals("王芳", ((TextView) screen.findViewById(R.id.tv_mine_name)).getText().toString());
        click(screen, R.id.btn_confirm);
        await(() -> screen.getString(R.string.new_join_team_apply_success).equals(ShadowToast.getTextOfLatestToast()));
        UserInfoBean user = api().getUserInfo().blockingFirst().data;
        assertEquals(1, user.teamStatus);
        // The user's teamId becomes the chosen team's id while the application is still pending,
        // with teamStatus 1.
        assertEquals("2002", user.teamId);

        // Applying twice gets the server's "already applied" answer as a fixed message.
        drag(teams, teams.getChildAt(0), 0);
        click(screen, R.id.btn_confirm);
        await(() -> "已提交申请".equals(ShadowToast.getTextOfLatestToast()));

        ((SearchView) screen.findViewById(R.id.search_team)).setQuery("没有这个团队", true);
        await(() -> teams.getChildCount() == 0);
        // A search with no match empties the list and shows the no-info toast.
        assertTrue(screen.getString(R.string.new_join_team_apply_no_info).equals(ShadowToast.getTextOfLatestToast()));
    }
}
