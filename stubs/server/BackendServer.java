// Backend stand-in: a small in-process HTTP server in place of the app's backend, for the start command and tests.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Answers Retrofit api/ApiService (paths sys/..., aigc/... and plain names under any base path) and
 * the older http/base/ApiService and http/protocol (paths under lua/app/, lua/app/user/) in the
 * wrapper {"ret":0,"msg":"","body":...}; a refused call has a nonzero ret and a msg. A user
 * endpoint without a valid "token" header answers HTTP 403. Files are served at /files/ID,
 * placeholder art at /static/NAME.
 */
public class BackendServer {
    public static final String DATA_FILE = "stubs/server/products.json";
    /** Region data (province, city and county codes and names), served zipped as the address download. */
    public static final String REGION_FILE = "stubs/server/region.json";
    private static final String[] IDPHOTO = {"idphoto_general_plain", "idphoto_general_beautify", "idphoto_enhance_plain", "idphoto_enhance_beautify"};
    private static final String[] CLOTHES = {"idphoto_general_clothes_plain", "idphoto_general_clothes_beautify", "idphoto_enhance_clothes_plain", "idphoto_enhance_clothes_beautify"};
    private static final String[] PROFILE = {"profile_general_plain", "profile_general_beautify", "profile_enhance_plain", "profile_enhance_beautify"};
    private static final String[] ENABLES = {"enable_customize", "enable_enhance", "enable_poster", "enable_profile", "enable_resize", "enable_portrait", "enable_portrait_save"};
    // order status (1 wait pay, 2 finished, 3 wait deliver, 4 delivered, 6 canceled, 8 refunding, 9 refunded, 10 refund failed) in the older order_status codes
    private static final int[] LEGACY_STATUS = {0, 1, 4, 5, 6, 0, 0, 0, 2, 3, 4};

    static class Fail extends RuntimeException {
        final int ret, http;
        Fail(int ret, String msg) { this(ret, msg, 200); }
        Fail(int ret, String msg, int http) { super(msg); this.ret = ret; this.http = http; }
    }

    static class Req { JsonObject p; User user; String owner; byte[] body; String type; }

    interface Route { Object on(Req r) throws Exception; }

    static class User {
        String id, phone, unionid, nickname, token, password;
        JsonObject address;
        Map<String, Object> premium;
        final Map<Long, String> models = new LinkedHashMap<>();
    }

    static class Order {
        long id, productId, modelId;
        String owner, kind, created, payTime = "", trackingNo, productName;
        int status = 1, payType, discountType, discount, need, expressPrice, urgent;
        JsonObject express;
        Map<String, Object> refund;
        final List<Map<String, Object>> items = new ArrayList<>(), track = new ArrayList<>();
        final List<String> sources = new ArrayList<>(), results = new ArrayList<>();
        boolean paper() { return express != null; }
    }

