package com.braravio.datafactory.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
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
import com.braravio.datafactory.bean.UploadAudioReq;
import com.braravio.datafactory.bean.VoiceAcquireBean;
import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.home.ui.AudioRecordActivity;
import com.braravio.datafactory.home.ui.TaskDirectoryActivity;
import com.braravio.datafactory.server.DataServer;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The audio jobs: a received task's text directory, the noise check, recording, submitting and
 * recording again what did not pass.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCollectionTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiService api;
    private String collectId;
    private String dataCode;

    @Before
    public void signInAndAllowRecording() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("13800000003");
        api = NetworkManager.getInstance().createService(ApiService.class);
    }

    @Test
    public void directoryShowsTheReceivedTextsAndCounts() throws Exception {
        receive("3002");
        TaskDirectoryActivity directory = openDirectory("3002", 0).get();

        RecyclerView list = awaitList(directory, 3);
        assertEquals("1. 你吃饭了吗？", rowText(list, 0));
        assertEquals("待录制(3)", tabText(directory, 0));
        assertEquals("已录制(0)", tabText(directory, 1));
        assertEquals(app.getString(R.string.submit_need_more, 2), button(directory, R.id.btnCommit).getText().toString());
    }

    @Test
    public void noiseCheckPassesInQuietAndFailsInNoise() throws Exception {
        receive("3002");
        TaskDirectoryActivity directory = openDirectory("3002", 0).get();
        tapRow(awaitList(directory, 3), 0);
        awaitNoiseVerdict(directory);
        assertEquals(app.getString(R.string.noisePass), text(directory, R.id.tvResult));
        assertEquals(app.getString(R.string.start_record), text(directory, R.id.tvStartRecord));

        // A loud room: every sample well above the task's cap of 50 dB.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (i % 2 == 0 ? 3000 : -3000);
                }
                return size;
            }
        });
        directory.findViewById(R.id.btnClose).performClick();
        idle();
        advance(1000);
        tapRow(list(directory), 0);
        awaitNoiseVerdict(directory);
        assertEquals(app.getString(R.string.noiseNotPass), text(directory, R.id.tvResult));
        assertEquals(app.getString(R.string.reCheckNoise), text(directory, R.id.tvStartRecord));
    }

    @Test
    public void recordPlaySaveAndGoOn() throws Exception {
        receive("3002");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        TaskDirectoryActivity directory = openDirectory("3002", 0).get();
        AudioRecordActivity recorder = openRecorder(directory, 0);
        assertEquals("共3条  1/3", text(recorder, R.id.tvPage));
        assertFalse(recorder.findViewById(R.id.tvSaveAudio).isEnabled());

        recordTake(recorder);
        recorder.findViewById(R.id.layoutPlay).performClick();
        await(() -> !recorder.findViewById(R.id.tvRecordStart).isEnabled());
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return app.getString(R.string.play_over).equals(ShadowToast.getTextOfLatestToast());
        });
        await(() -> recorder.findViewById(R.id.tvSaveAudio).isEnabled());

        click(recorder, R.id.tvSaveAudio);
        await(() -> "共3条  2/3".equals(text(recorder, R.id.tvPage)));
        Detail saved = awaitUploaded(0);
        assertNotNull(server.object(DataServer.BUCKET + "/" + saved.getUrl()));
        assertTrue(saved.getUrl().startsWith("3002/" + collectId + "/"));
        assertFalse(recorder.findViewById(R.id.tvSaveAudio).isEnabled());
    }

    @Test
    public void submitSendsTheTakesAndTheCollectGoesToChecking() throws Exception {
        receive("3005");
        ActivityController<TaskDirectoryActivity> controller = openDirectory("3005", 0);
        TaskDirectoryActivity directory = controller.get();
        AudioRecordActivity recorder = openRecorder(directory, 0);
        recordTake(recorder);
        click(recorder, R.id.tvSaveAudio);
        await(() -> recorder.findViewById(R.id.tv_know) != null);
        recorder.findViewById(R.id.tv_know).performClick();
        assertTrue(recorder.isFinishing());
        Detail saved = awaitUploaded(0);
        controller.pause().resume();

        // Taken back meanwhile: the submit is refused with its notice.
        server.setCollectStatus(collectId, 7);
        await(() -> app.getString(R.string.submit).contentEquals(button(directory, R.id.btnCommit).getText()));
        click(directory, R.id.btnCommit);
        await(() -> directory.findViewById(R.id.upload_tv2) != null);
        assertEquals(app.getString(R.string.task_take_back_dialog), text(directory, R.id.upload_tv2));
        directory.findViewById(R.id.upload_btn).performClick();

        server.setCollectStatus(collectId, 0);
        click(directory, R.id.btnCommit);
        await(directory::isFinishing);
        assertEquals(app.getString(R.string.new_text_list_fragment_upload_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, collectStatus("3005"));
        assertNotNull(server.object(DataServer.BUCKET + "/" + saved.getUrl()));
        assertTrue(texts("3005").get(0).audioUrl.endsWith(saved.getUrl()));
        await(() -> TaskDatabase.getInstance().getTaskDao().getDetailListByCollectId(collectId).isEmpty());
    }

    @Test
    public void submittingEarlyAsksFirst() throws Exception {
        receive("3002");
        ActivityController<TaskDirectoryActivity> controller = openDirectory("3002", 0);
        TaskDirectoryActivity directory = controller.get();
        AudioRecordActivity recorder = openRecorder(directory, 0);
        recordTake(recorder);
        click(recorder, R.id.tvSaveAudio);
        await(() -> "共3条  2/3".equals(text(recorder, R.id.tvPage)));
        recordTake(recorder);
        click(recorder, R.id.tvSaveAudio);
        await(() -> "共3条  3/3".equals(text(recorder, R.id.tvPage)));
        awaitUploaded(1);
        recorder.finish();
        controller.pause().resume();

        await(() -> app.getString(R.string.submit_advance).contentEquals(button(directory, R.id.btnCommit).getText()));
        click(directory, R.id.btnCommit);
        ConfirmPopupView confirm = popup(directory, ConfirmPopupView.class);
        assertEquals(app.getString(R.string.submit_advance_dialog_content, 1), confirm.tv_content.getText().toString());
        assertEquals(0, collectStatus("3002"));
        confirm.tv_confirm.performClick();
        await(directory::isFinishing);
        assertEquals(1, collectStatus("3002"));
        int uploaded = 0;
        for (VoiceAcquireBean text : texts("3002")) {
            uploaded += text.audioUrl == null ? 0 : 1;
        }
        assertEquals(2, uploaded);
    }

    @Test
    public void notPassedTextIsRecordedAgainAndResubmitted() throws Exception {
        receive("3005");
        VoiceAcquireBean text = texts("3005").get(0);
        UploadAudioReq.AudioData take = new UploadAudioReq.AudioData();
        take.id = Integer.parseInt(text.id);
        take.audioText = text.audioText;
        take.audioUrl = "3005/" + collectId + "/first.wav";
        UploadAudioReq req = new UploadAudioReq();
        req.taskId = "3005";
        req.collectId = collectId;
        req.audioUrlList.add(take);
        assertEquals(0, api.uploadUserAudio(req).blockingFirst().code);
        server.reviewCollect(collectId, false);

        ActivityController<TaskDirectoryActivity> controller = openDirectory("3005", 2);
        TaskDirectoryActivity directory = controller.get();
        RecyclerView list = awaitList(directory, 1);
        assertEquals("1. " + text.audioText, rowText(list, 0));
        assertEquals("未通过(0/1)", tabText(directory, 0));
        assertFalse(button(directory, R.id.btnCommit).isEnabled());

        AudioRecordActivity recorder = openRecorder(directory, 0);
        recordTake(recorder);
        click(recorder, R.id.tvSaveAudio);
        await(() -> recorder.findViewById(R.id.tv_know) != null);
        recorder.findViewById(R.id.tv_know).performClick();
        Detail saved = awaitUploaded(0);
        controller.pause().resume();

        await(() -> "未通过(1/1)".equals(tabText(directory, 0)));
        await(() -> button(directory, R.id.btnCommit).isEnabled());
        click(directory, R.id.btnCommit);
        await(directory::isFinishing);
        assertEquals(1, collectStatus("3005"));
        VoiceAcquireBean again = texts("3005").get(0);
        assertEquals(0, again.status);
        assertTrue(again.audioUrl.endsWith(saved.getUrl()));
    }

    // ---------------------------------------------------------------- helpers

    private void receive(String taskId) throws Exception {
        TaskReceiveReq req = new TaskReceiveReq();
        req.taskId = taskId;
        req.collectName = "王芳";
        req.collectAge = 22;
        req.collectProvince = "广东省";
        req.collectCity = "广州市";
        req.collectTown = "天河区";
        TaskReceiveResp resp = api.receiveTask(req).execute().body().data;
        collectId = resp.getCollectId();
        dataCode = resp.getDataCode();
    }

    /** The collect's texts as the server keeps them, with their takes and review states. */
    private List<VoiceAcquireBean> texts(String taskId) {
        Map<String, String> req = new HashMap<>();
        req.put("taskId", taskId);
        req.put("datacode", dataCode);
        return api.getAudioText(req).blockingFirst().data;
    }

    private int collectStatus(String taskId) throws Exception {
        SubTaskListReq req = new SubTaskListReq();
        req.setTaskId(taskId);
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

    private ActivityController<TaskDirectoryActivity> openDirectory(String taskId, int commitStatus) {
        TaskDirectoryActivity.start(app, commitStatus, taskId, dataCode, collectId, 0);
        ActivityController<TaskDirectoryActivity> controller =
                Robolectric.buildActivity(TaskDirectoryActivity.class, awaitStarted()).setup();
        idle();
        return controller;
    }

    /** Passes the noise check on a row and opens the recording screen it leads to. */
    private AudioRecordActivity openRecorder(TaskDirectoryActivity directory, int row) {
        tapRow(awaitList(directory, row + 1), row);
        awaitNoiseVerdict(directory);
        directory.findViewById(R.id.tvStartRecord).performClick();
        AudioRecordActivity recorder = startActivity(AudioRecordActivity.class, awaitStarted());
        await(() -> text(recorder, R.id.tvPage).startsWith("共"));
        return recorder;
    }

    /** Records a take: the leading silence counts down, the recorder stops at the time limit. */
    private void recordTake(AudioRecordActivity recorder) {
        click(recorder, R.id.tvRecordStart);
        advance(4000);
        await(() -> recorder.findViewById(R.id.tvSaveAudio).isEnabled());
    }

    /** The stored row of a text of this collect once its take is in the object store. */
    private Detail awaitUploaded(int index) {
        Detail[] detail = new Detail[1];
        await(() -> {
            List<Detail> rows = TaskDatabase.getInstance().getTaskDao().getDetailListByCollectId(collectId);
            detail[0] = rows.get(index);
            return detail[0].getStatus() == 4;
        });
        return detail[0];
    }

    private void awaitNoiseVerdict(TaskDirectoryActivity directory) {
        await(() -> {
            View button = directory.findViewById(R.id.tvStartRecord);
            return button != null && button.getVisibility() == View.VISIBLE;
        });
    }

    /** Clicks a throttled control and lets its throttle window pass. */
    private void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        advance(1100);
    }

    private RecyclerView list(TaskDirectoryActivity directory) {
        return directory.findViewById(R.id.rvTask);
    }

    private RecyclerView awaitList(TaskDirectoryActivity directory, int size) {
        await(() -> list(directory) != null && list(directory).getAdapter() != null
                && list(directory).getAdapter().getItemCount() >= size
                && list(directory).findViewHolderForAdapterPosition(size - 1) != null);
        return list(directory);
    }

    private void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_task_text))
                .getText().toString();
    }

    private static String tabText(TaskDirectoryActivity directory, int index) {
        return String.valueOf(directory.mBinding.tabTaskDir.getTabAt(index).getText());
    }

    /** The popup of this type showing over the activity. */
    private static <T extends BasePopupView> T popup(android.app.Activity activity, Class<T> type) {
        Object[] found = new Object[1];
        await(() -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            for (int i = 0; i < content.getChildCount(); i++) {
                if (type.isInstance(content.getChildAt(i))) {
                    found[0] = content.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static TextView button(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
