/*
 * Covers the flow from a task's detail screen to receiving it: filling in the collector, choosing
 * config options in dialogs, confirming, and then editing or adding collectors on multi-collector
 * tasks. Screens are started from intents captured by nextStarted, usually after a static start
 * method is called on a bare host activity, and results are checked both on screen and by querying
 * the server through the API. Dialogs are reached through ShadowDialog's latest dialog, and config
 * choices are made with synthesized touch events on their lists. Refusals from the server are
 * checked to leave the screen open and record nothing.
 */
package com.braravio.datafactory.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.AppTestCase;
import com.braravio.datafactory.R;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.GetCollectorInfoReq;
import com.braravio.datafactory.bean.GetCollectorInfoResp;
import com.braravio.datafactory.bean.TaskDetailResp;
import com.braravio.datafactory.bean.TaskReceiveReq;
import com.braravio.datafactory.databinding.ActivityGetTaskBinding;
import com.braravio.datafactory.home.ui.GetTaskActivity;
import com.braravio.datafactory.home.ui.MultipleTaskActivity;
import com.braravio.datafactory.home.ui.TaskDetailActivity;
import com.braravio.datafactory.home.ui.TaskDirectoryActivity;
import com.braravio.datafactory.home.ui.TaskNoteActivity;
import com.braravio.datafactory.result.SubTaskIntent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test signs in first; tests that switch accounts do so to make another user hold a task or
 * to make the server refuse an edit.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveTaskTest extends AppTestCase {

    /**
     * The default collector account; collectIds lookups are keyed by it.
     */
    private static final String USER = "13800000003";

    // ---------------------------------------------------------------- jobs

    @Test
    public void detailShowsTheTaskAndLeadsToReceiving() {
        // The detail is opened as this user, who has received nothing yet, so the count reads 0 of
        // 10.
        signIn(USER);
        TaskDetailActivity detail = openDetail("3001");

        assertEquals("日常用语朗读采集", detail.mBinding.tvTaskTitle.getText().toString());
        assertEquals("请在安静环境下用普通话朗读每一句文本。", detail.mBinding.tvTaskDescribe.getText().toString());
        // The received count line reads 0 out of 10 slots.
        assertEquals("已领取：0/10", detail.mBinding.tvTaskTips.getText().toString());
        assertEquals(View.VISIBLE, detail.mBinding.ivTaskMark.getVisibility());

        // The next button opens the receive form with COME_FROM 619, which marks a first receive;
        // 620 and 621 below mark receiving again and editing.
        detail.mBinding.btnTaskNext.performClick();
        Intent next = nextStarted();
        assertEquals(GetTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(619, next.getIntExtra("COME_FROM", 0));
        // The detail passes its config list along, in the server's order.
        List<TaskDetailResp.ConfigListsBean> configs = next.getParcelableArrayListExtra("CONFIG_LIST");
        assertEquals(Arrays.asList("口音", "录音设备"), Arrays.asList(configs.get(0).name, configs.get(1).name));
    }

    @Test
    public void receiveWithCollectorDetailsAndEveryChoice() {
        signIn(USER);
        TaskDetailActivity detail = openDetail("3001");
        detail.mBinding.btnTaskNext.performClick();
        GetTaskActivity getTask = startActivity(GetTaskActivity.class, nextStarted());
        // Every field of the form is set below so the server record can be checked field by field.
        ActivityGetTaskBinding b = getTask.getMBinding();

        b.editName.setText("赵六");
        // The sex picker records male as 1, as checked on the server record.
        b.rlSelectSex.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_male).performClick();
        b.rlSelectAge.performClick();
        Dialog ages = ShadowDialog.getLatestDialog();
        // Row 1990 - 1920 = 70 of the first wheel is the one the age check expects to be 1990,
        // giving an age of the current year minus 1990.
        wheelRow(ages, R.id.wheel_first, 1990 - 1920).performClick();
        ages.findViewById(R.id.tv_sure).performClick();
        b.rlSelectAddress.performClick();
        // Confirming the address dialog without scrolling keeps its default, the three-level area
        // checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Row 0 gets option 1 and row 1 gets option 0; the server record is checked for the
        // matching single choices.
        choose(b.rvConfig, 0, 1);
        choose(b.rvConfig, 1, 0);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1990), b.tvAge.getText().toString());
        assertEquals("北京市-北京市-东城区", b.tvArea.getText().toString());

        // The button opens a confirm dialog; tv_ok sends the request, and success starts the
        // directory screen.
        b.btnGetTask.performClick();
        getTask.findViewById(R.id.tv_ok).performClick();
        // awaitStarted waits for the asynchronous receive to finish before anything is read from
        // the server.
        Intent directory = awaitStarted();

        // Exactly one collection must exist for this user and task after one receive.
        List<String> collectIds = server.collectIds(USER, "3001");
        assertEquals(1, collectIds.size());
        assertEquals(TaskDirectoryActivity.class.getName(), directory.getComponent().getClassName());
        assertEquals(collectIds.get(0), directory.getStringExtra("collectId"));
        // The dataCode extra is "DC" followed by the collectId.
        assertEquals("DC" + collectIds.get(0), directory.getStringExtra("dataCode"));
        GetCollectorInfoResp collector = collector("3001", collectIds.get(0));
        assertEquals("赵六", collector.collectName);
        // Male is stored as 1.
        assertEquals(1, collector.collectSex);
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1990, collector.collectAge);
        assertEquals(Arrays.asList("北京市", "北京市", "东城区"),
                Arrays.asList(collector.collectProvince, collector.collectCity, collector.collectTown));
        assertEquals(Arrays.asList("北方口音"), collector.configLists.get(0).chooseList);
        assertEquals(Arrays.asList("手机"), collector.configLists.get(1).chooseList);
        // Both the form and the detail close once the task is received.
        assertTrue(getTask.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void receiveAgainOnAMultiCollectorTask() {
        signIn(USER);
        // The user already holds one collection of 3002, so receiving again adds a second.
        receive("3002", "甲");
        ActivityController<MultipleTaskActivity> list = openCollectors("3002", 1);
        RecyclerView rows = list.get().findViewById(R.id.rvList);
        // With one collector the list has two rows; the new collector is expected at position 2.
        assertEquals(2, rows.getAdapter().getItemCount());

        // The receive-new button opens the form with COME_FROM 620.
        list.get().findViewById(R.id.btnReceiveNew).performClick();
        Intent again = nextStarted();
        assertEquals(620, again.getIntExtra("COME_FROM", 0));
        GetTaskActivity getTask = startActivity(GetTaskActivity.class, again);
        // The config list is loaded asynchronously, so the adapter must exist before choose can
        // tap it.
        await(() -> getTask.getMBinding().rvConfig.getAdapter() != null);
        getTask.getMBinding().editName.setText("乙");
        choose(getTask.getMBinding().rvConfig, 0, 2);
        getTask.getMBinding().btnGetTask.performClick();
        getTask.findViewById(R.id.tv_ok).performClick();
        // Receiving again also ends by starting another screen.
        awaitStarted();

        // Resuming the list makes it reload, which brings in the new collector.
        list.pause().resume();
        // 2 rows plus the new collector gives 3.
        await(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("乙 | 女 | 22岁", rowText(rows, 2));
        // Two collections for the same user and task are kept, not merged.
        assertEquals(2, server.collectIds(USER, "3002").size());
    }

    @Test
    public void editACollectorsDetails() {
        signIn(USER);
        // The collectId is kept to look up the edited record afterwards.
        String collectId = receive("3002", "甲");
        ActivityController<MultipleTaskActivity> list = openCollectors("3002", 1);
        RecyclerView rows = list.get().findViewById(R.id.rvList);
        // Row 1 is the first collector; its edit button opens the form with COME_FROM 621.
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.btnEditPersonInfo).performClick();
        Intent edit = nextStarted();
        assertEquals(621, edit.getIntExtra("COME_FROM", 0));
        GetTaskActivity getTask = startActivity(GetTaskActivity.class, edit);
        ActivityGetTaskBinding b = getTask.getMBinding();
        await(() -> b.rvConfig.getAdapter() != null);
        // In edit mode the form is filled from the server record before editing.
        assertEquals("甲", b.editName.getText().toString());

        b.editName.setText("丙");
        choose(b.rvConfig, 0, 1);
        b.btnGetTask.performClick();
        // Editing finishes the form directly, with no confirm dialog and no next screen.
        await(getTask::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        GetCollectorInfoResp collector = collector("3002", collectId);
        assertEquals("丙", collector.collectName);
        assertEquals(Arrays.asList("四川话"), collector.configLists.get(0).chooseList);
    }

    @Test
    public void recordingNotesShowTheTextAndTheVideo() throws Exception {
        signIn(USER);
        // The note screen is reached from the detail's note link.
        TaskDetailActivity detail = openDetail("3001");
        detail.mBinding.taskNoteTv.performClick();
        TaskNoteActivity note = startActivity(TaskNoteActivity.class, nextStarted());
        JZVideoPlayerStandard player = note.mBinding.videoplay;
        await(() -> note.mBinding.noteContentTv.length() > 0);

        assertEquals("请在安静环境下用普通话朗读每一句文本。", note.mBinding.noteContentTv.getText().toString());
        // The player's current data source is the video URL the screen set.
        String url = (String) JZUtils.getCurrentFromDataSource(player.dataSourceObjects, player.currentUrlMapIndex);
        assertEquals(server.baseUrl() + "datafactory/notes/3001.mp4", url);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The URL is fetched with a plain OkHttp client to show the server actually serves the
        // file.
        try (Response video = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, video.code());
            // Bytes 4 to 7 of an MP4 file hold the type of its first box, "ftyp".
            assertEquals("ftyp", new String(video.body().bytes(), 4, 4, StandardCharsets.US_ASCII));
        }
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void aMissingChoiceOrAFullTaskIsRefused() {
        // Another account receives 3005 first, taking its slot before USER tries.
        signIn("13800000002");
        receive("3005", "先到者");
        signIn(USER);
        ArrayList<TaskDetailResp.ConfigListsBean> configs = new ArrayList<>();
        configs.add(new TaskDetailResp.ConfigListsBean("口音", Arrays.asList("普通话", "北方口音")));
        // The form is started directly with a one-row config list and COME_FROM 619, skipping the
        // detail screen.
        GetTaskActivity.start(host(), "3005", configs, 619, "", 0);
        GetTaskActivity getTask = startActivity(GetTaskActivity.class, nextStarted());

        // With no config option chosen the form refuses with a toast and opens no confirm dialog.
        getTask.getMBinding().btnGetTask.performClick();
        assertEquals("请完善采集人信息", ShadowToast.getTextOfLatestToast());
        // tv_ok belongs to the confirm dialog, so its absence shows the dialog was not opened.
        assertNull(getTask.findViewById(R.id.tv_ok));

        // With the choice made, the confirm goes through and the server answers that the task is
        // full.
        choose(getTask.getMBinding().rvConfig, 0, 0);
        getTask.getMBinding().btnGetTask.performClick();
        getTask.findViewById(R.id.tv_ok).performClick();
        // The form stays open, and the server has no collection for USER on 3005.
        await(() -> "任务名额已满".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(getTask.isFinishing());
        assertTrue(server.collectIds(USER, "3005").isEmpty());
    }

    @Test
    public void serverRefusalsAreNotTakenForSuccess() {
        signIn(USER);
        // 9999 is an id the server refuses; openDetail does not wait for a title for it.
        TaskDetailActivity detail = openDetail("9999");
        // The refused detail leaves the title empty rather than showing anything.
        assertEquals("", detail.mBinding.tvTaskTitle.getText().toString());

        String collectId = receive("3002", "甲");
        // A null config list with COME_FROM 621 opens the form in edit mode for an existing
        // collection.
        GetTaskActivity.start(host(), "3002", null, 621, collectId, 0);
        GetTaskActivity getTask = startActivity(GetTaskActivity.class, nextStarted());
        await(() -> getTask.getMBinding().rvConfig.getAdapter() != null);
        // Switching accounts after the form has loaded makes the save come from a user who does
        // not own the collection.
        signIn("13800000002");
        getTask.getMBinding().btnGetTask.performClick();
        await(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure toast shows and the form stays open.
        assertFalse(getTask.isFinishing());
    }

    @Test
    public void aCollectorOfAnUnknownSexIsListedWithoutOne() {
        signIn(USER);
        // Sex 2 is neither value the list renders, so its row shows an empty middle field.
        receive("3002", "丁", 2);
        ActivityController<MultipleTaskActivity> list = openCollectors("3002", 1);
        // Row 1 is the only collector; the middle part between the separators is empty.
        assertEquals("丁 |  | 22岁", rowText(list.get().findViewById(R.id.rvList), 1));
    }

    @Test
    public void noNewCollectorOnceTheSlotsAreTaken() {
        signIn(USER);
        receive("3002", "甲");
        // Passing 20 received out of the total of 20 fills every slot.
        ActivityController<MultipleTaskActivity> list = openCollectors("3002", 20);
        list.get().findViewById(R.id.btnReceiveNew).performClick();
        assertEquals("任务名额已满", ShadowToast.getTextOfLatestToast());
        // The button only toasts; no form is started.
        assertNull(nextStarted());
    }

    // ---------------------------------------------------------------- helpers

    /** The screen the others are started from, as the home list is. */
    private static Activity host() {
        // A bare Activity built and set up only to call the screens' static start methods from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private TaskDetailActivity openDetail(String taskId) {
        TaskDetailActivity.start(host(), taskId, 0);
        TaskDetailActivity detail = startActivity(TaskDetailActivity.class, nextStarted());
        // 9999 is let through at once, because a refused detail never fills the title and the wait
        // would not end.
        await(() -> detail.mBinding.tvTaskTitle.length() > 0 || "9999".equals(taskId));
        return detail;
    }

    private ActivityController<MultipleTaskActivity> openCollectors(String taskId, int received) {
        // The intent carries the name, received count and a fixed total of 20 slots; the list and
        // the full-slot check read these values.
        SubTaskIntent task = new SubTaskIntent();
        task.setTaskId(taskId);
        task.setTaskName("多人方言对话采集");
        task.setTaskReceiveNumber(received);
        // A received count equal to this total is what makes the receive-new button refuse.
        task.setTaskReceiveNumberTotal(20);
        MultipleTaskActivity.start(host(), task, MultipleTaskActivity.COME_UN_SUBMIT);
        ActivityController<MultipleTaskActivity> list =
                Robolectric.buildActivity(MultipleTaskActivity.class, nextStarted()).setup();
        RecyclerView rows = list.get().findViewById(R.id.rvList);
        await(() -> rows.getAdapter() != null);
        return list;
    }

    /** Receives a task through the server as the signed-in user; returns the collectId. */
    private String receive(String taskId, String name) {
        // Sex 0 is the default for collectors received through this helper.
        return receive(taskId, name, 0);
    }

    private String receive(String taskId, String name, int sex) {
        TaskReceiveReq req = new TaskReceiveReq();
        req.taskId = taskId;
        req.collectName = name;
        req.collectSex = sex;
        req.collectAge = 22;
        req.configLists.add(new TaskDetailResp.ConfigListsBean("方言", Arrays.asList("粤语")));
        // Always sends age 22 and one config choice, so rows listed later read 22 for age.
        try {
            return api().receiveTask(req).execute().body().data.getCollectId();
        } catch (java.io.IOException e) {
            // Turns a network failure into a test failure with the cause attached.
            throw new AssertionError(e);
        }
    }

    private GetCollectorInfoResp collector(String taskId, String collectId) {
        GetCollectorInfoReq req = new GetCollectorInfoReq();
        req.setTaskId(taskId);
        req.setCollectId(collectId);
        try {
            // Reads the stored collector record back from the server; a null body or data throws.
            return api().queryCollectorInfo(req).execute().body().data;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static ApiService api() {
        return NetworkManager.getInstance().createService(ApiService.class);
    }

    /** Taps config row `row`, then option `option` in the sheet it opens. */
    private static void choose(RecyclerView configs, int row, int option) {
        // The option list belongs to the dialog the row tap opened, which is then the latest
        // dialog.
        tap(configs, row);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.config_rv), option);
    }

    private static void tap(RecyclerView list, int position) {
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // The row's centre, in the list's coordinates, so the touch lands inside that row.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make the list's touch handling see a
        // tap on that row; the rows must be laid out first, hence the idle before.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The looper is drained afterwards so the handling of the tap, such as an opened dialog,
        // has run before the caller goes on.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static View wheelRow(Dialog dialog, int wheelId, int index) {
        ViewGroup wheel = dialog.findViewById(wheelId);
        // The wheel's first child holds the rows; index picks a row by position, counted from its
        // first value.
        return ((ViewGroup) wheel.getChildAt(0)).getChildAt(index);
    }

    private static String rowText(RecyclerView rows, int position) {
        // Scrolls and drains the looper first so the row is laid out; findViewByPosition returns
        // null for rows not on screen.
        rows.scrollToPosition(position);
        idle();
        TextView name = rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.tvName);
        return name.getText().toString();
    }
}
