// Stands in for the app's backend: a small HTTP server (the JDK's httpserver and Gson) on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stubserver.State.Combination;
import stubserver.State.Comment;
import stubserver.State.Order;
import stubserver.State.Product;
import stubserver.State.User;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Answers {@code POST /cb123api/<path>} (a JSON BaseRequest: outer token, param, querySetting) with
 * {@code {code, msg, data, apiVer}}, every answer computed from {@link State}; serves by GET the protocol and content
 * pages, uploaded avatars and placeholder images. Code 17 asks a guest to register, 18 an unknown token to log in.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state;
    private final Stocks stocks;
    private final Map<String, byte[]> images = new HashMap<>();

    /** A failure answered with its code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API request: the outer token's user, the param object and the paging. */
    class Req {
        final String token;
        final User user;
        final JsonObject p, paging;

        Req(JsonObject body) {
            token = str(body, "token");
            user = state.session(token);
            p = body.get("param") instanceof JsonObject ? body.getAsJsonObject("param") : new JsonObject();
            paging = body.get("querySetting") instanceof JsonObject ? body.getAsJsonObject("querySetting") : null;
        }

        String s(String key) {
            return str(p, key);
        }

        int i(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        }

        List<String> strings(String key) {
            JsonElement e = p.get(key);
            if (e == null || !e.isJsonArray()) return null;
            List<String> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
            return list;
        }

        User needUser() {
            if (user == null) throw new Fail(18, "请先登录");
            return user;
        }

        User needReg() {
            if (needUser().guest()) throw new Fail(17, "请先注册");
            return user;
        }

        /** pageIndex is an item offset, pageSize a count; no paging (or size 0) gives all. */
        <T> List<T> page(List<T> list) {
            if (paging == null) return list;
            int from = Math.min(Math.max(0, paging.has("pageIndex") ? paging.get("pageIndex").getAsInt() : 0), list.size());
            int size = paging.has("pageSize") ? paging.get("pageSize").getAsInt() : 0;
            return list.subList(from, size > 0 ? Math.min(list.size(), from + size) : list.size());
        }
    }

    private StubServer(HttpServer http) {
        this.http = http;
        state = new State("http://127.0.0.1:" + port());
        stocks = new Stocks(state);
    }

    /** Starts a server on 127.0.0.1 at the port (0 for a free one). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubServer server = new StubServer(http);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return state.root + "/cb123api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The latest SMS code made for the phone. */
    public String smsCode(String phone) {
        return state.smsCodes.get(phone);
    }

    /** The server's state, for tests. */
    public State state() {
        return state;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/cb123api/")) {
                api(ex, path.substring("/cb123api/".length()));
            } else if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> answer = map("code", 0, "msg", "ok", "data", null, "apiVer", "1");
        try {
            JsonElement body = text.isBlank() ? new JsonObject() : parse(text);
            Object data;
            synchronized (state) {
                data = route(path, new Req(body.getAsJsonObject()));
            }
            answer.put("data", data);
        } catch (Fail f) {
            answer.put("code", f.code);
            answer.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.put("code", 500);
            answer.put("msg", "服务器内部错误");
        }
        System.out.println("[api] " + path + " " + answer.get("code"));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonElement parse(String text) {
        try {
            JsonElement body = JsonParser.parseString(text);
            if (body.isJsonObject()) return body;
        } catch (JsonParseException e) {
            // answered below
        }
        throw new Fail(2, "请求格式错误");
    }

    private Object route(String path, Req r) {
        switch (path) {
            case "config/protocol": return protocols();
            case "user/guest": return guest(r);
            case "user/profile": return user(r.needUser(), r.token);
            case "sms/validate": return smsValidate(r);
            case "user/reg": return register(r);
            case "user/login": return login(r);
            case "user/updateProfile": return updateProfile(r);
            case "billboard/list": return banners(r);
            case "stock/home_lists": return stocks.homeLists(r);
            case "stock/home_board_data": return stocks.homeBoardData(r);
            case "stock/whole_trend": return stocks.wholeTrend(r);
            case "stock/search_lists": return stocks.searchLists(r);
            case "stock/stock_ranking": return stocks.ranking(r);
            case "stock/collection_lists": return stocks.collectionLists(r);
            case "stock/detail": return stocks.detail(r);
            case "stock/collect": return stocks.collect(r);
            case "stock/unified_value_lists": return stocks.unifiedValueLists(r);
            case "stock/load_industries": return stocks.loadIndustries(r);
            case "stock/element_tree": return stocks.elementTree(r);
            case "combination/detail": return detail(combination(r));
            case "combination/commentList": return comments(r);
            case "combination/comment": return comment(r);
            case "combination/collect": return toggle(r, false);
            case "combination/favorite": return toggle(r, true);
            case "combination/latestList": return groups(r, c -> c.isPublic, Comparator.comparing(c -> c.time));
            case "combination/hottestList": return groups(r, c -> c.isPublic, Comparator.comparingInt(this::heat));
            case "combination/myList": {
                Integer id = r.needReg().id;
                return groups(r, c -> id.equals(c.ownerId), Comparator.comparing(c -> c.time));
            }
            case "combination/collectList": {
                int id = r.needReg().id;
                r.p.remove("target"); // the callers send menu labels as target: collects are filtered by source only
                return groups(r, c -> c.collectedBy.contains(id), Comparator.comparing(c -> c.time));
            }
            case "combination/covers": return covers();
            case "combination/new": return newCombination(r);
            case "search_bar/collectList": return collectedElements(r);
            case "product/rechargeListGroup": return products();
            case "order/new": return newOrder(r);
            case "order/pay": return pay(r);
            case "order/list": return orders(r);
            case "jsz/train_list": return trainList(r);
            case "jsz/clear_history": return clearHistory(r);
            case "detect_banner/detail": return map("isBlessing", false, "seedCount", 0);
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ---- config, users, banners

    private Object protocols() {
        List<Object> out = new ArrayList<>();
        for (State.Protocol p : state.seed.protocols) out.add(map("name", p.name, "type", p.type, "url", state.url(p.url)));
        return out;
    }

    private Map<String, Object> user(User u, String token) {
        String type = u.guest() ? "guest" : u.vip ? "vip" : "user";
        int collected = 0;
        for (Combination c : state.combinations.values()) if (c.collectedBy.contains(u.id)) collected++;
        return map("token", token,
                "role", map("type", type, "name", u.guest() ? "游客" : u.vip ? "VIP会员" : "注册用户", "level", u.guest() ? 0 : u.vip ? 2 : 1),
                "isVIP", u.vip, "vipDays", u.vipDays, "nickName", u.nickName, "phone", u.phone, "sex", u.sex,
                "sexStr", "male".equals(u.sex) ? "男" : "female".equals(u.sex) ? "女" : "保密", "birthday", u.birthday,
                "avatar", u.avatarKey, "avatarUrl", state.avatarUrl(u), "seedCount", 0, "collectCount", collected);
    }

    /** user/guest: the outer token is the device id. */
    private Object guest(Req r) {
        if (r.token == null || r.token.isEmpty()) throw new Fail(1, "缺少设备标识");
        User u = state.guest(r.token);
        return user(u, state.newSession(u));
    }

    private static String phone(Req r) {
        String phone = r.s("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
        return phone;
    }

    /** sms/validate: type 1 register, 2 login; the code goes to the console only. */
    private Object smsValidate(Req r) {
        String phone = phone(r);
        if (r.i("type") == 1 && state.user(phone) != null) throw new Fail(1, "该手机号已注册，请直接登录");
        if (r.i("type") == 2 && state.user(phone) == null) throw new Fail(1, "请先注册");
        state.newSmsCode(phone);
        return map("Code", "OK");
    }

    private void checkCode(String phone, Req r) {
        String code = state.smsCodes.get(phone);
        if (code == null || !code.equals(r.s("ValidateCode"))) throw new Fail(1, "验证码错误");
    }

    private Object register(Req r) {
        String phone = phone(r), ref = r.s("ref_phone");
        checkCode(phone, r);
        if (state.user(phone) != null) throw new Fail(1, "该手机号已注册，请直接登录");
        if (ref != null && !ref.isEmpty() && (ref.equals(phone) || state.user(ref) == null)) throw new Fail(1, "推荐人手机号不存在");
        User u = state.register(phone, ref == null || ref.isEmpty() ? null : ref, r.user != null ? r.user.deviceId : r.token);
        return user(u, state.newSession(u));
    }

    private Object login(Req r) {
        String phone = phone(r);
        User u = state.user(phone);
        if (u == null) throw new Fail(1, "请先注册");
        checkCode(phone, r);
        return user(u, state.newSession(u));
    }

    /** user/updateProfile: only the fields sent change; an avatar arrives as Base64. */
    private Object updateProfile(Req r) {
        User u = r.needUser();
        String sex = r.s("sex"), birthday = r.s("birthday"), nickName = r.s("nickName"), avatar = r.s("avatar");
        if (sex != null && !sex.matches("male|female|secret")) throw new Fail(1, "性别取值无效");
        if (birthday != null && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail(1, "生日格式不正确");
        if (nickName != null && nickName.trim().isEmpty()) throw new Fail(1, "昵称不能为空");
        byte[] image = null;
        if (avatar != null) {
            try {
                image = Base64.getMimeDecoder().decode(avatar.substring(avatar.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                throw new Fail(1, "头像数据无效");
            }
        }
        if (sex != null) u.sex = sex;
        if (birthday != null) u.birthday = birthday;
        if (nickName != null) u.nickName = nickName.trim();
        if (image != null) {
            u.avatarKey = u.id + "-" + (state.avatars.size() + 1);
            state.avatars.put(u.avatarKey, image);
        }
        return user(u, r.token);
    }

    private Object banners(Req r) {
        List<Object> out = new ArrayList<>();
        for (State.Banner b : state.seed.banners) {
            if (b.target.equals(r.s("target"))) {
                out.add(map("title", b.title, "coverUrl", state.image(b.cover), "schema", state.url(b.schema)));
            }
        }
        return out;
    }

    // ---- combinations (content pages and community posts)

    private Combination combination(Req r) {
        JsonElement id = r.p.get("combinationId");
        Combination c = id == null || id.isJsonNull() ? null : state.combinations.get(id.getAsLong());
        if (c == null) throw new Fail(1, "内容不存在");
        return c;
    }

    private String contentUrl(Combination c) {
        return state.root + "/content/" + c.oid;
    }

    private Object detail(Combination c) {
        return map("oid", c.oid, "title", c.title, "author", c.author, "contentUrl", contentUrl(c),
                "coverUrl", state.image(c.cover), "coverMediumUrl", state.image(c.cover), "commentCount", c.commentList.size(),
                "collectCount", c.collectedBy.size(), "favoriteCount", c.likedBy.size(), "source", c.source, "audios", List.of());
    }

    private int heat(Combination c) {
        return c.likedBy.size() + c.collectedBy.size() + c.commentList.size();
    }

    /** The combinations passing the filter and the param's source/target, sorted by key descending, paged. */
    private Object groups(Req r, Predicate<Combination> filter, Comparator<Combination> key) {
        String source = r.s("source"), target = r.s("target");
        List<Combination> list = new ArrayList<>();
        for (Combination c : state.combinations.values()) {
            if ((source == null || source.isEmpty() || source.equals(c.source)) && (target == null || target.equals(c.target))
                    && filter.test(c)) list.add(c);
        }
        list.sort(key.thenComparing(c -> c.time).reversed());
        List<Object> out = new ArrayList<>();
        for (Combination c : r.page(list)) {
            out.add(map("oid", c.oid, "title", c.title, "longTitle", c.longTitle, "avatarUrl", state.image("avatar-" + Math.abs(c.author.hashCode())),
                    "contentUrl", contentUrl(c), "coverUrl", state.image(c.cover), "coverMediumUrl", state.image(c.cover),
                    "commentCount", c.commentList.size(), "collectCount", c.collectedBy.size(), "favoriteCount", c.likedBy.size(),
                    "source", c.source, "textContent", c.text, "comVip", c.comVip, "audios", List.of()));
        }
        return out;
    }

    private Object comments(Req r) {
        List<Object> out = new ArrayList<>();
        for (Comment c : r.page(combination(r).commentList)) {
            out.add(map("avatarUrl", c.avatarUrl, "nickName", c.nickName, "time", c.time, "content", c.content));
        }
        return out;
    }

    private Object comment(Req r) {
        User u = r.needReg();
        Combination c = combination(r);
        String content = r.s("content");
        if (content == null || content.trim().isEmpty()) throw new Fail(1, "评论内容不能为空");
        Comment added = state.comment(u.nickName, State.now().substring(0, 16), content.trim(), state.avatarUrl(u));
        c.commentList.add(0, added);
        return map("avatarUrl", added.avatarUrl, "nickName", added.nickName, "time", added.time, "content", added.content,
                "count", c.commentList.size());
    }

    /** combination/favorite (like) and combination/collect: toggles the token user's mark. */
    private Object toggle(Req r, boolean like) {
        User u = r.needReg();
        Combination c = combination(r);
        Set<Integer> set = like ? c.likedBy : c.collectedBy;
        boolean selected = !set.remove(u.id);
        if (selected) set.add(u.id);
        return map("count", set.size(), "isSelected", selected);
    }

    private Object covers() {
        List<Object> out = new ArrayList<>();
        for (State.Cover c : state.seed.covers) out.add(map("uuid", c.uuid, "url", state.image(c.name)));
        return out;
    }

    /** combination/new: a post by the token user; the cover is a cover uuid. */
    private Object newCombination(Req r) {
        User u = r.needReg();
        String title = r.s("title");
        if (title == null || title.trim().isEmpty()) throw new Fail(1, "标题不能为空");
        Combination c = new Combination();
        c.oid = state.combinations.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
        c.title = c.longTitle = title.trim();
        c.text = r.s("textContent") == null ? "" : r.s("textContent");
        c.source = r.s("source") == null ? "comb" : r.s("source");
        c.target = r.s("target") == null ? "community" : r.s("target");
        c.author = u.nickName;
        c.ownerId = u.id;
        c.time = State.now().substring(0, 16);
        c.isPublic = r.p.has("isPublic") && r.p.get("isPublic").getAsBoolean();
        c.cover = "cover-" + c.oid;
        for (State.Cover cover : state.seed.covers) if (cover.uuid.equals(r.s("cover"))) c.cover = cover.name;
        state.combinations.put(c.oid, c);
        return map();
    }

    /** search_bar/collectList: per value table holding any, a folder of the indicators the user collected, then each. */
    private Object collectedElements(Req r) {
        User u = r.needUser();
        List<Object> out = new ArrayList<>();
        long oid = 0;
        for (State.Table t : state.seed.tables) {
            if (t.type.startsWith("raw_")) continue;
            long folder = ++oid;
            List<Object> leaves = new ArrayList<>();
            for (String[] row : t.rows) {
                if (u.elements.contains(row[0])) {
                    leaves.add(map("oid", oid + 1, "name", row[1], "uuid", row[0], "elementType", 1,
                            "audios", List.of(map("uuid", row[0], "name", row[1]))));
                }
                oid++;
            }
            if (leaves.isEmpty()) continue;
            out.add(map("oid", folder, "name", t.name, "elementType", 0, "list", leaves));
            out.addAll(leaves);
        }
        return out;
    }

    // ---- products and orders (no payment ever completes here)

    private Object products() {
        List<Object> out = new ArrayList<>();
        for (State.ProductGroup g : state.seed.products) {
            List<Object> list = new ArrayList<>();
            for (Product p : g.list) {
                list.add(map("sn", p.sn, "name", p.name, "priceStr", p.priceStr, "rawPriceStr", p.rawPriceStr, "html", p.html));
            }
            out.add(map("title", g.title, "list", list));
        }
        return out;
    }

    private static String payMethod(Req r) {
        String method = r.s("payMethod");
        if (!"alipay".equals(method) && !"wxpay".equals(method)) throw new Fail(1, "不支持的支付方式");
        return method;
    }

    /** order/new: an unpaid order for the product, with the provider payload to pay it. */
    private Object newOrder(Req r) {
        User u = r.needReg();
        Product p = state.product(r.s("sn"));
        if (p == null) throw new Fail(1, "商品不存在");
        String method = payMethod(r);
        return payload(state.newOrder(u, p), method);
    }

    /** order/pay: the payload again for the user's unpaid order. */
    private Object pay(Req r) {
        User u = r.needReg();
        Order o = state.order(r.s("orderSn"));
        if (o == null || o.user != u) throw new Fail(1, "订单不存在");
        if (o.status != 1) throw new Fail(1, "订单已支付");
        return payload(o, payMethod(r));
    }

    /** signedContent: Base64 of an Alipay order-info string or of WeChat pay-request JSON. Nothing is signed. */
    private Object payload(Order o, String method) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000), content;
        if ("alipay".equals(method)) {
            String biz = GSON.toJson(map("out_trade_no", o.sn, "total_amount", o.amount, "subject", o.title, "product_code", "QUICK_MSECURITY_PAY"));
            content = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(State.now(), StandardCharsets.UTF_8) + "&version=1.0&sign=unsigned";
        } else {
            content = GSON.toJson(map("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + o.sn,
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", timestamp, "sign", "unsigned",
                    "package", "Sign=WXPay", "packageStr", "Sign=WXPay"));
        }
        return map("signedContent", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8)));
    }

    /** order/list: status 0 all, 1 unpaid, 2 completed; newest first. */
    private Object orders(Req r) {
        User u = r.needReg();
        int status = r.i("status");
        List<Order> list = new ArrayList<>();
        for (Order o : state.orders) if (o.user == u && (status == 0 || o.status == status)) list.add(0, o);
        List<Object> out = new ArrayList<>();
        for (Order o : r.page(list)) {
            out.add(map("sn", o.sn, "title", o.title, "time", o.time, "amount", o.amount,
                    "statusStr", o.status == 1 ? "待付款" : "已完成", "status", o.status));
        }
        return out;
    }

    // ---- training history

    private static LocalDateTime time(String s) {
        return LocalDateTime.parse(s, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    /** jsz/train_list: the token user's sessions by start time, with their totals; the current run ends on the last day. */
    private Object trainList(Req r) {
        User u = r.needUser();
        List<State.Train> list = new ArrayList<>(u.trains);
        list.sort(Comparator.comparing(t -> t.start));
        List<Object> out = new ArrayList<>();
        TreeSet<LocalDate> days = new TreeSet<>();
        int total = 0, max = 0, secs = 0, run = 0, longest = 0;
        for (State.Train t : list) {
            secs = (int) Duration.between(time(t.start), time(t.end)).getSeconds();
            total += secs;
            max = Math.max(max, secs);
            days.add(time(t.start).toLocalDate());
            out.add(map("start_time", t.start, "end_time", t.end, "user_id", u.id, "difficulty", t.difficulty, "type", 0, "status", 2));
        }
        for (LocalDate d : days) {
            run = days.contains(d.minusDays(1)) ? run + 1 : 1;
            longest = Math.max(longest, run);
        }
        String last = list.isEmpty() ? "" : time(list.get(list.size() - 1).start).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        return map("total_days", days.size(), "total_times", list.size(), "last_day", last, "score", 0, "total_secs", total,
                "total_secs_single_max", max, "cur_consis_days", run, "max_consis_days", longest, "cur_single_secs", secs, "train_list", out);
    }

    private Object clearHistory(Req r) {
        r.needUser().trains.clear();
        return map("report_id", 0, "duration", 0);
    }

    // ---- GET: pages, avatars, placeholder images

    private void get(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        String html = null;
        byte[] bytes = null;
        String type = "image/png";
        synchronized (state) {
            if (parts.length == 3 && parts[1].equals("content") && parts[2].matches("\\d+")) {
                Combination c = state.combinations.get(Long.parseLong(parts[2]));
                if (c != null) html = page(c.title, c.text);
            } else if (parts.length == 3 && parts[1].equals("protocol")) {
                for (State.Protocol p : state.seed.protocols) if (p.type.equals(parts[2]) && p.text != null) html = page(p.name, p.text);
            } else if (parts.length == 3 && parts[1].equals("avatar")) {
                bytes = state.avatars.get(parts[2]);
                if (bytes != null && !(bytes.length > 1 && bytes[0] == (byte) 0x89 && bytes[1] == 'P')) type = "image/jpeg";
            } else if (parts.length == 3 && parts[1].equals("img") && parts[2].endsWith(".png")) {
                bytes = images.computeIfAbsent(parts[2], StubServer::placeholder);
            }
        }
        if (html != null) {
            bytes = html.getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        }
        int status = bytes == null ? 404 : 200;
        System.out.println("[get] " + path + " " + status);
        if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, bytes);
    }

    private static String page(String title, String text) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(escape(title))
                .append("</title></head><body><h3>").append(escape(title)).append("</h3>");
        for (String line : text.split("\n")) b.append("<p>").append(escape(line)).append("</p>");
        return b.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small solid-colour PNG whose colour follows the name. */
    private static byte[] placeholder(String name) {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
