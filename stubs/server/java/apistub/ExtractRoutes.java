/*
 * Stand-in of the API's speech extraction by link (test class path only): POST /extract/video
 * finds the share link in the posted text and resolves it through data.json's "shareLinks" to
 * media served under /static. Those media are made at run time into media (tests speak them);
 * none are committed.
 */
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExtractRoutes {
    private static final Pattern LINK = Pattern.compile("https?://\\S+");

    /** Run-time media, served under /static beside the class-path files. */
    public final File media = new File("target/apistub-media");
    private final JsonObject links;

    ExtractRoutes(ApiServer server) {
        links = JsonParser.parseString(new String(ApiServer.resource("data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("shareLinks");
        // {"videoUrl": base64(text)} -> {video, audio, audioType}
        server.on("POST", "/extract/video", c -> {
            c.user();
            // URL-encoded, unless the encrypting request interceptor already decoded the body.
            String encoded = c.str("videoUrl");
            String text;
            try {
                if (encoded.contains("%")) {
                    encoded = URLDecoder.decode(encoded, StandardCharsets.UTF_8);
                }
                text = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "参数格式错误");
            }
            Matcher link = LINK.matcher(text);
            JsonElement entry = link.find() ? links.get(link.group()) : null;
            if (entry == null) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "链接解析失败，请检查分享链接");
            }
            return server.withBase(entry.getAsJsonObject());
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
}
