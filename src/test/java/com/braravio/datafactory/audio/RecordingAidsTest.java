/*
 * Drives task 3001 through the recording screen to check grading and lead reading. The grading
 * test records silence first. It then replaces Robolectric's microphone source with FIRST_TEXT
 * spoken at 44100 Hz and uses watchRecognition to wait for the recognition popup to come and go
 * before reading the buttons. The lead-reading test listens to ShadowAudioTrack output and holds
 * the playback write until the second tap, so the stop lands mid-playback. It then compares what
 * played with the start of the speech.
 */
package com.braravio.datafactory.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.braravio.datafactory.R;
import com.braravio.datafactory.home.ui.AudioRecordActivity;
import com.braravio.datafactory.server.SpeechStandIns;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The recording aids of task 3001 (recorded at 44100 Hz): speech-recognition grading (thresholds
 * 60, then 80) and lead reading.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingAidsTest extends AudioTestCase {

    /**
     * Text of row 0 of task 3001. Both the recorded speech and the speech compared with lead
     * reading are built from it.
     */
    private static final String FIRST_TEXT = "今天天气很好，我们一起去公园散步吧。";

    @Test
    public void takesAreGradedAndAFailedFirstTryCannotBeSaved() throws Exception {
        receive("3001");
        AudioRecordActivity recorder = openRecorder(openDirectory("3001", 0).get(), 0);

        // Silence: nothing is recognised, the grade 0 fails the first try.
        BooleanSupplier graded = watchRecognition(recorder);
        // startTake, not recordTake: after a failed grade the save button stays disabled, so
        // waiting for it would never end.
        startTake(recorder);
        await(graded);
        assertFalse(recorder.findViewById(R.id.tvSaveAudio).isEnabled());
        assertTrue(recorder.findViewById(R.id.tvRecordStart).isEnabled());

        // The text read aloud at the task's 44100 Hz: recognised in full, the second try passes.
        byte[] speech = SpeechStandIns.speak(FIRST_TEXT, 44100);
        // Replaces the silent source for all later AudioRecord reads in this test.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int read;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Each short takes two bytes, low byte first, e.g. 0x34, 0x12 gives 0x1234. The
                // low byte is masked with 0xff to avoid sign extension. Once fewer than two bytes
                // remain, zeros are returned.
                for (int i = 0; i < size; i++, read += 2) {
                    data[offset + i] = read + 1 < speech.length
                            ? (short) ((speech[read] & 0xff) | speech[read + 1] << 8) : 0;
                }
                // Always reports the full request as read, so the recorder never sees a short
                // read.
                return size;
            }
        });
        // A fresh watcher, since the first one already reports true.
        graded = watchRecognition(recorder);
        startTake(recorder);
        await(graded);
        await(() -> recorder.findViewById(R.id.tvSaveAudio).isEnabled());
    }

    @Test
    public void leadReadingPlaysTheSpeechOfTheTextAndASecondTapStopsIt() throws Exception {
        receive("3001");
        AudioRecordActivity recorder = openRecorder(openDirectory("3001", 0).get(), 0);
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        CountDownLatch playing = new CountDownLatch(1);
        CountDownLatch tappedAgain = new CountDownLatch(1);
        // The listener records the written bytes and signals the test. It then blocks that write
        // for up to 10 s, so playback cannot finish before the second tap.
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> {
            played.write(audio, 0, audio.length);
            playing.countDown();
            try {
                tappedAgain.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });

        View leadRead = recorder.findViewById(R.id.layoutLeadRead);
        assertEquals(View.VISIBLE, leadRead.getVisibility());
        leadRead.performClick();
        await(() -> playing.getCount() == 0);
        // Recording is blocked while the lead reading plays.
        assertFalse(recorder.findViewById(R.id.tvRecordStart).isEnabled());

        leadRead.performClick();
        // Released only after the second tap, so the blocked write returns into a stopped
        // playback.
        tappedAgain.countDown();
        await(() -> recorder.findViewById(R.id.tvRecordStart).isEnabled());
        byte[] speech = SpeechStandIns.speak(FIRST_TEXT);
        // Fewer bytes than the whole speech shows that the second tap cut playback short; the next
        // check requires them to be an exact prefix.
        assertTrue(played.size() > 0 && played.size() < speech.length);
        assertArrayEquals(Arrays.copyOf(speech, played.size()), played.toByteArray());
    }

    /** True once the recognition popup of the next take has come and gone. */
    private static BooleanSupplier watchRecognition(AudioRecordActivity recorder) {
        // shown[0] turns true when a LoadingPopupView is added; shown[1] turns true when one is
        // removed after that.
        boolean[] shown = new boolean[2];
        ViewGroup content = recorder.findViewById(android.R.id.content);
        // This replaces any listener already set on content, so only the newest watcher is active,
        // and it sees direct children only.
        content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown[0] |= child instanceof LoadingPopupView;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                shown[1] |= shown[0] && child instanceof LoadingPopupView;
            }
        });
        return () -> shown[1];
    }
}
