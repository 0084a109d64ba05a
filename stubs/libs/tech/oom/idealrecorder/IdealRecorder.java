/*
 * Stand-in for IdealRecorder (tech.oom.idealrecorder): a PCM recorder over android.media.AudioRecord.
 * start() records on its own thread with the RecordConfig (source, sample rate, channels, 8- or
 * 16-bit PCM) until stop() or until getMaxRecordTime() ms of audio (or of wall time) have passed;
 * it hands each buffer to StatusListener.onRecordData, reports the volume every volume interval and,
 * when a record file path is set, writes a WAV file there (onFileSaveSuccess / onFileSaveFailed).
 * Errors go to onRecordError: 1 no RECORD_AUDIO permission, 2 AudioRecord could not start,
 * 3 reading failed. getInstance() works on any thread (no Looper needed).
 */
package tech.oom.idealrecorder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class IdealRecorder {
    private static final int ERROR_PERMISSION = 1;
    private static final int ERROR_START = 2;
    private static final int ERROR_READ = 3;
    private static final IdealRecorder INSTANCE = new IdealRecorder();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private RecordConfig config = new RecordConfig();
    private String recordFilePath;
    private long maxRecordTime = 60000;
    private long volumeInterval = 200;
    private StatusListener statusListener;
    private volatile boolean recording;
    private Thread worker;

    private IdealRecorder() {
    }

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** WAV output file (absolute path); null records without a file. */
    public void setRecordFilePath(String path) {
        this.recordFilePath = path;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.config = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxRecordTimeMillis) {
        this.maxRecordTime = maxRecordTimeMillis;
        return this;
    }

    public long getMaxRecordTime() {
        return maxRecordTime;
    }

    public IdealRecorder setVolumeInterval(long intervalMillis) {
        this.volumeInterval = intervalMillis;
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    /** Starts recording; false when already recording or when recording cannot start. */
    public synchronized boolean start() {
        if (recording) {
            return false;
        }
        awaitWorker();
        final StatusListener listener = statusListener == null ? new StatusListener() : statusListener;
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            main.post(() -> listener.onRecordError(ERROR_PERMISSION, "no RECORD_AUDIO permission"));
            return false;
        }
        recording = true;
        final RecordConfig cfg = config;
        final String path = recordFilePath;
        final long maxTime = maxRecordTime;
        final long interval = volumeInterval;
        worker = new Thread(() -> record(cfg, path, maxTime, interval, listener), "IdealRecorder");
        worker.start();
        return true;
    }

    /** Stops recording and waits (briefly) for the recording thread to finish the file. */
    public void stop() {
        recording = false;
        awaitWorker();
    }

    private void awaitWorker() {
        Thread t = worker;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void record(RecordConfig cfg, String path, long maxTime, long interval, StatusListener listener) {
        boolean eightBit = cfg.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT;
        int channels = Math.max(1, Integer.bitCount(cfg.getChannelConfig()));
        int bytesPerSample = eightBit ? 1 : 2;
        int minBuffer = AudioRecord.getMinBufferSize(cfg.getSampleRate(), cfg.getChannelConfig(), cfg.getAudioFormat());
        int chunkSamples = Math.max(cfg.getSampleRate() * channels / 25, 1); // 40 ms
        AudioRecord audioRecord = null;
        RandomAccessFile wav = null;
        String fileError = null;
        long samples = 0;
        try {
            audioRecord = new AudioRecord(cfg.getAudioSource(), cfg.getSampleRate(), cfg.getChannelConfig(),
                    cfg.getAudioFormat(), Math.max(minBuffer, chunkSamples * bytesPerSample * 2));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord not initialized");
            }
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            recording = false;
            if (audioRecord != null) {
                audioRecord.release();
            }
            main.post(() -> listener.onRecordError(ERROR_START, String.valueOf(e.getMessage())));
            return;
        }
        main.post(listener::onStartRecording);
        if (path != null) {
            try {
                File file = new File(path);
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                wav = new RandomAccessFile(file, "rw");
                wav.setLength(0);
                wav.write(new byte[44]);
            } catch (IOException e) {
                fileError = e.toString();
                wav = null;
            }
        }
        short[] shorts = new short[chunkSamples];
        byte[] bytes = new byte[chunkSamples * bytesPerSample];
        long startedAt = System.currentTimeMillis();
        long nextVolumeAt = 0;
        double squares = 0;
        int counted = 0;
        int frameRate = cfg.getSampleRate() * channels;
        while (recording) {
            int n = eightBit ? audioRecord.read(bytes, 0, bytes.length) : audioRecord.read(shorts, 0, shorts.length);
            if (n < 0) {
                main.post(() -> listener.onRecordError(ERROR_READ, "AudioRecord.read returned " + n));
                break;
            }
            if (n == 0) {
                sleepBriefly();
            } else {
                if (eightBit) {
                    for (int i = 0; i < n; i++) {
                        shorts[i] = (short) (((bytes[i] & 0xff) - 128) << 8);
                    }
                } else {
                    for (int i = 0; i < n; i++) {
                        bytes[2 * i] = (byte) shorts[i];
                        bytes[2 * i + 1] = (byte) (shorts[i] >> 8);
                    }
                }
                if (wav != null) {
                    try {
                        wav.write(bytes, 0, n * bytesPerSample);
                    } catch (IOException e) {
                        fileError = e.toString();
                        closeQuietly(wav);
                        wav = null;
                    }
                }
                short[] copy = new short[n];
                System.arraycopy(shorts, 0, copy, 0, n);
                listener.onRecordData(copy, n);
                for (int i = 0; i < n; i++) {
                    squares += (double) shorts[i] * shorts[i];
                }
                counted += n;
                samples += n;
            }
            long audioMillis = samples * 1000 / frameRate;
            if (counted > 0 && audioMillis >= nextVolumeAt) {
                final int volume = (int) (10 * Math.log10(Math.max(squares / counted, 1)));
                main.post(() -> listener.onVoiceVolume(volume));
                squares = 0;
                counted = 0;
                nextVolumeAt = audioMillis + interval;
            }
            if (Math.max(audioMillis, System.currentTimeMillis() - startedAt) >= maxTime) {
                break;
            }
        }
        recording = false;
        try {
            audioRecord.stop();
        } catch (RuntimeException ignored) {
            // already stopped
        }
        audioRecord.release();
        if (wav != null) {
            try {
                writeWavHeader(wav, cfg.getSampleRate(), channels, bytesPerSample * 8);
                wav.close();
                main.post(() -> listener.onFileSaveSuccess(path));
            } catch (IOException e) {
                closeQuietly(wav);
                String error = e.toString();
                main.post(() -> listener.onFileSaveFailed(error));
            }
        } else if (fileError != null) {
            String error = fileError;
            main.post(() -> listener.onFileSaveFailed(error));
        }
        main.post(listener::onStopRecording);
    }

    private static void writeWavHeader(RandomAccessFile wav, int sampleRate, int channels, int bits)
            throws IOException {
        long dataLength = wav.length() - 44;
        int byteRate = sampleRate * channels * bits / 8;
        wav.seek(0);
        wav.writeBytes("RIFF");
        writeIntLe(wav, (int) (dataLength + 36));
        wav.writeBytes("WAVEfmt ");
        writeIntLe(wav, 16);
        writeShortLe(wav, 1); // PCM
        writeShortLe(wav, channels);
        writeIntLe(wav, sampleRate);
        writeIntLe(wav, byteRate);
        writeShortLe(wav, channels * bits / 8);
        writeShortLe(wav, bits);
        wav.writeBytes("data");
        writeIntLe(wav, (int) dataLength);
    }

    private static void writeIntLe(RandomAccessFile out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)});
    }

    private static void writeShortLe(RandomAccessFile out, int v) throws IOException {
        out.write(new byte[]{(byte) v, (byte) (v >> 8)});
    }

    private static void sleepBriefly() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void closeQuietly(RandomAccessFile file) {
        try {
            file.close();
        } catch (IOException ignored) {
            // nothing more to do
        }
    }

    /** Recording parameters, as for AudioRecord. Default: microphone, 16 kHz, mono, 16-bit. */
    public static class RecordConfig {
        private int audioSource = MediaRecorder.AudioSource.MIC;
        private int sampleRate = 16000;
        private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        public RecordConfig() {
        }

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }

        public int getAudioSource() {
            return audioSource;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getChannelConfig() {
            return channelConfig;
        }

        public int getAudioFormat() {
            return audioFormat;
        }
    }
}
