/*
 * Stand-in for the audio stream player library (audio.stream.player): RadioStreamPlayer's
 * callbacks, all delivered on the main thread.
 */
package audio.stream.player;

public interface RadioStreamCallback {
    void onRadioPlayerBuffering(RadioStreamPlayer radioStreamPlayer);

    void onRadioPlayerPlaybackStarted(RadioStreamPlayer radioStreamPlayer);

    /** Playback ended, by reaching the end or by stop() (not after setForceStop(true)). */
    void onRadioPlayerStopped(RadioStreamPlayer radioStreamPlayer);

    void onRadioPlayerError(RadioStreamPlayer radioStreamPlayer);

    /** Each chunk as it goes to the AudioTrack; contentType is its AudioFormat encoding. */
    void onRadioPlayingData(byte[] bytes, int contentType);
}
