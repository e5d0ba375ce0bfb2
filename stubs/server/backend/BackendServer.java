/*
 * Stand-in for the app's backend (the server behind net.ApiConfig.BASE_URL), for tests and local runs:
 * a small JDK-only HTTP server on 127.0.0.1. It answers the paths the app calls with the JSON keys of
 * the app's response classes (see stubs/server/KEYS.md), keeps members, addresses, bank cards,
 * feedback, orders and payments in memory, reads its catalogue from stubs/server/catalogue.json (kept
 * outside this package folder so that the test glob backend/** matches Java files only), and serves
 * the web pages, generated images, a video file and the update APK. The SMS service is stood in for by
 * printing the code to the log (lastSmsCode). No call here marks an order paid.
 * Run: java stubs/server/backend/BackendServer.java [port]   (default 8090)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.*;

public class BackendServer {

    static final String OK = "01", JSON = "application/json;charset=utf-8";
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Object> cat;
    private final Map<String, String> regionNames = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private boolean verbose;

    private final Map<String, Member> members = new LinkedHashMap<>();      // by id
    private final Map<String, Map<String, Object>> addresses = new LinkedHashMap<>(); // by id, JSON keys + member_id
    private final Map<String, Order> orders = new LinkedHashMap<>();        // by id
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>(), lastSms = new HashMap<>(); // mobile -> code (unused / last)
    private final Map<String, String> tokens = new HashMap<>();             // token -> member id
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 10000;
    private byte[] apk;

    /** Profile fields of a member, under the JSON keys of the login reply (and of the app's preferences). */
    static final String[] PROFILE = {"member_nickname", "member_avatar", "member_gender", "member_fullname", "member_id_number",
            "bankcard_code", "open_bank", "open_branch", "open_city", "province_id", "province_name", "city_id", "city_name",
            "county_id", "county_name", "address"};
    static final String[] BANK = {"member_fullname", "bankcard_code", "open_bank", "open_branch", "open_city"};
    static final String[] KINDS = {"province", "city", "county"};

    static class Member {
        String id, mobile, pwd, xqb = "0";   // pwd: the stored encrypted string, null = no password set yet
        final Map<String, String> f = new HashMap<>();
        final List<Map<String, Object>> cashs = new ArrayList<>();

        String get(String k) {
            String v = f.get(k);
            return v == null ? "" : v;
        }
    }

    static class Order {
        String id, displayId, customerId, projectId, houseId, name, identity, type, status;
        String introducerType;
        double total, paid;
        long created;
        boolean deleted;
        List<Payment> payments = new ArrayList<>();
    }

    static class Payment {
        long created;
        double amount;
        String status, number;
    }

    // ---------------------------------------------------------------- life cycle

    private BackendServer(int port) throws IOException {
        File dir = findDir();
        cat = asMap(Json.parse(new String(readAll(new FileInputStream(new File(dir, "catalogue.json"))), StandardCharsets.UTF_8)));
        for (Map.Entry<String, Object> e : asMap(cat.get("region_names")).entrySet()) regionNames.put(e.getKey(), (String) e.getValue());
        File regions = new File(dir, "../../src/main/assets/sys_region.json");
        if (regions.isFile()) {
            Map<String, Object> r = asMap(Json.parse(new String(readAll(new FileInputStream(regions)), StandardCharsets.UTF_8)));
            for (Object p : list(asMap(r.get("Regions")), "provinces")) {
                regionNames.put(text(p, "id"), text(p, "name"));
                for (Object c : list(asMap(p), "citys")) {
                    regionNames.put(text(c, "id"), text(c, "name"));
                    for (Object d : list(asMap(c), "districts")) regionNames.put(text(d, "id"), text(d, "name"));
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        seedDemoMembers();
    }

    private static File findDir() {
        String prop = System.getProperty("xqshijie.catalogue");
        if (prop != null) return new File(prop).getAbsoluteFile().getParentFile();
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/catalogue.json");
            if (f.isFile()) return f.getParentFile();
        }
        throw new IllegalStateException("catalogue.json not found (run from the project directory or set -Dxqshijie.catalogue)");
    }

    /** Starts a stand-in on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The last SMS code made for this mobile (register or forgotten password), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.verbose = true;
        System.out.println("backend stand-in listening on " + s.url() + " (demo member 13800000000 / abc123)");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static class Req {
        String path;
        Map<String, String> p = new HashMap<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req q = new Req();
            q.path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), q.p);
            byte[] body = readAll(ex.getRequestBody());
            parseForm(new String(body, StandardCharsets.ISO_8859_1), q.p);
            if (verbose) System.out.println("[backend] " + ex.getRequestMethod() + " " + q.path + " " + q.p.keySet());
            route(ex, q);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, JSON, Json.write(reply("99", "服务器错误")));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, Req q) throws IOException {
        String path = q.path;
        if (path.startsWith("/img/")) {
            sendBytes(ex, path.startsWith("/img/upload/") ? uploadBytes(path.substring(12)) : png(path.substring(5)), "image/png");
        } else if (path.startsWith("/video/")) {
            sendBytes(ex, video(path.substring(7)), "video/mp4");
        } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
            String name = path.substring(10, path.length() - 4);
            sendBytes(ex, name.equals(text(cat.get("app_version"), "apk")) ? apk(name) : null, "application/vnd.android.package-archive");
        } else if (path.startsWith("/h5/") && path.endsWith(".html")) {
            String html = page(path.substring(4, path.length() - 5));
            send(ex, html == null ? 404 : 200, "text/html;charset=utf-8", html == null ? htmlDoc("页面不存在", "") : html);
        } else {
            Map<String, Object> r;
            synchronized (this) {
                r = api(path, q);
            }
            send(ex, r == null ? 404 : 200, JSON, Json.write(r == null ? reply("99", "接口不存在") : r));
        }
    }

    private Map<String, Object> api(String path, Req q) {
        switch (path) {
            case "/member/checkMobile": return checkMobile(q);
            case "/member/login": return login(q);
            case "/validateCode/sendSmsOnRegister": return sendSms(q, true);
            case "/validateCode/sendSmsOnForgetPwd": return sendSms(q, false);
            case "/member/register": return register(q);
            case "/member/changePwdByForget": return changePwdByForget(q);
            case "/member/checkOldPwd": return checkOldPwd(q);
            case "/member/changePwdBySet": return changePwdBySet(q);
            case "/member/addBank": return addBank(q);
            case "/member/updateMember": return updateMember(q);
            case "/sys/addFeedback": return addFeedback(q);
            case "/member/getAddressList": return addressList(q);
            case "/member/addAddress": return saveAddress(q, null);
            case "/member/updateAddress": return updateAddress(q);
            case "/member/delAddress": return deleteAddress(q);
            case "/sys/getAccessToken": return accessToken(q);
            case "/sys/uploadImage": return uploadImage(q);
            case "/page/getIndexConfig": return homeConfig();
            case "/page/getYLTConfig": return yltConfig();
            case "/projects/allPageProjects.do": return yltProducts(q);
            case "/page/getXQJQConfig": return scenicBanners();
            case "/projects/getAllPro": return scenicProjects(q, false);
            case "/projects/getProByRegion": return scenicProjects(q, true);
            case "/projects/getProById": return projectDetail(q);
            case "/projects/getProPhotoById": return projectPhotos(q);
            case "/projects/getByProjectId": return specification(q);
            case "/order/saveOrder": return saveOrder(q);
            case "/order/contractlist": return contractList();
            case "/order/detail": return orderBrief(q);
            case "/order/myorderlistpage.do": return myOrders(q);
            case "/order/mynotpayorderlistcount": return notPayCount(q);
            case "/order/ordercancel": return cancelOrder(q);
            case "/order/orderclose": return closeOrder(q);
            case "/order/orderdetails.do": return orderDetails(q);
            case "/order/mypaymentlist.do": return paymentList(q);
            case "/order/refund": return refund(q);
            case "/order/orderAlipay": return alipay(q);
            case "/paychannel/paychannellist.do": return payChannels();
            case "/cash/mycashlist.do": return cashList(q);
            case "/sys/updateApp": return updateApp(q);
            default: return null;
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) ex.getResponseBody().write(data);
    }

    /** Sends bytes, honouring a "Range: bytes=from-[to]" header (206) as resumable downloads ask. */
    private static void sendBytes(HttpExchange ex, byte[] data, String type) throws IOException {
        if (data == null) {
            send(ex, 404, "text/plain;charset=utf-8", "not found");
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=") && range.indexOf('-') > 6) {
            String[] r = range.substring(6).split("-", 2);
            int from = Integer.parseInt(r[0].trim());
            int to = r[1].trim().isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(r[1].trim()), data.length - 1);
            if (from >= data.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(ex, 206, type, Arrays.copyOfRange(data, from, to + 1));
        } else {
            send(ex, 200, type, data);
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- members

    static Map<String, Object> reply(String result, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("msg", msg);
        return m;
    }

    static boolean validMobile(String m) {
        return m.matches("1[3-9]\\d{9}");
    }

    private Member byMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private Member newMember(String mobile) {
        Member m = new Member();
        m.id = nextId();
        m.mobile = mobile;
        members.put(m.id, m);
        return m;
    }

    private Map<String, Object> withMember(Map<String, Object> r, Member m) {
        r.put("member_id", m.id);
        r.put("member_mobile", m.mobile);
        r.put("member_password", m.pwd == null ? "" : m.pwd);
        for (String k : PROFILE) r.put(k, m.get(k));
        return r;
    }

    /** The password scheme shared with util.PasswordEncrypter: code + ":" + hex SHA-256 of (code + ":" + password). */
    static String encrypt(String password, String code) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((code + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(code).append(':');
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> checkMobile(Req q) {
        String mobile = q.get("mobile");
        if (!validMobile(mobile)) return reply("04", "手机号码格式不正确");
        Member m = byMobile(mobile);
        if (m == null) return reply("02", "该手机号未注册");
        if (m.pwd == null) return reply("05", "该账号尚未设置密码");
        Map<String, Object> r = reply(OK, "该手机号已注册");
        r.put("pwd", m.pwd.substring(0, Math.max(0, m.pwd.indexOf(':'))));
        return r;
    }

    private Map<String, Object> login(Req q) {
        Member m = byMobile(q.get("mobile"));
        if (m == null) return reply("03", "该手机号未注册");
        if (m.pwd == null) return reply("05", "该账号尚未设置密码");
        if (!m.pwd.equals(q.get("pwd"))) return reply("02", "密码错误");
        return withMember(reply(OK, "登录成功"), m);
    }

    private Map<String, Object> sendSms(Req q, boolean register) {
        String mobile = q.get("mobile");
        if (!validMobile(mobile)) return reply("02", "手机号码格式不正确");
        Member m = byMobile(mobile);
        if (register && m != null && m.pwd != null) return reply("03", "该手机号已注册");
        if (!register && m == null) return reply("03", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        lastSms.put(mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": 您的验证码是" + code);
        return reply(OK, "验证码已发送");
    }

    private boolean codeMatches(String mobile, Req q) {
        String code = smsCodes.get(mobile);
        return code != null && code.equals(q.get("validate_code"));
    }

    private Map<String, Object> register(Req q) {
        String mobile = q.get("mobile"), pwd = q.get("pwd");
        if (!validMobile(mobile)) return reply("02", "手机号码格式不正确");
        Member m = byMobile(mobile);
        if (m != null && m.pwd != null) return reply("03", "该手机号已注册");
        if (!codeMatches(mobile, q)) return reply("04", "验证码错误");
        if (pwd.isEmpty()) return reply("02", "密码不能为空");
        if (m == null) m = newMember(mobile);
        m.pwd = pwd;
        smsCodes.remove(mobile);
        return withMember(reply(OK, "注册成功"), m);
    }

    private Map<String, Object> changePwdByForget(Req q) {
        String mobile = q.get("mobile"), pwd = q.get("new_pwd");
        Member m = byMobile(mobile);
        if (m == null) return reply("03", "该手机号未注册");
        if (!codeMatches(mobile, q)) return reply("04", "验证码错误");
        if (pwd.isEmpty()) return reply("02", "密码不能为空");
        m.pwd = pwd;
        smsCodes.remove(mobile);
        return reply(OK, "密码重置成功");
    }

    private Map<String, Object> checkOldPwd(Req q) {
        Member m = members.get(q.get("member_id"));
        if (m == null) return reply("03", "用户不存在");
        return m.pwd != null && m.pwd.equals(q.get("old_pwd")) ? reply(OK, "原密码正确") : reply("02", "原密码错误");
    }

    private Map<String, Object> changePwdBySet(Req q) {
        Member m = members.get(q.get("member_id"));
        if (m == null) return reply("03", "用户不存在");
        String pwd = q.get("new_pwd");
        if (pwd.isEmpty()) return reply("02", "密码不能为空");
        m.pwd = pwd;
        return reply(OK, "密码修改成功");
    }

    private Map<String, Object> addBank(Req q) {
        Member m = members.get(q.get("member_id"));
        if (m == null) return reply("03", "用户不存在");
        q.p.put("bankcard_code", q.get("bankcard_code").replace(" ", ""));
        for (String k : BANK) if (q.get(k).isEmpty()) return reply("02", "请填写完整的银行卡信息");
        if (!q.get("bankcard_code").matches("\\d{12,19}")) return reply("02", "银行卡号格式不正确");
        for (String k : BANK) m.f.put(k, q.get(k));
        return reply(OK, "银行卡绑定成功");
    }

    private Map<String, Object> updateMember(Req q) {
        Member m = members.get(q.get("member_id"));
        if (m == null) return reply("03", "用户不存在");
        if (q.p.containsKey("member_gender") && !q.get("member_gender").matches("[12]?")) return reply("02", "性别取值错误");
        for (String k : PROFILE) if (q.p.containsKey(k)) m.f.put(k, q.get(k));
        for (String k : KINDS) if (q.p.containsKey(k + "_id") || q.p.containsKey(k + "_name")) m.f.put(k + "_name", region(q, k));
        return withMember(reply(OK, "修改成功"), m);
    }

    /** A region name: sent as kind_name, else looked up from kind_id. */
    private String region(Req q, String kind) {
        String name = q.get(kind + "_name");
        if (!name.isEmpty()) return name;
        String n = regionNames.get(q.get(kind + "_id"));
        return n == null ? "" : n;
    }

    private Map<String, Object> addFeedback(Req q) {
        if (q.get("text").isEmpty()) return reply("02", "反馈内容不能为空");
        if (q.get("contact_way").isEmpty()) return reply("02", "联系方式不能为空");
        feedback.add(obj("id", nextId(), "member_id", q.get("member_id"), "text", q.get("text"), "contact_type", q.get("contact_type"),
                "contact_way", q.get("contact_way"), "refer", q.get("refer"), "time", System.currentTimeMillis()));
        return reply(OK, "提交成功，感谢您的反馈");
    }

    // ---------------------------------------------------------------- addresses

    private Map<String, Object> addressList(Req q) {
        String memberId = q.get("member_id");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : addresses.values()) {
            if (!a.get("member_id").equals(memberId)) continue;
            Map<String, Object> m = new LinkedHashMap<>(a);
            m.remove("member_id");
            list.add(m);
        }
        Map<String, Object> r = !members.containsKey(memberId) ? reply("03", "用户不存在")
                : list.isEmpty() ? reply("02", "暂无收货地址") : reply(OK, "");
        r.put("address_list", list);
        return r;
    }

    /** Adds (a == null) or updates an address from the sent fields. */
    private Map<String, Object> saveAddress(Req q, Map<String, Object> a) {
        if (a == null && !members.containsKey(q.get("member_id"))) return reply("03", "用户不存在");
        Map<String, Object> n = a == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<>(a);
        for (String k : new String[]{"consignee_name", "consignee_mobile", "address"}) if (a == null || q.p.containsKey(k)) n.put(k, q.get(k));
        if (text(n, "consignee_name").isEmpty()) return reply("02", "请填写收货人");
        if (!validMobile(text(n, "consignee_mobile"))) return reply("02", "手机号码格式不正确");
        if (text(n, "address").isEmpty()) return reply("02", "请填写详细地址");
        boolean regionSent = q.p.containsKey("province_id") || q.p.containsKey("province_name");
        if (a == null && !regionSent) return reply("02", "请选择所在地区");
        if (regionSent)
            for (String k : KINDS) {
                n.put(k + "_id", q.get(k + "_id"));
                n.put(k + "_name", region(q, k));
            }
        if (a == null) {
            n.put("address_id", nextId());
            n.put("member_id", q.get("member_id"));
            n.put("is_default", false);
        }
        if (q.p.containsKey("is_default")) {
            boolean d = "1".equals(q.get("is_default")) || "true".equals(q.get("is_default"));
            n.put("is_default", d);
            if (d) for (Map<String, Object> o : addresses.values()) if (o.get("member_id").equals(n.get("member_id"))) o.put("is_default", false);
        }
        addresses.put(text(n, "address_id"), n);
        Map<String, Object> r = reply(OK, "保存成功");
        r.put("address_id", n.get("address_id"));
        return r;
    }

    private Map<String, Object> updateAddress(Req q) {
        Map<String, Object> a = addresses.get(q.get("address_id"));
        return a == null ? reply("03", "地址不存在") : saveAddress(q, a);
    }

    private Map<String, Object> deleteAddress(Req q) {
        return addresses.remove(q.get("address_id")) == null ? reply("03", "地址不存在") : reply(OK, "删除成功");
    }

    // ---------------------------------------------------------------- avatar upload

    private Map<String, Object> accessToken(Req q) {
        String memberId = q.get("member_id");
        if (!members.containsKey(memberId)) return codeReply(403, "用户不存在", null);
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, memberId);
        return codeReply(0, "获取成功", token);
    }

    private Map<String, Object> uploadImage(Req q) {
        String memberId = tokens.get(q.get("access_token"));
        if (memberId == null) return codeReply(401, "access_token无效", null);
        byte[] img = Base64.getMimeDecoder().decode(q.get("image"));
        if (img.length == 0) return codeReply(400, "未收到图片", null);
        String name = "avatar" + nextId() + (img.length > 2 && (img[0] & 0xff) == 0xff && (img[1] & 0xff) == 0xd8 ? ".jpg" : ".png");
        uploads.put(name, img);
        String url = url() + "/img/upload/" + name;
        members.get(memberId).f.put("member_avatar", url);
        return codeReply(0, "上传成功", url);
    }

    private byte[] uploadBytes(String name) {
        synchronized (this) {
            return uploads.get(name);
        }
    }

    static Map<String, Object> codeReply(int code, String msg, String data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    // ---------------------------------------------------------------- catalogue

    private String img(String name) {
        return name == null || name.isEmpty() ? "" : url() + "/img/" + name + ".png";
    }

    private String pageUrl(String name) {
        return url() + "/h5/" + name + ".html";
    }

    private List<Object> projects() {
        return list(cat, "projects");
    }

    private Map<String, Object> project(String id) {
        for (Object p : projects()) if (text(p, "id").equals(id)) return asMap(p);
        return null;
    }

    /** The house and its project, by house id. */
    private List<Map<String, Object>> house(String houseId) {
        for (Object p : projects())
            for (Object h : list(asMap(p), "houses"))
                if (text(h, "house_id").equals(houseId)) return Arrays.asList(asMap(h), asMap(p));
        return null;
    }

    private List<Object> banners(List<Object> from) {
        List<Object> out = new ArrayList<>();
        for (Object b : from) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("image_url", img(text(b, "image")));
            m.put("field", text(b, "field"));
            m.put("field_value", text(b, "field").equals("2") ? text(b, "field_value") : pageUrl(text(b, "page")));
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> homeConfig() {
        Map<String, Object> home = asMap(cat.get("home"));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("domain", Collections.singletonList(obj("domain_name", url())));
        o.put("hot_problem", Collections.singletonList(obj("problem_url", pageUrl(text(home, "hot_problem")))));
        o.put("banners", banners(list(home, "banners")));
        List<Object> codes = new ArrayList<>();
        for (Object c : list(home, "ylt_codes")) codes.add(obj("id", text(c, "id"), "title", text(c, "title"), "image_url", img(text(c, "image"))));
        o.put("ylt_codes", codes);
        List<Object> hot = new ArrayList<>();
        for (Object id : list(home, "hot_projects")) {
            Map<String, Object> p = project((String) id);
            if (p != null) hot.add(obj("id", text(p, "id"), "image_url", img(text(p, "cover")), "title", text(p, "name"),
                    "provinc", text(p, "province"), "city", text(p, "city")));
        }
        o.put("projects", hot);
        List<Object> cities = new ArrayList<>();
        for (Object c : list(home, "cities"))
            cities.add(obj("provinc_id", text(c, "province_id"), "city_id", text(c, "city_id"), "image_url", img(text(c, "image")), "title", text(c, "title")));
        o.put("addresss", cities);
        List<Object> parks = new ArrayList<>();
        for (Object id : list(home, "theme_parks")) {
            Map<String, Object> p = project((String) id);
            if (p != null) parks.add(obj("title", text(p, "name"), "image_url", img(text(p, "cover")), "project_id", text(p, "id")));
        }
        o.put("theme_parks", parks);
        Object info = home.get("information");
        o.put("informations", obj("title", text(info, "title"), "time", text(info, "time"),
                "link_url", pageUrl(text(info, "page")), "list_url", pageUrl(text(info, "list_page"))));
        Map<String, Object> r = reply(OK, "");
        r.put("object", o);
        return r;
    }

    private Map<String, Object> yltConfig() {
        Map<String, Object> ylt = asMap(cat.get("ylt"));
        List<Object> processes = new ArrayList<>();
        for (Object name : list(ylt, "processes")) processes.add(obj("image_url", img((String) name)));
        Map<String, Object> r = reply(OK, "");
        r.put("ylt_config", obj("banners", banners(list(ylt, "banners")), "processes", processes));
        return r;
    }

    private Map<String, Object> scenicBanners() {
        Map<String, Object> r = reply(OK, "");
        r.put("xqjq_config", obj("banners", banners(list(cat, "scenic_banners"))));
        return r;
    }

    /** The items of page currentPage (1-based) of showCount each. */
    static List<Object> page(List<Object> all, Req q) {
        int size = toInt(q.get("showCount"), 20), page = toInt(q.get("currentPage"), 1);
        int from = (int) Math.min((long) (page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private Map<String, Object> yltProducts(Req q) {
        List<Object> all = new ArrayList<>();
        for (Object po : projects()) {
            Map<String, Object> p = asMap(po);
            if (!Boolean.TRUE.equals(p.get("ylt"))) continue;
            for (Object h : list(p, "houses"))
                all.add(obj("project_id", text(p, "id"), "project_name", text(p, "name"), "project_cover", img(text(p, "cover")),
                        "house_id", text(h, "house_id"), "house_name", text(h, "house_name"), "house_price", text(h, "house_price"),
                        "unit_price", text(h, "unit_price"), "expected_return", text(h, "expected_return"),
                        "expected_return2", text(h, "expected_return2")));
        }
        Map<String, Object> r = reply(OK, "");
        r.put("datas", page(all, q));
        return r;
    }

    private Map<String, Object> scenicProjects(Req q, boolean byRegion) {
        String province = q.get("province_id"), city = q.get("city_id");
        List<Object> all = new ArrayList<>();
        for (Object po : projects()) {
            if (byRegion && !province.isEmpty() && !province.equals("0") && !province.equals(text(po, "province_id"))) continue;
            if (byRegion && !city.isEmpty() && !city.equals("0") && !city.equals(text(po, "city_id"))) continue;
            all.add(obj("project_id", text(po, "id"), "project_name", text(po, "name"), "project_cover", img(text(po, "cover")),
                    "project_province", text(po, "province"), "project_city", text(po, "city")));
        }
        Map<String, Object> r = reply(OK, "");
        r.put("projects", page(all, q));
        return r;
    }

    private List<Object> photos(Map<String, Object> p) {
        List<Object> out = new ArrayList<>();
        for (Object t : list(p, "photos")) {
            List<Object> data = new ArrayList<>();
            for (Object d : list(asMap(t), "data")) data.add(obj("picture_title", text(d, "title"), "picture_url", img(text(d, "image"))));
            out.add(obj("name", text(t, "name"), "type", text(t, "type"), "data", data));
        }
        return out;
    }

    private Map<String, Object> projectDetail(Req q) {
        Map<String, Object> p = project(q.get("project_id"));
        Map<String, Object> r = p == null ? reply("02", "项目不存在") : reply(OK, "");
        List<Object> video = new ArrayList<>();
        if (p != null && !text(p, "video").isEmpty())
            video.add(obj("project_video", url() + "/video/" + text(p, "video") + ".mp4", "project_video_pic", img(text(p, "video") + "_pic")));
        if (p != null) {
            r.put("project_info", obj("project_id", text(p, "id"), "project_name", text(p, "name"), "project_city", text(p, "city"), "project_address", text(p, "address"),
                    "project_tel", text(p, "tel"), "project_label", text(p, "label"), "project_cover", img(text(p, "cover")),
                    "project_strenghts", text(p, "strengths"), "project_share_url", url() + "/h5/project/" + text(p, "id") + ".html"));
        }
        r.put("project_build", p == null ? new ArrayList<>() : list(p, "build"));
        r.put("project_board", p == null ? new ArrayList<>() : Collections.singletonList(p.get("board")));
        r.put("project_photo", p == null ? new ArrayList<>() : photos(p));
        r.put("project_video", video);
        List<Object> ylts = new ArrayList<>();
        if (p != null)
            for (Object h : list(p, "houses")) ylts.add(obj("house_name", text(h, "house_name"), "house_area", text(h, "house_area"), "house_price", text(h, "house_price")));
        r.put("project_ylts", ylts);
        return r;
    }

    private Map<String, Object> projectPhotos(Req q) {
        Map<String, Object> p = project(q.get("project_id"));
        Map<String, Object> r = p == null ? reply("02", "项目不存在") : reply(OK, "");
        r.put("project_photo", p == null ? new ArrayList<>() : photos(p));
        return r;
    }

    private Map<String, Object> specification(Req q) {
        Map<String, Object> p = project(q.get("project_id"));
        if (p == null) return reply("02", "项目不存在");
        Map<String, Object> r = reply(OK, "");
        r.put("project_cover", img(text(p, "cover")));
        r.put("project_name", text(p, "name"));
        List<Object> houses = new ArrayList<>();
        for (Object h : list(p, "houses"))
            houses.add(obj("house_id", text(h, "house_id"), "house_name", text(h, "house_name"), "house_area", text(h, "house_area"),
                    "house_price", text(h, "house_price"), "has_cert", text(h, "has_cert")));
        r.put("houses", houses);
        return r;
    }

    private Map<String, Object> contractList() {
        Map<String, Object> c = asMap(cat.get("contract"));
        Map<String, Object> r = reply(OK, "");
        r.put("name", text(c, "name"));
        r.put("url", pageUrl(text(c, "page")));
        return r;
    }

    private Map<String, Object> payChannels() {
        Map<String, Object> r = reply(OK, "");
        r.putAll(asMap(cat.get("pay_channels")));
        return r;
    }

    private Map<String, Object> updateApp(Req q) {
        Map<String, Object> v = asMap(cat.get("app_version"));
        String sent = q.get("app_version");
        boolean newer = compareVersions(text(v, "version_name"), sent) > 0;
        Map<String, Object> r = reply(OK, newer ? text(v, "title") : "当前已是最新版本");
        r.put("is_update", newer ? "1" : "0");
        r.put("update_version", text(v, "version_name"));
        r.put("update_force", text(v, "force"));
        r.put("update_content", text(v, "content"));
        r.put("update_url", url() + "/download/" + text(v, "apk") + ".apk");
        return r;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = toInt(i < x.length ? x[i] : "0", 0) - toInt(i < y.length ? y[i] : "0", 0);
            if (d != 0) return d;
        }
        return 0;
    }

    // ---------------------------------------------------------------- orders

    private long timeoutMillis() {
        return toInt(text(cat, "order_time_out"), 24) * HOUR;
    }

    /** The order with an unpaid one past its time limit turned into "101" (pay timeout). */
    private Order order(String id) {
        Order o = orders.get(id);
        if (o != null && o.status.equals("1") && System.currentTimeMillis() - o.created > timeoutMillis()) o.status = "101";
        return o;
    }

    private Order newOrder(Member m, String houseId, String type, long created) {
        List<Map<String, Object>> hp = house(houseId);
        Order o = new Order();
        o.id = nextId();
        o.displayId = "XQ" + new SimpleDateFormat("yyyyMMdd").format(new Date(created)) + o.id;
        o.customerId = m.id;
        o.houseId = houseId;
        o.projectId = text(hp.get(1), "id");
        o.total = toDouble(text(hp.get(0), "house_price"));
        o.type = type;
        o.status = "1";
        o.created = created;
        o.name = m.get("member_fullname");
        o.identity = m.get("member_id_number");
        orders.put(o.id, o);
        return o;
    }

    private Map<String, Object> saveOrder(Req q) {
        Member m = members.get(q.get("customer_id"));
        if (m == null) return reply("03", "请先登录");
        if (house(q.get("item_id")) == null) return reply("03", "房源不存在");
        String type = q.get("order_type");
        if (q.get("cusomter_name").isEmpty()) return reply("02", "请填写姓名");
        if (q.get("cusomter_identity_id").isEmpty()) return reply("02", "请填写身份证号");
        if (q.get("introducer_code").isEmpty()) return reply("02", "请填写推荐机构代码或推荐人手机号");
        if (!type.equals("1") && !type.equals("4")) return reply("02", "支付方式错误");
        m.f.put("member_fullname", q.get("cusomter_name"));
        m.f.put("member_id_number", q.get("cusomter_identity_id"));
        Order o = newOrder(m, q.get("item_id"), type, System.currentTimeMillis());
        o.introducerType = q.get("introducerType");
        Map<String, Object> r = reply(OK, "下单成功");
        r.put("data", brief(o));
        return r;
    }

    private Map<String, Object> brief(Order o) {
        return obj("order_id", o.id, "order_display_id", o.displayId, "order_total", money(o.total), "all_pay_price", money(o.paid));
    }

    private Map<String, Object> orderBrief(Req q) {
        Order o = order(q.get("order_id"));
        if (o == null) return reply("02", "订单不存在");
        Map<String, Object> r = reply(OK, "");
        r.put("data", brief(o));
        return r;
    }

    private Map<String, Object> orderJson(Order o) {
        List<Map<String, Object>> hp = house(o.houseId);
        long now = System.currentTimeMillis();
        return obj("order_id", o.id, "order_display_id", o.displayId, "order_type", o.type, "order_status", o.status,
                "customer_id", o.customerId, "cusomter_name", o.name, "cusomter_identity_id", o.identity,
                "project_id", o.projectId, "project_name", text(hp.get(1), "name"), "project_cover", img(text(hp.get(1), "cover")),
                "house_id", o.houseId, "house_name", text(hp.get(0), "house_name"), "house_area", text(hp.get(0), "house_area"),
                "house_price", text(hp.get(0), "house_price"), "house_thumb", img(text(hp.get(1), "cover")), "has_cert", text(hp.get(0), "has_cert"),
                "item_id", o.houseId, "final_price", money(o.total), "order_total", money(o.total), "all_pay_price", money(o.paid),
                "create_time", String.valueOf(o.created), "creation_day", String.valueOf((now - o.created) / DAY),
                "difference_date", String.valueOf((now - o.created) / 1000), "order_time_out", text(cat, "order_time_out"),
                "introducer_code_type", o.introducerType == null ? "" : o.introducerType);
    }

    private Map<String, Object> myOrders(Req q) {
        String customer = q.get("customer_id");
        List<Object> all = new ArrayList<>();
        List<Order> mine = new ArrayList<>();
        for (String id : orders.keySet()) {
            Order o = order(id);
            if (o.customerId.equals(customer) && !o.deleted) mine.add(o);
        }
        mine.sort((x, y) -> Long.compare(y.created, x.created));
        for (Order o : mine) all.add(orderJson(o));
        Map<String, Object> r = members.containsKey(customer) ? reply(OK, "") : reply("03", "用户不存在");
        r.put("order_time_out", text(cat, "order_time_out"));
        r.put("order", page(all, q));
        return r;
    }

    private Map<String, Object> notPayCount(Req q) {
        String customer = q.get("customer_id");
        if (!members.containsKey(customer)) return reply("03", "用户不存在");
        int n = 0;
        for (String id : orders.keySet()) {
            Order o = order(id);
            if (o.customerId.equals(customer) && !o.deleted && o.status.equals("1")) n++;
        }
        Map<String, Object> r = reply(OK, "");
        r.put("notpay", String.valueOf(n));
        return r;
    }

    private Map<String, Object> cancelOrder(Req q) {
        Order o = order(q.get("order_id"));
        if (o == null) return reply("02", "订单不存在");
        if (!o.status.equals("1") && !o.status.equals("4")) return reply("03", "订单当前状态不能取消");
        o.status = "100";
        return reply(OK, "订单已取消");
    }

    private Map<String, Object> closeOrder(Req q) {
        Order o = order(q.get("order_id"));
        if (o == null) return reply("02", "订单不存在");
        if (o.status.equals("1")) o.status = "21";
        else if (!Arrays.asList("21", "100", "101", "107").contains(o.status)) return reply("03", "订单当前状态不能删除");
        o.deleted = true;
        return reply(OK, "订单已删除");
    }

    private Map<String, Object> orderDetails(Req q) {
        Order o = order(q.get("order_id"));
        if (o == null) return reply("02", "订单不存在");
        Map<String, Object> r = reply(OK, "");
        r.put("order", orderJson(o));
        r.put("order_time_out", text(cat, "order_time_out"));
        return r;
    }

    private Map<String, Object> paymentList(Req q) {
        Order o = order(q.get("order_id"));
        Map<String, Object> r = o == null ? reply("02", "订单不存在") : reply(OK, "");
        List<Object> list = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (o != null)
            for (Payment p : o.payments)
                list.add(obj("create_time", f.format(new Date(p.created)), "amount", money(p.amount), "trade_status", p.status, "number", p.number));
        r.put("payments", list);
        return r;
    }

    private Map<String, Object> refund(Req q) {
        Order o = order(q.get("order_id"));
        if (o == null) return reply("02", "订单不存在");
        if (o.paid <= 0) return reply("04", "该订单尚未付款，无需退款");
        if (o.status.equals("2") && System.currentTimeMillis() - o.created > 30 * DAY) return reply("04", "下单已超过30天，不能申请退款");
        if (!Arrays.asList("2", "21", "100", "101", "108").contains(o.status)) return reply("04", "订单当前状态不能申请退款");
        o.status = "105";
        return reply(OK, "退款申请已提交");
    }

    /** Starts an Alipay payment: records it as waiting and gives its number. Only the payment service could mark it paid. */
    private Map<String, Object> alipay(Req q) {
        Order o = order(q.get("order_id"));
        if (o == null) return reply("02", "订单不存在");
        if (!o.status.equals("1") && !o.status.equals("4")) return reply("03", "订单当前状态不能支付");
        if (!o.type.equals("1")) return reply("03", "线下支付订单不能在线支付");
        double amount = toDouble(q.get("pay_amount"));
        if (!(amount > 0) || amount > o.total - o.paid + 1e-6) return reply("04", "支付金额有误");
        Payment p = new Payment();
        p.created = System.currentTimeMillis();
        p.amount = amount;
        p.status = "WAIT_BUYER_PAY";
        p.number = "AP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(p.created)) + nextId();
        o.payments.add(p);
        Map<String, Object> r = reply(OK, "");
        r.put("number", p.number);
        return r;
    }

    private Map<String, Object> cashList(Req q) {
        Member m = members.get(q.get("customer_id"));
        if (m == null) return reply("02", "用户不存在");
        double total = 0;
        for (Map<String, Object> c : m.cashs) total += toDouble(text(c, "cash_return"));
        Map<String, Object> r = reply(OK, "");
        r.put("xqb_return", m.xqb);
        r.put("cash_bonuses", money(total));
        r.put("cashs", m.cashs);
        return r;
    }

    private void seedDemoMembers() {
        for (Object o : list(cat, "demo_members")) {
            Map<String, Object> d = asMap(o);
            Member m = newMember(text(d, "mobile"));
            m.pwd = text(d, "password").isEmpty() ? null
                    : encrypt(text(d, "password"), String.format("%08x", random.nextInt()));
            for (String k : PROFILE) m.f.put(k, text(d, k));
            m.xqb = text(d, "xqb_return").isEmpty() ? "0" : text(d, "xqb_return");
            for (Object c : list(d, "cashs")) m.cashs.add(asMap(c));
            for (Object so : list(d, "orders")) {
                long created = System.currentTimeMillis() - toInt(text(so, "days_ago"), 0) * DAY;
                Order od = newOrder(m, text(so, "house_id"), text(so, "type"), created);
                od.status = text(so, "status");
                Payment p = new Payment();
                p.created = created + HOUR;
                p.amount = toDouble(text(so, "paid"));
                p.status = "TRADE_SUCCESS";
                p.number = "AP" + od.id;
                od.payments.add(p);
                od.paid = p.amount;
            }
        }
    }

    // ---------------------------------------------------------------- pages and files

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String htmlDoc(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head>\n<body><h1>" + esc(title) + "</h1>\n" + body + "</body></html>\n";
    }

    private String page(String name) {
        if (name.startsWith("project/")) {
            Map<String, Object> p = project(name.substring(8));
            if (p == null) return null;
            return htmlDoc(text(p, "name"), "<p>" + esc(text(p, "province") + " " + text(p, "city") + " " + text(p, "address")) + "</p>\n<p>"
                    + esc(text(p, "strengths")) + "</p>\n<img src=\"" + img(text(p, "cover")) + "\" alt=\"\">\n");
        }
        Object pg = asMap(cat.get("pages")).get(name);
        if (pg == null) return null;
        StringBuilder b = new StringBuilder();
        for (Object para : list(asMap(pg), "paragraphs")) b.append("<p>").append(esc((String) para)).append("</p>\n");
        for (Object l : list(asMap(pg), "links")) {
            List<Object> link = asList(l);
            b.append("<p><a href=\"").append(pageUrl((String) link.get(1))).append("\">").append(esc((String) link.get(0))).append("</a></p>\n");
        }
        return htmlDoc(text(pg, "title"), b.toString());
    }

    /** A small solid PNG whose colour comes from the image's name. */
    static byte[] png(String name) {
        int w = 64, h = 40, c = name.hashCode() | 0x404040;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(c >> 16 & 0xff);
                    raw.write(c >> 8 & 0xff);
                    raw.write(c & 0xff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ih = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(ih);
            d.writeInt(w);
            d.writeInt(h);
            d.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ih.toByteArray());
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) {
                dz.write(raw.toByteArray());
            }
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** The bytes of a project's video: an MP4 file-type box followed by free space. */
    private byte[] video(String file) {
        for (Object p : projects())
            if (file.equals(text(p, "video") + ".mp4") && !text(p, "video").isEmpty()) {
                byte[] v = new byte[24 + 8 + 4096];
                byte[] head = "\0\0\0\u0018ftypisom\0\0\u0002\0isommp41\0\0\u0010\bfree".getBytes(StandardCharsets.ISO_8859_1);
                System.arraycopy(head, 0, v, 0, head.length);
                return v;
            }
        return null;
    }

    /** The update package: a zip named like an APK, holding a version note; made once so that ranges of it agree. */
    private synchronized byte[] apk(String name) {
        if (apk != null) return apk;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.setLevel(0);
            ZipEntry e = new ZipEntry("assets/version.txt");
            e.setTime(0);
            z.putNextEntry(e);
            StringBuilder b = new StringBuilder(name).append('\n').append(text(cat.get("app_version"), "content")).append('\n');
            for (int i = 0; i < 2000; i++) b.append("line ").append(i).append('\n');
            z.write(b.toString().getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return apk = out.toByteArray();
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> asList(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static List<Object> list(Map<String, Object> m, String key) {
        return asList(m.get(key));
    }

    /** A catalogue value as text ("" when absent; whole numbers without ".0"). */
    static String text(Object map, String key) {
        Object v = asMap(map).get(key);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String money(double v) {
        if (Double.isNaN(v)) return "0";
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    /** A minimal JSON reader (objects -> LinkedHashMap, arrays -> ArrayList, numbers -> Double) and writer. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            if (j.skip() != text.length()) throw new IllegalArgumentException("JSON: trailing text at " + j.i);
            return v;
        }

        private int skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i;
        }

        private char next(String allowed) {
            skip();
            char c = s.charAt(i++);
            if (allowed.indexOf(c) < 0) throw new IllegalArgumentException("JSON: one of " + allowed + " expected at " + (i - 1));
            return c;
        }

        private Object value() {
            char c = s.charAt(skip());
            if (c == '{' || c == '[') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                if (s.charAt(skip()) == (c == '{' ? '}' : ']')) i++;
                else do {
                    if (c == '[') {
                        l.add(value());
                        continue;
                    }
                    skip();
                    String k = string();
                    next(":");
                    m.put(k, value());
                } while (next(c == '{' ? ",}" : ",]") == ',');
                return c == '{' ? m : l;
            }
            if (c == '"') return string();
            for (String w : new String[]{"true", "false", "null"})
                if (s.startsWith(w, i)) {
                    i += w.length();
                    return w.equals("null") ? null : Boolean.valueOf(w);
                }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            return Double.valueOf(s.substring(start, i));
        }

        private String string() {
            next("\"");
            StringBuilder b = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    int k = "nrtbf".indexOf(c);
                    if (k >= 0) c = "\n\r\t\b\f".charAt(k);
                    else if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    }
                }
                b.append(c);
            }
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map || v instanceof Collection) {
                boolean map = v instanceof Map, first = true;
                b.append(map ? '{' : '[');
                for (Object o : map ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
                    if (!first) b.append(',');
                    first = false;
                    if (map) {
                        write(String.valueOf(((Map.Entry<?, ?>) o).getKey()), b);
                        b.append(':');
                        o = ((Map.Entry<?, ?>) o).getValue();
                    }
                    write(o, b);
                }
                b.append(map ? '}' : ']');
            } else if (v == null || v instanceof Boolean || v instanceof Integer || v instanceof Long) {
                b.append(v);
            } else if (v instanceof Double) {
                b.append(money((Double) v));
            } else {
                b.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            }
        }
    }
}
