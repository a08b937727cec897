/*
 * Stand-in of the SMS service behind the API's /sms/* endpoints (test class path only): a code is
 * made per phone, logged and kept instead of texted; verify and bind accept only that code, for
 * that phone, once. A test reads the code with codeSentTo(phone), as a user reads the SMS.
 */
package apistub;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SmsRoutes {

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    SmsRoutes(ApiServer server) {
        server.on("POST", "/sms/code", c -> {
            c.user();
            String phone = c.str("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "手机号码格式错误");
            }
            // Six digits with no leading zero: the app sends the code back as a number.
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes.put(phone, code);
            System.out.println("[sms] " + phone + " 验证码 " + code);
            return new JsonObject();
        });
        server.on("POST", "/sms/verify", c -> {
            ApiServer.User user = c.user();
            String phone = c.str("phone");
            if (!phone.equals(user.phone)) {
                throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "手机号码与绑定的不一致");
            }
            useCode(phone, c.str("code"));
            return new JsonObject();
        });
        server.on("POST", "/sms/bind", c -> {
            ApiServer.User user = c.user();
            String phone = c.str("phone");
            useCode(phone, c.str("code"));
            user.phone = phone;
            return server.gson.toJsonTree(user);
        });
    }

    /** The code last sent to this phone and not used yet, or null. */
    public String codeSentTo(String phone) {
        return codes.get(phone);
    }

    private void useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new ApiServer.ApiError(ApiServer.BAD_REQUEST, "验证码错误");
        }
        codes.remove(phone);
    }
}
