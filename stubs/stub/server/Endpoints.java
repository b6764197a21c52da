// Stand-in for the app's backend (stub server): the action handlers (ads, SMS and login).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Endpoints {
    private Endpoints() {}

    static void registerAll(ApiServer server) {
        UserStore users = server.users();
        List<JsonElement> ads = loadAds();
        server.register("V1.Ad.Index", req -> listResult(ads, req));
        server.register("V1.Login.SendSms", req -> sendSms(users, req));
        server.register("V1.Login.LoginCode", req -> loginCode(users, req));
        server.register("V1.Login.MobileLogin", req -> mobileLogin(users, req));
    }

    /** {items, total, page, perpage} for one page of all (params page, perpage; defaults 1 and 20). */
    static Map<String, Object> listResult(List<?> all, Request req) {
        int perpage = (int) Math.max(1, req.num("perpage", 20));
        int page = (int) Math.max(1, req.num("page", 1));
        int from = (int) Math.min(all.size(), (long) (page - 1) * perpage);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("items", all.subList(from, Math.min(all.size(), from + perpage)));
        r.put("total", all.size());
        r.put("page", page);
        r.put("perpage", perpage);
        return r;
    }

    private static List<JsonElement> loadAds() {
        try (InputStream in = Endpoints.class.getResourceAsStream("/stub/server/ads.json")) {
            if (in == null) throw new IllegalStateException("resource /stub/server/ads.json not found");
            JsonObject file = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return file.getAsJsonArray("ads").asList();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app sends Base64(mobile + 6 random digits); returns the mobile, or ret 400. */
    static String decodeMobile(String encoded) throws ApiException {
        String plain;
        try {
            plain = new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            plain = "";
        }
        String mobile = plain.length() > 6 ? plain.substring(0, plain.length() - 6) : "";
        if (!mobile.matches("1[3-9]\\d{9}")) throw new ApiException(400, "手机号格式不正确");
        return mobile;
    }

    private static Object sendSms(UserStore users, Request req) throws ApiException {
        String mobile = decodeMobile(req.str("mobile"));
        String code = users.issueSmsCode(mobile);
        // The code is only printed to the server's console, where a tester can read it; no text
        // message is sent to the phone.
        System.out.println("[stub server] sms code for " + mobile + ": " + code);
        return new JsonObject();
    }

    private static Object loginCode(UserStore users, Request req) throws ApiException {
        String mobile = decodeMobile(req.str("mobile"));
        String code = req.str("smscode").trim();
        if (code.isEmpty()) throw new ApiException(400, "请输入验证码");
        users.checkSmsCode(mobile, code);
        return users.login(mobile);
    }

    private static Object mobileLogin(UserStore users, Request req) throws ApiException {
        String mobile = users.takeCarrierToken(req.str("accessToken"));
        if (mobile == null) throw new ApiException(400, "token invalid");
        return users.login(mobile);
    }
}
