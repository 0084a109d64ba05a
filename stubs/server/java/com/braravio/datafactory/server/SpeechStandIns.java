/*
 * Stand-ins for the speech services (recognition token and websocket, synthesis) on the replacement server.
 */
package com.braravio.datafactory.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Plain stand-ins for the speech services of the recording screen, at the server's address:
 * <ul>
 * <li>POST /asr/token stands in for the speech recognition service's token endpoint: an OAuth-style
 * {access_token, token_type, expires_in, scope}.</li>
 * <li>GET /asr/ws stands in for its streaming recogniser (a websocket). Frames are
 * {access_token, version, asr_params:{audio_data (base64 16-bit PCM), sample_rate, req_idx, ...}};
 * the frame with empty audio_data ends the take and is answered with {code:"0", message,
 * trace_id, sid, data:{res_idx, nbest:[the text heard], uncertain:[], end_flag:1}}. The text is
 * heard from the audio received: silence recognises nothing.</li>
 * <li>POST /tts (form: language, text) stands in for the speech synthesis service: the body is
 * 16 kHz mono 16-bit PCM made from the text.</li>
 * </ul>
 * Speech here is a code both sides share: each character (UTF-16 unit) is four 50 ms tones, one
 * per hex digit from the highest, at 500 + 200 * digit Hz.
 */
public final class SpeechStandIns {

    public static final int RATE = 16000;
    private static final int LOUD = 1000;
    private static final Gson GSON = new Gson();

    MockResponse dispatch(RecordedRequest request, String path) {
        switch (path) {
            case "/asr/token":
                Map<String, Object> token = new LinkedHashMap<>();
                token.put("access_token", "asr-" + UUID.randomUUID());
                token.put("token_type", "bearer");
                token.put("expires_in", 2592000);
                token.put("scope", "asr");
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(GSON.toJson(token));
            case "/asr/ws":
                return new MockResponse().withWebSocketUpgrade(new Recogniser());
            case "/tts":
                String text = "";
                for (String field : request.getBody().readUtf8().split("&")) {
                    if (field.startsWith("text=")) {
                        text = URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
                    }
                }
                return new MockResponse().setHeader("Content-Type", "audio/pcm").setBody(new Buffer().write(speak(text)));
            default:
                return new MockResponse().setResponseCode(404);
        }
    }

    /** The speech of a text: 16 kHz mono 16-bit little-endian PCM. */
    public static byte[] speak(String text) {
        return speak(text, RATE);
    }

    /** The speech of a text: mono 16-bit little-endian PCM at the rate. */
    public static byte[] speak(String text, int rate) {
        int tone = rate / 20;
        ByteBuffer pcm = ByteBuffer.allocate(text.length() * 4 * tone * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (char c : text.toCharArray()) {
            for (int shift = 12; shift >= 0; shift -= 4) {
                int frequency = 500 + 200 * ((c >> shift) & 0xF);
                for (int k = 0; k < tone; k++) {
                    pcm.putShort((short) (8000 * Math.cos(2 * Math.PI * frequency * k / rate)));
                }
            }
        }
        return pcm.array();
    }

    /** The text heard in 16-bit PCM: loud stretches read as tones, silence is skipped. */
    static String hear(byte[] pcm, int rate) {
        short[] samples = new short[pcm.length / 2];
        ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        int tone = rate / 20;
        StringBuilder text = new StringBuilder();
        int code = 0;
        int digits = 0;
        int i = 0;
        while (true) {
            while (i < samples.length && Math.abs(samples[i]) < LOUD) {
                i++;
            }
            if (i + tone > samples.length) {
                return text.toString();
            }
            int crossings = 0;
            for (int k = i + 1; k < i + tone; k++) {
                if ((samples[k - 1] < 0) != (samples[k] < 0)) {
                    crossings++;
                }
            }
            int frequency = crossings * rate / (2 * tone);
            code = code * 16 + Math.max(0, Math.min(15, Math.round((frequency - 500) / 200f)));
            if (++digits == 4) {
                text.append((char) code);
                code = 0;
                digits = 0;
            }
            i += tone;
        }
    }

    /** One recognition: collects the take's audio and answers with what it heard. */
    private static final class Recogniser extends WebSocketListener {
        private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        private int sampleRate = RATE;
        private int chunks;

        @Override
        public void onMessage(WebSocket webSocket, String message) {
            JsonObject params = JsonParser.parseString(message).getAsJsonObject().getAsJsonObject("asr_params");
            if (params.has("sample_rate")) {
                sampleRate = params.get("sample_rate").getAsInt();
            }
            byte[] data = Base64.getDecoder().decode(params.get("audio_data").getAsString());
            chunks++;
            if (data.length > 0) {
                audio.write(data, 0, data.length);
                return;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("res_idx", String.valueOf(chunks));
            result.put("nbest", new String[]{hear(audio.toByteArray(), sampleRate)});
            result.put("uncertain", new String[0]);
            result.put("end_flag", 1);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", "0");
            answer.put("message", "success");
            answer.put("trace_id", UUID.randomUUID().toString());
            answer.put("sid", "asr-" + chunks);
            answer.put("data", result);
            webSocket.send(GSON.toJson(answer));
            webSocket.close(1000, null);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }
    }
}
