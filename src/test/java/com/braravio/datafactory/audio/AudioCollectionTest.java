/*
 * Tests audio collection through the helpers of AudioTestCase: receiving a task, opening its text
 * directory on a tab, running the noise check, recording and saving takes, submitting, and
 * recording a text again after a failed review. The directory and recorder screens read from the
 * test server and from the local TaskDatabase. Tests pause and resume the directory through its
 * ActivityController so that it reloads after the recorder has changed things. A network failure
 * is simulated by pointing NetworkManager at a closed local port and ended by pointing it back at
 * `server.baseUrl()`.
 */
package com.braravio.datafactory.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braravio.datafactory.R;
import com.braravio.datafactory.api.NetworkManager;
import com.braravio.datafactory.bean.UploadAudioReq;
import com.braravio.datafactory.bean.VoiceAcquireBean;
import com.braravio.datafactory.data.db.Detail;
import com.braravio.datafactory.data.db.TaskDatabase;
import com.braravio.datafactory.home.ui.AudioRecordActivity;
import com.braravio.datafactory.home.ui.TaskDirectoryActivity;
import com.braravio.datafactory.server.DataServer;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The audio jobs: a received task's text directory, the noise check, recording, submitting and
 * recording again what did not pass.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioCollectionTest extends AudioTestCase {

    @Test
    public void directoryShowsTheReceivedTextsAndCounts() throws Exception {
        receive("3002");
        TaskDirectoryActivity directory = openDirectory("3002", 0).get();

        // Waits for the list to show task 3002's three texts.
        RecyclerView list = awaitList(directory, 3);
        assertEquals("1. 你吃饭了吗？", rowText(list, 0));
        // Only a text to record again carries the re-record mark.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_rerecord).getVisibility());
        // Each tab label carries its count: three texts to record, none recorded yet.
        assertEquals("待录制(3)", tabText(directory, 0));
        assertEquals("已录制(0)", tabText(directory, 1));
        // With nothing recorded the submit button shows the need-more text filled with 2.
        assertEquals(app.getString(R.string.submit_need_more, 2), button(directory, R.id.btnCommit).getText().toString());
    }

    @Test
    public void noiseCheckPassesInQuietAndFailsInNoise() throws Exception {
        receive("3002");
        TaskDirectoryActivity directory = openDirectory("3002", 0).get();
        // Tapping a row first runs the noise check, here over the default quiet audio source.
        tapRow(awaitList(directory, 3), 0);
        awaitNoiseVerdict(directory);
        assertEquals(app.getString(R.string.noisePass), text(directory, R.id.tvResult));
        assertEquals(app.getString(R.string.start_record), text(directory, R.id.tvStartRecord));

        // A loud room: every sample well above the task's cap of 50 dB.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Alternating signs keep every sample at a magnitude of 3000, so every window
                    // measured has the same level.
                    data[offset + i] = (short) (i % 2 == 0 ? 3000 : -3000);
                }
                // Reports every requested sample as filled.
                return size;
            }
        });
        // Closes the first verdict and moves the clock on a second before the second check.
        directory.findViewById(R.id.btnClose).performClick();
        idle();
        advance(1000);
        tapRow(list(directory), 0);
        awaitNoiseVerdict(directory);
        assertEquals(app.getString(R.string.noiseNotPass), text(directory, R.id.tvResult));
        assertEquals(app.getString(R.string.reCheckNoise), text(directory, R.id.tvStartRecord));
    }

    @Test
    public void offlineTheRecordedTabShowsTheFailedState() throws Exception {
        receive("3002");
        // Nothing listens on port 1 of the loopback address, so every request fails.
        NetworkManager.setBaseUrl("http://127.0.0.1:1/");
        TaskDirectoryActivity directory = openDirectory("3002", 0).get();
        await(() -> directory.mBinding.vpTask.getAdapter() != null);
        // Page 1 is the recorded tab, selected without animation.
        directory.mBinding.vpTask.setCurrentItem(1, false);
        await(() -> app.getString(R.string.loading_status_failed).equals(state(directory, 1)));
    }

    @Test
    public void textsStoredWithoutTheirTaskLoadOnceTheNetworkIsBack() throws Exception {
        receive("3002");
        // As the not-passed list leaves them when its task request fails: the texts, no task row.
        for (VoiceAcquireBean text : texts("3002")) {
            // Each detail takes its text's id as an int and is tied to the task and to this
            // collect, with no task row stored.
            Detail detail = new Detail();
            detail.setId(Integer.parseInt(text.id));
            detail.setAudioText(text.audioText);
            detail.setTask_id("3002");
            detail.setCollectId(collectId);
            TaskDatabase.getInstance().getTaskDao().insert(detail);
        }
        NetworkManager.setBaseUrl("http://127.0.0.1:1/");
        ActivityController<TaskDirectoryActivity> controller = openDirectory("3002", 0);
        TaskDirectoryActivity directory = controller.get();
        // Even with the texts stored, the pending tab shows the failed state while offline.
        await(() -> app.getString(R.string.loading_status_failed).equals(state(directory, 0)));

        NetworkManager.setBaseUrl(server.baseUrl());
        // Pausing and resuming makes the directory load again, and this time it succeeds against
        // the live server.
        controller.pause().resume();
        awaitList(directory, 3);
        assertEquals("待录制(3)", tabText(directory, 0));
    }

    @Test
    public void recordPlaySaveAndGoOn() throws Exception {
        receive("3002");
        // Every media file reports a duration of 2000 ms, so playback can reach its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        TaskDirectoryActivity directory = openDirectory("3002", 0).get();
        AudioRecordActivity recorder = openRecorder(directory, 0);
        assertEquals("共3条  1/3", text(recorder, R.id.tvPage));
        assertFalse(recorder.findViewById(R.id.tvSaveAudio).isEnabled());

        recordTake(recorder);
        recorder.findViewById(R.id.layoutPlay).performClick();
        // Recording is disabled while playback runs.
        await(() -> !recorder.findViewById(R.id.tvRecordStart).isEnabled());
        await(() -> {
            // Moves the main looper on by 500 ms per poll until playback ends and its toast
            // appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return app.getString(R.string.play_over).equals(ShadowToast.getTextOfLatestToast());
        });
        await(() -> recorder.findViewById(R.id.tvSaveAudio).isEnabled());

        click(recorder, R.id.tvSaveAudio);
        // Saving moves the recorder on to the next text, 2 of 3.
        await(() -> "共3条  2/3".equals(text(recorder, R.id.tvPage)));
        Detail saved = awaitUploaded(0);
        assertNotNull(server.object(DataServer.BUCKET + "/" + saved.getUrl()));
        // The uploaded object sits in the bucket at the detail's URL, which starts with the task
        // id and then the collect id.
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
        // Saving here brings up a notice whose button closes the recorder.
        await(() -> recorder.findViewById(R.id.tv_know) != null);
        recorder.findViewById(R.id.tv_know).performClick();
        assertTrue(recorder.isFinishing());
        Detail saved = awaitUploaded(0);
        // Resuming makes the directory reload after the recorder has closed.
        controller.pause().resume();

        // Taken back meanwhile: the submit is refused with its notice.
        server.setCollectStatus(collectId, 7);
        await(() -> app.getString(R.string.submit).contentEquals(button(directory, R.id.btnCommit).getText()));
        click(directory, R.id.btnCommit);
        await(() -> directory.findViewById(R.id.upload_tv2) != null);
        assertEquals(app.getString(R.string.task_take_back_dialog), text(directory, R.id.upload_tv2));
        directory.findViewById(R.id.upload_btn).performClick();

        // Setting status 0 again lets the next submit through.
        server.setCollectStatus(collectId, 0);
        click(directory, R.id.btnCommit);
        await(directory::isFinishing);
        assertEquals(app.getString(R.string.new_text_list_fragment_upload_success), ShadowToast.getTextOfLatestToast());
        // After the submit the collect's status is 1.
        assertEquals(1, collectStatus("3005"));
        assertNotNull(server.object(DataServer.BUCKET + "/" + saved.getUrl()));
        assertTrue(texts("3005").get(0).audioUrl.endsWith(saved.getUrl()));
        // The local details for the collect are removed once the submit has succeeded.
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

        // With two of the three texts recorded, the label is the submit-early text.
        await(() -> app.getString(R.string.submit_advance).contentEquals(button(directory, R.id.btnCommit).getText()));
        click(directory, R.id.btnCommit);
        ConfirmPopupView confirm = popup(directory, ConfirmPopupView.class);
        // The confirmation counts the one text left unrecorded.
        assertEquals(app.getString(R.string.submit_advance_dialog_content, 1), confirm.tv_content.getText().toString());
        // Nothing is submitted before the user confirms.
        assertEquals(0, collectStatus("3002"));
        confirm.tv_confirm.performClick();
        await(directory::isFinishing);
        assertEquals(1, collectStatus("3002"));
        int uploaded = 0;
        for (VoiceAcquireBean text : texts("3002")) {
            uploaded += text.audioUrl == null ? 0 : 1;
        }
        // Exactly the two recorded texts carry an audio URL on the server.
        assertEquals(2, uploaded);
    }

    @Test
    public void notPassedTextIsRecordedAgainAndResubmitted() throws Exception {
        receive("3005");
        VoiceAcquireBean text = texts("3005").get(0);
        // Uploads a first take for the first text straight through the API, so that the server has
        // something to review; a reply code of 0 means it was accepted.
        UploadAudioReq.AudioData take = new UploadAudioReq.AudioData();
        take.id = Integer.parseInt(text.id);
        take.audioText = text.audioText;
        take.audioUrl = "3005/" + collectId + "/first.wav";
        UploadAudioReq req = new UploadAudioReq();
        req.taskId = "3005";
        req.collectId = collectId;
        req.audioUrlList.add(take);
        assertEquals(0, api.uploadUserAudio(req).blockingFirst().code);
        // A failed review leaves the text in the not-passed list.
        server.reviewCollect(collectId, false);

        // Tab 2 opens the not-passed list.
        ActivityController<TaskDirectoryActivity> controller = openDirectory("3005", 2);
        TaskDirectoryActivity directory = controller.get();
        RecyclerView list = awaitList(directory, 1);
        assertEquals("1. " + text.audioText, rowText(list, 0));
        // The tab label counts the texts recorded again against the texts to redo: 0 of 1.
        assertEquals("未通过(0/1)", tabText(directory, 0));
        // Submitting stays disabled until the text has been recorded again.
        assertFalse(button(directory, R.id.btnCommit).isEnabled());

        AudioRecordActivity recorder = openRecorder(directory, 0);
        recordTake(recorder);
        click(recorder, R.id.tvSaveAudio);
        await(() -> recorder.findViewById(R.id.tv_know) != null);
        recorder.findViewById(R.id.tv_know).performClick();
        Detail saved = awaitUploaded(0);
        controller.pause().resume();

        await(() -> "未通过(1/1)".equals(tabText(directory, 0)));
        // The text recorded again now carries the re-record mark.
        assertEquals(View.VISIBLE, awaitList(directory, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_rerecord).getVisibility());
        await(() -> button(directory, R.id.btnCommit).isEnabled());
        click(directory, R.id.btnCommit);
        await(directory::isFinishing);
        assertEquals(1, collectStatus("3005"));
        VoiceAcquireBean again = texts("3005").get(0);
        // After resubmitting, the text's status is 0 again and its URL points at the new take.
        assertEquals(0, again.status);
        assertTrue(again.audioUrl.endsWith(saved.getUrl()));
    }

    /** The text of a tab's loading-state layer, or null while the layer is hidden. */
    private static String state(TaskDirectoryActivity directory, int tab) {
        // ViewPager2's fragment adapter tags each page "f" followed by its item id, which equals
        // the position under the default ids.
        Fragment page = directory.getSupportFragmentManager().findFragmentByTag("f" + tab);
        TextView text = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.text);
        // Returns null while the layer is hidden, so a state check matches only a message that is
        // actually on screen.
        return text != null && text.isShown() ? text.getText().toString() : null;
    }
}
