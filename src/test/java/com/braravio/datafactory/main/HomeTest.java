/*
 * Drives the home screen of MainActivity under Robolectric against the shared test server: signing
 * in, starting the activity, waiting for the list to fill, then pulling, filtering, scrolling and
 * tapping cards. Assertions read the HomeFragment's adapter items, with the banner at position 0,
 * the sticky filter row at 1 and task cards from 2 on, and they read the JSON bodies the server
 * recorded for each API method. Helpers reach the fragment through the activity field set by each
 * test, so `activity` must be assigned before any of them is called. The pull helpers advance the
 * paused main looper's clock, because the refresh layout only starts a load once its animation has
 * run.
 */
package com.braravio.datafactory.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.AppTestCase;
import com.braravio.datafactory.R;
import com.braravio.datafactory.adapter.HomeListAdapter;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.TaskListBeanResp;
import com.braravio.datafactory.bean.TaskReceiveReq;
import com.braravio.datafactory.home.ui.HomeFragment;
import com.braravio.datafactory.home.ui.HomeTaskSearchActivity;
import com.braravio.datafactory.home.ui.MainActivity;
import com.braravio.datafactory.home.ui.MultipleTaskActivity;
import com.braravio.datafactory.home.ui.TaskDetailActivity;
import com.braravio.datafactory.home.ui.TaskDirectoryActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Each test starts from the sign-in and server state that AppTestCase sets up; `server`, `signIn`,
 * `await`, `idle` and `nextStarted` come from there.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestCase {

    /**
     * Assigned by every test before a helper uses it; the helpers below dereference it without a
     * check.
     */
    private MainActivity activity;

    /**
     * Takes the first fragment of the support manager, so the home tab must be the first fragment
     * added to MainActivity.
     */
    private HomeFragment home() {
        return (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private RecyclerView list() {
        return home().getBinding().rvHomeTask;
    }

    /**
     * Casts the list's adapter, so it fails if the adapter is not yet set or is another type.
     */
    private List<HomeListAdapter.ListItem> items() {
        return ((HomeListAdapter) list().getAdapter()).getItems();
    }

    /**
     * Keeps only TaskBean items, which skips the banner and filter row; ids come out in list
     * order, and the card tests add 2 to an index here to get the adapter position.
     */
    private List<String> taskIds() {
        List<String> ids = new ArrayList<>();
        for (HomeListAdapter.ListItem item : items()) {
            if (item instanceof TaskListBeanResp.TaskBean) {
                ids.add(((TaskListBeanResp.TaskBean) item).id);
            }
        }
        return ids;
    }

    /**
     * Waiting for more than 2 items means the banner and filter row are in place and at least one
     * card has arrived.
     */
    private void startHome(String phone) {
        signIn(phone);
        activity = startActivity(MainActivity.class, new Intent());
        await(() -> items().size() > 2);
    }

    /**
     * A view holder exists only for laid-out positions, so the list is scrolled there and the
     * looper drained first; otherwise findViewHolderForAdapterPosition returns null and
     * `.itemView` throws.
     */
    private View row(int position) {
        list().scrollToPosition(position);
        idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the refresh layout's pull animation, which starts the load. */
    private static void animate() {
        // Robolectric's paused looper runs delayed messages only when its clock moves, so two
        // seconds is given for the animation to finish and the load callback to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Returns the most recent recorded body for the method; throws if the server saw no such
     * request.
     */
    private JsonObject last(String method) {
        List<JsonObject> requests = server.requests(method);
        return requests.get(requests.size() - 1);
    }

    private String receive(String taskId) throws Exception {
        TaskReceiveReq req = new TaskReceiveReq();
        req.taskId = taskId;
        req.collectName = "张三";
        // Receives the task straight through the API as the signed-in user, without any screen,
        // and returns the new collectId; a null body or data fails with a NullPointerException.
        return NetworkManager.getInstance().createService(ApiService.class).receiveTask(req).execute().body().data.getCollectId();
    }

    @Test
    public void homeListShowsBannerFilterRowAndCardsPagesAndRefreshes() {
        // The assertions below expect this to give 20 cards on page one and 26 once page two has
        // loaded.
        server.copyTask("3002", 20);
        startHome("13800000001");
        // Cast fails if position 0 is not the banner item.
        HomeListAdapter.BannerItem banner = (HomeListAdapter.BannerItem) items().get(0);
        assertEquals(3, banner.getBannerList().size());
        assertEquals("3001", banner.getBannerList().get(0).id);
        // StickyUpItem(0, 0) is the filter row with both choices at their first value; the filter
        // test expects (0, 1) after choosing the personal task state.
        assertEquals(new HomeListAdapter.StickyUpItem(0, 0), items().get(1));
        assertEquals(20, taskIds().size());
        // The first getTaskList request is the banner's own: three items, with is_express set to
        // 1.
        JsonObject bannerRequest = server.requests("getTaskList").get(0);
        assertEquals(3, bannerRequest.get("pageSize").getAsInt());
        assertEquals(1, bannerRequest.get("is_express").getAsInt());
        // Position 2 is the first card, after the banner and filter row.
        TextView title = row(2).findViewById(R.id.tvTaskTitle);
        assertEquals("日常用语朗读采集", title.getText().toString());

        // 20 plus the 6 cards of page two gives the 26 awaited; the request carries pageNum 2.
        home().getBinding().refreshHome.autoLoadMore();
        animate();
        await(() -> taskIds().size() == 26);
        assertEquals(2, last("getTaskList").get("pageNum").getAsInt());

        // One more copy makes the full list 27, which only shows after a refresh followed by a
        // load-more.
        server.copyTask("3001", 1);
        animate();
        // The refresh resets the list to page one, so the count drops back to 20.
        home().getBinding().refreshHome.autoRefresh();
        animate();
        // Five getTaskList requests: banner, page 1 and page 2 from before, then banner and page 1
        // again from the refresh.
        await(() -> taskIds().size() == 20 && server.requests("getTaskList").size() == 5);
        animate();
        // Page 2 after the refresh now brings 7 cards, 20 + 7 = 27, and pageNum is 2 again, so the
        // refresh reset the page counter rather than carrying on to 3.
        home().getBinding().refreshHome.autoLoadMore();
        animate();
        await(() -> taskIds().size() == 27);
        assertEquals(2, last("getTaskList").get("pageNum").getAsInt());
    }

    @Test
    public void afterTheLastPageTheFirstPageReloadedOnReturnLoadsMoreAgain() {
        // Built through a controller rather than startActivity so the lifecycle can be driven
        // below.
        server.copyTask("3002", 20);
        signIn("13800000001");
        // setup() runs create, start and resume, which triggers the first load.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        await(() -> taskIds().size() == 20);
        home().getBinding().refreshHome.autoLoadMore();
        animate();
        await(() -> taskIds().size() == 26);
        animate();

        // Back from a task: onStart loads page 1 again.
        controller.pause().stop().restart().start().resume();
        // The list is back to page one, and the next load-more must still fetch page 2 even though
        // page 2 had been the last page before.
        await(() -> taskIds().size() == 20);
        home().getBinding().refreshHome.autoLoadMore();
        animate();
        await(() -> taskIds().size() == 26);
    }

    @Test
    public void aRecreatedHomeViewShowsAFailedLoad() {
        // This user's account is used so that the view recreated below reloads with no server
        // behind it.
        startHome("13800000003");
        FragmentManager fragments = activity.getSupportFragmentManager();
        HomeFragment home = home();
        // Port 1 on loopback refuses connections, so every request from now on fails.
        NetworkManager.setBaseUrl("http://127.0.0.1:1/");
        // Detach then attach destroys and recreates the fragment's view while the fragment object
        // stays, so the new view has to show the state of the load it starts.
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        // The state text lives in a loading-state layer; the condition needs that layer visible
        // and showing the failed-load string, not just the text present.
        await(() -> {
            TextView state = home.requireView().findViewById(R.id.text);
            return state != null && ((View) state.getParent()).getVisibility() == View.VISIBLE
                    && activity.getString(R.string.loading_status_failed).contentEquals(state.getText());
        });
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageOnTheNextPull() {
        // Twenty copies give a second page, so there is something to load more.
        server.copyTask("3002", 20);
        startHome("13800000001");
        // Makes the load-more below fail with a refused connection.
        NetworkManager.setBaseUrl("http://127.0.0.1:1/");
        home().getBinding().refreshHome.autoLoadMore();
        // The looper is advanced on every poll because the refresh layout only returns to
        // RefreshState.None after its finish animation runs.
        await(() -> {
            animate();
            return home().getBinding().refreshHome.getState() == RefreshState.None;
        });
        // A failed page leaves the 20 cards already shown untouched.
        assertEquals(20, taskIds().size());

        // With the server back, the next pull must ask for pageNum 2 again, so a failed page does
        // not advance the counter.
        NetworkManager.setBaseUrl(server.baseUrl());
        home().getBinding().refreshHome.autoLoadMore();
        animate();
        await(() -> taskIds().size() == 26);
        assertEquals(2, last("getTaskList").get("pageNum").getAsInt());
    }

    @Test
    public void filtersReloadTheFirstPageWithTheirChoice() {
        startHome("13800000001");
        // Row 1 is the filter row; its click opens the choice panel whose option is then clicked
        // on the activity.
        row(1).findViewById(R.id.layoutTaskState).performClick();
        activity.findViewById(R.id.tvTaskStatePersonal).performClick();
        // The personal task state switches the source to getReceivedTasks; no task has been
        // received yet, so the list ends up empty.
        await(() -> server.requests("getReceivedTasks").size() == 1 && taskIds().isEmpty());
        assertEquals(1, last("getReceivedTasks").get("pageNum").getAsInt());
        assertEquals("2001", last("getReceivedTasks").get("teamId").getAsString());
        // The filter row records the choice: task state index 1.
        assertEquals(new HomeListAdapter.StickyUpItem(0, 1), items().get(1));

        // Choosing the group scope and then the group task state switches to getUnreceivedTasks
        // with scope 2, which the server answers with task 3004 alone.
        row(1).findViewById(R.id.layoutUserState).performClick();
        activity.findViewById(R.id.tvUserStateGroup).performClick();
        row(1).findViewById(R.id.layoutTaskState).performClick();
        activity.findViewById(R.id.tvTaskStateGroup).performClick();
        await(() -> server.requests("getUnreceivedTasks").size() == 1 && !taskIds().isEmpty());
        assertEquals(2, last("getUnreceivedTasks").get("scope").getAsInt());
        assertEquals(Collections.singletonList("3004"), taskIds());
    }

    @Test
    public void withoutATeamTheScopeFilterIsHiddenAndTeamIdIsEmpty() {
        // This account has no team, so the scope filter is hidden in both copies of the filter row
        // and teamId is sent as an empty string.
        startHome("13800000003");
        assertEquals(View.GONE, row(1).findViewById(R.id.tvUserState).getVisibility());
        // `include` holds the sticky header copy of the filter row, which must match the row in
        // the list.
        assertEquals(View.GONE, home().getBinding().include.tvUserState.getVisibility());
        // The team-only task 3004 must not be listed for a user with no team.
        assertEquals("", last("getTaskList").get("teamId").getAsString());
        assertTrue(!taskIds().contains("3004"));
    }

    @Test
    public void backToTopWhileTheBannerIsOffScreen() {
        // Twenty copies make the list long enough to scroll the banner off screen.
        server.copyTask("3002", 20);
        startHome("13800000001");
        TabLayout.Tab homeTab = activity.mBinding.tabLayout.getTabAt(0);
        TextView tabTitle = homeTab.getCustomView().findViewById(R.id.tab_title);
        assertEquals(activity.getString(R.string.tab_home), tabTitle.getText().toString());
        // Position 21 is far enough down that the banner is no longer visible, which switches the
        // home tab's title to the back-to-top text.
        list().scrollToPosition(21);
        idle();
        assertEquals(activity.getString(R.string.tab_top), tabTitle.getText().toString());
        // Selecting the already selected home tab scrolls the list back to position 0 and restores
        // the home title.
        homeTab.select();
        idle();
        assertEquals(0, ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(activity.getString(R.string.tab_home), tabTitle.getText().toString());
    }

    @Test
    public void searchListsMatchingTasksAndClearingEmptiesTheList() {
        signIn("13800000001");
        // The search screen shares HomeListAdapter but has no banner or filter row, so item 0 is
        // the first result.
        HomeTaskSearchActivity search = startActivity(HomeTaskSearchActivity.class, new Intent());
        HomeListAdapter adapter = (HomeListAdapter) search.mBinding.recyclerView.getAdapter();
        // Typing alone starts the search; the await waits for the one matching task, 3003, and the
        // request carries the typed name.
        search.mBinding.etSearch.setText("拍照");
        await(() -> adapter.getItemCount() == 1);
        assertEquals("3003", ((TaskListBeanResp.TaskBean) adapter.getItems().get(0)).id);
        assertEquals("拍照", last("searchTasks").get("taskName").getAsString());
        // Clearing the field empties the list without waiting for any request.
        search.mBinding.etSearch.setText("");
        idle();
        assertEquals(0, adapter.getItemCount());

        // Cleared before its answer came: the late answer lists nothing and ends the loading.
        search.mBinding.etSearch.setText("日常");
        search.mBinding.etSearch.setText("");
        // The wait is for the second request to reach the server, then a further 500 ms of real
        // time so its late answer has come back.
        await(() -> server.requests("searchTasks").size() == 2);
        long answered = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > answered);
        assertEquals(0, adapter.getItemCount());
        // The late answer must leave the list empty and the loading-state text hidden.
        assertFalse(search.findViewById(R.id.text).isShown());
    }

    @Test
    public void aCardOpensTheScreenItsProgressCallsFor() throws Exception {
        // Three tasks are received so that cards differ by progress; 3004 stays unreceived.
        signIn("13800000001");
        String collectId = receive("3001");
        receive("3002");
        // Status 7 on the 3003 collection makes its card show a notice instead of opening a
        // screen.
        server.setCollectStatus(receive("3003"), 7);
        activity = startActivity(MainActivity.class, new Intent());
        // Six cards in all, with no banner copies added.
        await(() -> taskIds().size() == 6);

        // An index in taskIds plus 2 is the card's adapter position; an unreceived task opens its
        // detail with the taskId extra.
        row(2 + taskIds().indexOf("3004")).findViewById(R.id.cvTaskItem).performClick();
        Intent detail = nextStarted();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3004", detail.getStringExtra("taskId"));

        // 3002 opens the collector list screen.
        row(2 + taskIds().indexOf("3002")).findViewById(R.id.cvTaskItem).performClick();
        assertEquals(MultipleTaskActivity.class.getName(), nextStarted().getComponent().getClassName());

        // 3001 opens the directory screen for its collection.
        row(2 + taskIds().indexOf("3001")).findViewById(R.id.cvTaskItem).performClick();
        Intent directory = nextStarted();
        assertEquals(TaskDirectoryActivity.class.getName(), directory.getComponent().getClassName());
        // The extras are checked as a whole string because only the presence of the collectId is
        // asserted, not its key.
        assertTrue(directory.getExtras().toString().contains(collectId));

        row(2 + taskIds().indexOf("3003")).findViewById(R.id.cvTaskItem).performClick();
        // The 3003 card starts nothing and shows the take-back notice text instead.
        assertNull(nextStarted());
        TextView notice = activity.findViewById(R.id.tv_upload_status);
        assertEquals(activity.getString(R.string.task_take_back_dialog), notice.getText().toString());
    }
}
