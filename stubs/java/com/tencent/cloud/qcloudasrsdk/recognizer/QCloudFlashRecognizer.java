/* Stand-in for the speech-recognition SDK's recognizer: hands the audio to ffmpeg (to 16 kHz mono PCM) and pocketsphinx_continuous (to text). */
package com.tencent.cloud.qcloudasrsdk.recognizer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.models.QCloudFlashRecognitionParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class QCloudFlashRecognizer {
    /** Non-zero codes of a failed recognition. */
    public static final int CODE_DECODE_FAILED = 1;
    public static final int CODE_RECOGNIZE_FAILED = 2;

    private final AtomicInteger generation = new AtomicInteger();
    private volatile QCloudFlashRecognizerListener listener;
    private volatile Process process;

    /** The service's credentials; the local engine needs none. */
    public QCloudFlashRecognizer(String appId, String secretId, String secretKey) {
    }

    /** Sets the listener that hears the next result. */
    public void O000O0O0O00OO0OOO0O(QCloudFlashRecognizerListener listener) {
        this.listener = listener;
    }

    /** Starts recognizing in the background; false when the request carries no audio. */
    public boolean O000O0O00OOOO0O0OO0(QCloudFlashRecognitionParams params) {
        final byte[] data = params.getData();
        final String url = params.getUrl();
        if ((data == null || data.length == 0) && (url == null || url.isEmpty())) {
            return false;
        }
        final int id = generation.incrementAndGet();
        final String format = params.getVoiceFormat() == null ? "" : params.getVoiceFormat().replaceAll("[^A-Za-z0-9]", "");
        Thread worker = new Thread(() -> {
            String response;
            Exception error = null;
            File input = null;
            File pcm = null;
            try {
                String source = url;
                if (data != null && data.length > 0) {
                    input = File.createTempFile("asr-in", format.isEmpty() ? null : "." + format);
                    try (FileOutputStream out = new FileOutputStream(input)) {
                        out.write(data);
                    }
                    source = input.getAbsolutePath();
                }
                pcm = File.createTempFile("asr-pcm", ".raw");
                // Unlike the Tencent Cloud SDK, which sends the audio to its flash recognition
                // service, this runs a local ffmpeg and then pocketsphinx_continuous, both looked
                // up on the PATH. If either program is missing, start throws an IOException, and
                // the listener gets code CODE_RECOGNIZE_FAILED.
                int rc = run(id, null, "ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-i", source,
                        "-vn", "-ar", "16000", "-ac", "1", "-f", "s16le", pcm.getAbsolutePath());
                if (rc != 0 || pcm.length() == 0) {
                    throw new RecognitionException(CODE_DECODE_FAILED, "audio could not be decoded");
                }
                StringBuilder text = new StringBuilder();
                rc = run(id, text, "pocketsphinx_continuous", "-infile", pcm.getAbsolutePath(), "-logfn", "/dev/null");
                if (rc != 0) {
                    throw new RecognitionException(CODE_RECOGNIZE_FAILED, "recognizer exited with " + rc);
                }
                JSONObject result = new JSONObject();
                result.put("code", 0);
                result.put("message", "success");
                // 16000 samples/s * 2 bytes = 32 bytes per millisecond.
                result.put("audio_duration", pcm.length() / 32);
                result.put("flash_result", new JSONArray().put(new JSONObject()
                        .put("channel_id", 0).put("text", text.toString().trim())));
                response = result.toString();
            } catch (Exception e) {
                error = e;
                int code = e instanceof RecognitionException ? ((RecognitionException) e).code : CODE_RECOGNIZE_FAILED;
                response = "{\"code\":" + code + ",\"message\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
            } finally {
                if (input != null) {
                    input.delete();
                }
                if (pcm != null) {
                    pcm.delete();
                }
            }
            final String answer = response;
            final Exception failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                QCloudFlashRecognizerListener l = listener;
                if (generation.get() == id && l != null) {
                    l.O000O0O00OO0O0OOO0O(this, answer, failure);
                }
            });
        }, "asr");
        worker.setDaemon(true);
        worker.start();
        return true;
    }

    /** Stops the running recognition; its result is not delivered. */
    public void O000O0O00OOO0OOO0O0() {
        generation.incrementAndGet();
        Process p = process;
        if (p != null) {
            p.destroy();
        }
    }

    /** Runs a command; its stdout lines go to out (space-separated) when out is not null. */
    private int run(int id, StringBuilder out, String... command) throws IOException, InterruptedException, RecognitionException {
        ProcessBuilder builder = new ProcessBuilder(command);
        if (out == null) {
            builder.redirectErrorStream(true);
        } else {
            builder.redirectError(ProcessBuilder.Redirect.to(new File("/dev/null")));
        }
        Process p = builder.start();
        process = p;
        p.getOutputStream().close();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        int rc = p.waitFor();
        process = null;
        if (generation.get() != id) {
            throw new RecognitionException(CODE_RECOGNIZE_FAILED, "cancelled");
        }
        if (out != null) {
            for (String line : bytes.toString(StandardCharsets.UTF_8.name()).split("\n")) {
                if (!line.trim().isEmpty()) {
                    out.append(line.trim()).append(' ');
                }
            }
        }
        return rc;
    }

    private static final class RecognitionException extends Exception {
        final int code;

        RecognitionException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
