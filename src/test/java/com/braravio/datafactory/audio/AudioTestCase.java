/*
 * Base for the audio tests. Before each test it grants the recording and storage permissions under
 * Robolectric, signs in one collector and builds the ApiService. Subclasses then call receive to
 * claim a task, which stores collectId and dataCode. The server queries and screen steps all read
 * those two fields, so receive must run before openDirectory, texts, collectStatus or
 * awaitUploaded. The UI helpers move from the directory screen into the recording screen by
 * clicking, idling the looper and advancing the clock. They poll with await until the expected
 * view state appears.
 */
package com.braravio.datafactory.audio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.ApiService;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.AppTestCase;
import com.braravio.datafactory.bean.SubTaskListReq;
import com.braravio.datafactory.bean.SubTaskListResp;
import com.braravio.datafactory.bean.TaskReceiveReq;
import com.braravio.datafactory.bean.TaskReceiveResp;
import com.braravio.datafactory.bean.VoiceAcquireBean;
import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.home.ui.AudioRecordActivity;
import com.braravio.datafactory.home.ui.TaskDirectoryActivity;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared by the audio tests: a signed-in collector who may record, a task received through the
 * server, and the steps of the directory and recording screens.
 */
public abstract class AudioTestCase extends AppTestCase {

    /**
     * Robolectric's application: shadowOf grants permissions on it, and
     * TaskDirectoryActivity.start launches from it.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ApiService api;
    /**
     * collectId and dataCode stay null until receive runs. The directory launch, the texts query,
     * the match in collectStatus and the database lookup in awaitUploaded all depend on them.
     */
    protected String collectId;
    protected String dataCode;

    @Before
    public void signInAndAllowRecording() {
        // Granted before sign-in and before any activity starts, so the app's permission checks
        // find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13800000003");
        api = NetworkManager.getInstance().createService(ApiService.class);
    }

    protected void receive(String taskId) throws Exception {
        TaskReceiveReq req = new TaskReceiveReq();
        req.taskId = taskId;
        req.collectName = "王芳";
        req.collectAge = 22;
        req.collectProvince = "广东省";
        req.collectCity = "广州市";
        req.collectTown = "天河区";
        // Runs synchronously on the test thread and keeps the ids the server assigned, so every
        // later helper addresses this collect.
        TaskReceiveResp resp = api.receiveTask(req).execute().body().data;
        collectId = resp.getCollectId();
        dataCode = resp.getDataCode();
    }

    /** The collect's texts as the server keeps them, with their takes and review states. */
    protected List<VoiceAcquireBean> texts(String taskId) {
        Map<String, String> req = new HashMap<>();
        req.put("taskId", taskId);
        req.put("datacode", dataCode);
        // blockingFirst waits for the observable's first emission, so the list is returned only
        // after the server has answered.
        return api.getAudioText(req).blockingFirst().data;
    }

    protected int collectStatus(String taskId) throws Exception {
        SubTaskListReq req = new SubTaskListReq();
        req.setTaskId(taskId);
        // Only page 1 with up to 20 collects is searched, so a collect beyond those ends in the
        // AssertionError below.
        req.setPageNum(1);
        req.setPageSize(20);
        for (SubTaskListResp.CollectUserInfoListBean collect
                : api.listCollectSubTasks(0, req).execute().body().data.getCollectUserInfoList()) {
            if (collect.getCollectId().equals(collectId)) {
                return collect.getCollectStatus();
            }
        }
        throw new AssertionError("no collect " + collectId);
    }

    protected ActivityController<TaskDirectoryActivity> openDirectory(String taskId, int commitStatus) {
        // start issues the launch from the application. The activity is then built from what
        // awaitStarted returns, and setup drives it through create, start and resume before the
        // looper is idled.
        TaskDirectoryActivity.start(app, commitStatus, taskId, dataCode, collectId, 0);
        ActivityController<TaskDirectoryActivity> controller =
                Robolectric.buildActivity(TaskDirectoryActivity.class, awaitStarted()).setup();
        idle();
        return controller;
    }

