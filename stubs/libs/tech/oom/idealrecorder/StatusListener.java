/*
 * Stand-in for IdealRecorder (tech.oom.idealrecorder): the recorder's callbacks; override the ones
 * needed. onRecordData runs on the recording thread, all others on the main thread.
 */
package tech.oom.idealrecorder;

public class StatusListener {
    public void onStartRecording() {
    }

    /** PCM samples just read (a copy; 8-bit input is widened to 16 bits). Recording thread. */
    public void onRecordData(short[] data, int length) {
    }

    /** 10 * log10(mean square of the samples), every volume interval. */
    public void onVoiceVolume(int volume) {
    }

    public void onRecordError(int code, String errorMsg) {
    }

    public void onFileSaveFailed(String error) {
    }

    public void onFileSaveSuccess(String fileUri) {
    }

    public void onStopRecording() {
    }
}
