// Stand-in for the app's backend (stub server): POST /?s=V1.<Module>.<Action>, signed JSON or multipart body,
// answers {"data", "ret", "msg"}. Loopback only, state in memory.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    /** One handler per action; returns the reply's data (ret 200) or throws ApiException. */
    public interface Handler {
        Object handle(Request req) throws ApiException;
    }

    public static final String DEFAULT_SECRET = "YOUR_SIGN_SECRET";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final UserStore users = new UserStore();
    private final String secret;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final MineEndpoints mine;

    private ApiServer(int port, String secret) throws IOException {
        this.secret = secret;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        Endpoints.registerAll(this);
        mine = new MineEndpoints(this);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the secret from system property stub.sign.secret. */
    public static ApiServer start(int port) {
        return start(port, System.getProperty("stub.sign.secret", DEFAULT_SECRET));
    }

    public static ApiServer start(int port, String secret) {
        try {
            ApiServer s = new ApiServer(port, secret);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds or replaces the handler for an action such as "V1.Ad.Index". */
    public void register(String action, Handler handler) {
        handlers.put(action, handler);
    }

    public UserStore users() {
        return users;
    }

    public MineEndpoints mine() {
        return mine;
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.server.port", "8787"));
        System.out.println("[stub server] listening on " + start(port).baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod()) || !"/".equals(ex.getRequestURI().getPath())) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Object data = null;
            int ret = 200;
            String msg = "success";
            try {
                data = dispatch(ex);
            } catch (ApiException e) {
                ret = e.ret;
                msg = e.getMessage();
            } catch (RuntimeException e) {
                ret = 500;
                msg = "server error: " + e;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("data", data);
            reply.put("ret", ret);
            reply.put("msg", msg);
            byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException, ApiException {
        String action = queryParam(ex.getRequestURI().getRawQuery(), "s");
        Handler handler = action == null ? null : handlers.get(action);
        if (handler == null) throw new ApiException(404, "unknown action: " + action);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject params = new JsonObject();
        List<Request.FilePart> files = new ArrayList<>();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type, params, files);
        } else if (raw.length > 0) {
            try {
                JsonElement json = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (!json.isJsonObject()) throw new ApiException(400, "bad request body");
                params = json.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) {
                throw new ApiException(400, "bad request body");
            }
        }
        Request req = new Request(action, params, files, users);
        String timestamp = req.str("timestamp");
        if (timestamp.isEmpty() || !md5(timestamp + secret).equalsIgnoreCase(req.str("sign"))) {
            throw new ApiException(401, "sign error");
        }
        return handler.handle(req);
    }

    static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** Text parts go into params as strings, parts with a filename into files. */
    private static void parseMultipart(byte[] raw, String type, JsonObject params, List<Request.FilePart> files)
            throws ApiException {
        Matcher b = BOUNDARY.matcher(type);
        if (!b.find()) throw new ApiException(400, "bad multipart body");
        String body = new String(raw, StandardCharsets.ISO_8859_1); // one char per byte, so offsets are byte offsets
        String delimiter = "--" + b.group(1);
        for (String part : body.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue; // preamble or the closing "--"
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher filename = FILENAME.matcher(headers);
            if (filename.find()) {
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(headers);
                files.add(new Request.FilePart(name.group(1), filename.group(1), ct.find() ? ct.group(1) : "", bytes));
            } else {
                params.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
