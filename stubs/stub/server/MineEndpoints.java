// Stand-in for the app's backend (stub server): the "mine" actions (profile, account, export, feedback,
// customer service, notices, VIP prices and orders). State lives in memory; data comes from mine.json.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class MineEndpoints {
    /** A V1.User.ExportUserInfo request: who asked, and to which address. */
    public record Export(long userId, String email) {}

    /** A stored V1.Feedback.AddFeedback submission with its uploaded images. */
    public record Feedback(long userId, String content, String mailbox, List<Request.FilePart> images) {}

    /** A VIP order; only markPaid (a test's call, standing for the payment provider) sets it paid. */
    public static final class Order {
        public final String goodsId;
        public final long userId;
        public final String payway;
        public final JsonObject price;
        public boolean paid;

        Order(String goodsId, long userId, String payway, JsonObject price) {
            this.goodsId = goodsId; this.userId = userId; this.payway = payway; this.price = price;
        }
    }

    /** Permanent VIP (user_type 3) expires at 2100-01-01. */
    static final long PERMANENT_EXPIRES = 4102444800L;

    private final UserStore users;
    private final JsonObject data;
    private final List<Export> exports = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<Long, Set<Integer>> readNotices = new HashMap<>();
    private final Map<Long, Set<Integer>> deletedNotices = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final AtomicLong orderSeq = new AtomicLong(1);

    MineEndpoints(ApiServer server) {
        users = server.users();
        data = load();
        server.register("V1.User.Profile", this::profile);
        server.register("V1.User.Cancellation", this::cancellation);
        server.register("V1.User.ExportUserInfo", this::exportUserInfo);
        server.register("V1.Feedback.AddFeedback", this::addFeedback);
        server.register("V1.CustomerService.Chat", this::chat);
        server.register("V1.Notice.NoticeList", this::noticeList);
        server.register("V1.Notice.Detail", this::noticeDetail);
        server.register("V1.Notice.Delete", this::noticeDelete);
        server.register("V1.Payway.VipPrice", this::vipPrice);
        server.register("V1.Payway.Wxpay", req -> createOrder(req, "wxpay"));
        server.register("V1.Payway.Alipay", req -> createOrder(req, "alipay"));
        server.register("V1.Payway.Orderstatus", this::orderStatus);
    }

    private static JsonObject load() {
        try (InputStream in = MineEndpoints.class.getResourceAsStream("/stub/server/mine.json")) {
            if (in == null) throw new IllegalStateException("resource /stub/server/mine.json not found");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized List<Export> exports() { return new ArrayList<>(exports); }

    public synchronized List<Feedback> feedbacks() { return new ArrayList<>(feedbacks); }

    public synchronized List<Order> orders() { return new ArrayList<>(orders.values()); }

    /** Tests only: the payment provider reports the order paid; its buyer gets the VIP of its price. */
    public synchronized void markPaid(String goodsId) {
        Order order = orders.get(goodsId);
        if (order == null || order.paid) return;
        order.paid = true;
        long days = order.price.get("days").getAsLong();
        long now = System.currentTimeMillis() / 1000;
        users.update(order.userId, u -> {
            if (days == 0) {
                u.user_type = 3;
                u.vip_expires_time = PERMANENT_EXPIRES;
            } else if (u.user_type != 3) {
                u.user_type = 1;
                u.vip_expires_time = Math.max(now, u.vip_expires_time) + days * 86400;
            }
        });
    }

    private Object profile(Request req) throws ApiException {
        User u = req.requireUser();
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", u.user_id);
        p.put("mobile", u.mobile);
        p.put("nickname", u.nickname);
        p.put("avatar", u.avatar);
        p.put("user_type", u.user_type);
        p.put("vip_expires_time", u.vip_expires_time);
        p.put("coins", u.coins);
        p.put("bonus", u.bonus);
        p.put("noread", u.noread);
        p.put("is_login", u.is_login);
        return Map.of("profile", p);
    }

    private synchronized Object cancellation(Request req) throws ApiException {
        User u = req.requireUser();
        users.remove(u.user_id);
        readNotices.remove(u.user_id);
        deletedNotices.remove(u.user_id);
        return new JsonObject();
    }

    private synchronized Object exportUserInfo(Request req) throws ApiException {
        User u = req.requireUser();
        String email = req.str("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiException(400, "邮箱格式不正确");
        exports.add(new Export(u.user_id, email));
        return Map.of("email", email);
    }

    private synchronized Object addFeedback(Request req) throws ApiException {
        User u = req.requireUser();
        String content = req.str("content").trim();
        if (content.isEmpty()) throw new ApiException(400, "请输入反馈内容");
        List<Request.FilePart> images = new ArrayList<>();
        for (Request.FilePart f : req.files) if (f.name().equals("imgs[]")) images.add(f);
        if (images.size() > 3) throw new ApiException(400, "最多上传3张图片");
        feedbacks.add(new Feedback(u.user_id, content, req.str("mailbox"), images));
        return new JsonObject();
    }

    /** Answers with the first entry one of whose keywords the question contains, else the default answer. */
    private Object chat(Request req) throws ApiException {
        req.requireUser();
        String question = req.str("question").trim();
        if (question.isEmpty()) throw new ApiException(400, "请输入要发送的内容");
        JsonObject chat = data.getAsJsonObject("chat");
        String answer = chat.get("default").getAsString();
        search:
        for (JsonElement e : chat.getAsJsonArray("answers")) {
            for (JsonElement k : e.getAsJsonObject().getAsJsonArray("keywords")) {
                if (question.toLowerCase().contains(k.getAsString().toLowerCase())) {
                    answer = e.getAsJsonObject().get("answer").getAsString();
                    break search;
                }
            }
        }
        return Map.of("answer", answer);
    }

    private static Set<Integer> of(Map<Long, Set<Integer>> m, long userId) {
        return m.computeIfAbsent(userId, k -> new HashSet<>());
    }

    /** The notice with this id as the user sees it (is_see from the user's reads), or ret 400 if absent or deleted. */
    private JsonObject notice(long userId, long id) throws ApiException {
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            int nid = n.get("id").getAsInt();
            if (nid == id && !of(deletedNotices, userId).contains(nid)) {
                n.addProperty("is_see", of(readNotices, userId).contains(nid) ? 1 : 0);
                return n;
            }
        }
        throw new ApiException(400, "消息不存在");
    }

    private synchronized Object noticeList(Request req) throws ApiException {
        User u = req.requireUser();
        List<JsonObject> visible = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            if (!of(deletedNotices, u.user_id).contains(id)) visible.add(notice(u.user_id, id));
        }
        return Endpoints.listResult(visible, req);
    }

    private synchronized Object noticeDetail(Request req) throws ApiException {
        User u = req.requireUser();
        JsonObject n = notice(u.user_id, req.num("id", -1));
        of(readNotices, u.user_id).add(n.get("id").getAsInt());
        n.remove("is_see");
        return n;
    }

    private synchronized Object noticeDelete(Request req) throws ApiException {
        User u = req.requireUser();
        JsonObject n = notice(u.user_id, req.num("id", -1));
        of(deletedNotices, u.user_id).add(n.get("id").getAsInt());
        return new JsonObject();
    }

    private Object vipPrice(Request req) throws ApiException {
        req.user();
        JsonObject vip = data.getAsJsonObject("vip").deepCopy();
        for (JsonElement p : vip.getAsJsonArray("price")) p.getAsJsonObject().remove("days");
        return vip;
    }

    private synchronized Object createOrder(Request req, String payway) throws ApiException {
        User u = req.requireUser();
        long paytype = req.num("paytype", -1);
        JsonObject price = null;
        for (JsonElement p : data.getAsJsonObject("vip").getAsJsonArray("price")) {
            if (p.getAsJsonObject().get("paytype").getAsLong() == paytype) price = p.getAsJsonObject();
        }
        if (price == null) throw new ApiException(400, "会员类型不存在");
        String goodsId = String.format("VIP%d%05d", System.currentTimeMillis(), orderSeq.getAndIncrement());
        orders.put(goodsId, new Order(goodsId, u.user_id, payway, price));
        String money = price.get("money").getAsString();
        if (payway.equals("alipay")) {
            String paystring = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + goodsId + "&total_amount=" + money;
            return Map.of("paystring", paystring, "goods_id", goodsId);
        }
        // These payment fields are fixed or built from the order id and price, not obtained from
        // the payment provider, so the app can open no real payment with them; the order is
        // settled only through markPaid.
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("appid", "wxstub");
        pay.put("partnerid", "stub");
        pay.put("prepayid", "prepay-" + goodsId);
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("noncestr", goodsId);
        pay.put("package", "Sign=WXPay");
        pay.put("sign", ApiServer.md5(goodsId + money));
        return Map.of("pay_array", pay, "goods_id", goodsId);
    }

    /** ret 200 once the user's order is paid; ret 400 while it is unpaid or for an order that is not the user's. */
    private synchronized Object orderStatus(Request req) throws ApiException {
        User u = req.requireUser();
        Order order = orders.get(req.str("goods_id"));
        if (order == null || order.userId != u.user_id) throw new ApiException(400, "订单不存在");
        if (!order.paid) throw new ApiException(400, "订单未支付");
        return 1;
    }
}
