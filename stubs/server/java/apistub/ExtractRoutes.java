/*
 * Part of the API stand-in: the upload host (the file store the app's upload SDK posts to) and the
 * extract endpoints that read stored images (tesseract), check text against word lists and resolve
 * share links to clean videos or to speech media (the lists in data.json). Speech media are made at
 * run time into media (tests speak them) and served under /static; none are committed.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExtractRoutes {

    private static final String[] CATEGORIES = {"ad", "all", "beauty", "live"};
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\u4E00-\u9FA5，。]+");

    private final ApiServer server;
    private final JsonObject bannedWords;
    private final JsonObject waterLinks;
    private final JsonObject shareLinks;
    /** Run-time media, served under /static beside the class-path files. */
    public final File media = new File("target/apistub-media");
    /** Stored uploads by key. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    ExtractRoutes(ApiServer server) {
        this.server = server;
        JsonObject data = JsonParser.parseString(new String(ApiServer.resource("data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        bannedWords = data.getAsJsonObject("bannedWords");
        waterLinks = data.getAsJsonObject("waterLinks");
        shareLinks = data.getAsJsonObject("shareLinks");
        // {"videoUrl": base64(text)} -> {video, audio, audioType}
        server.on("POST", "/extract/video", c -> {
            c.user();
            Matcher link = LINK.matcher(decode(c.str("videoUrl")));
            JsonElement entry = link.find() ? shareLinks.get(link.group()) : null;
            if (entry == null) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "链接解析失败，请检查分享链接");
            }
            return server.withBase(entry.getAsJsonObject());
        });
        server.on("POST", "/extract/photo", c -> {
            c.user();
            byte[] image = stored(c.str("imageUrl"));
            if (image == null) {
                throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "图片不存在");
            }
            return readText(image);
        });
        server.on("POST", "/extract/content", c -> {
            c.user();
            return check(decode(c.str("content")), c.body.get("type"));
        });
        server.on("POST", "/extract/water", c -> {
            c.user();
            Matcher link = LINK.matcher(decode(c.str("videoUrl")));
            if (!link.find()) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "请输入正确的分享链接");
            }
            JsonElement video = waterLinks.get(link.group().replaceAll("/+$", ""));
            if (video == null) {
                throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "视频解析失败，请检查链接");
            }
            return server.baseUrl() + "/static/" + video.getAsString();
        });
    }

    /** A run-time media file's bytes, or null. */
    byte[] file(String name) {
        File file = new File(media, name);
        try {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    synchronized byte[] stored(String key) {
        return files.get(key);
    }

    /** The upload host: multipart token, key and file; refuses a token that /service/fileToken did not issue. */
    void upload(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = multipart(ex);
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        JsonObject answer = new JsonObject();
        int status = 200;
        if (!ex.getRequestMethod().equals("POST") || !server.fileTokens().contains(token)) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else if (key.isEmpty() || !parts.containsKey("file")) {
            status = 400;
            answer.addProperty("error", "key and file are required");
        } else {
            synchronized (this) {
                files.put(key, parts.get("file"));
            }
            answer.addProperty("key", key);
            answer.addProperty("size", parts.get("file").length);
        }
        ApiServer.send(ex, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The named parts of a multipart/form-data body. */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (at < 0) {
            return parts;
        }
        String delimiter = "--" + type.substring(at + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher("");
        for (int start = text.indexOf(delimiter); start >= 0; ) {
            int next = text.indexOf("\r\n" + delimiter, start + delimiter.length());
            int headEnd = text.indexOf("\r\n\r\n", start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            if (name.reset(text.substring(start, headEnd)).find()) {
                byte[] content = new byte[next - headEnd - 4];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                parts.put(name.group(1), content);
            }
            start = next + 2;
        }
        return parts;
    }

    /** The English text tesseract reads in the image. */
    private static String readText(byte[] image) {
        File file = null;
        try {
            file = File.createTempFile("upload", ".img");
            Files.write(file.toPath(), image);
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "图片无法识别");
            }
            return text.trim();
        } catch (IOException | InterruptedException e) {
            throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "文字识别不可用");
        } finally {
            if (file != null) {
                file.delete();
            }
        }
    }

    /** Text sent as urlencode(base64(text)); an encrypted body was URL-decoded by the app before encryption. */
    private static String decode(String value) {
        try {
            String base64 = value.contains("%") ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value;
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "内容格式错误");
        }
    }

    /** The text as HTML with each hit marked, the text with hits masked, and the words hit. */
    private JsonObject check(String text, JsonElement type) {
        if (text.trim().isEmpty()) {
            throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "检测内容不能为空");
        }
        boolean[] hit = new boolean[text.length()];
        Set<String> keywords = new LinkedHashSet<>();
        boolean any = false;
        for (String category : CATEGORIES) {
            JsonElement on = type != null && type.isJsonObject() ? type.getAsJsonObject().get(category) : null;
            if (on == null || on.getAsInt() != 1) {
                continue;
            }
            any = true;
            for (JsonElement word : bannedWords.getAsJsonArray(category)) {
                String w = word.getAsString();
                for (int i = text.indexOf(w); i >= 0; i = text.indexOf(w, i + 1)) {
                    keywords.add(w);
                    for (int j = i; j < i + w.length(); j++) {
                        hit[j] = true;
                    }
                }
            }
        }
        if (!any) {
            throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "至少选择一项需要检测的分类");
        }
        StringBuilder html = new StringBuilder();
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (hit[i] && (i == 0 || !hit[i - 1])) {
                html.append("<font color='#FC3B70'>");
            }
            html.append(ch == '<' ? "&lt;" : ch == '>' ? "&gt;" : ch == '&' ? "&amp;" : ch == '\n' ? "<br>" : String.valueOf(ch));
            if (hit[i] && (i + 1 == text.length() || !hit[i + 1])) {
                html.append("</font>");
            }
            masked.append(hit[i] ? '*' : ch);
        }
        JsonObject data = new JsonObject();
        data.addProperty("content", html.toString());
        data.addProperty("replace", masked.toString());
        JsonArray words = new JsonArray();
        keywords.forEach(words::add);
        data.add("keywords", words);
        return data;
    }
}
