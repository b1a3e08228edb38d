// Stands in for the app's backend: the stand-in server's state, held in memory and seeded from /stubserver/seed.json.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seeded data (protocols, stocks with their base figures, tables, trend, banners, products, combinations) and the
 * data made by requests (users, sessions, SMS codes, watchlists, comments, likes, collects, orders, avatars).
 * Tests reach it through {@link StubServer#state()}; the server itself never marks an order paid or a user VIP.
 */
public class State {

    /** The seed file's shape. */
    static class Seed {
        List<Protocol> protocols;
        List<String> annual, quarter, industries;
        List<Table> tables;
        List<Stock> stocks;
        List<String[]> trend, focus;
        List<Banner> banners;
        List<ProductGroup> products;
        List<Cover> covers;
        List<Combination> combinations;
    }

    static class Protocol {
        String type, name, url, text;
    }

    /** A value table: its rows are [indicator uuid, row title]. */
    static class Table {
        String type, name;
        List<String[]> rows;
    }

    /** A stock with its base figures (万元), five annual and five cumulative quarterly periods, newest first. */
    static class Stock {
        String code, title, industry, ann;
        double price, beta;
        long shares;
        double[][] a, q;
    }

    static class Banner {
        String target, title, cover, schema;
    }

    static class ProductGroup {
        String title;
        List<Product> list;
    }

    static class Product {
        String sn, name, priceStr, rawPriceStr, html;
        double price;
    }

    static class Cover {
        String uuid, name;
    }

    static class Comment {
        String nickName, time, content, avatarUrl;
    }

    /** A content page or community post. Seeded comments are [nickName, time, content]. */
    static class Combination {
        long oid;
        String title, longTitle, author, source, target, time, cover, text;
        boolean comVip;
        boolean isPublic = true;
        List<String[]> comments;
        transient Integer ownerId;
        transient List<Comment> commentList = new ArrayList<>();
        transient Set<Integer> likedBy = new HashSet<>(), collectedBy = new HashSet<>();
    }

    /** A guest (no phone) or a registered user. */
    public static class User {
        final int id;
        String deviceId, phone, nickName, sex, birthday, avatarKey, refPhone;
        /** Set only by tests; nothing in the server sets it. */
        public boolean vip;
        public int vipDays;
        final Set<String> watchlist = new LinkedHashSet<>();
        /** Indicator uuids the user collected; search_bar/collect is never called, so only tests add them. */
        public final Set<String> elements = new LinkedHashSet<>();
        /** Training sessions; jsz/start_train is never called, so only tests add them. */
        public final List<Train> trains = new ArrayList<>();

        User(int id) {
            this.id = id;
        }

        boolean guest() {
            return phone == null;
        }
    }

    /** A training session: start and end as yyyyMMddHHmmss, difficulty 0 to 4. */
    public static class Train {
        final String start, end;
        final int difficulty;

        public Train(String start, String end, int difficulty) {
            this.start = start;
            this.end = end;
            this.difficulty = difficulty;
        }
    }

    /** An order; status 1 unpaid, 2 completed (only tests set 2). */
    public static class Order {
        public final String sn;
        final User user;
        final String title, amount, time;
        public int status = 1;

        Order(String sn, User user, String title, String amount, String time) {
            this.sn = sn;
            this.user = user;
            this.title = title;
            this.amount = amount;
            this.time = time;
        }
    }

    final Seed seed;
    final String root;
    final Map<String, Stock> stocks = new LinkedHashMap<>();
    final Map<Long, Combination> combinations = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, User> guests = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    State(String root) {
        this.root = root;
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/seed.json", e);
        }
        for (Stock s : seed.stocks) stocks.put(s.code, s);
        for (Combination c : seed.combinations) {
            for (String[] a : c.comments) c.commentList.add(comment(a[0], a[1], a[2], null));
            c.commentList.sort((x, y) -> y.time.compareTo(x.time));
            combinations.put(c.oid, c);
        }
    }

    /** The registered user with that phone, or null. */
    public User user(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    /** The order with that number, or null. */
    public Order order(String sn) {
        for (Order o : orders) if (o.sn.equals(sn)) return o;
        return null;
    }

    User session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The guest of a device, made on first sight. */
    User guest(String deviceId) {
        User u = guests.get(deviceId);
        if (u == null) {
            u = new User(users.size() + 1);
            u.deviceId = deviceId;
            u.nickName = "游客";
            users.add(u);
            guests.put(deviceId, u);
        }
        return u;
    }

    User register(String phone, String refPhone, String deviceId) {
        User u = new User(users.size() + 1);
        u.phone = phone;
        u.refPhone = refPhone;
        u.deviceId = deviceId;
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        users.add(u);
        return u;
    }

    String newSession(User u) {
        String token = String.format("%032x", new BigInteger(128, random));
        sessions.put(token, u);
        return token;
    }

    /** A fresh 6-digit code for the phone; it replaces any earlier one and is printed, as an SMS would be sent. */
    String newSmsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("[sms] " + phone + " " + code);
        return code;
    }

    Order newOrder(User u, Product p) {
        String sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1);
        Order o = new Order(sn, u, p.name, String.format("%.2f", p.price), now());
        orders.add(o);
        return o;
    }

    Comment comment(String nickName, String time, String content, String avatarUrl) {
        Comment c = new Comment();
        c.nickName = nickName;
        c.time = time;
        c.content = content;
        c.avatarUrl = avatarUrl != null ? avatarUrl : image("avatar-" + Math.abs(nickName.hashCode()));
        return c;
    }

    Product product(String sn) {
        for (ProductGroup g : seed.products) for (Product p : g.list) if (p.sn.equals(sn)) return p;
        return null;
    }

    Table table(String type) {
        for (Table t : seed.tables) if (t.type.equals(type)) return t;
        return null;
    }

    List<Stock> industry(String industry) {
        List<Stock> list = new ArrayList<>();
        for (Stock s : stocks.values()) if (s.industry.equals(industry)) list.add(s);
        return list;
    }

    /** Seed URLs starting "@/" are paths on this server. */
    String url(String url) {
        return url != null && url.startsWith("@/") ? root + url.substring(1) : url;
    }

    /** The placeholder image named so. */
    String image(String name) {
        return root + "/img/" + name + ".png";
    }

    String avatarUrl(User u) {
        return u.avatarKey == null ? null : root + "/avatar/" + u.avatarKey;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
