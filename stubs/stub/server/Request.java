// Stand-in for the app's backend (stub server): one parsed request (action, body params, uploaded files).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

public final class Request {
    /** A file part of a multipart body (e.g. imgs[] of V1.Feedback.AddFeedback). */
    public record FilePart(String name, String filename, String contentType, byte[] bytes) {}

    public final String action;
    /** The JSON body, or the text parts of a multipart body (as strings). */
    public final JsonObject params;
    public final List<FilePart> files;
    private final UserStore users;

    Request(String action, JsonObject params, List<FilePart> files, UserStore users) {
        this.action = action;
        this.params = params;
        this.files = files;
        this.users = users;
    }

    /** The parameter as a string ("" when absent or null). */
    public String str(String name) {
        JsonElement e = params.get(name);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** The parameter as a number (def when absent, empty or not a number). */
    public long num(String name, long def) {
        try {
            String s = str(name).trim();
            return s.isEmpty() ? def : new java.math.BigDecimal(s).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return def;
        }
    }

    /** The calling user, or null for an anonymous call (no user_id, or -1); ret 406 if user_id/token do not match. */
    public User user() throws ApiException {
        long id = num("user_id", -1);
        if (id == -1) return null;
        User u = users.find(id, str("token"));
        if (u == null) throw new ApiException(406, "登录已失效，请重新登录");
        return u;
    }

    /** The calling user; ret 406 also for anonymous calls. */
    public User requireUser() throws ApiException {
        User u = user();
        if (u == null) throw new ApiException(406, "请先登录");
        return u;
    }
}
