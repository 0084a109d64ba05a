/*
 * Exercises the team management screen as leader and as member, and tests the two player-list
 * adapters directly. Helpers find a fragment's player list in the screen, read names off its
 * laid-out rows, and query team 2001's players by status through the API. Each test can therefore
 * check both what the screen shows and what the server holds. The leader tests start from an
 * applicant created through the API and then approve or remove through the screen. The member test
 * leaves the team, and the adapter test binds rows without a running screen.
 */
package com.braravio.datafactory.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braravio.datafactory.R;
import com.braravio.datafactory.adapter2.PlayerReviewAdapter;
import com.braravio.datafactory.adapter2.TeamPlayerAdapter;
import com.braravio.datafactory.bean.TeamPlayerBean;
import com.braravio.datafactory.bean.TeamPlayerReq;
import com.braravio.datafactory.bean.UpdateTeamPlayerReq;
import com.braravio.datafactory.mine.ui.ApplyListFragment;
import com.braravio.datafactory.mine.ui.TeamListFragment;
import com.braravio.datafactory.mine.ui.TeamManageActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamMembersTest extends TeamTestCase {

    /**
     * Only fragments the manager currently holds are searched, so the pager must have created the
     * fragment first; otherwise an AssertionError names the missing type.
     */
    private static RecyclerView list(TeamManageActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView().findViewById(R.id.player_rv);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Reads only attached child views, so the result covers the rows currently laid out rather
     * than every item in the adapter.
     */
    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.player_name_tv)).getText().toString());
        }
        return names;
    }

    /** Team 2001's players with the status (0 applicants, 1 members). */
    private static List<TeamPlayerBean.ListBean> playerList(int status) {
        TeamPlayerReq req = new TeamPlayerReq();
        req.teamId = "2001";
        req.pageNum = 1;
        req.pageSize = 20;
        // The status is sent both as the call's first argument and, narrowed to a byte, in the
        // request body.
        req.status = (byte) status;
        // Only the first page of 20 is read, so a team with more players would be cut off here.
        return api().listTeamPlayers(status, req).blockingFirst().data.getList();
    }

    /** The names of team 2001's players with the status. */
    private static List<String> players(int status) {
        List<String> names = new ArrayList<>();
        for (TeamPlayerBean.ListBean player : playerList(status)) {
            names.add(player.getRealName());
        }
        return names;
    }

    @Test
    public void leaderApprovesAnApplicantAndRemovesAMember() {
        signIn("13800000003");
        assertEquals(0, api().joinTeam(Collections.singletonMap("teamId", "2001")).blockingFirst().code);
        signIn("13800000001");
        TeamManageActivity screen = startActivity(TeamManageActivity.class, new Intent());
        ViewPager pager = screen.findViewById(R.id.team_viewpager);

        // Pager page 1 holds the applicants, and idling lets the pager attach that fragment before
        // it is looked up.
        pager.setCurrentItem(1);
        idle();
        RecyclerView applicants = list(screen, ApplyListFragment.class);
        await(() -> names(applicants).equals(Collections.singletonList("王芳")));
        // Approving removes the row from the applicant list; the server check then finds no
        // status-0 players left.
        applicants.getChildAt(0).findViewById(R.id.palyer_pass_btn).performClick();
        await(() -> applicants.getChildCount() == 0);
        assertEquals(Collections.emptyList(), players(0));

        pager.setCurrentItem(0);
        idle();
        RecyclerView members = list(screen, TeamListFragment.class);
        // After approval the new member is listed ahead of the existing one.
        await(() -> names(members).equals(List.of("王芳", "李娜")));
        // The row slides left to uncover its delete button.
        View row = members.getChildAt(1);
        // The row's scroll is expected to stop at the delete button's width, so a 400-pixel drag
        // to the left ends with the row fully open.
        drag(members, row, -400);
        assertEquals(row.findViewById(R.id.delete_tv).getWidth(), row.findViewById(R.id.slide_all).getScrollX());
        row.findViewById(R.id.delete_tv).performClick();
        idle();
        // The delete asks for confirmation in a popup, whose button is found by its text in the
        // window's view tree.
        assertTrue(clickText(screen.getWindow().getDecorView(), "确定"));
        await(() -> names(members).equals(List.of("王芳")));
        assertEquals(List.of("王芳"), players(1));
    }

    @Test
    public void pullingTheMemberListDownShowsAMemberApprovedElsewhere() {
        signIn("13800000003");
        assertEquals(0, api().joinTeam(Collections.singletonMap("teamId", "2001")).blockingFirst().code);
        signIn("13800000001");
        TeamManageActivity screen = startActivity(TeamManageActivity.class, new Intent());
        RecyclerView members = list(screen, TeamListFragment.class);
        await(() -> names(members).equals(List.of("李娜")));

        UpdateTeamPlayerReq approve = new UpdateTeamPlayerReq();
        approve.teamId = "2001";
        // The applicant is approved straight through the API, so the open list stays stale until
        // it is refreshed.
        approve.teamplayerId = playerList(0).get(0).getId();
        approve.status = 1;
        assertEquals(0, api().updateTeamPlayer(1, approve).blockingFirst().code);
        SmartRefreshLayout refresh = (SmartRefreshLayout) members.getParent();
        refresh.autoRefresh();
        // Two seconds of main-looper time let the refresh header run and its request start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        await(() -> names(members).equals(List.of("王芳", "李娜")));
        // More idle time lets the header finish, so its state can return to None.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aRecycledRowOfAPlayerWithoutAPhotoDropsTheEarlierPhoto() {
        Context app = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        // Rows are parsed from JSON so that only the chosen fields are set: the first row has just
        // an icon pointing at a bundled drawable, and the second has just a name and no icon.
        List<TeamPlayerBean.ListBean> players = List.of(
                gson.fromJson("{\"icon\": \"android.resource://" + app.getPackageName() + "/" + R.drawable.banner1 + "\"}",
                        TeamPlayerBean.ListBean.class),
                gson.fromJson("{\"realName\": \"李娜\"}", TeamPlayerBean.ListBean.class));
        // Both adapters are checked with the same two rows, and raw types let one loop drive both.
        for (RecyclerView.Adapter adapter : List.of(new TeamPlayerAdapter(app, players), new PlayerReviewAdapter(app, players))) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(app), 0);
            ImageView icon = row.itemView.findViewById(R.id.player_icon_iv);
            // The drawable shown before binding is remembered so the wait can tell when the photo
            // has replaced it.
            Drawable avatar = icon.getDrawable();
            adapter.bindViewHolder(row, 0);
            await(() -> icon.getDrawable() != null && icon.getDrawable() != avatar);
            Drawable photo = icon.getDrawable();
            adapter.bindViewHolder(row, 1);
            // Rebinding the same holder to the player without an icon must swap the loaded photo
            // for another drawable rather than leave it showing.
            await(() -> icon.getDrawable() != null && icon.getDrawable() != photo);
        }
    }

    @Test
    public void memberLeavesTheTeam() {
        signIn("13800000002");
        TeamManageActivity screen = startActivity(TeamManageActivity.class, new Intent());
        // A member, unlike a leader, sees the non-leader layout with the team's name and time.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noleader_ll).getVisibility());
        await(() -> "晨光采集队".contentEquals(((TextView) screen.findViewById(R.id.team_name_tv)).getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.team_time_tv).getVisibility());

        click(screen, R.id.out_team_btn);
        assertTrue(clickText(screen.getWindow().getDecorView(), "确定"));
        await(screen::isFinishing);
        assertEquals(0, api().getUserInfo().blockingFirst().data.teamStatus);
        // After the member leaves, team 2001 has no status-1 players left.
        assertEquals(Collections.emptyList(), players(1));
    }
}
