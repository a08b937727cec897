/*
 * The API's Douyin accounts (test class path only): POST /user/douyin makes an account from the
 * Douyin auth code and the account's share link, as the API would from Douyin's answer for that
 * code; GET /user/douyin lists the user's accounts; POST /user/dyprofile sets the default or
 * removes one. Each user has at most one default account; dyUserTotal follows the count.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class DouyinRoutes {

    private final ApiServer server;
    private final int grantDays;
    private final Map<ApiServer.User, JsonArray> accounts = new HashMap<>();
    private int lastId;

    DouyinRoutes(ApiServer server) {
        this.server = server;
        grantDays = server.gson.fromJson(new String(ApiServer.resource("data.json"), StandardCharsets.UTF_8),
                JsonObject.class).getAsJsonObject("douyin").get("grantDays").getAsInt();
        server.on("GET", "/user/douyin", c -> accountsOf(c.user()));
        server.on("POST", "/user/douyin", c -> {
            String code = c.str("code");
            String link;
            try {
                link = new String(Base64.getMimeDecoder().decode(URLDecoder.decode(c.str("shareUrl"),
                        StandardCharsets.UTF_8)), StandardCharsets.UTF_8).trim();
            } catch (IllegalArgumentException e) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "分享链接格式错误");
            }
            if (code.isEmpty() || link.isEmpty()) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "缺少授权码或分享链接");
            }
            return grant(c.user(), code, link);
        });
        server.on("POST", "/user/dyprofile", c -> {
            ApiServer.User user = c.user();
            JsonArray list = accountsOf(user);
            JsonObject account = null;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("dyid").getAsString().equals(c.str("dyid"))) {
                    account = list.get(i).getAsJsonObject();
                }
            }
            if (account == null) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "抖音账号不存在");
            }
            if ("1".equals(c.str("is_del"))) {
                list.remove(account);
                if (account.get("is_default").getAsInt() == 1 && list.size() > 0) {
                    list.get(0).getAsJsonObject().addProperty("is_default", 1);
                }
            } else if ("1".equals(c.str("is_default"))) {
                list.forEach(a -> a.getAsJsonObject().addProperty("is_default", 0));
                account.addProperty("is_default", 1);
            }
            user.dyUserTotal = list.size();
            return list;
        });
    }

    /**
     * Adds the account a share link names, with its nickname and counts taken from the code and
     * link; the same link again replaces the earlier account. The first account is the default.
     */
    public JsonObject grant(ApiServer.User user, String code, String link) {
        synchronized (server) {
            String path = link.replaceAll("[?#].*$", "").replaceAll("/+$", "");
            String uniqueId = path.substring(path.lastIndexOf('/') + 1);
            byte[] hash = md5(code + "\n" + link);
            JsonArray list = accountsOf(user);
            JsonObject account = new JsonObject();
            account.addProperty("dyid", ++lastId);
            account.addProperty("dy_unique_id", uniqueId);
            account.addProperty("nickname", "抖音用户" + uniqueId);
            account.addProperty("avatar", server.baseUrl() + "/static/avatar.png");
            account.addProperty("follower_count", ((hash[0] & 0xFF) << 8 | hash[1] & 0xFF) * 3);
            account.addProperty("aweme_count", hash[2] & 0xFF);
            account.addProperty("is_default", list.size() == 0 ? 1 : 0);
            account.addProperty("surplus_day", grantDays);
            for (int i = 0; i < list.size(); i++) {
                JsonObject old = list.get(i).getAsJsonObject();
                if (old.get("dy_unique_id").getAsString().equals(uniqueId)) {
                    account.add("is_default", old.get("is_default"));
                    list.remove(i);
                }
            }
            list.add(account);
            user.dyUserTotal = list.size();
            return account;
        }
    }

    JsonArray accountsOf(ApiServer.User user) {
        return accounts.computeIfAbsent(user, u -> new JsonArray());
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