    static class Fid { String original; final Map<String, List<String>> lists = new HashMap<>(); }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>(), aigcImages = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<String, Fid> fids = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> addresses = new HashMap<>();
    private final Map<Long, Integer> hot = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>(), mails = new ArrayList<>();
    private Map<String, Object> update;
    private long seq = 100000;
    private final HttpServer http;
    private final String base;
    private final JsonObject data;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
        for (JsonObject p : list("products", x -> !x.has("icon"))) p.addProperty("icon", base + "static/product-" + p.get("product_id") + ".png");
        files.put("region.zip", zip("region.json", Files.readAllBytes(Paths.get(REGION_FILE))));
        routes();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; }));
        http.start();
    }

    /** Starts on 127.0.0.1 on a free port, reading the catalogue from DATA_FILE under the working directory. */
    public static BackendServer start() throws IOException { return new BackendServer(); }

    public void stop() { http.stop(0); }

    /** Like http://127.0.0.1:PORT/ */
    public String baseUrl() { return base; }

    // ---- test hooks ----

    /** The last verify code issued to the phone (a real server sends it by SMS). */
    public synchronized String lastCodeFor(String phone) { return lastCodes.get(phone); }

    /** What the payment provider's notice does: the order counts as paid. */
    public synchronized void markPaid(long orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status != 1) throw new IllegalStateException("no unpaid order " + orderId);
        if (o.payType == 0) o.payType = 1; // a notice for an order whose payment the app did not start: WeChat's
        settle(o);
    }

    /** Ships a paid paper order, so it has express tracking. */
    public synchronized void ship(long orderId, String trackingNo) {
        Order o = orders.get(orderId);
        if (o == null || o.status != 3) throw new IllegalStateException("no order waiting for delivery " + orderId);
        o.status = 4;
        o.trackingNo = trackingNo;
        o.track.add(m("time", now(), "context", "快件已揽收"));
    }

    /** Sets an order's status, e.g. 9 when a refund has gone through. */
    public synchronized void setStatus(long orderId, int status) { orders.get(orderId).status = status; }

    public synchronized int statusOf(long orderId) { Order o = orders.get(orderId); return o == null ? -1 : o.status; }

    /** The password of the user with this phone (older versions' accounts), or null. */
    public synchronized String passwordOf(String phone) { User u = find(x -> phone.equals(x.phone)); return u == null ? null : u.password; }

    /** Gives the user with this phone a subscription with the count of uses. */
    public synchronized void subscribe(String phone, int count, String expireDate) {
        phoneUser(phone).premium = m("expire_date", expireDate, "available_count", count, "sign_pay_type_id", 2);
    }

    /** Makes the update check answer a new version, with the APK served by URL. */
    public synchronized void setUpdate(String version, String note, boolean force, byte[] apk) throws java.security.NoSuchAlgorithmException {
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk)));
        update = m("need_update", 1, "force_update", force ? 1 : 0, "latest_ver", version, "note", note,
                "android_apk", m("note", note, "md5", md5, "download_url", fileUrl(put(apk))));
    }

    /** Stores bytes as an uploaded file; returns its URL. */
    public synchronized String putFile(byte[] bytes) { return fileUrl(put(bytes)); }

    public synchronized List<Map<String, Object>> feedback() { return new ArrayList<>(feedback); }

    public synchronized List<Map<String, Object>> sentMails() { return new ArrayList<>(mails); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/static/")) {
                out = placeholder(path);
                type = "image/png";
            } else if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                synchronized (this) { out = files.get(path.substring(7)); }
                if (out == null) throw new Fail(404, "not found", 404);
                type = out.length > 3 && out[1] == 'P' && out[2] == 'N' ? "image/png" : out.length > 2 && out[0] == (byte) 0xFF && out[1] == (byte) 0xD8 ? "image/jpeg" : "application/octet-stream";
            } else if (path.startsWith("/files/")) {
                synchronized (this) { files.put(path.substring(7), payload(body, ex.getRequestHeaders().getFirst("Content-Type"))); }
                out = json(m("ret", 0, "msg", "", "body", m("url", base + path.substring(1))));
            } else {
                out = json(api(path, ex, body));
            }
        } catch (Fail e) {
            status = e.http;
            out = json(m("ret", e.ret, "msg", e.getMessage()));
        } catch (Exception e) {
            status = 500;
            out = json(m("ret", 500, "msg", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private synchronized Map<String, Object> api(String path, HttpExchange ex, byte[] body) throws Exception {
        int at = path.indexOf("/lua/app/");
        String name;
        boolean auth;
        if (at >= 0) {
            name = "lua/" + path.substring(at + 9).replaceFirst("^user/", "");
            auth = path.startsWith("/lua/app/user/", at);
        } else {
            String[] s = path.split("/");
            String last = s[s.length - 1], prev = s.length > 1 ? s[s.length - 2] : "";
            name = prev.equals("sys") || prev.equals("aigc") ? prev + "/" + last : last;
            auth = !name.startsWith("sys/") && !name.equals("feedback_submit");
        }
        Route route = routes.get(name);
        if (route == null) throw new Fail(404, "no such endpoint: " + path, 404);
        Req r = new Req();
        r.body = body;
        r.type = ex.getRequestHeaders().getFirst("Content-Type");
        r.p = new JsonObject();
        try {
            if (body.length > 0 && body[0] == '{') r.p = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException ignored) {
            // not a JSON body (an upload)
        }
        String token = ex.getRequestHeaders().getFirst("token");
        r.user = token == null ? null : tokens.get(token);
        if (auth && r.user == null) throw new Fail(403, "请先登录", 403);
        r.owner = r.user != null ? r.user.id : "uuid:" + ex.getRequestHeaders().getFirst("uuid");
        Object result = route.on(r);
        return m("ret", 0, "msg", "", "body", result == null ? new LinkedHashMap<>() : result);
    }

    private byte[] json(Object o) { return gson.toJson(o).getBytes(StandardCharsets.UTF_8); }

    private static byte[] zip(String name, byte[] bytes) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(name));
            zip.write(bytes);
        }
        return out.toByteArray();
    }

    /** The first file part of a multipart body, else the body itself. */
    static byte[] payload(byte[] body, String type) {
        if (type == null || !type.startsWith("multipart/")) return body;
        String b = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] first = null;
        for (int at = text.indexOf(b); at >= 0; at = text.indexOf(b, at + b.length())) {
            int head = text.indexOf("\r\n\r\n", at), end = text.indexOf("\r\n" + b, head);
            if (head < 0 || end < 0) break;
            byte[] part = Arrays.copyOfRange(body, head + 4, end);
            if (text.substring(at, head).contains("filename=")) return part;
            if (first == null) first = part;
        }
        if (first == null) throw new Fail(2, "上传内容为空");
        return first;
    }

    private static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[120 * 160];
        Arrays.fill(px, Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.4f, 0.85f));
        img.setRGB(0, 0, 120, 160, px, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String s(JsonObject p, String k) {
        JsonElement e = p == null ? null : p.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject p, String k) {
        String v = s(p, k);
        try {
            return v == null || v.isEmpty() ? 0 : new java.math.BigDecimal(v).longValue();
        } catch (NumberFormatException e) {
            throw new Fail(2, "参数错误: " + k);
        }
    }

    static int i(JsonObject p, String k) { return (int) l(p, k); }

    static boolean empty(String v) { return v == null || v.isEmpty(); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private List<JsonObject> list(String key, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject product(long id) {
        List<JsonObject> l = list("products", p -> p.get("product_id").getAsLong() == id);
        l.addAll(list("profile_products", p -> p.get("product_id").getAsLong() == id));
        if (l.isEmpty()) throw new Fail(3, "商品不存在");
        return l.get(0);
    }

    private JsonObject aigcProduct(long id) {
        List<JsonObject> l = list("aigc_products", p -> p.get("id").getAsLong() == id);
        if (l.isEmpty()) throw new Fail(3, "商品不存在");
        return l.get(0);
    }

    private int price(String set, String k) {
        JsonObject o = data.getAsJsonObject("channel_price").getAsJsonObject(set);
        return o != null && o.has(k) ? o.get(k).getAsInt() : 0;
    }

    private int cp(String k) { return price("common_price_set", k); }

    /** The older versions' coupon with this code, as their Coupon reads it (type Money or Delivery, amounts in yuan). */
    private JsonObject coupon(String code) {
        List<JsonObject> l = list("coupons", c -> s(c, "code").equals(code));
        if (l.isEmpty()) throw new Fail(2, "优惠码无效");
        return l.get(0);
    }

    private String notice(String k) { return s(data.getAsJsonObject("notice"), k); }

    private String company(String k) { return s(data.getAsJsonObject("express_company"), k); }

    private List<JsonObject> hotProducts(int n) {
        List<JsonObject> l = list("products", p -> true);
        l.sort((a, b) -> hot.getOrDefault(b.get("product_id").getAsLong(), 0) - hot.getOrDefault(a.get("product_id").getAsLong(), 0));
        return l.subList(0, Math.min(n, l.size()));
    }

    private String put(byte[] bytes) {
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N', jpeg = bytes.length > 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
        String id = "f" + (++seq) + (png ? ".png" : jpeg ? ".jpg" : "");
        files.put(id, bytes);
        return id;
    }

    private String fileUrl(String id) { return base + "files/" + id; }

    private byte[] bytesOf(String urlOrKey) throws IOException {
        byte[] b = urlOrKey == null ? null : files.get(urlOrKey.startsWith(base + "files/") ? urlOrKey.substring(base.length() + 6) : urlOrKey);
        if (b == null && urlOrKey != null && urlOrKey.startsWith(base + "static/")) b = placeholder(urlOrKey);
        if (b == null) throw new Fail(3, "图片不存在");
        return b;
    }

    private String url(String urlOrKey) throws IOException {
        bytesOf(urlOrKey);
        return urlOrKey.startsWith("http") ? urlOrKey : fileUrl(urlOrKey);
    }

    /** Image processing stand-in: the same image under a new URL. */
    private String alias(String urlOrKey) throws IOException { return fileUrl(put(bytesOf(urlOrKey))); }

    private List<String> copies(String urlOrKey, int n) throws IOException {
        List<String> l = new ArrayList<>();
        for (int k = 0; k < n; k++) l.add(alias(urlOrKey));
        return l;
    }

    private static int bgCount(JsonObject product) {
        int n = 1;
        for (JsonElement e : product.getAsJsonArray("bg_clr_set")) n = Math.max(n, e.getAsInt());
        return n;
    }

    private Map<String, Object> make(JsonObject product, String key, String[] names) throws IOException {
        Fid f = new Fid();
        f.original = url(key);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String n : names) {
            f.lists.put(n, copies(key, bgCount(product)));
            out.put(n, f.lists.get(n));
        }
        String fid = "fid" + (++seq);
        fids.put(fid, f);
        out.put("fid", fid);
        return out;
    }

    private Fid fid(String fid) {
        Fid f = fid == null ? null : fids.get(fid);
        if (f == null) throw new Fail(3, "图片已过期，请重新制作");
        return f;
    }

    private String pick(Fid f, String kind, int bg, String clothes, boolean beautify, boolean enhance) {
        String name = kind + (enhance ? "_enhance_" : "_general_") + (empty(clothes) ? "" : "clothes_") + (beautify ? "beautify" : "plain");
        List<String> l = f.lists.get(name);
        if (l == null) l = f.lists.get(kind + "_general_plain");
        if (l == null || l.isEmpty()) return f.original;
        return l.get(Math.max(0, Math.min(bg - 1, l.size() - 1)));
    }

    // ---- users ----

    private String phone(JsonObject p) {
        String phone = s(p, "mobile_phone");
        if (phone == null || !phone.matches("\\d{6,15}")) throw new Fail(2, "手机号格式错误");
        return phone;
    }

    private void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) throw new Fail(1001, "验证码错误");
        codes.remove(phone);
    }

    private User find(Predicate<User> p) {
        for (User u : users) if (p.test(u)) return u;
        return null;
    }

    private User newUser(String nickname) {
        User u = new User();
        u.id = String.valueOf(++seq);
        u.nickname = nickname;
        users.add(u);
        return u;
    }

    private User phoneUser(String phone) {
        User u = find(x -> phone.equals(x.phone));
        if (u == null) {
            u = newUser("用户" + phone.substring(phone.length() - 4));
            u.phone = phone;
        }
        return u;
    }

    private User signIn(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return u;
    }

    private User login(JsonObject p) {
        String phone = phone(p);
        checkCode(phone, s(p, "verify_code"));
        return signIn(phoneUser(phone));
    }

    private User wxLogin(JsonObject p) {
        String union = s(p, "unionid");
        if (empty(union)) throw new Fail(2, "微信授权失败");
        User u = find(x -> union.equals(x.unionid));
        if (u == null) {
            u = newUser(empty(s(p, "nickname")) ? "微信用户" : s(p, "nickname"));
            u.unionid = union;
        }
        return signIn(u);
    }

    /** Joins a WeChat account to the phone account, which takes over the unionid. */
    private User bind(Req r) {
        String union = s(r.p, "unionid");
        if (empty(union)) throw new Fail(2, "微信授权失败");
        User u = r.user != null && r.user.phone != null ? r.user : login(r.p);
        User wx = find(x -> x != u && union.equals(x.unionid));
        if (wx != null && wx.phone == null) {
            users.remove(wx);
            tokens.remove(wx.token);
        } else if (wx != null) {
            wx.unionid = null;
        }
        u.unionid = union;
        return u;
    }

    private static Map<String, Object> account(User u) {
        return m("user_id", u.id, "nickname", u.nickname, "mobile_phone", u.phone, "token", u.token, "empty_passwd", u.password == null ? 1 : 0);
    }

    private static Map<String, Object> legacyAccount(User u) {
        return m("need_bind", u.phone == null ? 1 : 0, "mobile_phone", u.phone, "token", u.token, "user_account_id", u.id, "nickname", u.nickname, "avatar", "");
    }

    private void clear(Req r) {
        checkCode(r.user.phone, s(r.p, "verify_code"));
        users.remove(r.user);
        tokens.remove(r.user.token);
        orders.values().removeIf(o -> o.owner.equals(r.owner));
        addresses.remove(r.owner);
    }

    // ---- orders ----

    private Order newOrder(String owner, String kind) {
        Order o = new Order();
        o.id = ++seq;
        o.owner = owner;
        o.kind = kind;
        o.created = now();
        orders.put(o.id, o);
        return o;
    }

    private Order order(Req r, long id) {
        Order o = orders.get(id);
        if (o == null || !o.owner.equals(r.owner)) throw new Fail(3, "订单不存在");
        return o;
    }

    private List<Order> mine(String owner, boolean aigc, long before) {
        List<Order> l = orders.values().stream().filter(o -> o.owner.equals(owner) && o.kind.equals("aigc") == aigc && (before <= 0 || o.id < before)).collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    private int categoryPrice(int category) {
        String[] keys = {"elec_price", "elec_price", "print_price", "elec_price", "elec_price", "profile_price", "customize_price", "resize_price", "enhance_price", "poster_price"};
        return cp(keys[category >= 0 && category < keys.length ? category : 1]);
    }

    private Map<String, Object> item(JsonObject prod, int category, int bg, int over, boolean beautify, String clothes, boolean enhance, String original, String processed) throws IOException {
        if (empty(original) || empty(processed)) throw new Fail(2, "缺少图片");
        String set = category == 5 ? "profile_price_set" : category == 6 ? "customize_price_set" : "idphoto_price_set";
        return m("product_id", prod.get("product_id").getAsLong(), "product_name", s(prod, "name"), "bg_clr_id", bg, "num", 1 + over,
                "elec_price", category == 2 ? 0 : categoryPrice(category), "print_price", category == 2 ? cp("print_price") : 0,
                "overprint_num", over, "overprint_price", cp("overprint_price"), "express_price", 0,
                "beautify_price", beautify ? price(set, "beautify_price") : 0, "clothes_price", empty(clothes) ? 0 : price(set, "clothes_price"),
                "enhance_price", enhance ? price(set, "enhance_price") : 0, "need_beautify", beautify ? 1 : 0, "need_clothes", empty(clothes) ? 0 : 1,
                "need_enhance", enhance ? 1 : 0, "category_id", category, "dpi", i(prod, "dpi"), "mm_width", i(prod, "mm_width"), "mm_height", i(prod, "mm_height"),
                "px_width", i(prod, "px_width"), "px_height", i(prod, "px_height"),
                "img_url_set", m("original", url(original), "process", url(processed), "typeset", alias(processed), "high_pic", alias(processed)));
    }

    /** The overprint price is per extra copy, as the app's details multiply it. */
    private static int itemTotal(Map<String, Object> it) {
        int sum = (Integer) it.get("overprint_price") * (Integer) it.get("overprint_num");
        for (String k : new String[]{"elec_price", "print_price", "beautify_price", "clothes_price", "enhance_price"}) sum += (Integer) it.get(k);
        return sum;
    }

    private void total(Order o, boolean shared, User u) {
        if (o.paper()) {
            o.urgent = i(o.express, "need_urgent");
            o.expressPrice = cp(o.urgent == 1 ? "urgent_price" : "express_price");
            if (u != null) {
                u.address = o.express.deepCopy();
                u.address.remove("need_urgent");
            }
        }
        int sum = o.expressPrice;
        for (Map<String, Object> it : o.items) sum += itemTotal(it);
        if (shared) {
            JsonObject d = data.getAsJsonObject("channel_price").getAsJsonObject("discount");
            o.discountType = i(d, "discount_type_id");
            o.discount = Math.min(i(d, "discount_amount"), sum);
        }
        o.need = sum - o.discount;
    }

    private void settle(Order o) {
        o.payTime = now();
        o.status = o.paper() ? 3 : 2;
    }

    private Map<String, Object> payParams(int amount, String ref, int type) {
        if (type == 1) {
            // The appId, partnerId, prepayId and sign are fixed or made-up text, not values from
            // WeChat Pay. WeChat Pay only completes a request that carries a prepay id from WeChat
            // and is signed with the merchant's key, so this request can't pay. The order stays
            // unpaid until markPaid.
            return m("pay_amount", amount, "wx", m("appId", "stand-in", "partnerId", "stand-in", "prepayId", "prepay-" + ref, "packageValue", "Sign=WXPay",
                    "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
        }
        // The ali string holds only out_trade_no and total_amount. An Alipay SDK order string also
        // carries the app id, the order content and a signature, so the Alipay app can't pay with
        // this one. markPaid settles the order instead.
        if (type == 2) return m("pay_amount", amount, "ali", "out_trade_no=" + ref + "&total_amount=" + amount);
        throw new Fail(2, "不支持的支付方式");
    }

    /** Answers what the app needs to start a payment; the order stays unpaid until markPaid. */
    private Map<String, Object> pay(Order o, int type, User u) {
        if (o.status != 1) throw new Fail(4, "订单当前不可支付");
        if (type == 4) {
            if (u == null || u.premium == null || (Integer) u.premium.get("available_count") <= 0) throw new Fail(4, "没有可用的会员次数");
            u.premium.put("available_count", (Integer) u.premium.get("available_count") - 1);
            o.payType = type;
            settle(o);
            return m("pay_amount", o.need);
        }
        Map<String, Object> params = payParams(o.need, "order-" + o.id, type);
        o.payType = type;
        return params;
    }

    private void cancel(Order o) {
        if (o.status != 1 && o.status != 6) throw new Fail(4, "订单当前不可取消");
        o.status = 6;
    }

    private void delete(Order o) {
        if (o.status == 1 || o.status == 3 || o.status == 4 || o.status == 8) throw new Fail(4, "订单当前不可删除");
        orders.remove(o.id);
    }

    private void refund(Order o, String reason, String desc) {
        if (o.status != 2 && o.status != 3) throw new Fail(4, "订单当前不可退款");
        o.status = 8;
        o.refund = m("refund_amount", o.need, "reason", reason, "refund_desc", desc, "refund_time", now());
    }

    private long merge(Req r, JsonArray ids) {
        List<Order> l = new ArrayList<>();
        for (JsonElement e : ids == null ? new JsonArray() : ids) l.add(order(r, e.getAsLong()));
        if (l.size() < 2 || l.stream().anyMatch(o -> o.status != 1 || !o.kind.equals("idphoto"))) throw new Fail(4, "这些订单不能合并");
        Order n = newOrder(r.owner, "idphoto");
        for (Order o : l) {
            n.items.addAll(o.items);
            if (o.express != null) n.express = o.express; // the app sends the order it merges into last
            orders.remove(o.id);
        }
        total(n, false, r.user);
        return n.id;
    }

    private Map<String, Object> brief(Order o) {
        return m("order_id", o.id, "create_time", o.created, "status", o.status, "actual_pay_amount", o.payTime.isEmpty() ? 0 : o.need,
                "need_pay_amount", o.need, "discount_type_id", o.discountType, "product_list", o.items);
    }

    private Map<String, Object> details(Order o) {
        Map<String, Object> d = brief(o);
        JsonObject x = o.express == null ? null : o.express.deepCopy();
        if (x != null) {
            x.addProperty("order_id", o.id);
            x.addProperty("type_id", o.urgent == 1 ? 2 : 1);
            x.addProperty("tracking_number", o.trackingNo);
        }
        d.putAll(m("remind_content", o.payTime.isEmpty() ? "" : notice("finish_notice"), "pay_time", o.payTime, "pay_type_id", o.payType, "remark", "",
                "discount_amount", o.discount, "express_price", o.expressPrice, "order_express", x, "order_refund", o.refund));
        return d;
    }

    private Map<String, Object> express(Order o, boolean legacy) {
        if (o.status != 4 || o.trackingNo == null) throw new Fail(4, "暂无物流信息");
        List<Map<String, Object>> track = new ArrayList<>();
        for (Map<String, Object> t : o.track) track.add(0, legacy ? m("ftime", t.get("time"), "time", t.get("time"), "context", t.get("context"), "location", "") : t);
        return m("express_name", company("name"), "tracking_number", o.trackingNo, "status", "运输中", "official_phone", company("phone"), "data", track);
    }

    /** The older category codes: 5 cut-out, 6 adjust (resize, enhance), 7 profile; the rest are plain ID photos. */
    private static int legacyCategory(int category) { return category == 5 ? 7 : category == 7 || category == 8 ? 6 : category == 6 ? 1 : category; }

    /**
     * An order in the older shape (order_info and item_info) of history and lua/app, in the older codes: item_type 0 electronic,
     * 1 paper, 2 photo print; bg_color 0 blue, 1 white, 2 red, 3 grey (the current 1 blue, 2 red, 3 white, 4 grey), profile colours one less;
     * pay_type 0 WeChat, 1 Alipay, 27 subscription (the current 1, 2, 4).
     */
    private Map<String, Object> legacy(Order o) {
        List<Map<String, Object>> items = new ArrayList<>();
        int beautify = 0, clothes = 0;
        for (Map<String, Object> it : o.items) {
            beautify += (Integer) it.get("beautify_price");
            clothes += (Integer) it.get("clothes_price");
            Map<?, ?> img = (Map<?, ?>) it.get("img_url_set");
            Map<String, Object> json = m("original", img.get("original"), "processed", img.get("process"), "typeset", img.get("typeset"));
            int category = (Integer) it.get("category_id"), bg = (Integer) it.get("bg_clr_id");
            items.add(m("item_id", items.size() + 1, "order_id", o.id, "goods_id", it.get("product_id"), "item_type", category != 2 ? 0 : (Long) it.get("product_id") > 0 ? 1 : 2,
                    "goods_name", it.get("product_name"), "category_type", legacyCategory(category), "item_cnt", 1 + (Integer) it.get("overprint_num"),
                    "bg_color", category == 5 ? bg - 1 : bg >= 1 && bg <= 4 ? new int[]{0, 2, 1, 3}[bg - 1] : bg, "item_price", itemTotal(it),
                    "create_time", o.created, "update_time", o.created, "use_pixel", 1, "photo_width", it.get("px_width"), "photo_height", it.get("px_height"),
                    "img_json_obj", json, "img_json_obj_thumbnail", json));
        }
        boolean paid = !o.payTime.isEmpty();
        Map<String, Object> info = m("order_id", o.id, "addr_id", o.paper() ? 1 : 0, "use_beautify", beautify > 0 ? 1 : 0, "use_clothes", clothes > 0 ? 1 : 0, "out_trade_no", "order-" + o.id,
                "pay_status", paid ? 1 : 0, "pay_type", o.payType == 4 ? 27 : o.payType - 1, "pay_time", o.payTime, "wxshare", o.discount > 0 ? 1 : 0, "urgent_service", o.urgent,
                "total_price", o.need, "cash_fee", paid ? o.need : 0, "order_status", o.status < LEGACY_STATUS.length ? LEGACY_STATUS[o.status] : 0,
                "admin_order_status", o.status < LEGACY_STATUS.length ? LEGACY_STATUS[o.status] : 0,
                "express_status", o.status == 4 ? 1 : 0, "express_order", o.trackingNo, "express_company", o.trackingNo == null ? null : company("name"),
                "create_time", o.created, "update_time", o.created, "raw_price", o.need + o.discount, "items_price", o.need + o.discount - o.expressPrice,
                "express_price", o.expressPrice, "clothes_price", clothes, "beautify_price", beautify, "wxshare_discount", o.discount,
                "category_type", o.items.isEmpty() ? 1 : legacyCategory((Integer) o.items.get(0).get("category_id")), "sale_paper_price", o.paper() ? cp("print_price") : 0,
                "sale_extra_paper_price", cp("overprint_price"), "sale_elec_price", cp("elec_price"),
                "refund_record", o.refund == null ? null : m("reason_category", o.refund.get("reason"), "reason_detail", o.refund.get("refund_desc")));
        Map<String, Object> out = m("order_info", info, "item_info", items);
        if (o.express != null) {
            out.put("addr_info", m("addr_id", 0, "province_code", s(o.express, "province_code"), "city_code", s(o.express, "city_code"), "county_code", s(o.express, "county_code"),
                    "addr_detail", s(o.express, "addr_detail"), "consignee_name", s(o.express, "contacts"), "consignee_telephone", s(o.express, "phone_number"),
                    "addr_readable", s(o.express, "addr_detail")));
        }
        return out;
    }

    private Map<String, Object> history(String owner, long before) {
        return m("order_array", mine(owner, false, before).stream().limit(10).map(this::legacy).collect(Collectors.toList()), "page_size", 10);
    }

    private Map<String, Object> aigcOrder(Order o) {
        JsonObject prod = aigcProduct(o.productId);
        User u = find(x -> x.id.equals(o.owner));
        boolean paid = !o.payTime.isEmpty();
        return m("order_id", o.id, "product_id", o.productId, "product_name", o.productName, "template_set", prod.get("style_template"), "result_img_set", o.results,
                "pay_time", o.payTime, "mobile_phone", u == null ? null : u.phone, "finish_time", o.payTime, "user_model_id", o.modelId,
                "user_model_image", u == null ? null : u.models.get(o.modelId), "style_code", s(prod, "style_code"), "template", s(prod, "template"),
                "total_amount", o.need, "discount_amount", 0, "discount_type_id", 0, "actual_pay_amount", paid ? o.need : 0, "pay_type_id", o.payType,
                "pay_status", paid ? 2 : 1, "order_status", o.status, "aigc_make_time", 0, "task_set", m("task_type_id", 1, "status", o.results.isEmpty() ? 0 : 2), "pay_source", 2);
    }

    private Map<String, Object> sign(Req r) {
        int type = i(r.p, "sign_type_id");
        List<JsonObject> set = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("channel_price").getAsJsonArray("subscribe_price_set")) if (i(e.getAsJsonObject(), "type_id") == type) set.add(e.getAsJsonObject());
        if (set.isEmpty()) throw new Fail(2, "不支持的会员类型");
        // the app opens the request as a URI with ACTION_VIEW: a link into the Alipay app's agreement signing
        String order = "sign_type_id=" + type + "&price=" + i(set.get(0), "price") + "&user=" + r.user.id;
        // The orderStr in this link is an unsigned query of the type, the price and the user id.
        // Alipay's agreement signing needs an order string signed for the merchant's app, so
        // opening this link signs no agreement. A subscription is set with subscribe instead.
        return m("request_str", "alipays://platformapi/startapp?orderStr=" + java.net.URLEncoder.encode(order, StandardCharsets.UTF_8), "sign_id", ++seq, "price", i(set.get(0), "price"));
    }

    private void mail(Req r, String email) {
        Order o = order(r, l(r.p, "order_id"));
        if (o.payTime.isEmpty()) throw new Fail(4, "订单未支付");
        if (email == null || !email.contains("@")) throw new Fail(2, "邮箱格式错误");
        mails.add(m("order_id", o.id, "email", email, "time", now()));
    }

    private Map<String, Object> goods(JsonObject p) {
        int category = i(p, "category_id");
        List<JsonObject> c = list("categories", x -> i(x, "category_id") == category);
        return m("goods_id", i(p, "product_id"), "goods_category", c.isEmpty() ? "" : s(c.get(0), "category_name"), "goods_name", s(p, "name"),
                "orig_paper_price", cp("print_price"), "sale_paper_price", cp("print_price"), "orig_elec_price", cp("elec_price"), "sale_elec_price", cp("elec_price"),
                "business_price", cp("poster_price"), "cover_url", s(p, "icon"), "homepage_pos", 0, "photo_width", i(p, "px_width"), "photo_height", i(p, "px_height"),
                "top_margin", i(p, "top_px"), "btm_margin", i(p, "btm_px"), "cnt_per_typeset", 8, "avail_status", 1, "bg_clr_json", p.get("bg_clr_set"),
                "goods_lang", 0, "category_type", category);
    }

    private List<Map<String, Object>> addrs(String owner) { return addresses.computeIfAbsent(owner, k -> new ArrayList<>()); }

    /** An order of the older form: item_array with goods_id and img_json, addr_id for print. */
    private long legacySubmit(Req r) throws IOException {
        int addrId = i(r.p, "addr_id");
        Map<String, Object> addr = addrs(r.owner).stream().filter(a -> (Integer) a.get("addr_id") == addrId).findFirst().orElse(null);
        Order o = newOrder(r.owner, "idphoto");
        if (addr != null) {
            o.express = gson.toJsonTree(m("contacts", addr.get("consignee_name"), "phone_number", addr.get("consignee_telephone"), "province_code", addr.get("province_code"),
                    "city_code", addr.get("city_code"), "county_code", addr.get("county_code"), "addr_detail", addr.get("addr_detail"),
                    "need_urgent", i(r.p, "urgent_service"))).getAsJsonObject();
        }
        JsonArray items = r.p.getAsJsonArray("item_array");
        for (JsonElement e : items == null ? new JsonArray() : items) {
            JsonObject it = e.getAsJsonObject();
            if (i(it, "item_type") == 2 && !it.has("goods_id")) {
                // photo prints: no goods, each photo printed cnt times at the print price
                for (JsonElement p : it.getAsJsonArray("img_json")) {
                    int cnt = i(p.getAsJsonObject(), "cnt");
                    String photo = s(p.getAsJsonObject(), "img");
                    Map<String, Object> print = item(gson.toJsonTree(m("product_id", 0, "name", "照片冲印")).getAsJsonObject(), 2, 0, cnt - 1, false, null, false, photo, photo);
                    print.put("overprint_price", 0);
                    print.put("print_price", cnt * cp("print_price"));
                    o.items.add(print);
                }
                continue;
            }
            JsonElement img = it.get("img_json");
            JsonObject first = img == null ? null : img.isJsonArray() && img.getAsJsonArray().size() > 0 ? img.getAsJsonArray().get(0).getAsJsonObject() : img.isJsonObject() ? img.getAsJsonObject() : null;
            String original = first == null ? null : first.has("img") ? s(first, "img") : s(first, "original");
            String processed = first == null || empty(s(first, "processed")) ? original : s(first, "processed");
            o.items.add(item(product(l(it, "goods_id")), o.paper() ? 2 : 1, i(it, "bg_color"), Math.max(0, i(it, "item_cnt") - 1), i(it, "beautify_weight") > 0, null, false, original, processed));
        }
        if (o.items.isEmpty()) {
            orders.remove(o.id);
            throw new Fail(2, "订单内容为空");
        }
        total(o, i(r.p, "wxshare") == 1, r.user);
        return o.id;
    }

    private String image(JsonObject p) {
        for (String k : new String[]{"original", "processed", "url", "img", "image", "key"}) if (!empty(s(p, k))) return s(p, k);
        throw new Fail(2, "缺少图片");
    }

    // ---- endpoints ----

    private void on(String name, Route route) { routes.put(name, route); }

    private void routes() {
        // system, catalogue
        on("sys/sys_config_get", r -> m("clothes_config", data.get("clothes"), "express_info", data.get("express_info"), "notice", data.get("notice"), "addr_download_zip", fileUrl("region.zip")));
        on("sys/channel_price_get", r -> data.get("channel_price"));
        on("sys/homepage_query", r -> {
            List<List<JsonObject>> byCategory = new ArrayList<>();
            for (JsonObject c : list("categories", x -> true)) byCategory.add(list("products", p -> i(p, "category_id") == i(c, "category_id")));
            Map<String, Object> h = m("banner_list", data.get("banners"), "aigc_product_list", data.get("aigc_products"), "hot_product", hotProducts(4), "product_list", byCategory);
            for (String k : ENABLES) h.put(k, data.getAsJsonObject("channel_price").get(k));
            return h;
        });
        on("sys/product_brief_query", r -> m("product_list", list("products", p -> i(p, "category_id") == i(r.p, "category_id"))));
        on("sys/product_query", r -> product(l(r.p, "id")));
        on("sys/product_search", r -> {
            String q = empty(s(r.p, "condition")) ? "" : s(r.p, "condition");
            List<JsonObject> l = list("products", p -> s(p, "name").contains(q));
            l.addAll(list("profile_products", p -> s(p, "name").contains(q)));
            return m("product_list", l);
        });
        on("sys/hot_product_search", r -> m("product_list", hotProducts(10).stream().map(p -> m("id", p.get("product_id"), "name", p.get("name"))).collect(Collectors.toList())));
        on("sys/hot_product_record", r -> { hot.merge(l(product(l(r.p, "id")), "product_id"), 1, Integer::sum); return null; });
        on("sys/profile_product_brief_query", r -> m("page_data", data.get("profile_products")));
        on("sys/query_update", r -> update != null ? update : m("need_update", 0, "force_update", 0, "latest_ver", "", "note", ""));

        // accounts
        on("sys/verify_code_get", r -> {
            // a signed-in user's own request (sign off) names no phone: the code goes to the account's
            String phone = r.user != null && empty(s(r.p, "mobile_phone")) ? r.user.phone : phone(r.p), code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            lastCodes.put(phone, code);
            return null;
        });
        on("sys/user_account_verify_code_login", r -> account(login(r.p)));
        on("sys/user_account_wx_login", r -> account(wxLogin(r.p)));
        on("sys/user_account_wx_bind", r -> m("token", bind(r).token));
        on("user_loginout", r -> { tokens.remove(r.user.token); r.user.token = null; return null; });
        on("user_clear", r -> { clear(r); return null; });
        on("user_query", r -> m("subscribe", r.user.premium, "shared", 0));
        // the older versions' password accounts: registered with a code, changed with a token that a code sign-in gave
        on("sys/user_account_register", r -> {
            String phone = phone(r.p);
            User u = find(x -> phone.equals(x.phone));
            if (u != null && u.password != null) throw new Fail(2, "该手机号已注册");
            checkCode(phone, s(r.p, "verify_code"));
            phoneUser(phone).password = s(r.p, "passwd");
            return null;
        });
        on("sys/user_passwd_modify", r -> {
            User u = tokens.get(s(r.p, "token"));
            if (u == null) throw new Fail(403, "请先登录");
            u.password = s(r.p, "passwd");
            return null;
        });
        on("sys/coupon_verify", r -> coupon(s(r.p, "coupon_code")));
        on("user_address_query", r -> r.user.address);
        on("sign_request_get", this::sign);
        on("wx_sign_pay", r -> payParams((Integer) sign(r).get("price"), "sign-" + r.user.id, 1));
        on("feedback_submit", r -> {
            if (empty(s(r.p, "content"))) throw new Fail(2, "请填写反馈内容");
            feedback.add(m("content", s(r.p, "content"), "mobile_phone", s(r.p, "mobile_phone"), "time", now()));
            return null;
        });

        // image processing stand-ins
        on("sys/upload_file", r -> m("key", put(payload(r.body, r.type)), "host", base + "files"));
        on("sys/image_process", r -> make(product(l(r.p, "product_id")), s(r.p, "key"), IDPHOTO));
        on("sys/customize_image_process", r -> {
            JsonObject custom = gson.toJsonTree(m("product_id", 0, "bg_clr_set", Arrays.asList(1, 2, 3))).getAsJsonObject();
            return make(custom, s(r.p, "key"), IDPHOTO);
        });
        on("sys/clothes_assemble", r -> {
            Fid f = fid(s(r.p, "fid"));
            if (list("clothes", c -> s(c, "name").equals(s(r.p, "clothes_id"))).isEmpty()) throw new Fail(3, "服装不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            for (String n : CLOTHES) {
                f.lists.put(n, copies(f.original, f.lists.get(IDPHOTO[0]).size()));
                out.put(n, f.lists.get(n));
            }
            return out;
        });
        on("sys/typeset_make", r -> m("url", alias(pick(fid(s(r.p, "fid")), "idphoto", i(r.p, "bg_clr_id"), s(r.p, "clothes_id"), i(r.p, "need_beautify") == 1, i(r.p, "need_enhance") == 1))));
        on("sys/profile_make", r -> make(product(l(r.p, "product_id")), s(r.p, "key"), PROFILE));
        on("sys/face_enhance", r -> m("url", alias(s(r.p, "url"))));

        // orders
        on("idphoto_order_submit", r -> {
            Order o = newOrder(r.owner, "idphoto");
            o.express = r.p.get("order_express") instanceof JsonObject ? r.p.getAsJsonObject("order_express") : null;
            JsonArray products = r.p.getAsJsonArray("product_list");
            try {
                for (JsonElement e : products == null ? new JsonArray() : products) {
                    JsonObject up = e.getAsJsonObject();
                    Fid f = fid(s(up, "fid"));
                    boolean beautify = i(up, "need_beautify") == 1, enhance = i(up, "need_enhance") == 1;
                    o.items.add(item(product(l(up, "product_id")), o.paper() ? 2 : 1, i(up, "bg_clr_id"), i(up, "overprint_num"), beautify, s(up, "clothes_id"), enhance,
                            f.original, pick(f, "idphoto", i(up, "bg_clr_id"), s(up, "clothes_id"), beautify, enhance)));
                    // a paper order pays the options once, for its first (main) item, as the app's confirmation counts them
                    if (o.paper() && o.items.size() > 1) for (String k : new String[]{"beautify_price", "clothes_price", "enhance_price"}) o.items.get(o.items.size() - 1).put(k, 0);
                }
                if (o.items.isEmpty()) throw new Fail(2, "订单内容为空");
            } catch (RuntimeException e) {
                orders.remove(o.id);
                throw e;
            }
            total(o, i(r.p, "shared") == 1, r.user);
            return m("order_id", o.id);
        });
        // product_set.category_id: 1 profile (product and fid), 2 custom size (fid), 3 resize and 4 enhance (org_url, process_url); order type is 4 more
        on("tool_order_submit", r -> {
            JsonObject up = r.p.getAsJsonObject("product_set");
            if (up == null) throw new Fail(2, "订单内容为空");
            int tool = i(up, "category_id");
            if (tool < 1 || tool > 4) throw new Fail(2, "参数错误: category_id");
            JsonObject prod = tool == 1 ? product(l(up, "product_id")) : up;
            if (!prod.has("name")) prod.addProperty("name", tool == 2 ? "自定义尺寸" : tool == 3 ? "改尺寸" : "照片增强");
            if (!prod.has("product_id") || prod.get("product_id").isJsonNull()) prod.addProperty("product_id", -1);
            boolean beautify = i(up, "need_beautify") == 1, enhance = i(up, "need_enhance") == 1;
            String original = s(r.p, "org_url"), processed = s(r.p, "process_url");
            if (tool <= 2) {
                Fid f = fid(s(r.p, "fid"));
                original = f.original;
                processed = pick(f, tool == 1 ? "profile" : "idphoto", i(up, "bg_clr_id"), s(up, "clothes_id"), beautify, enhance);
            }
            Order o = newOrder(r.owner, "idphoto");
            try {
                o.items.add(item(prod, tool + 4, i(up, "bg_clr_id"), 0, beautify, s(up, "clothes_id"), enhance, original, processed));
            } catch (RuntimeException e) {
                orders.remove(o.id);
                throw e;
            }
            total(o, i(r.p, "shared") == 1, r.user);
            return m("order_id", o.id);
        });
        on("order_query", r -> details(order(r, l(r.p, "order_id"))));
        on("order_brief_query", r -> m("page_data", mine(r.owner, false, l(r.p, "order_id")).stream().limit(10).map(this::brief).collect(Collectors.toList())));
        on("order_pay", r -> pay(order(r, l(r.p, "order_id")), i(r.p, "pay_type_id"), r.user));
        // the older print orders: the uploaded photos (url, copies; a receipt at the receipt price) make an unpaid order;
        // placing it sends its prints to an address, less its coupon
        on("print_order_submit", r -> {
            Order o = newOrder(r.owner, "idphoto");
            JsonArray photos = r.p.getAsJsonArray("photo_list");
            try {
                for (JsonElement e : photos == null ? new JsonArray() : photos) {
                    JsonObject ph = e.getAsJsonObject(), prod = new JsonObject();
                    prod.addProperty("product_id", l(ph, "product_id"));
                    prod.addProperty("name", s(ph, "product_name"));
                    boolean receipt = i(ph, "receipt") == 1;
                    Map<String, Object> it = item(prod, receipt ? 1 : 2, 0, receipt ? 0 : Math.max(0, i(ph, "num") - 1), false, null, false, s(ph, "url"), s(ph, "url"));
                    if (receipt) it.put("elec_price", i(ph, "num") * cp("elec_receipt_price"));
                    o.items.add(it);
                }
                if (o.items.isEmpty()) throw new Fail(2, "订单内容为空");
            } catch (RuntimeException e) {
                orders.remove(o.id);
                throw e;
            }
            total(o, false, r.user);
            return m("order_id", o.id);
        });
        on("print_order_place", r -> {
            Order o = order(r, l(r.p, "order_id"));
            if (o.status != 1) throw new Fail(4, "订单当前不可支付");
            boolean prints = o.items.stream().anyMatch(it -> (Integer) it.get("category_id") == 2);
            if (prints && !(r.p.get("order_express") instanceof JsonObject)) throw new Fail(2, "缺少收货地址");
            o.express = prints ? r.p.getAsJsonObject("order_express") : null;
            o.discount = 0;
            total(o, false, r.user);
            if (!empty(s(r.p, "coupon_code"))) {
                JsonObject c = coupon(s(r.p, "coupon_code"));
                boolean delivery = "Delivery".equals(s(c, "type"));
                if (!delivery && o.need - o.expressPrice < Math.round(c.get("minimumAmount").getAsFloat() * 100)) throw new Fail(2, "订单金额未达到优惠码的最低金额");
                o.discount = delivery ? o.expressPrice : Math.min(o.need, Math.round(c.get("amount").getAsFloat() * 100));
                o.need -= o.discount;
            }
            return null;
        });
        // a paid paper order not yet shipped has no tracking yet: no track items, which the app shows as its empty view
        on("order_express_get", r -> {
            Order o = order(r, l(r.p, "order_id"));
            if (o.status == 3 && o.paper()) return m("express_name", company("name"), "tracking_number", "", "status", "待发货", "official_phone", company("phone"), "data", new ArrayList<>());
            return express(o, false);
        });
        on("order_status_update", r -> {
            Order o = order(r, l(r.p, "order_id"));
            if (i(r.p, "action") == 1) delete(o);
            else if (i(r.p, "action") == 2) cancel(o);
            else throw new Fail(2, "参数错误: action");
            return null;
        });
        on("order_merge_get", r -> {
            Order o = order(r, l(r.p, "order_id"));
            return m("page_data", mine(r.owner, false, 0).stream().filter(x -> x != o && x.status == 1 && x.paper() == o.paper()).map(this::brief).collect(Collectors.toList()));
        });
        on("order_merge", r -> m("order_id", merge(r, r.p.getAsJsonArray("order_id_list"))));
        on("refund_request", r -> { refund(order(r, l(r.p, "order_id")), s(r.p, "reason"), s(r.p, "refund_desc")); return null; });
        on("history_order_query", r -> history(r.owner, l(r.p, "last_order_id")));
        on("history_email_send", r -> { mail(r, s(r.p, "email")); return null; });

        // AIGC
        on("sys/channel_aigc_banner_query", r -> m("banner_list", data.get("banners")));
        on("sys/aigc_product_query", r -> aigcProduct(l(r.p, "id")));
        on("sys/aigc_product_brief_query", r -> m("page_data", list("aigc_products", p -> (s(r.p, "sex") == null || l(p, "sex") == l(r.p, "sex"))
                && (l(r.p, "product_classification_id") == 0 || l(p, "classification_id") == l(r.p, "product_classification_id")))));
        on("aigc/user_model_brief_query", r -> m("page_data", r.user.models.entrySet().stream().map(e -> m("user_model_id", e.getKey(), "user_model_image", e.getValue())).collect(Collectors.toList())));
        on("aigc/img_upload", r -> {
            String id = "aigc" + (++seq);
            aigcImages.put(id, url(s(r.p, "key")));
            return m("aigc_img_id", id);
        });
        on("aigc/order_submit", r -> {
            JsonObject prod = aigcProduct(l(r.p, "product_id"));
            List<String> sources = new ArrayList<>();
            JsonArray set = r.p.getAsJsonArray("img_set");
            for (JsonElement e : set == null ? new JsonArray() : set) {
                String img = aigcImages.get(s(e.getAsJsonObject(), "aigc_img_id"));
                sources.add(img != null ? img : url(s(e.getAsJsonObject(), "key")));
            }
            long model = l(r.p, "user_model_id");
            if (model > 0 && !r.user.models.containsKey(model)) throw new Fail(3, "模型不存在");
            if (model <= 0 && sources.isEmpty()) throw new Fail(2, "请上传照片");
            if (model <= 0) r.user.models.put(model = ++seq, sources.get(0));
            if (sources.isEmpty()) sources.add(r.user.models.get(model));
            Order o = newOrder(r.owner, "aigc");
            o.productId = l(prod, "id");
            o.productName = s(prod, "name");
            o.modelId = model;
            o.sources.addAll(sources);
            // the portraits are made at once (the uploaded photos); paying saves them
            for (String src : sources) o.results.add(alias(src));
            o.need = cp("portrait_price");
            return m("order_id", o.id);
        });
        on("aigc/order_pay", r -> pay(order(r, l(r.p, "order_id")), i(r.p, "pay_type_id"), r.user));
        on("aigc/order_query", r -> aigcOrder(order(r, l(r.p, "order_id"))));
        on("aigc/order_brief_query", r -> m("page_data", mine(r.owner, true, l(r.p, "order_id")).stream().limit(10).map(this::aigcOrder).collect(Collectors.toList())));
        on("aigc/user_model_delete", r -> {
            JsonArray ids = r.p.getAsJsonArray("user_model_set");
            for (JsonElement e : ids == null ? new JsonArray() : ids) r.user.models.remove(e.getAsLong());
            return null;
        });

        // the older lua/app endpoints (http/base/ApiService, http/protocol)
        on("lua/sys_config_get", r -> {
            List<JsonObject> clothes = list("clothes", c -> true).stream().map(c -> { JsonObject o = c.deepCopy(); o.addProperty("code", s(c, "name")); return o; }).collect(Collectors.toList());
            return m("announcement", "", "addr_download_url", "", "android_audit", 0, "huawei_share", 0, "segment_price", cp("elec_price"),
                    "adjustment_price", cp("resize_price"), "clothes", clothes, "segment", m("background", new ArrayList<>()));
        });
        on("lua/get_price", r -> m("price_params", m("elec_price", cp("elec_price"), "paper_price", cp("print_price"), "beautify_price", price("idphoto_price_set", "beautify_price"),
                "clothes_price", price("idphoto_price_set", "clothes_price"), "business_price", cp("poster_price"), "business_beauty_price", price("idphoto_price_set", "beautify_price"),
                "express_normal", cp("express_price"), "express_urgent", cp("urgent_price"), "express_desc", data.get("express_info"), "extra_id_paper", cp("overprint_price"),
                "support_paper", 1, "support_beautify", 1, "support_clothes", 1, "support_business", 1, "support_business_beauty", 1, "business_beauty_status", 1, "print_photo", 1),
                "share_params", m(), "advertise", m("ad_android", 0), "working_time", notice("worktime"), "customer_phone", notice("cs_phone")));
        on("lua/get_goods", r -> {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (JsonObject b : list("banners", x -> true)) banners.add(m("banner_id", banners.size() + 1, "act_url", s(b, "link"), "homepage_pos", i(b, "pos"), "img_url", s(b, "banner")));
            return m("category", list("categories", x -> true).stream().map(c -> m("category_id", i(c, "category_id"), "category_name", s(c, "category_name"),
                    "cover_url", base + "static/category-" + i(c, "category_id") + ".png", "customizable", 0)).collect(Collectors.toList()),
                    "banner", banners, "homepage_goods", hotProducts(6).stream().map(this::goods).collect(Collectors.toList()), "customize_goods_id", 0, "pdv_referer", 0, "loan", m("android", 0));
        });
        on("lua/get_category_goods", r -> {
            List<JsonObject> c = list("categories", x -> s(x, "category_name").equals(s(r.p, "category_name")));
            long last = l(r.p, "last_goods_id");
            return m("banner", new ArrayList<>(), "page_size", 20, "goods_array", list("products", p -> !c.isEmpty() && i(p, "category_id") == i(c.get(0), "category_id")
                    && (last <= 0 || l(p, "product_id") > last)).stream().limit(20).map(this::goods).collect(Collectors.toList()));
        });
        on("lua/goods_query", r -> goods(product(l(r.p, "goods_id"))));
        on("lua/goods_search", r -> list("products", p -> s(p, "name").contains(empty(s(r.p, "query_str")) ? "" : s(r.p, "query_str"))).stream().map(this::goods).collect(Collectors.toList()));
        on("lua/hot_goods_search", r -> hotProducts(10).stream().map(p -> s(p, "name")).collect(Collectors.toList()));
        on("lua/hot_goods_record", r -> { hot.merge(l(product(l(r.p, "goods_id")), "product_id"), 1, Integer::sum); return null; });
        on("lua/query_update", r -> update == null ? m("latest_ver", "", "need_update", 0, "force_update", 0)
                : m("latest_ver", update.get("latest_ver"), "need_update", 1, "force_update", update.get("force_update"), "android_apk",
                m("md5", ((Map<?, ?>) update.get("android_apk")).get("md5"), "download_url", ((Map<?, ?>) update.get("android_apk")).get("download_url"), "update_content", update.get("note"))));
        on("lua/sys_verify_code_get", routes.get("sys/verify_code_get"));
        on("lua/user_account_verify_code_login", r -> legacyAccount(login(r.p)));
        on("lua/user_account_wx_login", r -> legacyAccount(wxLogin(r.p)));
        on("lua/user_account_wx_bind", r -> legacyAccount(bind(r)));
        on("lua/user_account_login_out", routes.get("user_loginout"));
        on("lua/user_clear", routes.get("user_clear"));
        on("lua/subscribe_info_get", r -> r.user.premium);
        on("lua/get_order_count", r -> m("order_count", mine(r.owner, false, 0).size()));
        on("lua/get_addr", r -> { List<Map<String, Object>> l = new ArrayList<>(addrs(r.owner)); Collections.reverse(l); return l; });
        on("lua/add_addr", r -> {
            List<Map<String, Object>> l = addrs(r.owner);
            Map<String, Object> a = m("addr_id", l.size() + 1, "consignee_name", s(r.p, "consignee_name"), "consignee_telephone", s(r.p, "consignee_telephone"),
                    "province_code", s(r.p, "province_code"), "city_code", s(r.p, "city_code"), "county_code", s(r.p, "county_code"), "addr_detail", s(r.p, "addr_detail"),
                    "addr_readable", s(r.p, "addr_detail"));
            if (empty(s(r.p, "consignee_name")) || empty(s(r.p, "consignee_telephone")) || empty(s(r.p, "addr_detail"))) throw new Fail(2, "请填写完整的收货地址");
            l.add(a);
            return m("addr_id", a.get("addr_id"));
        });
        for (String n : new String[]{"lua/order_submit", "lua/order_submit_segment", "lua/order_submit_adjustment"}) on(n, r -> m("order_id", legacySubmit(r)));
        on("lua/get_order", r -> r.p.has("order_id") ? legacy(order(r, l(r.p, "order_id"))) : history(r.owner, l(r.p, "last_order_id")));
        on("lua/get_addr_orders", r -> {
            Order o = order(r, l(r.p, "order_id"));
            return mine(r.owner, false, 0).stream().filter(x -> x != o && x.status == 1 && x.paper()).map(this::legacy).collect(Collectors.toList());
        });
        on("lua/order_pay", r -> {
            Order o = order(r, l(r.p, "order_id"));
            // the older app's pay types are 0 WeChat and 1 Alipay, and it reads the request flat
            Map<String, Object> p = pay(o, i(r.p, "pay_type") + 1, r.user);
            Map<?, ?> wx = (Map<?, ?>) p.get("wx");
            Map<String, Object> out = wx == null ? m("alipay", p.get("ali")) : m("appid", wx.get("appId"), "partnerid", wx.get("partnerId"), "prepayid", wx.get("prepayId"),
                    "package", wx.get("packageValue"), "noncestr", wx.get("nonceStr"), "timestamp", wx.get("timeStamp"), "sign", wx.get("sign"));
            out.put("total_price", o.need);
            return out;
        });
        on("lua/order_cancel", r -> { cancel(order(r, l(r.p, "order_id"))); return m("order_id", l(r.p, "order_id")); });
        on("lua/order_delete", r -> { delete(order(r, l(r.p, "order_id"))); return m("order_id", l(r.p, "order_id")); });
        on("lua/order_refund_request", r -> { refund(order(r, l(r.p, "order_id")), s(r.p, "reason_category"), s(r.p, "reason_detail")); return null; });
        on("lua/merge_orders", r -> m("order_id", merge(r, r.p.getAsJsonArray("order_array"))));
        on("lua/express_query", r -> express(order(r, l(r.p, "order_id")), true));
        on("lua/express_query_v2", routes.get("lua/express_query"));
        on("lua/feedback", r -> {
            if (empty(s(r.p, "remarks"))) throw new Fail(2, "请填写反馈内容");
            feedback.add(m("content", s(r.p, "remarks"), "mobile_phone", s(r.p, "telephone"), "time", now()));
            return m("feedback_id", feedback.size());
        });
        on("lua/send_photo_email", r -> { mail(r, s(r.p, "email")); return null; });
        on("lua/sign_request_get_v2", this::sign);
        on("lua/oss_upload_request", r -> m("host", base, "bucket", "files", "object", "f" + (++seq) + "." + (empty(s(r.p, "file_suffix")) ? "jpg" : s(r.p, "file_suffix")),
                "access_key", "", "secret_key", "", "callbackurl", "", "callbackbody", ""));
        Route image = r -> {
            String u = alias(image(r.p));
            return m("processed", u, "url", u, "original", u, "body_image", u, "processed_list", Collections.singletonList(m("bg", 1, "processed", u, "beauty", u)));
        };
        for (String n : new String[]{"gen_segment_img_oss", "gen_beautify_img_oss", "get_facepp_image", "original_copy", "business_image_gen", "facepp_img_check"}) on("lua/" + n, image);
    }
}
