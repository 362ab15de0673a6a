/*
 * Stand-in for the app's own backend (api.ticketapp.example, api.shopreward.example, app.example,
 * staging.example:8888), which cannot be had. Plain Java, com.sun.net.httpserver, no dependencies.
 * It answers the current version's endpoints on the path alone (the app rewrites scheme and
 * host to baseUrl()), with the JSON shape each caller's model class reads (key = Java field name,
 * success resultCode "0"). Answers are computed from the requests: users, tokens, SMS codes, tags,
 * bank card, coupons, follows, messages, wallet ledger and orders are kept in memory. Catalogue
 * data the app only reads comes from seed.json beside this file. Images under static/ are
 * generated placeholders (PNG, the start GIF), pages under web/ a small HTML echo.
 * The user is known by the token (header "token", "Authorization: Bearer", or a field "token").
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StandInServer {

    /** A JSON object; s(k) reads a scalar as a string ("" when absent). */
    static class M extends LinkedHashMap<String, Object> {
        String s(String k) {
            Object v = get(k);
            return v == null ? "" : v.toString();
        }

        M with(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
            return this;
        }
    }

    static class Req {
        String path, tail = "";
        final M p = new M();
        String token;
        byte[] file;
        M user;

        String s(String k) {
            return p.s(k);
        }
    }

    private final HttpServer server;
    private final String base;
    private final M seed;
    private final Map<String, Function<Req, M>> routes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    private final Map<String, M> users = new LinkedHashMap<>();      // uid -> user
    private final Map<String, String> tokens = new HashMap<>();      // token -> uid
    private final Map<String, String> smsCodes = new HashMap<>();    // mobile -> last code sent
    private final Map<String, byte[]> files = new HashMap<>();       // uploaded avatars
    private final Map<String, Integer> weights = new HashMap<>();    // feed id -> times reported seen
    private final List<M> tickets = new ArrayList<>(), comments = new ArrayList<>(); // older version
    private final List<M> coupons = new ArrayList<>(), attentions = new ArrayList<>(), messages = new ArrayList<>(),
            ledger = new ArrayList<>(), orders = new ArrayList<>(), feedback = new ArrayList<>();
    private final List<M> addresses = new ArrayList<>(), cars = new ArrayList<>(); // older screens, by uid

    private StandInServer(int port) throws IOException {
        seed = loadSeed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle); // no executor: one request at a time, so the state needs no locks
        common();
        account();
        feed();
        wallet();
        pay();
        capital();
        member();
        ticket();
        older();
        mall();
        server.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend: " + s.baseUrl());
    }

    private static M loadSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        byte[] b = in != null ? readAll(in) : Files.readAllBytes(new File("stubs/backend/seed.json").toPath());
        return (M) new Json(new String(b, StandardCharsets.UTF_8)).value();
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/").replace("+", "%2B"), "UTF-8");
        String type = "application/json; charset=UTF-8";
        byte[] out;
        try {
            if (path.startsWith("/static/") || path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
                out = path.endsWith(".gif") ? gif() : png(path.hashCode());
                type = path.endsWith(".gif") ? "image/gif" : "image/png";
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
                type = "image/png";
            } else if (path.startsWith("/web/")) {
                out = ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + path + "</h3><p>"
                        + ex.getRequestURI().getRawQuery() + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else {
                out = Json.write(dispatch(ex, path)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = Json.write(fail("-1", "stand-in error: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private M dispatch(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        Function<Req, M> route = routes.get(path);
        if (route == null) {
            String best = null; // longest matching prefix route (keys ending in "/")
            for (String k : routes.keySet())
                if (k.endsWith("/") && path.startsWith(k) && (best == null || k.length() > best.length())) best = k;
            if (best != null) {
                route = routes.get(best);
                r.tail = path.substring(best.length());
            }
        }
        if (route == null) {
            System.err.println("stand-in: unknown " + ex.getRequestMethod() + " " + path);
            return fail("-1", "no stand-in route: " + path);
        }
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.contains("multipart/")) {
            multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9));
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, Object> e : ((M) new Json(text).value()).entrySet()) put(r, e.getKey(), e.getValue());
        } else {
            form(r, text);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.token = ex.getRequestHeaders().getFirst("token");
        if (empty(r.token) && auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        if (empty(r.token)) r.token = r.s("token");
        String uid = r.token == null ? null : tokens.get(r.token);
        r.user = uid == null ? null : users.get(uid);
        return route.apply(r);
    }

    /** Keys are trimmed; null, "null" and "" count as absent; nested objects are not used by the current version's routes, lists only by the older version's ones. */
    private static void put(Req r, String k, Object v) {
        if (v instanceof List) r.p.put(k.trim(), v);
        if (v == null || v instanceof M || v instanceof List) return;
        String s = v.toString();
        if (!s.isEmpty() && !s.equals("null")) r.p.put(k.trim(), s);
    }

    private static void form(Req r, String q) throws IOException {
        if (empty(q)) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) put(r, URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become fields, a part with a filename becomes r.file. */
    private static void multipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) r.file = data.getBytes(StandardCharsets.ISO_8859_1);
            else put(r, name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    // ---------------------------------------------------------------- envelopes and helpers

    private static M ok(Object data) {
        M m = new M().with("resultCode", "0", "resultMsg", "成功");
        if (data != null) m.put("data", data);
        return m;
    }

    private static M fail(String code, String msg) {
        return new M().with("resultCode", code, "resultMsg", msg);
    }

    private static M fail(String msg) {
        return fail("1", msg);
    }

    private static M login() {
        return fail("9999999999", "请先登录");
    }

    private void on(String path, Function<Req, M> f) {
        routes.put(path, f);
    }

    /** A route that needs the user of the token. */
    private void onUser(String path, Function<Req, M> f) {
        routes.put(path, r -> r.user == null ? login() : f.apply(r));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private String id() {
        return String.valueOf(++nextId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    @SuppressWarnings("unchecked")
    private List<M> seedList(String name) {
        Object v = seed.get(name);
        return v == null ? new ArrayList<M>() : (List<M>) v;
    }

    private M seedMap(String name) {
        Object v = seed.get(name);
        return v == null ? new M() : (M) v;
    }

    private static M copy(M src) {
        M m = new M();
        m.putAll(src);
        return m;
    }

    private static List<M> filter(List<M> src, Predicate<M> p) {
        List<M> out = new ArrayList<>();
        for (M m : src) if (p.test(m)) out.add(m);
        return out;
    }

    private static M find(List<M> src, String key, String value) {
        for (M m : src) if (!empty(value) && value.equals(m.s(key))) return m;
        return null;
    }

    /** True when the comma list is empty (applies to all) or holds the value. */
    private static boolean inList(String list, String value) {
        if (empty(list) || empty(value)) return true;
        for (String s : list.split(",")) if (s.trim().equals(value)) return true;
        return false;
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) for (String s : list.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** Page pageNo (from 1) of pageSize rows. */
    private static List<M> page(List<M> src, String pageNo, String pageSize, int defSize) {
        int size = (int) num(pageSize) > 0 ? (int) num(pageSize) : defSize;
        int from = (Math.max(1, (int) num(pageNo)) - 1) * size;
        return from >= src.size() ? new ArrayList<M>() : new ArrayList<>(src.subList(from, Math.min(src.size(), from + size)));
    }

    /** Distance text from the request position (lat/lng or latitude/longitude) to the item, "" when either is unknown. */
    private static String distance(Req r, M item) {
        double lat = num(r.s("lat").isEmpty() ? r.s("latitude") : r.s("lat")), lng = num(r.s("lng").isEmpty() ? r.s("longitude") : r.s("lng"));
        double ilat = num(item.s("lat")), ilng = num(item.s("lon"));
        if (lat == 0 || ilat == 0) return "";
        double dLat = Math.toRadians(ilat - lat), dLng = Math.toRadians(ilng - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(ilat)) * Math.pow(Math.sin(dLng / 2), 2);
        double m = 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    // ---------------------------------------------------------------- users

    private M findUser(String key, String value) {
        return find(new ArrayList<>(users.values()), key, value);
    }

    private M newUser(String mobile) {
        String uid = id();
        M u = new M().with("id", uid, "uid", uid, "userId", uid, "userid", uid, "mobileno", mobile == null ? "" : mobile,
                "nickname", mobile == null ? "用户" + uid : "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "userpass", "", "paypass", "", "userface", "", "regtime", now(), "userstatus", "1", "newUser", "1",
                "_balance", 0.0, "_txtIds", "", "_consumeIds", "");
        users.put(uid, u);
        M gift = seedMap("newUserGift");
        if (num(gift.s("amount")) > 0) {
            u.put("_balance", num(gift.s("amount")));
            record(u, "1", gift.s("title"), num(gift.s("amount")), 0, "");
            message(u, gift.s("title"), gift.s("message"));
        }
        for (M t : seedList("newUserTickets")) { // the older version's e-tickets: until the mall sells them, each new user holds these
            String id = id();
            tickets.add(copy(t).with("uid", id, "ticket_pass", "TK" + id + (100 + random.nextInt(900)), "use_count", "0", "_owner", u.s("uid"), "_active", "0"));
        }
        return u;
    }

    /** A fresh token for the user, then the user as UserBean. */
    private M signIn(M u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, u.s("uid"));
        u.put("token", token);
        u.put("lastlogintime", now());
        M view = userView(u);
        u.put("newUser", "0");
        return ok(view);
    }

    /** UserBean: the user's public fields plus tag and msgNum. Keys starting with "_" are the server's own. */
    private M userView(M u) {
        M v = new M();
        for (Map.Entry<String, Object> e : u.entrySet()) if (!e.getKey().startsWith("_")) v.put(e.getKey(), e.getValue());
        v.put("tag", tag(u));
        v.put("msgNum", String.valueOf(unread(u)));
        v.put("istradepwd", u.s("paypass").isEmpty() ? "0" : "1");
        return v;
    }

    private M tag(M u) {
        return new M().with("uid", u.s("uid"), "txtIds", u.s("_txtIds"), "consumeIds", u.s("_consumeIds"),
                "txtTagIds", split(u.s("_txtIds")), "consumeTagId", split(u.s("_consumeIds")));
    }

    private int unread(M u) {
        return filter(messages, m -> m.s("uid").equals(u.s("uid")) && "0".equals(m.s("isRead"))).size();
    }

    private void message(M u, String title, String content) {
        messages.add(0, new M().with("msgId", id(), "uid", u.s("uid"), "msgTitle", title, "msgContent", content,
                "msgTypeName", "系统消息", "sendDt", String.valueOf(System.currentTimeMillis()), "sendDtString", now(), "isRead", "0"));
    }

    /** Checks the last code sent to the mobile; a code is good once. */
    private boolean smsOk(Req r, String mobile) {
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(r.s("smscode"))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    private M sendSms(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        System.err.println("stand-in: SMS code for " + mobile + " is " + code);
        return ok(new M().with("smscode", code)).with("resultMsg", "验证码已发送：" + code);
    }

    // ---------------------------------------------------------------- bootstrap and common data

    private void common() {
        on("/pj/v1/commonApi/getCommonData", r -> ok(copy(seedMap("common")).with("cdnPath", base + "/")));
        on("/pj/v1/commonApi/getBootImg", r -> {
            String adtype = r.s("adtype").isEmpty() ? "0" : r.s("adtype");
            M ad = find(seedList("bootAds"), "adtype", adtype);
            if (ad == null) return ok(new M().with("isUpdate", "0"));
            M d = copy(ad);
            d.remove("adtype");
            d.remove("ssid");
            if (!d.s("qjUrl").isEmpty()) d.put("qjUrl", base + "/" + d.s("qjUrl")); // the app opens it as is
            // the stored cssid tells the app's current picture: the GIF is fetched only when it changed
            return ok(d.with("newSsid", ad.s("ssid"), "isUpdate", ad.s("ssid").equals(r.s("cssid")) ? "0" : "1"));
        });
        on("/pj/v1/commonApi/getVersion", r -> {
            M app = seedMap("app"); // the latest release; "0" = an update is offered
            return ok(new M().with("update", newer(app.s("version"), r.s("version")) ? "0" : "1", "version", app.s("version"),
                    "status", app.s("status"), "down_url", base + "/" + app.s("down_url"), "detail_promote", app.s("detail_promote")));
        });
        on("/pj/v1/commonApi/getCityList", r -> ok(seedList("cities")));
        on("/pj/v1/commonApi/getAboutUs", r -> ok(seedMap("about")));
        on("/pj/v1/commonApi/serviceAdd", r -> {
            if (r.s("question").isEmpty()) return fail("请填写问题或建议");
            feedback.add(new M().with("name", r.s("name"), "email", r.s("email"), "question", r.s("question"), "time", now()));
            return ok(new M().with("data", "提交成功，感谢您的反馈（第" + feedback.size() + "条）"));
        });
        on("/pj/v1/commonApi/getHotSearchKey", r -> ok(filter(seedList("hotSearch"), m -> inList(m.s("cityId"), r.s("cityId")))));
        on("/pj/v1/commonApi/getIndexImg", r -> ok(filter(seedList("banners"),
                m -> inList(m.s("cityId"), r.s("cityId")) && inList(m.s("oprType"), r.s("oprType")))));
        on("/pj/v1/commonApi/classListData/", r -> {
            M tc = seedMap("tradeClass");
            return ok(new M().with("merClass", tc.get("merClass"), "weekMap", new M(),
                    "tradeArea", filter(castList(tc.get("tradeArea")), m -> inList(m.s("cityId"), r.tail))));
        });
        on("/pj/v1/commonApi/payTypeList", r -> {
            List<M> out = new ArrayList<>();
            for (M t : seedList("payTypes")) {
                M m = copy(t);
                if (r.user != null && "0".equals(t.s("payType")))
                    m.with("balance", money((Double) r.user.get("_balance")), "isSetPwd", r.user.s("paypass").isEmpty() ? "0" : "1");
                out.add(m);
            }
            return ok(out);
        });
        on("/pj/v1/commonApi/merchantInfo", r -> {
            M mer = find(seedList("merchants"), "mid", r.s("mid"));
            if (mer == null) return fail("商家不存在");
            M d = copy(mer);
            String att = attention(r.user, mer.s("mid"), "1");
            d.with("merchantId", mer.s("mid"), "merchantCname", mer.s("name"), "latitude", mer.s("lat"), "longitude", mer.s("lon"),
                    "distanceDesc", distance(r, mer), "html_url", "web/merchant/" + mer.s("mid") + ".htm",
                    "attId", att, "atten", !"0".equals(att));
            if (!mer.s("zbuyRuleUrl").isEmpty()) d.put("zbuyRuleUrl", base + "/" + mer.s("zbuyRuleUrl"));
            for (String k : new String[]{"disStrList", "supportInfolist", "timeRebInfolist", "zbuyList", "givInfolist"})
                d.putIfAbsent(k, new ArrayList<>());
            return ok(d);
        });
        on("/pj/v1/commonApi/activityInfo", r -> {
            M art = find(seedList("articles"), "aid", r.s("aid"));
            if (art == null) return fail("文章不存在");
            String att = attention(r.user, art.s("aid"), "2");
            M a = copy(art).with("distanceDesc", distance(r, art), "html_url", "web/article/" + art.s("aid") + ".htm",
                    "shareUrl", base + "/web/article/" + art.s("aid") + ".htm", "shareImg", art.s("imgUrl1"),
                    "latitude", art.s("lat"), "longitude", art.s("lon"), "attId", att, "atten", !"0".equals(att));
            return ok(new M().with("activity", a));
        });
        on("/pj/v1/api/getConsumptionTag", r -> ok(seedList("moneyTags")));
        on("/pj/v1/api/getTxtTag/", r -> ok(filter(seedList("textTags"), m -> inList(m.s("cityId"), r.tail))));
    }

    /** True when dotted version a is above b ("1.10" > "1.9"); an unknown b counts as current. */
    private static boolean newer(String a, String b) {
        if (empty(b)) return false;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            double d = (i < x.length ? num(x[i]) : 0) - (i < y.length ? num(y[i]) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<M> castList(Object o) {
        return o == null ? new ArrayList<M>() : (List<M>) o;
    }

    /** The user's attention id for a merchant (type 1) or article (type 2), "0" when not followed. */
    private String attention(M u, String said, String type) {
        if (u == null) return "0";
        for (M a : attentions)
            if (a.s("uid").equals(u.s("uid")) && a.s("said").equals(said) && a.s("type").equals(type)) return a.s("id");
        return "0";
    }

    // ---------------------------------------------------------------- account, profile, bank card

    private void account() {
        on("/pj/v1/user/sendMemberSms", r -> {
            String mobile = r.s("mobile").isEmpty() ? r.s("mobileno") : r.s("mobile");
            if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
            M u = findUser("mobileno", mobile);
            String type = r.s("type");
            if (u == null && ("2".equals(type) || "4".equals(type))) return fail("该手机号未注册");
            if (u != null && ("1".equals(type) || "7".equals(type))) return fail("该手机号已注册");
            return sendSms(mobile);
        });
        on("/pj/v1/user/login.json", r -> {
            String mobile = r.s("mobile").isEmpty() ? r.s("mobileno") : r.s("mobile");
            String pass = r.s("password").isEmpty() ? r.s("userpass") : r.s("password");
            if (mobile.isEmpty() || pass.isEmpty()) return fail("请输入手机号和密码");
            M u = findUser("mobileno", mobile);
            if (u == null) return fail("该手机号未注册");
            if (!u.s("userpass").equals(pass)) return fail("密码错误");
            return signIn(u);
        });
        on("/pj/v1/user/fastLogin", r -> {
            if (!smsOk(r, r.s("mobile"))) return fail("验证码错误");
            M u = findUser("mobileno", r.s("mobile"));
            return signIn(u != null ? u : newUser(r.s("mobile")));
        });
        on("/pj/v1/user/thirdLogin", r -> {
            if (r.s("authcode").isEmpty()) return fail("授权失败");
            String key = "1".equals(r.s("type")) ? "wchatUserId" : "alipayUserId", nick = "1".equals(r.s("type")) ? "wchatNickName" : "alipayNickName";
            String openId = "2088" + Math.abs(r.s("authcode").hashCode());
            M u = findUser(key, openId);
            if (u == null) {
                u = newUser(null);
                u.with(key, openId, nick, "用户" + openId.substring(openId.length() - 4));
            }
            return signIn(u);
        });
        on("/pj/v1/user/userBind", r -> {
            M u = r.user != null ? r.user : users.get(r.s("uid"));
            if (u == null) return login();
            if ("3".equals(r.s("type"))) {
                String openId = "2088" + Math.abs(r.s("authcode").hashCode());
                u.with("alipayUserId", openId, "alipayNickName", "用户" + openId.substring(openId.length() - 4));
            } else {
                M other = findUser("mobileno", r.s("mobile"));
                if (other != null && other != u) return fail("该手机号已被绑定");
                if (!smsOk(r, r.s("mobile"))) return fail("验证码错误");
                u.put("mobileno", r.s("mobile"));
            }
            return r.user != null ? ok(userView(u)) : signIn(u);
        });
        onUser("/pj/v1/user/unbind", r -> {
            if ("1".equals(r.s("type"))) r.user.with("alipayUserId", "", "alipayNickName", "");
            else r.user.with("wchatUserId", "", "wchatNickName", "");
            return ok(userView(r.user));
        });
        on("/pj/v1/user/findPwd", r -> {
            M u = findUser("mobileno", r.s("mobile"));
            if (u == null) return fail("该手机号未注册");
            if (!smsOk(r, r.s("mobile"))) return fail("验证码错误");
            if (r.s("newpass").isEmpty()) return fail("请输入新密码");
            u.put("userpass", r.s("newpass"));
            return ok(userView(u));
        });
        onUser("/pj/v1/user/editPwd", r -> {
            if (!r.user.s("userpass").isEmpty() && !r.user.s("userpass").equals(r.s("oldpass"))) return fail("原密码错误");
            if (r.s("newpass").isEmpty()) return fail("请输入新密码");
            r.user.put("userpass", r.s("newpass"));
            return ok(userView(r.user));
        });
        onUser("/pj/v1/user/getUserInfo", r -> ok(new M().with("msgNum", String.valueOf(unread(r.user)), "userinfo", userView(r.user))));
        onUser("/pj/v1/user/changeMobile", r -> {
            if (findUser("mobileno", r.s("mobile")) != null) return fail("该手机号已注册");
            if (!smsOk(r, r.s("mobile"))) return fail("验证码错误");
            r.user.put("mobileno", r.s("mobile"));
            return ok(new M());
        });
        onUser("/pj/v1/user/saveNickName", r -> {
            if (r.s("nickname").isEmpty()) return fail("昵称不能为空");
            r.user.put("nickname", r.s("nickname"));
            return ok(new M());
        });
        on("/pj/v1/user/savePic", r -> {
            M u = r.user != null ? r.user : users.get(r.s("uid"));
            if (u == null) return login();
            if (r.file == null) return fail("请选择图片");
            String f = id();
            files.put(f, r.file);
            u.put("userface", base + "/files/" + f);
            return ok(new M().with("userface", u.s("userface"), "userqrcode", u.s("userqrcode")));
        });
        onUser("/pj/v1/user/setQrcode", r -> {
            r.user.put("userqrcode", base + "/static/qrcode/" + r.user.s("uid") + "-" + id() + ".png");
            return ok(r.user.s("userqrcode"));
        });
        onUser("/pj/v1/user/getUserTag", r -> ok(tag(r.user)));
        onUser("/pj/v1/user/saveUserTag", r -> {
            r.user.with("_txtIds", String.join(",", split(r.s("txtIds"))), "_consumeIds", String.join(",", split(r.s("consumeIds"))));
            return ok(new M());
        });
        on("/pj/v1/user/doRecommendUserWeight", r -> {
            for (String rid : split(r.s("rids"))) weights.merge(rid, 1, Integer::sum);
            return ok(null);
        });
        onUser("/pj/v1/user/addCard", r -> {
            if (r.s("cardno").isEmpty() || r.s("cardholder").isEmpty()) return fail("请填写完整的银行卡信息");
            String ubid = r.s("ubid").isEmpty() ? id() : r.s("ubid");
            M card = new M().with("ubid", ubid, "id", ubid, "userid", r.user.s("uid"), "cardno", r.s("cardno"),
                    "cardholder", r.s("cardholder"), "openbank", r.s("openbank"), "bankname", bankName(r.s("cardno")),
                    "isdefault", "1", "updatetime", now());
            r.user.with("_card", card, "cardNo", r.s("cardno"), "cardId", ubid);
            return ok(card);
        });
        onUser("/pj/v1/user/getCard", r -> ok(r.user.containsKey("_card") ? r.user.get("_card") : new M()));
        onUser("/pj/v1/user/unbindCard", r -> {
            r.user.remove("_card");
            r.user.with("cardNo", "", "cardId", "");
            return ok(new M());
        });
        on("/pj/v1/user/verifyBank", r -> {
            String name = bankName(r.s("cardno"));
            return name.isEmpty() ? fail("无法识别该卡号，请核对") : ok(new M().with("bankName", name));
        });
        onUser("/pj/v1/user/activationCode", r -> {
            M code = find(seedList("activationCodes"), "code", r.s("code"));
            if (code == null) return fail("激活码无效");
            if (r.user.s("_codes").contains("," + code.s("code") + ",")) return fail("该激活码已使用");
            r.user.put("_codes", r.user.s("_codes") + "," + code.s("code") + ",");
            List<M> fx = new ArrayList<>(), xj = new ArrayList<>();
            for (String aid : split(code.s("activityIds"))) {
                M act = find(seedList("coupons"), "activityId", aid);
                if (act != null) for (M c : grant(r.user, act)) ("1".equals(c.s("couponType")) ? xj : fx).add(c);
            }
            return ok(new M().with("FXList", fx, "XJList", xj));
        });
    }

    private String bankName(String cardno) {
        for (Map.Entry<String, Object> e : seedMap("bankBins").entrySet())
            if (cardno != null && cardno.startsWith(e.getKey())) return e.getValue().toString();
        return "";
    }

    // ---------------------------------------------------------------- channels, feed, search, coupon centre

    private void feed() {
        Function<Req, M> channels = r -> {
            List<M> all = filter(seedList("channels"), m -> inList(m.s("cityId"), r.s("channelCityId")));
            if (r.user == null || !r.user.containsKey("_channels") || !r.path.endsWith("MyUser")) return ok(all);
            return ok(filter(all, m -> "0".equals(m.s("channelType")) || inList(r.user.s("_channels"), m.s("pid"))));
        };
        on("/pj/v1/user/selectChannel", channels);
        on("/pj/v1/user/selectChannelMyUser", channels);
        on("/pj/v1/user/selectPindexChannelCity", channels);
        onUser("/pj/v1/user/updatePindexChannel", r -> {
            r.user.put("_channels", String.join(",", split(r.s("channelIds"))));
            return channels.apply(r);
        });
        // the feed: newest first, maxId = oldest id sent (load more goes below it), newMaxId = newest (refresh goes above it)
        on("/esearch/v1/recommend/search/", r -> {
            List<M> items = items(r, r.tail);
            long maxId = (long) num(r.s("maxId")), newMaxId = (long) num(r.s("newMaxId"));
            List<M> out = new ArrayList<>();
            for (M m : items) {
                long id = (long) num(m.s("id"));
                boolean take = maxId == 0 || ("1".equals(r.s("action")) ? id > newMaxId : id < maxId);
                if (take && out.size() < 10) out.add(recommend(r, m));
            }
            String pages = String.valueOf((items.size() + 9) / 10);
            return ok(new M().with("result", out, "allPage", pages, "totalPage", pages,
                    "maxId", out.isEmpty() ? r.s("maxId") : out.get(out.size() - 1).s("id"),
                    "newMaxId", out.isEmpty() || (long) num(out.get(0).s("id")) < newMaxId ? r.s("newMaxId") : out.get(0).s("id")));
        });
        on("/esearch/v1/recommend/", r -> {
            String[] seg = r.tail.split("/");
            if (seg.length == 2) { // GET recommend/{consumeTag}/{textTag}?channel=... (the tags may be empty)
                put(r, "consumeTag", seg[0]);
                put(r, "textTag", seg[1]);
            }
            List<M> out = new ArrayList<>();
            for (M m : page(items(r, r.p.containsKey("channel") ? r.s("channel") : seg[0]), r.s("pageNo"), r.s("pageSize"), 10)) out.add(recommend(r, m));
            return ok(out);
        });
        on("/esearch/v1/stick/search/", r -> {
            List<M> out = new ArrayList<>();
            for (M m : items(r, r.tail)) if ("1".equals(m.s("top"))) out.add(recommend(r, m));
            return ok(out);
        });
        on("/esearch/v1/shops/nearbyShop/", r -> {
            List<M> shops = filter(seedList("merchants"), m -> inList(m.s("cityId"), r.s("area"))
                    && inList(members("merClass", r.s("category")), m.s("category")) && inList(members("tradeArea", r.s("tradingArea")), m.s("tradingArea"))
                    && inList(m.s("week"), r.s("week")));
            if (!r.s("lat").isEmpty()) shops.sort((a, b) -> Double.compare(meters(distance(r, a)), meters(distance(r, b))));
            List<M> out = new ArrayList<>();
            for (M m : page(shops, r.s("pageNo"), r.s("pageSize"), 10)) out.add(shop(r, m));
            return ok(out);
        });
        on("/esearch/v1/search/", r -> {
            String kw = r.tail.toLowerCase();
            List<M> hits = new ArrayList<>();
            for (M m : seedList("merchants"))
                if (inList(m.s("cityId"), r.s("area")) && (m.s("name") + m.s("salePoint") + m.s("merchantTitle")).toLowerCase().contains(kw)) hits.add(shop(r, m));
            for (M m : seedList("articles"))
                if (inList(m.s("cityId"), r.s("area")) && (m.s("title") + m.s("salePoint")).toLowerCase().contains(kw)) hits.add(shop(r, m));
            return ok(page(hits, r.s("pageNo"), r.s("pageSize"), 10));
        });
        on("/esearch/v1/activities", r -> {
            List<M> out = new ArrayList<>();
            for (M a : page(filter(seedList("coupons"), m -> inList(m.s("cityId"), r.s("area"))), r.s("pageNo"), r.s("pageSize"), 10)) {
                M c = copy(a);
                c.remove("coupons");
                c.put("received", received(r.user, a) ? "1" : "0"); // "1" received by this user (the app sets it on a claim), "2" none left
                out.add(c);
            }
            return ok(out);
        });
    }

    /** A filter id as the ids it covers: a group's own id (its 全部) stands for all of its children. */
    private String members(String groups, String id) {
        for (M g : castList(seedMap("tradeClass").get(groups))) {
            if (!g.s("merchantId").equals(id)) continue;
            List<String> ids = new ArrayList<>();
            for (M c : castList(g.get("child"))) ids.add(c.s("id"));
            return String.join(",", ids);
        }
        return id;
    }

    private static double meters(String d) {
        return d.isEmpty() ? Double.MAX_VALUE : d.endsWith("km") ? num(d.replace("km", "")) * 1000 : num(d.replace("m", ""));
    }

    /** Merchants and articles of a channel in the request's city, newest (highest id) first; "id" in the request (a mid or aid) leaves that item out. */
    private List<M> items(Req r, String channel) {
        List<M> all = new ArrayList<>(seedList("merchants"));
        all.addAll(seedList("articles"));
        List<M> out = filter(all, m -> inList(m.s("channels"), channel) && inList(m.s("cityId"), r.s("area"))
                && !r.s("id").equals(m.containsKey("mid") ? m.s("mid") : m.s("aid")) && inList(m.s("consumeTag"), first(r.s("consumeTagS"))) && inList(m.s("textTag"), first(r.s("textTagS"))));
        out.sort((a, b) -> Double.compare(num(b.s("id")), num(a.s("id"))));
        return out;
    }

    private static String first(String list) {
        List<String> l = split(list);
        return l.isEmpty() ? "" : l.get(0);
    }

    /** A merchant or article as a feed row (Recommend). */
    private M recommend(Req r, M m) {
        boolean mer = m.containsKey("mid");
        M d = new M().with("id", m.s("id"), "said", mer ? m.s("mid") : m.s("aid"), "rtype", mer ? "1" : "2",
                "template", m.s("template"), "name", mer ? m.s("name") : m.s("title"), "salePoint", m.s("salePoint"),
                "textTag", m.s("textTag"), "consumeTag", m.s("consumeTag"), "distance", distance(r, m),
                "pastTime", m.s("createTime"), "timeFresh", java.sql.Timestamp.valueOf(m.s("createTime")).getTime(), "location", new M().with("lat", m.s("lat"), "lon", m.s("lon")));
        for (int i = 1; i <= 5; i++) d.put("imgUrl" + i, m.s("imgUrl" + i));
        if (!mer) d.put("articleUrl", "web/article/" + m.s("aid") + ".htm");
        return d;
    }

    /** A merchant or article as a list row (BaseMerchantBean); its id is the merchant's or article's own, as the lists open it by id. */
    private M shop(Req r, M m) {
        boolean mer = m.containsKey("mid");
        return new M().with("id", mer ? m.s("mid") : m.s("aid"), "said", mer ? m.s("mid") : m.s("aid"), "rtype", mer ? "1" : "2",
                "name", mer ? m.s("name") : m.s("title"), "title", mer ? m.s("merchantTitle") : m.s("title"),
                "imageUrl", m.s("imgUrl1"), "distance", distance(r, m), "salePoint", m.s("salePoint"),
                "returnCap", m.s("returnCap"), "returnCapDay", m.s("returnCapDay"), "normalCashBack", m.s("normalCashBack"),
                "week", m.s("week"), "textTag", m.s("textTag"), "consumeTag", m.s("consumeTag"),
                "location", new M().with("lat", m.s("lat"), "lon", m.s("lon")));
    }

    // ---------------------------------------------------------------- coupons, follows, messages, wallet

    private boolean received(M u, M act) {
        return u != null && !filter(coupons, c -> c.s("_by").equals(u.s("uid")) && c.s("activityId").equals(act.s("activityId"))).isEmpty();
    }

    /** Gives the user the coupon(s) of a coupon-centre activity (a gift package holds several). */
    private List<M> grant(M u, M act) {
        List<M> parts = castList(act.get("coupons"));
        if (parts.isEmpty()) parts = Collections.singletonList(act);
        List<M> out = new ArrayList<>();
        for (M p : parts) {
            String id = id();
            M c = new M().with("id", id, "userJoinId", id, "uid", u.s("uid"), "activityId", act.s("activityId"),
                    "couponType", p.s("couponType"), "couponName", p.s("title"), "names", act.s("shops"),
                    "amount", p.s("amount"), "amountStr", p.s("amount"), "startingPrice", p.s("startPrice").isEmpty() ? "0" : p.s("startPrice"),
                    "startingPriceStr", p.s("startPrice"), "startDateStr", act.s("useStartDate"), "endDateStr", act.s("useEndDate"),
                    "hourBegin", act.s("useStartTime"), "hourEnd", act.s("useEndTime"), "pic", act.s("imgUrl"), "info", act.s("imgUrl"),
                    "remark", act.s("remark"), "mids", act.s("mids"), "_used", "0", "_by", u.s("uid"));
            coupons.add(c);
            out.add(view(c));
        }
        return out;
    }

    /** A coupon as CashbackCoupon: couponStatus "1" used, "2" expired, "0" valid. */
    private static M view(M c) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        M v = copy(c);
        v.keySet().removeIf(k -> k.startsWith("_"));
        v.put("couponStatus", "1".equals(c.s("_used")) ? "1" : !c.s("endDateStr").isEmpty() && c.s("endDateStr").compareTo(today) < 0 ? "2" : "0");
        return v;
    }

    private List<M> myCoupons(M u, String type, String status) {
        List<M> out = new ArrayList<>();
        for (M c : coupons) {
            M v = view(c);
            if (c.s("uid").equals(u.s("uid")) && inList(type, c.s("couponType")) && inList(status, v.s("couponStatus"))) out.add(v);
        }
        return out;
    }

    private M record(M u, String type, String title, double amount, double fee, String orderNo) {
        M rec = new M().with("id", id(), "uid", u.s("uid"), "type", type, "typeTitle", title, "typeContent", title,
                "amount", money(amount), "counterFee", money(fee), "orderNo", orderNo, "createDateString", now(), "field3", "");
        ledger.add(0, rec);
        return rec;
    }

    private void wallet() {
        onUser("/pj/v1/user/getMyCoupon", r -> ok(page(myCoupons(r.user, r.s("couponType"), r.s("couponStatus").isEmpty() ? "0" : r.s("couponStatus")),
                r.s("pn"), r.s("size"), 5)));
        onUser("/pj/v1/user/giveCoupon", r -> {
            M c = find(filter(coupons, x -> x.s("uid").equals(r.user.s("uid"))), "id", r.s("id"));
            if (c == null || !"0".equals(view(c).s("couponStatus"))) return fail("该券不可赠送");
            M to = findUser("mobileno", r.s("mobile"));
            if (to == null) return fail("该手机号尚未注册");
            if (to == r.user) return fail("不能赠送给自己");
            c.put("uid", to.s("uid"));
            message(to, "收到赠券", r.user.s("nickname") + "赠送给您一张" + c.s("couponName"));
            return ok(new M());
        });
        onUser("/pj/v1/user/receiveCoupon", r -> {
            M act = find(seedList("coupons"), "activityId", r.s("activityId"));
            if (act == null) return fail("活动不存在");
            if (received(r.user, act)) return fail("您已领取过");
            grant(r.user, act);
            return ok(new M());
        });
        onUser("/pj/v1/user/packageInfo", r -> {
            M act = find(seedList("coupons"), "activityId", r.s("activityId"));
            List<M> out = new ArrayList<>();
            if (act != null) for (M p : castList(act.get("coupons")))
                out.add(new M().with("id", p.s("couponId"), "couponType", p.s("couponType"), "couponName", p.s("title"), "amount", p.s("amount"),
                        "amountStr", p.s("amount"), "startingPrice", p.s("startPrice"), "startingPriceStr", p.s("startPrice"), "names", act.s("shops"),
                        "startDateStr", act.s("useStartDate"), "endDateStr", act.s("useEndDate"), "pic", act.s("imgUrl"), "couponStatus", "0"));
            return ok(out);
        });
        onUser("/pj/v1/user/selectAttention", r -> {
            List<M> out = new ArrayList<>();
            for (M a : attentions) {
                if (!a.s("uid").equals(r.user.s("uid"))) continue;
                M m = find(seedList("1".equals(a.s("type")) ? "merchants" : "articles"), "1".equals(a.s("type")) ? "mid" : "aid", a.s("said"));
                if (m == null) continue;
                M row = shop(r, m); // InerestBean has no name: its title is the place's name
                out.add(row.with("id", a.s("id"), "title", row.s("name"), "typeA", m.s("returnCap").isEmpty() ? "" : "0", "zgfx", m.s("returnCap")));
            }
            return ok(page(out, r.s("pageNo"), r.s("pageSize"), 10));
        });
        onUser("/pj/v1/user/submitAttention", r -> {
            String type = r.s("type").isEmpty() ? "1" : r.s("type");
            String id = attention(r.user, r.s("said"), type);
            if ("0".equals(id)) {
                id = id();
                attentions.add(0, new M().with("id", id, "uid", r.user.s("uid"), "said", r.s("said"), "type", type));
            }
            return ok(new M().with("id", id));
        });
        onUser("/pj/v1/user/cancelAttention", r -> {
            List<String> ids = split(r.s("ids"));
            attentions.removeIf(a -> a.s("uid").equals(r.user.s("uid")) && ids.contains(a.s("id")));
            return ok(new M());
        });
        on("/pj/v1/user/attentionCashBacAndFace", r -> {
            List<String> titles = new ArrayList<>();
            for (M a : seedList("coupons")) if (!a.s("mids").isEmpty() && inList(a.s("mids"), r.s("said"))) titles.add(a.s("title"));
            return ok(titles.isEmpty() ? new M() : new M().with(r.s("said"), String.join(",", titles)));
        });
        onUser("/pj/v1/user/getMessage", r -> ok(page(filter(messages, m -> m.s("uid").equals(r.user.s("uid"))), r.s("pageNo"), r.s("pageSize"), 10)));
        onUser("/pj/v1/user/getMessageDetail", r -> {
            M m = find(filter(messages, x -> x.s("uid").equals(r.user.s("uid"))), "msgId", r.s("msgId"));
            if (m == null) return fail("消息不存在");
            m.put("isRead", "1");
            return ok(Collections.singletonList(m));
        });
        onUser("/pj/v1/user/messageSetRead", r -> {
            for (M m : messages) if (m.s("uid").equals(r.user.s("uid"))) m.put("isRead", "1");
            return ok(new M());
        });
        onUser("/pj/v1/user/getUserOther", r -> ok(new M().with("amount", money((Double) r.user.get("_balance")),
                "fxCouponNum", String.valueOf(myCoupons(r.user, "2", "0").size()), "xjCouponNum", String.valueOf(myCoupons(r.user, "1", "0").size()),
                "accAmount", money(filter(orders, o -> o.s("uid").equals(r.user.s("uid"))).stream().mapToDouble(o -> num(o.s("allFxAmount"))).sum()), "msgNum", String.valueOf(unread(r.user)))));
        onUser("/pj/v1/user/getTxMemo", r -> {
            M w = seedMap("withdraw");
            return ok(new M().with("pjbalance", money((Double) r.user.get("_balance")), "quota", w.s("quota"), "message1", w.s("message1"), "message2", w.s("message2")));
        });
        onUser("/pj/v1/user/withdraw", r -> {
            M card = (M) r.user.get("_card");
            double amount = num(r.s("amount")), balance = (Double) r.user.get("_balance"), fee = amount * num(seedMap("withdraw").s("feeRate"));
            if (card == null || !card.s("ubid").equals(r.s("ubid"))) return fail("请先绑定银行卡");
            if (amount < num(seedMap("withdraw").s("quota")) || amount <= 0) return fail("提现金额不能低于" + seedMap("withdraw").s("quota") + "元");
            if (amount > balance) return fail("余额不足");
            r.user.put("_balance", balance - amount);
            M rec = record(r.user, "3", "提现", amount, fee, "");
            return ok(new M().with("amount", rec.s("amount"), "mid", rec.s("id"), "counterFee", rec.s("counterFee")));
        });
        onUser("/pj/v1/user/getUserRebateList", r -> {
            List<M> mine = filter(ledger, m -> m.s("uid").equals(r.user.s("uid")));
            int size = (int) num(r.s("pageSize")) > 0 ? (int) num(r.s("pageSize")) : 10;
            return ok(page(mine, r.s("pageNo"), r.s("pageSize"), 10)).with("isLastPage", Math.max(1, num(r.s("pageNo"))) * size >= mine.size() ? "1" : "0");
        });
        onUser("/pj/v1/user/getUserRebateInfo", r -> {
            M rec = find(filter(ledger, m -> m.s("uid").equals(r.user.s("uid"))), "id", r.s("id"));
            return rec == null ? fail("记录不存在") : ok(rec);
        });
    }

    // ---------------------------------------------------------------- face pay and orders

    private void pay() {
        onUser("/pj/v1/user/facePayAccBalance", r -> {
            M mer = merchantOf(r.s("merchantId"));
            if (mer == null) return fail("无法识别的商家二维码");
            return ok(new M().with("merchantId", mer.s("mid"), "merchantCname", mer.s("name"), "userAccount", money((Double) r.user.get("_balance")),
                    "XJList", usable(r.user, "1", mer), "FXList", usable(r.user, "2", mer), "DCList", new ArrayList<>(), "ZPList", new ArrayList<>(),
                    "zbuyList", zbuyList(r.user, mer), "fan", mer.s("normalCashBack"), "fxInfoContent", mer.s("cgRebInfo"),
                    "fxRadioLower", mer.s("returnCapDay"), "fxRadioUpper", mer.s("returnCap"), "returnCap", mer.s("returnCap"), "returnCapDay", mer.s("returnCapDay")));
        });
        onUser("/pj/v1/user/faceSendPay", r -> {
            M mer = merchantOf(r.s("merchantid"));
            if (mer == null) return fail("商家不存在");
            double amount = num(r.s("amount")), discount = 0;
            if (amount <= 0) return fail("请输入消费金额");
            List<M> used = new ArrayList<>();
            for (String cid : new String[]{r.s("pid"), r.s("fxcashid")}) {
                M c = find(filter(coupons, x -> x.s("uid").equals(r.user.s("uid"))), "userJoinId", cid);
                if (c == null) continue;
                if (!"0".equals(view(c).s("couponStatus")) || amount < num(c.s("startingPrice"))) return fail("优惠券不可用");
                if ("1".equals(c.s("couponType"))) discount += num(c.s("amount"));
                used.add(c);
            }
            double payable = Math.max(0, amount - discount);
            boolean balance = !"1".equals(r.s("paytype")) && !"2".equals(r.s("paytype"));
            String oid = id(), orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + oid;
            // paytype 3: the 小金库 the user ticked covers it all, which the app pays without the pay password
            boolean pjOnly = "3".equals(r.s("paytype")) && "1".equals(r.s("useybalance"));
            double cashback = 0;
            if (balance) {
                if (!pjOnly && r.user.s("paypass").isEmpty()) return fail("请先设置支付密码");
                if (!pjOnly && !r.user.s("paypass").equals(r.s("paypass"))) return fail("支付密码错误");
                if ((Double) r.user.get("_balance") < payable) return fail("余额不足");
                r.user.put("_balance", (Double) r.user.get("_balance") - payable);
                record(r.user, "2", "消费-" + mer.s("name"), payable, 0, orderNo);
                for (M c : used) c.put("_used", "1");
                // cashback: the merchant's rate plus a cashback coupon's, at most returnCap, into the balance
                double rate = num(mer.s("normalCashBack"));
                for (M c : used) if ("2".equals(c.s("couponType"))) rate += num(c.s("amount"));
                cashback = Math.min(Math.round(payable * rate) / 100.0, num(mer.s("returnCap")) > 0 ? num(mer.s("returnCap")) : Double.MAX_VALUE);
                r.user.put("_balance", (Double) r.user.get("_balance") + cashback);
                if (cashback > 0) record(r.user, "1", "返现-" + mer.s("name"), cashback, 0, orderNo);
            }
            M order = new M().with("oid", oid, "uid", r.user.s("uid"), "mOrderNo", orderNo, "merchantName", mer.s("name"), "merchantCName", mer.s("name"),
                    "amount", money(amount), "shouldAmount", money(payable), "payableAmount", money(payable), "disAmount", money(discount),
                    "allFxAmount", money(cashback), "hAmount", money(discount), "vAmount", money(0), "vamount", money(0), "yAmount", money(balance ? payable : 0),
                    "payType", balance ? "2" : "0", "createDateStr", now(), "imgUrl", mer.s("imgUrl1"), "fxDesc", "", "giftDesc", "",
                    "activityId", r.s("activityId"), "orderStatus", balance ? "2" : "0", "_coupons", used);
            orders.add(0, order);
            M share = share(mer);
            M payoff = balance ? null : new M().with("out_trade_no", orderNo, "subject", mer.s("name"), "vamount", money(payable), "prepayid", orderNo,
                    "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return ok(new M().with("orderinfo", orderView(order), "payoff", payoff, "shareinfo", share, "activityCode", r.s("activityId").isEmpty() ? "" : "ZB" + oid));
        });
        Function<Req, M> orderList = r -> {
            String status = r.s("orderStatus");
            List<M> mine = filter(orders, o -> o.s("uid").equals(r.user.s("uid")) && inList(status, o.s("orderStatus")));
            List<M> out = new ArrayList<>();
            for (M o : page(mine, r.s("pageNo"), r.s("pageSize"), 10)) out.add(orderView(o));
            return ok(new M().with("orderlist", out, "shareinfo", share(null)));
        };
        onUser("/pj/v1/user/orderListNew", orderList);
        onUser("/pj/v1/user/orderList", orderList);
        onUser("/pj/v1/user/cancelOrder", r -> {
            M o = find(filter(orders, x -> x.s("uid").equals(r.user.s("uid"))), "oid", r.s("oid"));
            if (o == null || !"0".equals(o.s("orderStatus"))) return fail("该订单不可取消");
            o.with("orderStatus", "4", "payType", "4");
            return ok(new M());
        });
    }

    /** The merchant of a scanned code: the code is the mid, or a URL ending with it. */
    private M merchantOf(String code) {
        return find(seedList("merchants"), "mid", code.replaceAll(".*[=/]", ""));
    }

    /** The merchant's zero-buy activities; isOpenZbuy "1" once the user opened that account type. */
    private List<M> zbuyList(M u, M mer) {
        List<M> out = new ArrayList<>();
        for (M z : castList(mer.get("zbuyList")))
            out.add(copy(z).with("isOpenZbuy", u.s("_open").contains("," + z.s("activityType") + ",") ? "1" : "0"));
        return out;
    }

    private List<M> usable(M u, String type, M mer) {
        return filter(myCoupons(u, type, "0"), c -> inList(c.s("mids"), mer.s("mid")));
    }

    private static M orderView(M o) {
        M v = copy(o);
        v.keySet().removeIf(k -> k.startsWith("_"));
        return v;
    }

    private M share(M mer) {
        M s = seedMap("share");
        return new M().with("shareflag", s.s("shareflag"), "shareimg", s.s("shareimg"), "shareicon", s.s("shareicon"),
                "shareurl", base + "/web/share.htm" + (mer == null ? "" : "?mid=" + mer.s("mid")), "sharetitle", s.s("sharetitle"),
                "sharecontent", mer == null ? s.s("sharecontent") : mer.s("name") + "，" + s.s("sharecontent"));
    }

    // ---------------------------------------------------------------- capital accounts (thirdpInvest)

    private void capital() {
        String p = "/pj/v1/thirdpInvest/";
        onUser(p + "getCapitalConsumeList", r -> {
            List<M> out = new ArrayList<>();
            for (M c : seedList("capitals")) {
                boolean wallet = "0".equals(c.s("thirdpType"));
                out.add(copy(c).with("isOpen", r.user.s("_open").contains("," + c.s("thirdpType") + ",") ? "1" : "0",
                        "balance", wallet ? money((Double) r.user.get("_balance")) : money(0), "agreementUrl", base + "/" + c.s("agreementUrl")));
            }
            return ok(out);
        });
        onUser(p + "getCapitalConsumeDetail", r -> {
            boolean wallet = "0".equals(r.s("thirdpType")) || r.s("thirdpType").isEmpty();
            List<M> rows = new ArrayList<>();
            // the detail's types: 1 spent and 3 withdrawn (money out), 2 in; the ledger's: 1 in, 2 spent, 3 withdrawn
            if (wallet) for (M m : filter(ledger, m -> m.s("uid").equals(r.user.s("uid")))) {
                String type = "1".equals(m.s("type")) ? "2" : "2".equals(m.s("type")) ? "1" : m.s("type");
                if (inList(r.s("type"), type)) rows.add(new M().with("type", type, "amount", m.s("amount"), "desc", m.s("typeTitle"), "time", m.s("createDateString"),
                        "orderNo", m.s("orderNo"), "investOrderNo", ""));
            }
            return ok(new M().with("remainAmount", wallet ? money((Double) r.user.get("_balance")) : money(0),
                    "capitalConsumeDetail", page(rows, r.s("pageNo"), r.s("pageSize"), 10)));
        });
        onUser(p + "sendThirdpMemberSms", r -> {
            String mobile = r.s("mobile").isEmpty() ? r.user.s("mobileno") : r.s("mobile");
            return mobile.matches("1\\d{10}") ? sendSms(mobile) : fail("请输入正确的手机号");
        });
        onUser(p + "openCapitalConsume", r -> {
            // 钱夹 (type 0) is opened with the user's own bound mobile, which needs no new code
            boolean own = "0".equals(r.s("thirdpType")) && r.s("mobile").equals(r.user.s("mobileno"));
            if (!own && !smsOk(r, r.s("mobile"))) return fail("验证码错误");
            r.user.put("_open", r.user.s("_open") + "," + r.s("thirdpType") + ",");
            return ok(new M());
        });
        onUser(p + "editThirdpPassword", r -> {
            if (!r.user.s("paypass").isEmpty() && !r.user.s("paypass").equals(r.s("oldpass"))) return fail("原支付密码错误");
            return setPayPass(r);
        });
        onUser(p + "findThirdpPassword", r -> smsOk(r, r.s("mobile")) ? setPayPass(r) : fail("验证码错误"));
        onUser(p + "kong/account/applyBind", r -> {
            if (r.s("username").isEmpty() || !r.s("idcard").matches("\\d{17}[\\dXx]")) return fail("请填写正确的姓名和身份证号");
            String mobile = r.user.s("mobileno");
            r.user.with("username", r.s("username"), "certno", r.s("idcard"), "certtype", "1");
            sendSms(mobile); // the next screen counts down for this code on entry
            return ok(new M().with("username", r.s("username"), "idcard", r.s("idcard"), "mobile", mobile,
                    "mobilestar", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile, "tips", "验证码将发送至该手机"));
        });
        onUser(p + "kong/account/resendSms", r -> r.user.s("certno").isEmpty() ? fail("20012", "请先实名认证") : sendSms(r.user.s("mobileno")));
        onUser(p + "kong/account/finishBind", r -> {
            if (r.user.s("certno").isEmpty()) return fail("20012", "请先实名认证");
            if (!smsOk(r, r.s("mobile"))) return fail("验证码错误");
            r.user.put("_open", r.user.s("_open") + ",kzjr,");
            return ok(new M());
        });
        onUser(p + "openZeroBuy", r -> {
            // the account's own mobile was verified at sign-in; another number needs its SMS code
            if (!r.s("mobile").equals(r.user.s("mobileno")) && !smsOk(r, r.s("mobile"))) return fail("验证码错误");
            r.user.put("_open", r.user.s("_open") + "," + r.s("thirdpType") + ",");
            return ok(new M().with("url", base + "/web/zbuy.htm")); // the page's plain address: the app adds its own query
        });
    }

    private M setPayPass(Req r) {
        if (!r.s("newpass").matches("\\d{6}")) return fail("支付密码为6位数字");
        if (!r.s("newpass").equals(r.s("newpassAgain"))) return fail("两次输入的密码不一致");
        r.user.put("paypass", r.s("newpass"));
        return ok(new M());
    }

    // ---------------------------------------------------------------- older version /f/app: register, member infos, bills, money records
    // The user is the one of the uid (userUid) in the body, the same users as above.

    private static M withUser(M u) {
        return ok(null).with("user", u);
    }

    private List<M> mine(List<M> src, M u) {
        return filter(src, m -> m.s("uid").equals(u.s("uid")));
    }

    private M addressList(M u) {
        List<M> out = new ArrayList<>();
        for (M a : mine(addresses, u)) out.add(copy(a));
        return ok(null).with("addressList", out);
    }

    private M carList(M u) {
        List<M> out = new ArrayList<>();
        for (M c : mine(cars, u)) out.add(new M().with("cid", c.s("cid"), "carType", c.s("cartype"), "carNo", c.s("carno")));
        return ok(null).with("carList", out);
    }

    /** The address fields of an add or edit request. */
    private static M addressFields(Req r, M a) {
        for (String k : new String[]{"addresstype", "receiveuser", "address", "zipcode", "mobileno", "districtname", "provincename", "cityname"})
            a.put(k, r.s(k));
        return a.with("updatetime", now());
    }

    /** The user's face-pay orders as cashback records (Cashback) of the amount the key names. */
    private List<M> orderCashback(M u, String sourceKey, String welfareKey) {
        List<M> out = new ArrayList<>();
        for (M o : mine(orders, u))
            if (num(o.s(welfareKey)) > 0) out.add(new M().with("id", o.s("oid"), "type", "1", "status", "0", "startDate", o.s("createDateStr"),
                    "sourceAmount", o.s(sourceKey), "welfareAmount", o.s(welfareKey), "arrivalCycle", "已到账"));
        return out;
    }

    private void member() {
        String p = "/f/app/";
        on(p + "user/register.json", r -> {
            String mobile = r.s("mobileno");
            if (!mobile.matches("1\\d{10}")) return fail("请输入正确的手机号");
            if (findUser("mobileno", mobile) != null) return fail("该手机号已注册");
            if (!smsOk(r, mobile)) return fail("验证码错误");
            if (r.s("userpass").isEmpty()) return fail("请输入密码");
            M u = newUser(mobile);
            u.put("userpass", r.s("userpass"));
            return withUser(userView(u));
        });
        on(p + "user/addEmail.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            if (!r.s("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) return fail("请输入正确的邮箱");
            u.put("email", r.s("email"));
            return withUser(userView(u));
        });
        on(p + "user/setCertNo.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            if (r.s("username").isEmpty() || !r.s("certno").matches("\\d{15}|\\d{17}[\\dXx]")) return fail("请输入正确的姓名和身份证号");
            u.with("username", r.s("username"), "certno", r.s("certno"), "certtype", "1");
            return withUser(userView(u));
        });
        on(p + "user/setOtherCertNo.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            if (r.s("certtype").isEmpty()) return fail("请选择证件类型");
            if (r.s("username").isEmpty() || r.s("certno").isEmpty()) return fail("请输入姓名和证件号码");
            u.with("username", r.s("username"), "certtype", r.s("certtype"), "field1", r.s("certno"));
            return withUser(userView(u));
        });

        on(p + "address/getAddress.json", r -> olderUser(r) == null ? fail("用户不存在") : addressList(olderUser(r)));
        on(p + "address/addAddress.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            M a = addressFields(r, new M().with("uaid", id(), "uid", u.s("uid"), "isdefault", mine(addresses, u).isEmpty() ? "1" : "0"));
            addresses.add(a);
            return addressList(u);
        });
        on(p + "address/editAddress.json", r -> {
            M a = find(addresses, "uaid", r.s("uaid"));
            if (a == null) return fail("地址不存在");
            addressFields(r, a);
            return addressList(users.get(a.s("uid")));
        });
        on(p + "address/delAddress.json", r -> {
            M a = find(addresses, "uaid", r.s("uaid"));
            if (a == null) return fail("地址不存在");
            addresses.remove(a);
            return addressList(users.get(a.s("uid")));
        });
        on(p + "address/setDefault.json", r -> {
            M u = olderUser(r);
            M a = find(addresses, "uaid", r.s("uaid"));
            if (u == null || a == null || !a.s("uid").equals(u.s("uid"))) return fail("地址不存在");
            for (M m : mine(addresses, u)) m.put("isdefault", m == a ? "1" : "0");
            return addressList(u);
        });

        on(p + "car/getcar.json", r -> olderUser(r) == null ? fail("用户不存在") : carList(olderUser(r)));
        on(p + "car/addcar.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            if (r.s("cartype").isEmpty() || r.s("carno").isEmpty()) return fail("请输入车型和车牌号");
            cars.add(new M().with("cid", id(), "uid", u.s("uid"), "cartype", r.s("cartype"), "carno", r.s("carno")));
            return carList(u);
        });
        on(p + "car/editcar.json", r -> {
            M c = find(cars, "cid", r.s("cid"));
            if (c == null) return fail("车辆不存在");
            if (r.s("cartype").isEmpty() || r.s("carno").isEmpty()) return fail("请输入车型和车牌号");
            c.with("cartype", r.s("cartype"), "carno", r.s("carno"));
            return carList(users.get(c.s("uid")));
        });
        on(p + "car/delCar.json", r -> {
            M c = find(cars, "cid", r.s("cid"));
            if (c == null) return fail("车辆不存在");
            cars.remove(c);
            return carList(users.get(c.s("uid")));
        });

        // the bank card of /pj/v1/user/addCard, as the older list of cards
        on(p + "bank/getCard.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            return ok(null).with("bannList", u.containsKey("_card") ? Collections.singletonList(u.get("_card")) : new ArrayList<>());
        });
        on(p + "bank/delCard.json", r -> {
            for (M u : users.values()) {
                if (u.containsKey("_card") && ((M) u.get("_card")).s("ubid").equals(r.s("ubid"))) {
                    u.remove("_card");
                    u.with("cardNo", "", "cardId", "");
                    return ok(null);
                }
            }
            return fail("银行卡不存在");
        });

        on(p + "goods/getMerPriList.json", r -> ok(null).with("vipList",
                page(filter(seedList("vips"), m -> inList(m.s("cityName"), r.s("cityName"))), r.s("pageNo"), r.s("pageSize"), 5)));

        String bill = p + "user/bill/";
        on(bill + "getBill.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            return ok(null).with("useYAmount", money((Double) u.get("_balance")), "priNum", String.valueOf(myCoupons(u, "", "0").size()));
        });
        // ledger types 1 income, 2 consume, 3 withdraw are the bill types 1 profit, 4 consume, 3 withdraw
        on(bill + "userBillList.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            List<M> out = new ArrayList<>();
            for (M m : mine(ledger, u)) {
                String type = "2".equals(m.s("type")) ? "4" : m.s("type"), day = m.s("createDateString").substring(0, 10);
                if (inList(r.s("type"), type) && (r.s("start").isEmpty() || day.compareTo(r.s("start")) >= 0) && (r.s("end").isEmpty() || day.compareTo(r.s("end")) <= 0))
                    out.add(new M().with("id", m.s("id"), "user_uid", u.s("uid"), "amount", m.s("amount"), "type", type, "create_date", m.s("createDateString")));
            }
            return ok(null).with("billList", page(out, r.s("pageNo"), r.s("pageSize"), 10));
        });
        // cashback records answer with their models' own success codes: recharge 104400, cash 104500, pay 104600
        on(bill + "getSuccessRechargeOrderList.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            List<M> out = new ArrayList<>(); // money put into the wallet without an order (the new-user amount)
            for (M m : mine(ledger, u))
                if ("1".equals(m.s("type")) && m.s("orderNo").isEmpty()) out.add(new M().with("id", m.s("id"), "type", "2", "status", "0",
                        "startDate", m.s("createDateString"), "sourceAmount", m.s("amount"), "welfareAmount", m.s("amount"), "arrivalCycle", "已到账"));
            return ok(null).with("resultCode", "104400", "list", page(out, r.s("pageNo"), r.s("pageSize"), 10));
        });
        on(bill + "getPjCostWelfareList.json", r -> olderUser(r) == null ? fail("用户不存在")
                : ok(null).with("resultCode", "104500", "list", page(orderCashback(olderUser(r), "amount", "disAmount"), r.s("pageNo"), r.s("pageSize"), 10)));
        on(bill + "getPjCostInterestList.json", r -> olderUser(r) == null ? fail("用户不存在")
                : ok(null).with("resultCode", "104600", "list", page(orderCashback(olderUser(r), "shouldAmount", "allFxAmount"), r.s("pageNo"), r.s("pageSize"), 10)));
        // every movement of the wallet, typed as MoneyRecord: 801 amount added, 1201 cashback, 701 consume, 601 withdraw
        on(bill + "queryAccountUsedRecord.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            List<M> out = new ArrayList<>();
            for (M m : mine(ledger, u)) {
                String type = "2".equals(m.s("type")) ? "701" : "3".equals(m.s("type")) ? "601" : m.s("orderNo").isEmpty() ? "801" : "1201";
                out.add(new M().with("merchant_name", m.s("typeTitle"), "order_no", m.s("orderNo"), "create_date", m.s("createDateString"),
                        "amount", m.s("amount"), "type", type));
            }
            return ok(null).with("list", page(out, r.s("pageNo"), r.s("pageSize"), 5));
        });
    }

    // ---------------------------------------------------------------- the oldest ticket app (/ticket/TwoPointOne/)

    private final Map<String, String> sessions = new HashMap<>(); // v1 sessionId -> uid

    /** The oldest ticket app's envelope: code "1" is success, ret "1" a valid session. */
    private static M v1(String code, String msg, Object data) {
        M m = new M().with("code", code, "msg", msg, "ret", "1");
        if (data != null) m.put("data", data);
        return m;
    }

    private void ticket() {
        String prefix = "/ticket/TwoPointOne/";
        on(prefix + "init", r -> {
            M app = seedMap("ticketApp");
            return v1("1", "成功", new M().with("serverPhone", seedMap("common").s("kfMobile"), "NewVersion", app.s("version"),
                    "DownloadUrl", base + "/" + app.s("down_url")));
        });
        on(prefix + "share", r -> v1("1", "成功", seedMap("ticketShare")));
        // the account is the user whose mobile is the UserID (a new one signs up with the password it gives);
        // UserPass is the MD5 of the password, also matched against a password set in the main version
        on(prefix + "login", r -> {
            if (r.s("UserID").isEmpty() || r.s("UserPass").isEmpty()) return v1("0", "请输入帐号和密码", null);
            M u = findUser("mobileno", r.s("UserID"));
            if (u == null) u = newUser(r.s("UserID"));
            if (u.s("_ticketPass").isEmpty() && (u.s("userpass").isEmpty() || md5(u.s("userpass")).equals(r.s("UserPass"))))
                u.put("_ticketPass", r.s("UserPass"));
            if (!u.s("_ticketPass").equals(r.s("UserPass"))) return v1("0", "帐号或密码错误", null);
            String sessionId = Long.toHexString(random.nextLong());
            sessions.put(sessionId, u.s("uid"));
            return v1("1", "登录成功", new M().with("UID", u.s("uid"), "UserID", r.s("UserID"), "UserName", r.s("UserID"),
                    "NickName", u.s("nickname"), "MobileNo", u.s("mobileno"), "userFace", u.s("userface"), "CertNo", "",
                    "UserQyCodeImg", base + "/static/qrcode/" + u.s("uid") + ".png", "time", now(), "sessionId", sessionId));
        });
        on(prefix + "UpdateVersion", r -> {
            M app = seedMap("ticketApp");
            if (!newer(app.s("version"), r.s("ClientVersion"))) return v1("0", "当前已经是最新版本", null);
            return v1("1", "发现新版本", new M().with("NewVersion", app.s("version"), "DownloadUrl", base + "/" + app.s("down_url")));
        });
        // start pictures: the seed's list, with the stand-in's address
        on(prefix + "ad", r -> {
            List<M> out = new ArrayList<>();
            for (M ad : seedList("ticketAds")) out.add(copy(ad).with("ad_img", base + "/" + ad.s("ad_img")));
            return v1("1", "成功", out);
        });
        // the signed-in user's routes: sessionId names the user; an unknown one answers ret "100" (log in again)
        onV1(prefix + "GetBalance", (r, u) -> v1("1", "成功", new M().with("Balance", money(num(u.s("_balance"))),
                "TotalMoney", money(num(u.s("_balance"))))));
        onV1(prefix + "GetMyUnfinishedOrder", (r, u) -> v1("1", "成功",
                String.valueOf(filter(orders, o -> o.s("uid").equals(u.s("uid")) && "0".equals(o.s("orderStatus"))).size())));
        // discoveries: the seed's ticketArticles, 10 a page
        onV1(prefix + "ArticleList", (r, u) -> {
            List<M> out = new ArrayList<>();
            for (M a : page(seedList("ticketArticles"), r.s("page"), "10", 10)) out.add(copy(a).with("pic", base + "/" + a.s("pic")));
            return v1("1", "成功", out);
        });
        // the message box: the user's messages, 10 a page
        onV1(prefix + "message", (r, u) -> {
            List<M> out = new ArrayList<>();
            for (M m : page(filter(messages, m -> m.s("uid").equals(u.s("uid"))), r.s("page"), "10", 10))
                out.add(new M().with("id", m.s("msgId"), "title", m.s("msgTitle"), "description", m.s("msgContent"),
                        "img_url", "", "Insert_Time", m.s("sendDtString")));
            return v1("1", "成功", out);
        });
        onV1(prefix + "ChangePwd", (r, u) -> {
            if (!u.s("_ticketPass").equals(r.s("OldPass"))) return v1("0", "原密码错误", null);
            u.put("_ticketPass", r.s("NewPass"));
            return v1("1", "密码修改成功", null);
        });
        // my v1Tickets: a new user gets a copy of each of the seed's ticketTickets, each with its own activation code
        onV1(prefix + "MyTicketStatus", (r, u) -> {
            if (!u.containsKey("_tickets")) {
                u.put("_tickets", "1");
                for (M t : seedList("ticketTickets"))
                    v1Tickets.add(copy(t).with("_uid", u.s("uid"), "tickPass", String.valueOf(10000000 + random.nextInt(90000000))));
            }
            List<M> out = new ArrayList<>();
            for (M t : filter(v1Tickets, t -> t.s("_uid").equals(u.s("uid")))) {
                M row = new M();
                for (String k : new String[] {"TicketID", "ticketName", "ticketEndTime", "tickPass", "TicketOutTbl",
                        "ticketState", "recommend", "Balance", "OldMemberCard", "RuleType"}) row.put(k, t.s(k));
                out.add(row.with("tickImage", base + "/" + t.s("tickImage")));
            }
            return v1("1", "成功", out);
        });
        onV1(prefix + "MyTicketStatusDetail", (r, u) -> {
            M t = find(filter(v1Tickets, x -> x.s("_uid").equals(u.s("uid"))), "TicketID", r.s("TicketID"));
            if (t == null) return v1("0", "没有这张门票", null);
            return v1("1", "成功", new M().with("TicketOutTbl", t.s("TicketOutTbl"), "Price", t.s("Price"), "ContactPhone",
                    t.s("ContactPhone"), "CityName", t.s("CityName"), "Description", t.s("Description"), "Traffic", t.s("Traffic"),
                    "img", base + "/" + t.s("tickImage")));
        });
        // activating with a ticket's code makes it usable and the activating user's (a given ticket changes owner)
        onV1(prefix + "ActivateTicket", (r, u) -> {
            M t = find(filter(v1Tickets, x -> "未激活".equals(x.s("ticketState"))), "tickPass", r.s("ActiveCode"));
            if (t == null) return v1("0", "激活码无效", null);
            t.with("_uid", u.s("uid"), "ticketState", "可使用", "_cardNo", r.s("CardNo"));
            return v1("1", "激活成功", null);
        });
        // the shops (car washes) where a ticket can be used: the seed's ticketShops of that TicketID
        onV1(prefix + "ShopMap", (r, u) -> v1("1", "成功", filter(seedList("ticketShops"), m -> m.s("TicketID").equals(r.s("TicketID")))));
    }

    private final List<M> v1Tickets = new ArrayList<>(); // v1 tickets, each with its owner _uid

    private void onV1(String path, java.util.function.BiFunction<Req, M, M> f) {
        on(path, r -> {
            M u = users.get(sessions.get(r.s("sessionId")));
            return u == null ? new M().with("code", "0", "msg", "请重新登录", "ret", "100", "data", "") : f.apply(r, u);
        });
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- older version (/f/app, the user by uid/userId in the body, payload at the top level)

    private M olderUser(Req r) {
        for (String k : new String[]{"userId", "userid", "uid", "userUid"}) if (users.containsKey(r.s(k))) return users.get(r.s(k));
        return r.user;
    }

    private static M okTop(Object... kv) {
        return new M().with("resultCode", "0", "resultMsg", "成功").with(kv);
    }

    /** The seed's ads of a position (index, discovery, or an atype) in the request's city, their links made absolute. */
    private List<M> advs(Req r, String position) {
        List<M> out = new ArrayList<>();
        for (M a : filter(seedList("advs"), m -> m.s("position").equals(position) && inList(m.s("cityName"), r.s("cityName")))) {
            M v = copy(a);
            v.remove("position");
            if (!v.s("url").isEmpty()) v.put("url", base + "/" + v.s("url"));
            out.add(v);
        }
        return out;
    }

    /** "1" activated, "0" not yet, "2" expired (its end_time has passed). */
    private static String ticketStatus(M t) {
        return t.s("end_time").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? "2" : t.s("_active");
    }

    /** A ticket as the app's Ticket, with the seed merchants it can be used at. */
    private M ticketView(M t) {
        M v = copy(t);
        v.keySet().removeIf(k -> k.startsWith("_") || k.equals("mids"));
        List<M> mers = new ArrayList<>();
        for (String mid : split(t.s("mids"))) {
            M m = find(seedList("merchants"), "mid", mid);
            if (m != null) mers.add(new M().with("merchant_id", mid, "merchant_cname", m.s("name"), "address", m.s("address"),
                    "latitude", m.s("lat"), "longitude", m.s("lon")));
        }
        return v.with("merList", mers);
    }

    private static final String[] ORDER_STATUS = {"未支付", "", "已支付", "", "已取消"};

    private void older() {
        String p = "/f/app/";
        on(p + "nouser/getAppUpdate.json", r -> {
            M app = seedMap("app");
            return okTop("appUpdate", new M().with("version", app.s("version"), "status", app.s("status"),
                    "down_url", base + "/" + app.s("down_url"), "detail_promote", app.s("detail_promote")));
        });
        on(p + "user/getUserInfo.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            // the member QR code: an image of the user's own code
            M user = userView(u).with("userqycodeimg", base + "/static/qrcode/member-" + u.s("uid") + ".png");
            user.remove("tag");
            return okTop("user", user, "msgNum", String.valueOf(unread(u)), "userqrcode", user.s("userqycodeimg"));
        });
        on(p + "nouser/goods/findIndexAdv.json", r -> {
            List<M> ads = advs(r, "index");
            return ads.isEmpty() ? okTop() : okTop("obj", ads.get(0));
        });
        on(p + "nouser/goods/findDiscoveryAdv.json", r -> okTop("list", advs(r, "discovery")));
        on(p + "nouser/goods/findAdvList.json", r -> okTop("list", advs(r, r.s("atype"))));
        on(p + "nouser/goods/getGcList.json", r -> okTop("gcList", filter(seedList("goodsCategories"), m -> inList(m.s("cityName"), r.s("cityName")))));
        on(p + "nouser/goods/getFindGoods.json", r -> {
            List<M> found = filter(seedList("goods"), m -> "1".equals(m.s("find")) && inList(m.s("cityName"), r.s("cityName")));
            return okTop("findGoodsList", page(found, r.s("pn"), r.s("size"), 5));
        });
        on(p + "user/myTicket.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            List<M> out = new ArrayList<>();
            for (M t : page(filter(tickets, t -> t.s("_owner").equals(u.s("uid")) && ticketStatus(t).equals(r.s("activate"))), r.s("pageNo"), r.s("pageSize"), 5))
                out.add(ticketView(t));
            return okTop("list", out);
        });
        on(p + "user/activateTicket.json", r -> {
            M u = olderUser(r);
            M t = u == null ? null : find(filter(tickets, x -> x.s("_owner").equals(u.s("uid"))), "ticket_pass", r.s("ticketPass"));
            if (t == null) return fail("券码无效");
            if (!"0".equals(ticketStatus(t))) return fail("2".equals(ticketStatus(t)) ? "该电子票已过期" : "该电子票已激活");
            t.put("_active", "1");
            return okTop("activateType", "1", "content", t.s("goods_name") + "已激活");
        });
        on(p + "user/giveAwayTicket.json", r -> { // "uid" is the ticket's id here; the giver is the user of the token
            M t = r.user == null ? null : find(filter(tickets, x -> x.s("_owner").equals(r.user.s("uid"))), "uid", r.s("uid"));
            if (t == null || !"0".equals(ticketStatus(t))) return fail("该电子票不可转赠");
            M to = findUser("mobileno", r.s("phoneNo"));
            if (to == null) return fail("该手机号尚未注册");
            if (to == r.user) return fail("不能转赠给自己");
            t.put("_owner", to.s("uid"));
            message(to, "收到电子票", r.user.s("nickname") + "转赠给您一张" + t.s("goods_name"));
            return okTop("content", "已转赠给" + r.s("phoneNo"));
        });
        // the user's face-pay orders (made by the current version's face pay), newest first
        on(p + "order/facePayOrderList.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            List<M> out = new ArrayList<>();
            for (M o : page(filter(orders, o -> o.s("uid").equals(u.s("uid"))), r.s("pageNo"), r.s("pageSize"), 5))
                out.add(new M().with("oid", o.s("oid"), "order_on", o.s("mOrderNo"), "mer_name", o.s("merchantName"), "create_date", o.s("createDateStr"),
                        "amount", o.s("amount"), "amount_payable", o.s("shouldAmount"), "status", ORDER_STATUS[(int) num(o.s("orderStatus")) % 5]));
            return okTop("orderList", out);
        });
        on(p + "order/cancelOrder.json", r -> {
            M o = find(r.user == null ? orders : filter(orders, x -> x.s("uid").equals(r.user.s("uid"))), "mOrderNo", r.s("orderNo"));
            if (o == null || !"0".equals(o.s("orderStatus"))) return fail("该订单不可取消");
            o.with("orderStatus", "4", "payType", "4");
            return okTop("orderNo", o.s("mOrderNo"));
        });
        on(p + "order/commentGoods.json", r -> {
            M o = r.user == null ? null : find(filter(orders, x -> x.s("uid").equals(r.user.s("uid"))), "oid", r.s("oid"));
            if (o == null) return fail("订单不存在");
            if (o.containsKey("_commented")) return fail("该订单已评价");
            List<M> given = castList(r.p.get("comments"));
            if (given.isEmpty()) return fail("请评价商品");
            for (M c : given) comments.add(new M().with("oid", o.s("oid"), "gid", c.s("id"), "number", c.s("number"), "comment", c.s("comment"),
                    "uid", r.user.s("uid"), "nickname", r.user.s("nickname"), "time", now()));
            o.put("_commented", "1");
            return okTop("orderNo", o.s("mOrderNo"));
        });
    }

    // ---------------------------------------------------------------- older version's mall: goods, promotions, cart, favourites, orders, pay (/f/app)
    // The user is the one of the uid in the body (else the token's); cart rows, favourites and mall orders are kept per uid.
    // Goods and promotions come from the seed's goods and goodsActivities; a mall order paid from the balance is a
    // consume record in the same wallet ledger as the main version's.

    private final List<M> carts = new ArrayList<>(), favourites = new ArrayList<>(), mallOrders = new ArrayList<>();

    private M goods(String gid) {
        return find(seedList("goods"), "gid", gid);
    }

    /** The goods' gifts for a count of it: each gift's amount times the count. */
    private static List<M> gifts(M g, double count) {
        List<M> out = new ArrayList<>();
        for (M x : castList(g.get("giveGoods"))) out.add(copy(x).with("amount", String.valueOf(Math.round(num(x.s("amount")) * count))));
        return out;
    }

    /** The number of pieces in the user's cart. */
    private String shopNum(M u) {
        int n = 0;
        for (M c : mine(carts, u)) n += (int) num(c.s("ordercount"));
        return String.valueOf(n);
    }

    private void mall() {
        String p = "/f/app/";
        // goods of the city by category, name, promotion (aid, with its picture) or merchant, a page of them
        on(p + "nouser/goods/getGoodsList.json", r -> {
            List<M> found = filter(seedList("goods"), m -> inList(m.s("cityName"), r.s("cityName"))
                    && (r.s("gcId").isEmpty() || r.s("gcId").equals(m.s("gcId"))) && m.s("goodsName").contains(r.s("goodsName"))
                    && (r.s("aid").isEmpty() || split(m.s("aids")).contains(r.s("aid"))) && (r.s("mid").isEmpty() || r.s("mid").equals(m.s("mid"))));
            M act = find(seedList("goodsActivities"), "aid", r.s("aid"));
            return okTop("goodsList", page(found, r.s("pn"), r.s("size"), 5), "activityImgUrl", act == null ? "" : act.s("imgUrl"));
        });
        on(p + "nouser/goods/getGoods.json", r -> {
            M g = goods(r.s("goodsid")), u = olderUser(r);
            if (g == null) return fail("商品不存在");
            M mer = find(seedList("merchants"), "mid", g.s("mid"));
            M fav = u == null ? null : find(mine(favourites, u), "goodsid", g.s("gid"));
            return okTop("detailGoods", copy(g).with("goodsPrice", g.s("goods_price"), "discountPrice", g.s("discount_price"), "merchantID", g.s("mid"),
                    "mname", mer == null ? "" : mer.s("name"), "mpic", mer == null ? "" : mer.s("imgUrl1"), "fid", fav == null ? "" : fav.s("fid")));
        });
        on(p + "nouser/goods/getActivityInfo.json", r -> okTop("obj", seedList("goodsActivities")));

        String shop = p + "shopping/";
        on(shop + "getShopList.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            List<M> out = new ArrayList<>();
            for (M c : mine(carts, u)) {
                M g = goods(c.s("goodsid"));
                out.add(new M().with("CartID", c.s("cartid"), "goodsid", g.s("gid"), "goodsName", g.s("goodsName"), "gdescription", g.s("gdescription"),
                        "memberPrive", g.s("memberPrive"), "ordercount", c.s("ordercount"), "status", "1".equals(g.s("isSale")) ? "0" : "1",
                        "goodsType", g.s("goodsType"), "smallImg", g.s("isImg"), "merchantID", g.s("mid"), "fromuserid", c.s("fromuserid"),
                        "giveGoods", gifts(g, num(c.s("ordercount")))));
            }
            return okTop("shopList", page(out, r.s("pn"), r.s("size"), 5), "shopNum", shopNum(u));
        });
        // the same goods again adds to its row
        on(shop + "saveShoppingCar.json", r -> {
            M u = olderUser(r), g = goods(r.s("goodsid"));
            if (u == null) return fail("用户不存在");
            if (g == null || "1".equals(g.s("isSale"))) return fail("该商品已售罄");
            if (num(r.s("ordercount")) < 1) return fail("请选择购买数量");
            M c = find(mine(carts, u), "goodsid", g.s("gid"));
            if (c == null) carts.add(c = new M().with("cartid", id(), "uid", u.s("uid"), "goodsid", g.s("gid"), "ordercount", "0", "fromuserid", r.s("fromuserid")));
            c.put("ordercount", String.valueOf((int) num(c.s("ordercount")) + (int) num(r.s("ordercount"))));
            return okTop("cartid", c.s("cartid"), "ordercount", c.s("ordercount"), "shopNum", shopNum(u));
        });
        on(shop + "editShoppingCar.json", r -> {
            M c = find(carts, "cartid", r.s("cartid"));
            if (c == null) return fail("购物车中没有该商品");
            if (num(r.s("ordercount")) < 1) return fail("请选择购买数量");
            c.put("ordercount", String.valueOf((int) num(r.s("ordercount"))));
            return okTop("cartid", c.s("cartid"), "ordercount", c.s("ordercount"), "giveGoods", gifts(goods(c.s("goodsid")), num(c.s("ordercount"))),
                    "shopNum", shopNum(users.get(c.s("uid"))));
        });
        on(shop + "delShoppingCar.json", r -> {
            M c = find(carts, "cartid", r.s("cartid"));
            if (c == null) return fail("购物车中没有该商品");
            carts.remove(c);
            return okTop("shopNum", shopNum(users.get(c.s("uid"))));
        });
        on(shop + "getShopNum.json", r -> olderUser(r) == null ? fail("用户不存在") : okTop("shopNum", shopNum(olderUser(r))));

        String fav = p + "favorites/";
        // newest first; favType 已下架 for goods sold out
        on(fav + "getFavList.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            List<M> out = new ArrayList<>();
            for (M f : mine(favourites, u)) {
                M g = goods(f.s("goodsid"));
                if (g.s("goodsName").contains(r.s("goodsname")))
                    out.add(new M().with("fid", f.s("fid"), "goodsid", g.s("gid"), "goodsName", g.s("goodsName"), "gdescription", g.s("gdescription"),
                            "smallImg", g.s("isImg"), "memberPrive", g.s("memberPrive"), "favType", "1".equals(g.s("isSale")) ? "已下架" : ""));
            }
            return okTop("favList", page(out, r.s("pn"), r.s("size"), 5));
        });
        on(fav + "saveFavorite.json", r -> {
            M u = olderUser(r), g = goods(r.s("goodsid"));
            if (u == null || g == null) return fail("商品不存在");
            M f = find(mine(favourites, u), "goodsid", g.s("gid"));
            if (f == null) favourites.add(0, f = new M().with("fid", id(), "uid", u.s("uid"), "goodsid", g.s("gid")));
            return okTop("fid", f.s("fid"));
        });
        on(fav + "delFavorite.json", r -> {
            M f = find(favourites, "fid", r.s("fid"));
            if (f == null) return fail("收藏不存在");
            favourites.remove(f);
            return okTop();
        });

        // an order of the goods posted (their cart rows leave the cart): goods that are sent need the user's address;
        // the coupon (hid) is one of the user's cash coupons valid at a merchant of the goods from its starting price
        on(p + "order/createOrder.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            List<M> items = castList(r.p.get("goods")), lines = new ArrayList<>();
            if (items.isEmpty()) return fail("请选择商品");
            double total = 0;
            boolean sent = false;
            List<String> mids = new ArrayList<>();
            for (M it : items) {
                M g = goods(it.s("goodsid"));
                if (g == null || "1".equals(g.s("isSale"))) return fail("该商品已售罄");
                if (num(it.s("buynum")) < 1) return fail("请选择购买数量");
                total += (int) num(it.s("buynum")) * num(g.s("memberPrive"));
                sent |= "0".equals(g.s("goodsType"));
                mids.add(g.s("mid"));
                lines.add(new M().with("gid", g.s("gid"), "goodsName", g.s("goodsName"), "buynum", it.s("buynum")));
            }
            if (sent && find(mine(addresses, u), "uaid", r.s("aid")) == null) return fail("请添加收货地址");
            M coupon = find(filter(coupons, c -> c.s("uid").equals(u.s("uid"))), "userJoinId", r.s("hid"));
            if (!r.s("hid").isEmpty() && (coupon == null || !"1".equals(coupon.s("couponType")) || !"0".equals(view(coupon).s("couponStatus"))
                    || total < num(coupon.s("startingPrice")) || mids.stream().noneMatch(mid -> inList(coupon.s("mids"), mid)))) return fail("优惠券不可用");
            double payable = Math.max(0, total - (coupon == null ? 0 : num(coupon.s("amount"))));
            String oid = id(), orderNo = "SC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + oid;
            mallOrders.add(0, new M().with("oid", oid, "orderNo", orderNo, "uid", u.s("uid"), "amount", money(total), "amountPayable", money(payable),
                    "aid", r.s("aid"), "goods", lines, "status", "0", "_coupon", coupon));
            for (M it : items) carts.removeIf(c -> c.s("uid").equals(u.s("uid")) && c.s("cartid").equals(it.s("cartid")));
            double balance = (Double) u.get("_balance");
            return okTop("orderNo", orderNo, "amountPayable", money(payable), "useAmount", money(balance), "isDefault", balance >= payable ? "1" : "0");
        });
        // the user's valid cash coupons usable for the goods: at one of their merchants, from its starting price
        on(p + "privilege/findByUserAndOffice.json", r -> {
            M u = olderUser(r);
            if (u == null) return fail("用户不存在");
            List<M> out = new ArrayList<>();
            for (M c : myCoupons(u, "1", "0")) {
                for (M it : castList(r.p.get("list"))) {
                    if (inList(c.s("mids"), it.s("merId")) && num(it.s("amount")) >= num(c.s("startingPrice"))) {
                        out.add(new M().with("pid", c.s("userJoinId"), "name", c.s("couponName"), "amount", c.s("amount"), "starting_price", c.s("startingPrice"),
                                "start_date", c.s("startDateStr"), "end_date", c.s("endDateStr"), "office_id", it.s("merId"), "pic", c.s("pic"), "info", c.s("remark")));
                        break;
                    }
                }
            }
            return okTop("priList", out);
        });
        // payType 0: from the wallet (with the pay password when the user has set one); 1 Alipay, 2 WeChat: the
        // order stays unpaid and the answer carries what those apps need
        on(p + "pay/sendPay.json", r -> {
            M u = olderUser(r), o = find(mallOrders, "orderNo", r.s("OrderNo"));
            if (u == null || o == null || !o.s("uid").equals(u.s("uid"))) return fail("订单不存在");
            if (!"0".equals(o.s("status"))) return fail("该订单已支付");
            double payable = num(o.s("amountPayable"));
            M param = new M().with("out_trade_no", o.s("orderNo"), "subject", "商城订单" + o.s("orderNo"), "vamount", "0".equals(r.s("payType")) ? money(0) : money(payable));
            if (!"0".equals(r.s("payType"))) {
                if (!"1".equals(r.s("payType")) && !"2".equals(r.s("payType"))) return fail("请选择支付方式");
                return okTop("mapParams", param.with("notify_url", base + "/f/app/pay/notify.json", "prepayid", o.s("orderNo"),
                        "noncestr", Long.toHexString(random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            }
            if (payable > 0 && !u.s("paypass").isEmpty()) {
                if (r.s("paypass").isEmpty()) return fail("请输入支付密码");
                if (!u.s("paypass").equals(r.s("paypass"))) return fail("支付密码错误");
            }
            if ((Double) u.get("_balance") < payable) return fail("余额不足");
            u.put("_balance", (Double) u.get("_balance") - payable);
            if (payable > 0) record(u, "2", "商城-" + castList(o.get("goods")).get(0).s("goodsName"), payable, 0, o.s("orderNo"));
            if (o.get("_coupon") != null) ((M) o.get("_coupon")).put("_used", "1");
            o.put("status", "1");
            return okTop("mapParams", param);
        });
        on(p + "pay/findPaypic.json", r -> okTop("pic", seed.get("payPic")));
    }

    // ---------------------------------------------------------------- JSON

    static class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                M m = new M();
                i++;
                for (ws(); s.charAt(i) != '}'; ws()) {
                    String k = (String) value();
                    ws();
                    i++; // ':'
                    m.put(k, value());
                    ws();
                    if (s.charAt(i) == ',') i++;
                }
                i++;
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                for (ws(); s.charAt(i) != ']'; ws()) {
                    l.add(value());
                    ws();
                    if (s.charAt(i) == ',') i++;
                }
                i++;
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else if (ch == 'n') ch = '\n';
                        else if (ch == 't') ch = '\t';
                        else if (ch == 'r') ch = '\r';
                        else if (ch == 'b') ch = '\b';
                        else if (ch == 'f') ch = '\f';
                    }
                    b.append(ch);
                }
                i++;
                return b.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            return word.equals("null") ? null : word.equals("true") ? Boolean.TRUE : word.equals("false") ? Boolean.FALSE : word;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(o, b);
            return b.toString();
        }

        private static void write(Object o, StringBuilder b) {
            if (o instanceof Map) {
                b.append('{');
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (b.charAt(b.length() - 1) != '{') b.append(',');
                    write(e.getKey().toString(), b);
                    b.append(':');
                    write(e.getValue(), b);
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                for (Object v : (List<?>) o) {
                    if (b.charAt(b.length() - 1) != '[') b.append(',');
                    write(v, b);
                }
                b.append(']');
            } else if (o instanceof Boolean) {
                b.append(o);
            } else if (o == null) {
                b.append("null");
            } else { // every other scalar is sent as a string (model fields are Strings)
                b.append('"');
                for (char c : o.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }

    // ---------------------------------------------------------------- placeholder images

    /** A 160x120 PNG in one colour picked from the seed. */
    static byte[] png(int seedValue) {
        int w = 160, h = 120, rgb = 0x404040 | (seedValue & 0xbfbfbf);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, k = 0; y < h; y++) {
            raw[k++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[k++] = (byte) (rgb >> 16);
                raw[k++] = (byte) (rgb >> 8);
                raw[k++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int4(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        int4(out, (int) crc.getValue());
    }

    private static void int4(ByteArrayOutputStream out, int v) {
        for (int sh = 24; sh >= 0; sh -= 8) out.write(v >> sh);
    }

    /** The start GIF: 120x80, two frames (two colours) looping at 0.5 s. */
    static byte[] gif() {
        int w = 120, h = 80;
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write("GIF89a".getBytes(StandardCharsets.US_ASCII), 0, 6);
        o.write(new byte[]{(byte) w, 0, (byte) h, 0, (byte) 0xf6, 0, 0}, 0, 7); // global table of 128 colours
        for (int c = 0; c < 128; c++) o.write(new byte[]{(byte) (c == 1 ? 0xe0 : c == 2 ? 0x30 : 0), (byte) (c == 1 ? 0x50 : 0x90), (byte) (c == 1 ? 0x30 : 0xe0)}, 0, 3);
        o.write(new byte[]{0x21, (byte) 0xff, 11, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0}, 0, 19);
        for (int frame = 1; frame <= 2; frame++) {
            o.write(new byte[]{0x21, (byte) 0xf9, 4, 0, 50, 0, 0, 0}, 0, 8);
            o.write(new byte[]{0x2c, 0, 0, 0, 0, (byte) w, 0, (byte) h, 0, 0, 7}, 0, 11);
            // LZW with 8-bit codes only: a clear code (128) before every 126 literals keeps the code width at 8
            ByteArrayOutputStream codes = new ByteArrayOutputStream();
            for (int p = 0; p < w * h; p++) {
                if (p % 126 == 0) codes.write(128);
                codes.write(frame);
            }
            codes.write(129);
            byte[] c = codes.toByteArray();
            for (int k = 0; k < c.length; k += 255) {
                int n = Math.min(255, c.length - k);
                o.write(n);
                o.write(c, k, n);
            }
            o.write(0);
        }
        o.write(0x3b);
        return o.toByteArray();
    }
}