    /** Passes the noise check on a row and opens the recording screen it leads to. */
    protected AudioRecordActivity openRecorder(TaskDirectoryActivity directory, int row) {
        // awaitList waits for row + 1 items with that row bound (row 0 needs one bound row), so
        // tapRow never meets a null holder.
        tapRow(awaitList(directory, row + 1), row);
        awaitNoiseVerdict(directory);
        directory.findViewById(R.id.tvStartRecord).performClick();
        AudioRecordActivity recorder = startActivity(AudioRecordActivity.class, awaitStarted());
        // The recorder counts as ready once its page counter has been filled in, which shows as
        // text starting with 共.
        await(() -> text(recorder, R.id.tvPage).startsWith("共"));
        return recorder;
    }

    /** Records a take: the leading silence counts down, the recorder stops at the time limit. */
    protected void recordTake(AudioRecordActivity recorder) {
        startTake(recorder);
        // The save button turning enabled is the sign that the take has ended.
        await(() -> recorder.findViewById(R.id.tvSaveAudio).isEnabled());
    }

    protected void startTake(AudioRecordActivity recorder) {
        click(recorder, R.id.tvRecordStart);
        // The 4000 ms follow the click's own 1100 ms and cover the leading countdown. Waiting for
        // the end of the take is left to the caller.
        advance(4000);
    }

    /** The stored row of a text of this collect once its take is in the object store. */
    protected Detail awaitUploaded(int index) {
        // A one-element array, because the lambda can only capture effectively final locals; it
        // carries the last row read out of the poll.
        Detail[] detail = new Detail[1];
        await(() -> {
            List<Detail> rows = TaskDatabase.getInstance().getTaskDao().getDetailListByCollectId(collectId);
            // index is the position in the collect's stored row list, not a row id.
            detail[0] = rows.get(index);
            return detail[0].getStatus() == 4;
        });
        return detail[0];
    }

    protected void awaitNoiseVerdict(TaskDirectoryActivity directory) {
        await(() -> {
            // The button may not exist yet, hence the null check; its turning visible marks the
            // end of the noise check.
            View button = directory.findViewById(R.id.tvStartRecord);
            return button != null && button.getVisibility() == View.VISIBLE;
        });
    }

    /** Clicks a throttled control and lets its throttle window pass. */
    protected void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // 1100 ms clears the control's throttle window, so a second click later in the same test
        // is not swallowed.
        advance(1100);
    }

    protected RecyclerView list(TaskDirectoryActivity directory) {
        return directory.findViewById(R.id.rvTask);
    }

    protected RecyclerView awaitList(TaskDirectoryActivity directory, int size) {
        // Re-evaluated on each poll, since the view, its adapter or the bound holder can still be
        // missing when polling starts.
        await(() -> list(directory) != null && list(directory).getAdapter() != null
                && list(directory).getAdapter().getItemCount() >= size
                && list(directory).findViewHolderForAdapterPosition(size - 1) != null);
        return list(directory);
    }

    protected void tapRow(RecyclerView list, int position) {
        // Only bound holders are found, so the position must already be laid out; awaitList
        // guarantees that.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    protected static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_task_text))
                .getText().toString();
    }

    protected static String tabText(TaskDirectoryActivity directory, int index) {
        return String.valueOf(directory.mBinding.tabTaskDir.getTabAt(index).getText());
    }

    /** The popup of this type showing over the activity. */
    protected static <T extends BasePopupView> T popup(android.app.Activity activity, Class<T> type) {
        Object[] found = new Object[1];
        await(() -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The loop keeps scanning after a match, so with several popups of the type the last
            // child, drawn on top, is returned.
            for (int i = 0; i < content.getChildCount(); i++) {
                if (type.isInstance(content.getChildAt(i))) {
                    found[0] = content.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    protected static TextView button(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
