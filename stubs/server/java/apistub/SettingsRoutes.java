/*
 * API stand-in endpoints of the settings side: the version check (GET /sys/version) and the
 * account deletion request (GET/POST /user/logout), kept per user.
 */
package apistub;

import com.google.gson.JsonObject;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.util.HashMap;
import java.util.Map;

public final class SettingsRoutes {

    /** Pending deletion requests by user: the time each was made (ms). */
    private final Map<ApiServer.User, Long> deletions = new HashMap<>();

    SettingsRoutes(ApiServer server) {
        // The newest release comes from data.json; an app older than it gets its force flag, notes
        // and download, an app as new or newer gets the version number alone.
        server.on("GET", "/sys/version", c -> {
            ApiServer.Settings latest = server.settings();
            boolean older = UpdateUtils.O000O0O00OO0OO0OO0O(c.header("version"), latest.version) < 0;
            JsonObject data = new JsonObject();
            data.addProperty("version", latest.version);
            data.addProperty("force", older ? latest.force : 0);
            data.addProperty("content", older ? latest.content : "");
            data.addProperty("url", older ? latest.url : "");
            return server.withBase(data);
        });
        server.on("GET", "/user/logout", c -> {
            Long time = deletions.get(c.user());
            if (time == null) {
                throw new ApiServer.ApiError(ApiServer.NOT_FOUND, "没有注销申请");
            }
            return deletion(time);
        });
        server.on("POST", "/user/logout", c -> {
            ApiServer.User user = c.user();
            if (!"1".equals(c.str("type"))) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "注销类型错误");
            }
            if (deletions.containsKey(user)) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "注销申请中");
            }
            long time = System.currentTimeMillis();
            deletions.put(user, time);
            return deletion(time);
        });
    }

    private static JsonObject deletion(long time) {
        JsonObject data = new JsonObject();
        data.addProperty("type", 1);
        data.addProperty("status", 0);
        data.addProperty("createTime", time / 1000);
        return data;
    }
}
