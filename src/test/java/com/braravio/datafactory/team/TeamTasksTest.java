/*
 * Tests the leader's team task screens. These are the task list reached from team settings, with
 * its sort and state filters and its search screen, and the receiver list, where a member's
 * collect is taken back and restored. Before each test the member account receives task 3001
 * through the API and then the leader signs in, so the task has one receiver. A helper reads one
 * text view from each laid-out row so that lists can be compared in order.
 */
package com.braravio.datafactory.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.bean.TaskReceiveReq;
import com.braravio.datafactory.mine.ui.TeamSearchTaskActivity;
import com.braravio.datafactory.mine.ui.TeamSettingActivity;
import com.braravio.datafactory.mine.ui.TeamTaskManagementActivity;
import com.braravio.datafactory.mine.ui.TeamTaskReceiveListActivity;
import com.braravio.datafactory.team.model.TaskReceiveParams;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeamTasksTest extends TeamTestCase {

    /** The member 13800000002 receives task 3001 for team 2001; then the leader signs in. */
    @Before
    public void memberReceivesATask() throws Exception {
        signIn("13800000002");
        TaskReceiveReq req = new TaskReceiveReq();
        req.taskId = "3001";
        req.collectName = "李娜";
        // receiveTask is a call run synchronously with execute(), unlike the Observable calls used
        // elsewhere.
        assertEquals(0, api().receiveTask(req).execute().body().code);
        signIn("13800000001");
    }

    private static List<String> texts(RecyclerView rows, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listsFiltersSortsAndSearchesTheTeamsTasks() {
        TeamSettingActivity setting = startActivity(TeamSettingActivity.class,
                new Intent().putExtra("TEAM_ID", "2001").putExtra("TEAM_NAME", "晨光采集队"));
        click(setting, R.id.tvTeamTaskManagement);
        // The settings entry starts the management screen, and its started intent is captured and
        // used to launch it.
        TeamTaskManagementActivity screen = startActivity(TeamTaskManagementActivity.class, awaitStarted());
        RecyclerView tasks = screen.findViewById(R.id.rvTaskList);
        // The default order lists the team digit task first.
        await(() -> texts(tasks, R.id.tvTaskName).equals(List.of("团队数字朗读采集", "日常用语朗读采集")));

        click(screen, R.id.tvSort);
        // Picking the second sort item selects sort by post time, which closes the selector and
        // swaps the two tasks.
        click(screen, R.id.tvItem2);
        assertEquals(View.GONE, screen.findViewById(R.id.selectView).getVisibility());
        assertEquals(screen.getString(R.string.sort_by_post_time), ((TextView) screen.findViewById(R.id.tvSort)).getText().toString());
        await(() -> texts(tasks, R.id.tvTaskName).equals(List.of("日常用语朗读采集", "团队数字朗读采集")));

        click(screen, R.id.tvState);
        // The third state item matches neither task and the second matches both, so the list goes
        // from 0 rows to 2.
        click(screen, R.id.tvItem3);
        await(() -> tasks.getChildCount() == 0);
        click(screen, R.id.tvState);
        click(screen, R.id.tvItem2);
        await(() -> tasks.getChildCount() == 2);

        click(screen, R.id.tvSearch);
        TeamSearchTaskActivity search = startActivity(TeamSearchTaskActivity.class, awaitStarted());
        ((EditText) search.findViewById(R.id.etSearch)).setText("团队");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        await(() -> texts(found, R.id.tvTaskName).equals(List.of("团队数字朗读采集")));
        // After a further page, a new text searches from its first page again.
        int requests = server.requests("getTeamTaskList").size();
        search.mBinding.refreshLayout.autoLoadMore();
        await(() -> {
            // Idling inside the poll advances the load-more animation, so the wait can end once
            // the layout is back at None.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return server.requests("getTeamTaskList").size() > requests
                    && search.mBinding.refreshLayout.getState() == RefreshState.None;
        });
        ((EditText) search.findViewById(R.id.etSearch)).setText("日常");
        await(() -> texts(found, R.id.tvTaskName).equals(List.of("日常用语朗读采集")));
        found.getChildAt(0).performClick();
        Intent receivers = awaitStarted();
        // Tapping a result passes the task, team and task name to the receivers screen as a
        // serializable params extra and finishes the search screen.
        TaskReceiveParams params = (TaskReceiveParams) receivers.getSerializableExtra("params");
        assertEquals("3001", params.taskId);
        assertEquals("2001", params.teamId);
        assertEquals("日常用语朗读采集", params.taskName);
        assertTrue(search.isFinishing());
    }

    @Test
    public void takesBackAMembersCollectAndUndoesIt() {
        // The params name task 3001 of team 2001, and the remaining constructor values are passed
        // as the fixed ones shown.
        TeamTaskReceiveListActivity screen = startActivity(TeamTaskReceiveListActivity.class, new Intent().putExtra("params",
                new TaskReceiveParams("3001", "2001", "晨光采集队", "日常用语朗读采集", 1, 0, 0L, 0L)));
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Two rows are expected: the first shows the task name and the second shows the member who
        // received it.
        await(() -> rows.getChildCount() == 2);
        assertEquals("日常用语朗读采集", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTaskName)).getText().toString());
        assertTrue(((TextView) rows.getChildAt(1).findViewById(R.id.tvReceivePerson)).getText().toString().contains("李娜"));
        TextView button = rows.getChildAt(1).findViewById(R.id.btnTakeBack);
        assertEquals(screen.getString(R.string.take_back), button.getText().toString());

        button.performClick();
        idle();
        // Clicking tvNegative in the dialog is what applies the take-back, after which the button
        // text changes to un-take-back.
        click(screen, R.id.tvNegative);
        await(() -> screen.getString(R.string.un_take_back).contentEquals(
                ((TextView) rows.getChildAt(1).findViewById(R.id.btnTakeBack)).getText()));

        // The button is fetched again rather than reused, since the row's views can be rebound
        // after the update.
        rows.getChildAt(1).findViewById(R.id.btnTakeBack).performClick();
        idle();
        click(screen, R.id.tvNegative);
        await(() -> screen.getString(R.string.take_back).contentEquals(
                ((TextView) rows.getChildAt(1).findViewById(R.id.btnTakeBack)).getText()));
    }
}
