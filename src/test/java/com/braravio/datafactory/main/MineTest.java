/*
 * Tests the screens behind the mine tab: the CommitStatusActivity list of the user's collections
 * per commit status, with paging, reload on return, empty and failed states, and the mine tab's
 * header and entry rows. Data is set up by receiving tasks straight through the API and setting
 * collect status on the test server, then opening the screen and waiting for its adapter. Looper
 * time is advanced by hand because the refresh layout's load-more runs only after its animation.
 */
package com.braravio.datafactory.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.AppTestCase;
import com.braravio.datafactory.R;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.TaskReceiveReq;
import com.braravio.datafactory.home.ui.MainActivity;
import com.braravio.datafactory.mine.ui.CommitStatusActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Shares AppTestCase's server, sign-in and wait helpers with the other screen tests.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTestCase {

    /**
     * Receives a task as the signed-in user through the API and returns the collectId; data must
     * be present or the call throws.
     */
    private String receive(String taskId) throws Exception {
        TaskReceiveReq req = new TaskReceiveReq();
        req.taskId = taskId;
        req.collectName = "张三";
        return NetworkManager.getInstance().createService(ApiService.class).receiveTask(req).execute().body().data.getCollectId();
    }

    /**
     * commit_status picks which status list the screen loads; the mine tab tests show rows mapping
     * 0 to 3 in order.
     */
    private static CommitStatusActivity startStatus(int commitStatus) {
        return startActivity(CommitStatusActivity.class,
                new Intent().putExtra("commit_status", commitStatus));
    }

    /** The text of the loading-state layer, or null while the layer is hidden. */
    private static String state(CommitStatusActivity activity) {
        // isShown is false when the view or any ancestor is hidden, so a hidden loading layer
        // gives null rather than stale text.
        TextView text = activity.findViewById(R.id.text);
        return text != null && text.isShown() ? text.getText().toString() : null;
    }

    /**
     * Scrolls first so the holder exists; otherwise findViewHolderForAdapterPosition returns null.
     */
    private static String name(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        TextView title = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTaskTitle);
        return title.getText().toString();
    }

    @Test
    public void myTasksByStatusComeInPages() throws Exception {
        // This account has a team-less profile; the same signed-in user is used for every receive
        // below.
        signIn("13800000003");
        server.copyTask("3001", 20);
        // 3001 plus the twenty 3001-i ids gives 21 collections of status 0, one more than a page
        // of 20.
        receive("3001");
        for (int i = 1; i <= 20; i++) {
            receive("3001-" + i);
        }
        // 3003 is moved to status 2, so it appears only on the not-passed list.
        server.setCollectStatus(receive("3003"), 2);
        // Built through a controller so pause and resume can be driven later.
        ActivityController<CommitStatusActivity> screen = Robolectric.buildActivity(CommitStatusActivity.class,
                new Intent().putExtra("commit_status", 0)).setup();
        CommitStatusActivity activity = screen.get();
        RecyclerView list = activity.mBinding.rvTaskStatus;
        // Page one holds 20 of the 21 collections.
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("日常用语朗读采集", name(list, 0));
        // Advancing two seconds lets the load-more animation run and start the page-two request,
        // which adds the 21st row.
        activity.mBinding.refreshCommitStatus.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() == 21);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Back on the screen, page 1 comes again and the next load-more brings page 2 after it.
        screen.pause().resume();
        // Resume reloads page one, dropping the list back to 20 rows.
        await(() -> list.getAdapter().getItemCount() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Page two must still come after the reload: 20 + 1 = 21.
        activity.mBinding.refreshCommitStatus.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() == 21);

        // Status 2 lists only the 3003 collection.
        CommitStatusActivity notPassed = startStatus(2);
        await(() -> notPassed.mBinding.rvTaskStatus.getAdapter().getItemCount() == 1);
        assertEquals("街景商铺拍照采集", name(notPassed.mBinding.rvTaskStatus, 0));
    }

    @Test
    public void anEmptyResultShowsTheEmptyViewAndAFailureTheRetry() {
        // No collection of status 3 exists for this user, so the empty text appears.
        signIn("13800000003");
        CommitStatusActivity passed = startStatus(3);
        await(() -> passed.getString(R.string.loading_status_empty).equals(state(passed)));

        // Port 1 on loopback refuses the connection, so the status 1 screen shows the failed text.
        NetworkManager.setBaseUrl("http://127.0.0.1:1/");
        CommitStatusActivity checking = startStatus(1);
        await(() -> checking.getString(R.string.loading_status_failed).equals(state(checking)));
        NetworkManager.setBaseUrl(server.baseUrl());
        View layer = checking.findViewById(R.id.text);
        // Walks up from the text to the first ancestor with a click listener, which is the retry
        // target; the loop throws if none has one.
        while (!layer.hasOnClickListeners()) {
            layer = (View) layer.getParent();
        }
        // The retry uses the restored server URL; no status 1 collection exists, so the screen
        // ends on the empty text.
        layer.performClick();
        await(() -> checking.getString(R.string.loading_status_empty).equals(state(checking)));
    }

    @Test
    public void theMineTabShowsTheUserAndOpensHisScreens() throws Exception {
        // This account belongs to a team; its name and team status text are checked below.
        signIn("13800000001");
        // One not-passed collection makes the red dot next to the not-passed entry visible.
        server.setCollectStatus(receive("3001"), 2);
        MainActivity activity = startActivity(MainActivity.class, new Intent());
        activity.mBinding.tabLayout.getTabAt(1).select();
        idle();
        // The mine views exist only after the tab's fragment is laid out, so their absence is part
        // of the wait.
        await(() -> activity.findViewById(R.id.tvMineName) != null
                && "张伟".equals(((TextView) activity.findViewById(R.id.tvMineName)).getText().toString()));
        TextView status = activity.findViewById(R.id.tvStatus);
        assertEquals(activity.getString(R.string.new_user_team), status.getText().toString());
        // A non-null drawable shows an avatar was set, without checking which.
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.ivMineAvatar)).getDrawable());
        await(() -> activity.findViewById(R.id.ivNotPassDot).getVisibility() == View.VISIBLE);

        // Pairs of view id name and the activity its click should start, all in the mine.ui
        // package.
        String[][] rows = {{"rlHeader", "ProfileActivity"}, {"tvFeedback", "FeedbackActivity"},
                {"tvSetting", "SettingActivity"}, {"tvUnCommit", "CommitStatusActivity"},
                {"tvChecking", "CommitStatusActivity"}, {"tvNotPass", "CommitStatusActivity"},
                {"tvPassed", "CommitStatusActivity"}, {"tvMyTeam", "TeamSettingActivity"},
                {"tvStatus", "TeamManageActivity"}};
        // Rows 3 to 6 are the four CommitStatusActivity entries, so i - 3 gives their
        // commit_status 0, 1, 2 and 3.
        for (int i = 0; i < rows.length; i++) {
            // Resolves the id from its name at run time, so a renamed view makes findViewById
            // return null and the click throw.
            int id = activity.getResources().getIdentifier(rows[i][0], "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            Intent started = nextStarted();
            assertEquals(rows[i][0], "com.braravio.datafactory.mine.ui." + rows[i][1],
                    started.getComponent().getClassName());
            if (rows[i][1].equals("CommitStatusActivity")) {
                // -1 as default makes a missing extra fail the check instead of matching status 0.
                assertEquals(i - 3, started.getIntExtra("commit_status", -1));
            }
        }
    }
}
