/*
 * Stand-in of the app's own HTTP API server, for tests (test class path only).
 * Start: ApiServer server = ApiServer.start(); SccuApp.apiBaseUrl = server.baseUrl();
 * Data (settings, configure, pages, images) is read from the class path under apistub/.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {

    public static final int OK = 0;
    public static final int BAD_REQUEST = 40000;
    public static final int BAD_SIGNATURE = 40001;
    public static final int BAD_CIPHER = 40002;
    public static final int LOGIN_EXPIRED = 40317;
    public static final int NOT_FOUND = 404;
    public static final int SERVER_ERROR = 50000;

    static final String[] USE_TYPES = {"video", "photo", "voice", "sensitive", "md5", "word", "water"};

    private static ApiServer instance;

    private final HttpServer http;
    final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();

    private JsonObject configure;
    private Settings settings;
    private final Map<String, User> usersByCode = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Set<String> fileTokens = new LinkedHashSet<>();
    private final List<Map<String, String>> devices = new ArrayList<>();
    private final List<Recorded> requests = new ArrayList<>();
    /** Paths a test has taken down: their requests are answered with a server error until reset(). */
    private final Set<String> down = new LinkedHashSet<>();
    /** The SMS service's and the Douyin accounts' endpoints, made afresh by reset(). */
    public SmsRoutes sms;
    public DouyinRoutes douyin;
    /** Goods, orders, purses and statements. */
    public PayRoutes pay;
    /** Follow tasks, paid from the purse's bought coins. */
    public TaskRoutes tasks;
    public ExtractRoutes extract;

    /** One endpoint: computes the envelope's data from the call, or throws ApiError. */
    interface Route {
        Object handle(Call call);
    }

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serveApi);
        http.createContext("/html/", ex -> serveFile(ex, "html/"));
        http.createContext("/static/", ex -> serveFile(ex, "static/"));
        http.createContext("/upload", ex -> extract.upload(ex));
        reset();
        http.start();
    }

    public static synchronized ApiServer start() {
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException("API stand-in could not start", e);
            }
        }
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---- endpoints --------------------------------------------------------------------------

    /** Built afresh by reset(); endpoint groups with their own state are classes of this package made here. */
    private void routes() {
        on("GET", "/sys/configure", c -> withBase(configure));
        on("POST", "/sys/initialization", c -> {
            Map<String, String> device = new LinkedHashMap<>();
            device.put("model", c.str("model"));
            device.put("network", c.str("network"));
            device.put("udid", c.header("udid"));
            devices.add(device);
            JsonObject data = new JsonObject();
            data.addProperty("id", devices.size());
            return data;
        });
        on("GET", "/service/fileToken", c -> {
            String token = newToken();
            fileTokens.add(token);
            JsonObject data = new JsonObject();
            data.addProperty("path", settings.uploadPath);
            data.addProperty("token", token);
            return data;
        });
        on("POST", "/user/login", c -> {
            String code = c.str("code");
            if (code.isEmpty()) {
                throw new ApiError(BAD_REQUEST, "缺少授权码");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", login(code));
            return data;
        });
        on("GET", "/user/profile", c -> gson.toJsonTree(c.user()));
        on("GET", "/event/useRecord", c -> useRecord(c.user()));
        on("POST", "/event/useRecord", c -> {
            User user = c.user();
            String type = c.str("type");
            if (!user.counts.containsKey(type)) {
                throw new ApiError(BAD_REQUEST, "未知的使用类型");
            }
            String duration = c.str("duration");
            if (!duration.isEmpty()) {
                try {
                    // audio_duration in milliseconds
                    user.seconds += Math.round(Double.parseDouble(duration) / 1000);
                } catch (NumberFormatException e) {
                    throw new ApiError(BAD_REQUEST, "时长格式错误");
                }
            }
            user.counts.merge(type, 1, Integer::sum);
            return useRecord(user);
        });
        sms = new SmsRoutes(this);
        douyin = new DouyinRoutes(this);
        new SettingsRoutes(this);
        pay = new PayRoutes(this);
        tasks = new TaskRoutes(this);
        extract = new ExtractRoutes(this);
    }

    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private JsonObject useRecord(User user) {
        JsonObject data = new JsonObject();
        for (String type : USE_TYPES) {
            data.addProperty(type + "Total", user.counts.get(type));
        }
        data.addProperty("tryTotal", settings.tryTotal);
        long hours = user.seconds / 3600;
        data.addProperty("exceed", user.seconds > settings.maxHours * 3600L ? hours : 0);
        return data;
    }

    // ---- state and test access --------------------------------------------------------------

    /** Clears users, tokens, devices and recorded requests; reloads settings from the data file. */
    public synchronized void reset() {
        JsonObject data = JsonParser.parseString(new String(resource("data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        configure = data.getAsJsonObject("configure");
        settings = gson.fromJson(data.get("settings"), Settings.class);
        usersByCode.clear();
        usersByToken.clear();
        fileTokens.clear();
        devices.clear();
        requests.clear();
        down.clear();
        routes.clear();
        routes();
    }

    /** The live settings (valid until the next reset()). */
    public synchronized Settings settings() {
        return settings;
    }

    /** Finds or creates the user for a WeChat auth code and issues a new token for it. */
    public synchronized String login(String code) {
        User user = usersByCode.get(code);
        if (user == null) {
            user = new User();
            user.uid = usersByCode.size() + 1;
            user.nickname = "用户" + user.uid;
            user.avatar = baseUrl() + "/static/avatar.png";
            user.inviteCode = randomCode(6);
            user.code = code;
            for (String type : USE_TYPES) {
                user.counts.put(type, 0);
            }
            usersByCode.put(code, user);
        }
        String token = newToken();
        usersByToken.put(token, user);
        return token;
    }

    /** The user a token belongs to, or null. */
    public synchronized User user(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    public synchronized Set<String> fileTokens() {
        return new LinkedHashSet<>(fileTokens);
    }

    /** Devices reported by POST /sys/initialization: maps with model, network, udid. */
    public synchronized List<Map<String, String>> devices() {
        return new ArrayList<>(devices);
    }

    public synchronized List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    /** Takes a path down (its requests fail with a server error) or brings it back up. */
    public synchronized void down(String path, boolean isDown) {
        if (isDown) {
            down.add(path);
        } else {
            down.remove(path);
        }
    }

    /** The latest recorded request to this path (any method), or null. */
    public synchronized Recorded last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    // ---- protocol ---------------------------------------------------------------------------

    private void serveApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k, v.isEmpty() ? "" : v.get(0)));
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        boolean encrypted = "1".equals(headers.get("encryption"));
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject envelope = new JsonObject();
        String body = raw;
        synchronized (this) {
            try {
                if (encrypted && !raw.isEmpty()) {
                    body = crypt(Cipher.DECRYPT_MODE, raw);
                }
                Route route = routes.get(method + " " + path);
                if (route == null) {
                    throw new ApiError(NOT_FOUND, "接口不存在");
                }
                if (down.contains(path)) {
                    throw new ApiError(SERVER_ERROR, "服务器繁忙");
                }
                checkSignature(query, headers);
                Object data = route.handle(new Call(headers, query, body));
                envelope.addProperty("code", OK);
                envelope.addProperty("message", "ok");
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
                envelope.add("data", null);
            }
            requests.add(new Recorded(method, path, query, headers, body, encrypted,
                    envelope.get("code").getAsInt()));
        }
        String text = envelope.toString();
        if (encrypted) {
            text = crypt(Cipher.ENCRYPT_MODE, text);
        }
        send(ex, 200, encrypted ? "text/plain; charset=utf-8" : "application/json; charset=utf-8",
                text.getBytes(StandardCharsets.UTF_8));
    }

    private void checkSignature(Map<String, String> query, Map<String, String> headers) {
        String given = query.getOrDefault("_signature", "").replaceAll("\\s", "");
        String plain = headers.getOrDefault("package", "") + headers.getOrDefault("version", "") + "2" + "Android"
                + headers.getOrDefault("timestamp", "") + headers.getOrDefault("udid", "") + settings.signSalt;
        String expected = Base64.getEncoder().encodeToString(md5Hex(plain).getBytes(StandardCharsets.UTF_8));
        if (given.isEmpty() || !given.equals(expected)) {
            throw new ApiError(BAD_SIGNATURE, "签名错误");
        }
    }

    /** AES/CBC with the settings' key and IV; text in/out is Base64 on the cipher side. */
    private String crypt(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(settings.aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(settings.aesIv.getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            byte[] bytes = Base64.getDecoder().decode(text.replaceAll("\\s", ""));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(BAD_CIPHER, "数据解密失败");
        }
    }

    private void serveFile(HttpExchange ex, String folder) throws IOException {
        String name = ex.getRequestURI().getPath().substring(folder.length() + 1);
        byte[] bytes = name.isEmpty() || name.contains("..") || name.contains("/") ? null : resourceOrNull(folder + name);
        if (bytes == null && folder.equals("static/") && !name.contains("/")) {
            bytes = extract.file(name);
        }
        if (bytes == null || !ex.getRequestMethod().equals("GET")) {
            send(ex, 404, "text/plain; charset=utf-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".htm") ? "text/html; charset=utf-8"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    JsonElement withBase(JsonObject json) {
        return JsonParser.parseString(json.toString().replace("{base}", baseUrl()));
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String randomCode(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] resource(String name) {
        byte[] bytes = resourceOrNull(name);
        if (bytes == null) {
            throw new IllegalStateException("missing class-path resource apistub/" + name);
        }
        return bytes;
    }

    private static byte[] resourceOrNull(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/apistub/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    // ---- data holders -----------------------------------------------------------------------

    /** A request as the server saw it; body is the decrypted text. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;
        public final boolean encrypted;
        public final int code;

        Recorded(String method, String path, Map<String, String> query, Map<String, String> headers,
                 String body, boolean encrypted, int code) {
            this.method = method;
            this.path = path;
            this.query = Collections.unmodifiableMap(query);
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
            this.encrypted = encrypted;
            this.code = code;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body + " -> " + code;
        }
    }

    /** A user; the non-transient fields are the /user/profile JSON. */
    public static final class User {
        public int uid;
        public String avatar = "";
        public String nickname = "";
        public String inviteCode = "";
        public String phone = "";
        public int isVip;
        public int vipType;
        public String vipExpirationTime = "";
        public int dyUserTotal;
        public String alipayAccount = "";
        public String alipayName = "";
        public transient String code;
        public transient Map<String, Integer> counts = new LinkedHashMap<>();
        public transient long seconds;
    }

    /** The "settings" object of data.json. */
    public static final class Settings {
        public String aesKey;
        public String aesIv;
        public String signSalt;
        public String uploadPath;
        public int tryTotal;
        public int maxHours;
        public String version;
        public int force;
        public String content;
        public String url;

        public void setVersion(String version) {
            this.version = version;
        }

        public void setForce(int force) {
            this.force = force;
        }
    }

    /** The request as an endpoint sees it. */
    final class Call {
        final Map<String, String> headers;
        final Map<String, String> query;
        final JsonObject body;

        Call(Map<String, String> headers, Map<String, String> query, String text) {
            this.headers = headers;
            this.query = query;
            try {
                JsonElement json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                this.body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(BAD_REQUEST, "参数格式错误");
            }
        }

        String header(String name) {
            return headers.getOrDefault(name, "");
        }

        String str(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        /** The signed-in user, or 40317 when the token is empty or unknown. */
        User user() {
            User user = usersByToken.get(header("Authorization"));
            if (user == null) {
                throw new ApiError(LOGIN_EXPIRED, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
