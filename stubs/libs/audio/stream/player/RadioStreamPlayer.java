/*
 * Stand-in for the audio stream player library (audio.stream.player): plays a WAV (or headerless
 * 16 kHz mono 16-bit PCM) stream, from a file or a URL, through an AudioTrack in stream mode, chunk
 * by chunk on its own thread, reporting through RadioStreamCallback on the main thread.
 * getDuration() is in whole seconds (known at once for a file; for a URL once the stream has begun,
 * from its length).
 */
package audio.stream.player;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class RadioStreamPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String fileSource;
    private String urlSource;
    private RadioStreamCallback callback;
    private int bufferTime = 500;
    private volatile boolean playing;
    private volatile boolean forceStop;
    private volatile boolean stoppedReported;
    private volatile long durationSeconds = -1;
    private Thread worker;

    /** Format read from the stream head: sample rate, channels, bits, data length (-1 unknown). */
    private static final class Format {
        int sampleRate = 16000;
        int channels = 1;
        int bits = 16;
        long dataLength = -1;
    }

    public void setOnlineSource(Context context, boolean isOnline, String url) {
        this.urlSource = url;
        this.fileSource = null;
    }

    public void setFileSource(String path) {
        this.fileSource = path;
        this.urlSource = null;
    }

    public void setCallback(RadioStreamCallback callback) {
        this.callback = callback;
    }

    /** How much audio (ms) the AudioTrack buffers. */
    public void setBufferTime(int bufferTimeMillis) {
        this.bufferTime = Math.max(bufferTimeMillis, 50);
    }

    /** When true, stop() ends playback without calling onRadioPlayerStopped. */
    public void setForceStop(boolean forceStop) {
        this.forceStop = forceStop;
    }

    public long getDuration() {
        if (durationSeconds < 0 && fileSource != null) {
            try (InputStream in = new BufferedInputStream(new FileInputStream(fileSource))) {
                Format format = readFormat(in, new File(fileSource).length());
                durationSeconds = seconds(format);
            } catch (IOException e) {
                return 0;
            }
        }
        return Math.max(durationSeconds, 0);
    }

    public synchronized void play() {
        if (playing) {
            return;
        }
        playing = true;
        stoppedReported = false;
        worker = new Thread(this::run, "RadioStreamPlayer");
        worker.start();
    }

    public synchronized void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        if (worker != null) {
            worker.interrupt();
        }
        reportStopped();
    }

    private void run() {
        AudioTrack track = null;
        post(cb -> cb.onRadioPlayerBuffering(this));
        try (InputStream in = open()) {
            long total = -1;
            if (fileSource != null) {
                total = new File(fileSource).length();
            }
            Format format = readFormat(in, total);
            if (durationSeconds < 0) {
                durationSeconds = seconds(format);
            }
            int channelMask = format.channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
            int encoding = format.bits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
            int bytesPerSecond = format.sampleRate * format.channels * format.bits / 8;
            int bufferBytes = Math.max(AudioTrack.getMinBufferSize(format.sampleRate, channelMask, encoding),
                    bytesPerSecond * bufferTime / 1000);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, format.sampleRate, channelMask, encoding,
                    bufferBytes, AudioTrack.MODE_STREAM);
            track.play();
            post(cb -> cb.onRadioPlayerPlaybackStarted(this));
            byte[] chunk = new byte[Math.max(bytesPerSecond / 10, 2) & ~1]; // 100 ms
            long left = format.dataLength;
            while (playing && left != 0) {
                int want = left > 0 ? (int) Math.min(chunk.length, left) : chunk.length;
                int n = in.read(chunk, 0, want);
                if (n <= 0) {
                    break;
                }
                if (left > 0) {
                    left -= n;
                }
                track.write(chunk, 0, n);
                final byte[] data = new byte[n];
                System.arraycopy(chunk, 0, data, 0, n);
                post(cb -> cb.onRadioPlayingData(data, encoding));
            }
            track.stop();
        } catch (IOException | RuntimeException e) {
            if (playing) {
                post(cb -> cb.onRadioPlayerError(this));
            }
        } finally {
            if (track != null) {
                track.release();
            }
        }
        synchronized (this) {
            if (playing) {
                playing = false;
                reportStopped();
            }
        }
    }

    private void reportStopped() {
        if (!forceStop && !stoppedReported) {
            stoppedReported = true;
            post(cb -> cb.onRadioPlayerStopped(this));
        }
    }

    private InputStream open() throws IOException {
        if (fileSource != null) {
            return new BufferedInputStream(new FileInputStream(fileSource));
        }
        if (urlSource == null) {
            throw new IOException("no source set");
        }
        URLConnection connection = new URL(urlSource).openConnection();
        InputStream in = new BufferedInputStream(connection.getInputStream());
        if (durationSeconds < 0 && connection.getContentLengthLong() > 0) {
            in.mark(64);
            durationSeconds = seconds(readFormat(in, connection.getContentLengthLong()));
            in.reset();
        }
        return in;
    }

    /** Reads a 44-byte canonical WAV header if there is one (else leaves the stream as it was). */
    private static Format readFormat(InputStream in, long totalLength) throws IOException {
        Format format = new Format();
        in.mark(64);
        byte[] head = new byte[44];
        int got = 0;
        for (int n; got < head.length && (n = in.read(head, got, head.length - got)) > 0; ) {
            got += n;
        }
        if (got == 44 && new String(head, 0, 4, "US-ASCII").equals("RIFF")
                && new String(head, 8, 4, "US-ASCII").equals("WAVE")) {
            format.channels = le16(head, 22);
            format.sampleRate = le32(head, 24);
            format.bits = le16(head, 34);
            format.dataLength = le32(head, 40) & 0xffffffffL;
            long available = totalLength > 44 ? totalLength - 44 : -1;
            if (format.dataLength == 0 || (available >= 0 && format.dataLength > available)) {
                format.dataLength = available;
            }
        } else {
            in.reset();
            format.dataLength = totalLength;
        }
        return format;
    }

    private static long seconds(Format format) {
        long bytesPerSecond = (long) format.sampleRate * format.channels * format.bits / 8;
        return format.dataLength < 0 || bytesPerSecond <= 0 ? 0 : format.dataLength / bytesPerSecond;
    }

    private static int le16(byte[] b, int off) {
        return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8;
    }

    private static int le32(byte[] b, int off) {
        return le16(b, off) | le16(b, off + 2) << 16;
    }

    private interface CallbackCall {
        void call(RadioStreamCallback callback);
    }

    private void post(CallbackCall call) {
        final RadioStreamCallback cb = callback;
        if (cb != null) {
            main.post(() -> call.call(cb));
        }
    }
}
