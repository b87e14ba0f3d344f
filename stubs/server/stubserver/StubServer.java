/*
 * A stand-in for the app's server, which can't be had here. It speaks the app's own XML protocol
 * (one XML message POSTed per call, root = request class name, header values as child elements;
 * reply root = response class name with MSGID, SystemTime, ResultCode, ResultMsg and the data tags
 * each *Response class reads) and does the work on its own in-memory state: members, tokens,
 * profiles, criteria, photos, likes, visits, mails, privileges and prices.
 *
 * Besides the XML API it plays the other hosts the app talks to, on the same address:
 *   POST multipart /<bucket>/          photo host form upload (policy + signature + file)
 *   GET  /<save-key>[!suffix]          serves an uploaded file back
 *   GET  /Yeepay/req.jsp, /Yeepay/callback.jsp, /Alipay/alipayapi.jsp, /Alipay/pay_fail.jsp
 *                                      payment pages, always answered as unpaid
 *   GET  /apk/<name>                   bytes of the update offered by CheckUpdate
 *   POST /bugly/report                 a feedback-report zip (raw bytes)
 *
 * Result codes: 0 ok; 1 token missing/stale; 2 wrong password; 3 unknown member (login);
 * 6 refused (e.g. a second hello); 7 not paid; 8 bad or unknown parameter; 9 malformed XML;
 * 10 unknown request.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    /** Sender id of system mail (UserInfo.isAdmin in the app). */
    public static final int SYSTEM_ID = 10000;
    /** The form secret the photo upload signature is made with (PhotoUploadTask's placeholder). */
    public static final String FORM_SECRET = "YOUR_UPYUN_FORM_SECRET";

    static final int OK = 0, BAD_TOKEN = 1, BAD_PASSWORD = 2, NO_MEMBER = 3, REFUSED = 6, UNPAID = 7,
            BAD_PARAM = 8, BAD_XML = 9, UNKNOWN = 10;

    // Labels of the app's enums (MarriageStatus, EducationStatus, IncomeStatus, HouseStatus, CarStatus);
    // the index is the ordinal. The server keeps ordinals and sends them back as single digits.
    static final String[] MARRIAGE = {"", "未婚", "离异", "丧偶"};
    static final String[] EDUCATION = {"", "高中或以下", "中专", "专科", "本科", "硕士", "博士"};
    static final String[] INCOME = {"", "2000元以下", "2000-5000元", "5001-8000元", "8001-10000元",
            "10001-20000元", "20001-30000元", "50000元以上", "30001-50000元"};
    static final String[] HOUSE = {"", "需要可购置", "已购住房", "与人合租", "独自租房", "与父母同住", "住亲朋家", "住单位房"};
    static final String[] CAR = {"", "暂未购车", "已经购车"};

    static final String[] HELLOS = {"你好，看了你的资料，很想认识你。", "你好！很高兴在这里遇见你，可以聊聊吗？",
            "嗨，你的资料很吸引我，交个朋友吧。"};

    static final Set<String> OPEN = Set.of("UserRegisterRequest", "UserLoginRequest", "CheckUpdateRequest");
    static final Set<String> KNOWN = Set.of("UserRegisterRequest", "UserLoginRequest", "CheckUpdateRequest",
            "PersonalInfoRequest", "ViewInfoRequest", "ModifyUserInfoRequest", "HeartDescRequest",
            "ModifyHeartDescRequest", "ViewPartnerInfoRequest", "ModifyPartnerInfoRequest", "ViewPhotoRequest",
            "ModifyFileRequest", "DeletePhotoRequest", "SearchRequest", "RecommendRequest", "AttentionOpRequest",
            "CancelAttentionRequest", "ViewAttentionRequest", "WhoSeeMeRequest", "FriendInfoRequest",
            "ReplyRateRequest", "UserReportRequest", "SayHelloRequest", "WriteMailRequest", "NoReadMailRequest",
            "MailDetailRequest", "ViewPrivilegeRequest", "ViewPrivilegeCfgRequest", "OpenPriviledgeRequest",
            "ModifyPasswordRequest", "FeedbackRequest", "LogoutRequest", "UpdateSearchRequest",
            "UserPrivilegeRequest");

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS").withZone(ZoneId.systemDefault());
    static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault());

    /** A member's record. Fields are public so tests can read (and set up) state directly. */
    public static final class Member {
        public final int id;
        public String password, token, imei = "";
        public int sex = -1, age, height;                       // sex 0/1 as the app sends it, -1 unknown
        public String nickName = "", province = "", city = "", position = "", professional = "",
                describe = "", headPhoto = "";
        public int marriage, education, income, house, car;     // enum ordinals, 0 = not given
        public String partnerProvince = "", partnerCity = "", partnerAge = "", partnerHeight = "";
        public int partnerMarriage, partnerEducation, partnerIncome;
        public int vipMonth, replyMonth, cardPoint;             // privileges; nothing here ever raises them
        public double lan, lat;
        public final List<Photo> photos = new ArrayList<>();
        public final Set<Integer> likes = new LinkedHashSet<>();          // whom this member likes
        public final Set<Integer> greeted = new LinkedHashSet<>();        // whom this member said hello to
        public final LinkedHashMap<Integer, Long> visitors = new LinkedHashMap<>(); // who saw me, oldest first

        Member(int id) { this.id = id; }

        /** Percentage of filled profile items. */
        public int infoPercent() {
            boolean[] items = {!nickName.isEmpty(), age > 0, !province.isEmpty(), !city.isEmpty(), marriage > 0,
                    education > 0, income > 0, height > 0, !position.isEmpty(), !professional.isEmpty(), house > 0,
                    car > 0, !describe.isEmpty(), !headPhoto.isEmpty(), !photos.isEmpty()};
            int n = 0;
            for (boolean b : items) if (b) n++;
            return n * 100 / items.length;
        }
    }

    public record Photo(int id, String url) {}

    static final class Mail {
        final int from, to; final String text; final long time; final boolean reply; boolean read;
        Mail(int from, int to, String text, boolean reply) {
            this.from = from; this.to = to; this.text = text; this.reply = reply; this.time = System.currentTimeMillis();
        }
    }

    record Price(int id, String name, int type, String unitPrice, double presentPrice, int hisPrice, String memo) {}

    static final List<Price> PRICES = List.of(
            new Price(101, "写信包月1个月", 1, "20元/月", 20, 20, ""),
            new Price(102, "写信包月3个月", 1, "17元/月", 50, 60, "省10元"),
            new Price(103, "写信包月12个月", 1, "12元/月", 150, 240, "省90元"),
            new Price(201, "VIP会员1个月", 2, "30元/月", 30, 30, ""),
            new Price(202, "VIP会员3个月", 2, "25元/月", 75, 90, "省15元"),
            new Price(203, "VIP会员12个月", 2, "20元/月", 240, 360, "省120元"),
            new Price(401, "米豆100个", 4, "0.1元/个", 10, 10, ""),
            new Price(402, "米豆550个", 4, "0.09元/个", 50, 55, "多送50个"),
            new Price(403, "米豆1200个", 4, "0.08元/个", 100, 120, "多送200个"));

    record R(int code, String msg) {}
    static final R SUCCESS = new R(OK, "ok");

    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Member> members = new TreeMap<>();
    private final List<Mail> mails = new ArrayList<>();
    private final List<String> feedbacks = new ArrayList<>(), userReports = new ArrayList<>();
    private final List<byte[]> reports = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 100001, nextPhotoId = 1, updateCode = 0;
    private String updateName = "";

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        Member sys = new Member(SYSTEM_ID);
        sys.nickName = "系统消息";
        members.put(SYSTEM_ID, sys);
    }

    // ---------------------------------------------------------------- public API

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public synchronized List<String> feedbacks() { return new ArrayList<>(feedbacks); }

    /** Reports of members (ReportMemberID, Reason), as "reporter->reported: reason". */
    public synchronized List<String> userReports() { return new ArrayList<>(userReports); }

    /** Feedback-report zips received on /bugly/report. */
    public synchronized List<byte[]> reports() { return new ArrayList<>(reports); }

    /** What CheckUpdate offers from now on (versionCode 0 = nothing newer). */
    public synchronized void offerUpdate(int versionCode, String versionName) {
        updateCode = versionCode;
        updateName = versionName == null ? "" : versionName;
    }

    /** Bytes uploaded under a save-key, e.g. "/photo/100001_123.jpg"; null if none. */
    public synchronized byte[] uploadedFile(String path) { return files.get(path.startsWith("/") ? path : "/" + path); }

    /** The live record of a member, or null. */
    public synchronized Member member(int id) { return members.get(id); }

    /** Creates a member directly (e.g. to populate search results); returns it with id and password set. */
    public synchronized Member addMember(int sex, int age, String province, String city) {
        Member m = newMember();
        m.sex = sex; m.age = age; m.province = nz(province); m.city = nz(city);
        return m;
    }

    /** Puts an unread mail from the system member (10000) into a member's inbox. */
    public synchronized void systemMail(int toId, String text) { mails.add(new Mail(SYSTEM_ID, toId, text, false)); }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP routing

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String ctype = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (method.equals("POST")) {
                if (path.equals("/bugly/report")) {
                    synchronized (this) { reports.add(body); }
                    send(ex, 200, "text/plain; charset=UTF-8", "ok".getBytes(UTF_8));
                } else if (ctype.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                    upload(ex, path, ctype, body);
                } else {
                    send(ex, 200, "text/xml; charset=UTF-8", api(new String(body, UTF_8)).getBytes(UTF_8));
                }
            } else if (method.equals("GET") || method.equals("HEAD")) {
                switch (path) {
                    case "/Yeepay/req.jsp" -> send(ex, 200, "text/plain; charset=UTF-8", yeepay(q.get("p2_Order"),
                            "未付款：这里没有支付通道，卡未扣款 / not paid: no payment channel here, the card was not charged"));
                    case "/Yeepay/callback.jsp" -> send(ex, 200, "text/plain; charset=UTF-8", yeepay(
                            q.getOrDefault("r6_Order", q.get("p2_Order")), "未支付 / not paid"));
                    case "/Alipay/alipayapi.jsp" -> {
                        String order = nz(q.get("WIDout_trade_no"));
                        String fail = "http://" + Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Host"),
                                "127.0.0.1:" + port()) + "/Alipay/pay_fail.jsp?out_trade_no=" + URLEncoder.encode(order, UTF_8);
                        ex.getResponseHeaders().set("Location", fail);
                        send(ex, 302, "text/html; charset=UTF-8", page("支付", "这里无法支付 / payment is not possible here. "
                                + "<a href=\"" + esc(fail) + "\">继续</a>"));
                    }
                    case "/Alipay/pay_fail.jsp" -> send(ex, 200, "text/html; charset=UTF-8", page("支付失败",
                            "订单 " + esc(nz(q.get("out_trade_no"))) + " 未支付 / order not paid"));
                    default -> {
                        if (path.startsWith("/apk/")) apk(ex, path.substring(5));
                        else serveFile(ex, path);
                    }
                }
            } else {
                send(ex, 405, "text/plain; charset=UTF-8", "method not allowed".getBytes(UTF_8));
            }
        } catch (Exception e) {
            try { send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(UTF_8)); } catch (Exception ignored) { }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(kv.substring(0, eq), UTF_8), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
        return m;
    }

    private static byte[] page(String title, String html) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><p>" + html
                + "</p></body></html>").getBytes(UTF_8);
    }

    /** The Yeepay pages' reply: key=value lines; r1_Code=1 would mean accepted, here it is always -1. */
    private static byte[] yeepay(String order, String msg) {
        return ("r1_Code=-1\nr6_Order=" + nz(order) + "\nrq_ReturnMsg=" + msg + "\n").getBytes(UTF_8);
    }

    private void apk(HttpExchange ex, String name) throws IOException {
        int code; String vname;
        synchronized (this) { code = updateCode; vname = updateName; }
        if (code <= 0 || !name.equals(apkName(code))) {
            send(ex, 404, "text/plain; charset=UTF-8", "no such update".getBytes(UTF_8));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("update.txt"));
            zip.write(("versionCode=" + code + "\nversionName=" + vname + "\n").getBytes(UTF_8));
        }
        // The body is a zip holding only update.txt, so it downloads like an update. Lacking a
        // manifest and code, it cannot be installed by Android's package installer.
        send(ex, 200, "application/vnd.android.package-archive", bytes.toByteArray());
    }

    static String apkName(int code) { return "miyuan-" + code + ".apk"; }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        // Everything from '!' on is cut off and the original upload is sent, so thumbnails come
        // back full size. A photo host that takes such suffixes returns a scaled copy instead.
        int bang = path.indexOf('!');               // the app appends "!100"/"!200" thumbnail suffixes
        if (bang > 0) path = path.substring(0, bang);
        byte[] data = uploadedFile(path);
        if (data == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(UTF_8));
            return;
        }
        String p = path.toLowerCase(Locale.ROOT);
        send(ex, 200, p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : p.endsWith(".png") ? "image/png"
                : "application/octet-stream", data);
    }

    // ---------------------------------------------------------------- photo host upload

    private void upload(HttpExchange ex, String path, String ctype, byte[] body) throws Exception {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype);
        Map<String, byte[]> parts = bm.find() ? multipart(body, bm.group(1)) : Map.of();
        String policy = parts.containsKey("policy") ? new String(parts.get("policy"), UTF_8).trim() : null;
        String sig = parts.containsKey("signature") ? new String(parts.get("signature"), UTF_8).trim() : null;
        byte[] file = parts.get("file");
        if (policy == null || sig == null || file == null) {
            json(ex, 400, "policy, signature and file are required", null);
            return;
        }
        if (!md5(policy + "&" + FORM_SECRET).equals(sig)) {
            json(ex, 403, "signature mismatch", null);
            return;
        }
        String pol;
        try { pol = new String(Base64.getDecoder().decode(policy), UTF_8); } catch (IllegalArgumentException e) {
            json(ex, 400, "policy is not Base64", null);
            return;
        }
        String saveKey = jsonStr(pol, "save-key"), bucket = jsonStr(pol, "bucket");
        Matcher em = Pattern.compile("\"expiration\"\\s*:\\s*\"?(\\d+)").matcher(pol);
        String pathBucket = path.replaceAll("^/+|/+$", "");
        if (bucket != null && !bucket.equals(pathBucket)) {
            json(ex, 403, "bucket mismatch", null);
        } else if (em.find() && Long.parseLong(em.group(1)) < System.currentTimeMillis() / 1000) {
            json(ex, 403, "policy expired", null);
        } else if (saveKey == null || saveKey.isEmpty() || saveKey.contains("..")) {
            json(ex, 400, "bad save-key", null);
        } else {
            // The save-key is used word for word. The photo host's form upload expands
            // placeholders in it, such as {filename} or {random}, which nothing here does.
            if (!saveKey.startsWith("/")) saveKey = "/" + saveKey;
            synchronized (this) { files.put(saveKey, file); }
            json(ex, 200, "ok", saveKey);
        }
    }

    private static void json(HttpExchange ex, int code, String msg, String url) throws IOException {
        String s = "{\"code\":" + code + ",\"message\":\"" + jesc(msg) + "\"" + (url != null ? ",\"url\":\"" + jesc(url) + "\"" : "") + "}";
        send(ex, code, "application/json; charset=UTF-8", s.getBytes(UTF_8));
    }

    static String jesc(String s) { return s.replace("\\", "\\\\").replace("\"", "\\\""); }

    static String jsonStr(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\/", "/").replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }

    /** Form fields of a multipart/form-data body by name (bytes kept exact through ISO-8859-1). */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        String s = new String(body, ISO_8859_1), delim = "--" + boundary;
        Map<String, byte[]> out = new HashMap<>();
        Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = pos + delim.length(), next = s.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            String part = s.substring(start, next);
            int sep = part.indexOf("\r\n\r\n");
            if (sep >= 0) {
                Matcher m = name.matcher(part.substring(0, sep));
                if (m.find()) out.put(m.group(1), part.substring(sep + 4).getBytes(ISO_8859_1));
            }
            pos = next + 2;
        }
        return out;
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    // ---------------------------------------------------------------- XML API

    /** Reply writer: tags with escaped text. */
    static final class Out {
        final StringBuilder b = new StringBuilder();
        Out tag(String n, Object v) {
            b.append('<').append(n).append('>').append(esc(v == null ? "" : String.valueOf(v))).append("</").append(n).append(">\n");
            return this;
        }
        Out open(String n) { b.append('<').append(n).append(">\n"); return this; }
        Out close(String n) { b.append("</").append(n).append(">\n"); return this; }
        Out privilege(Member m) {
            b.append("<Privilege vipType=\"").append(m.vipMonth > 0 ? 1 : 0).append("\" replyMonth=\"").append(m.replyMonth)
                    .append("\" Card=\"").append(m.cardPoint).append("\"/>\n");
            return this;
        }
        Out pictures(Member m) {
            open("PictureUrls");
            for (Photo p : m.photos) tag("Picture", p.url());
            return close("PictureUrls");
        }
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) switch (c) {
            case '&' -> b.append("&amp;");
            case '<' -> b.append("&lt;");
            case '>' -> b.append("&gt;");
            case '"' -> b.append("&quot;");
            case '\'' -> b.append("&apos;");
            default -> b.append(c);
        }
        return b.toString();
    }

    String api(String body) {
        Element root;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(body.replaceFirst("^\\s*<\\?xml[^>]*\\?>", ""))));
            root = doc.getDocumentElement();
        } catch (Exception e) {
            return reply("Response", null, new R(BAD_XML, "请求不是有效的XML / the request is not well-formed XML"), "");
        }
        String name = root.getTagName();
        Map<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element e) h.put(e.getTagName(), e.getTextContent());
        String respName = name.endsWith("Request") ? name.substring(0, name.length() - 7) + "Response" : name + "Response";
        Out d = new Out();
        R r;
        synchronized (this) {
            if (!KNOWN.contains(name)) {
                r = new R(UNKNOWN, "未知的请求 / unknown request: " + name);
            } else {
                Member me = OPEN.contains(name) ? null : members.get(intOr(h.get("MemberID"), -1));
                if (!OPEN.contains(name) && (me == null || me.token == null || !me.token.equals(h.get("TokenKey")))) {
                    r = new R(BAD_TOKEN, "请重新登录 / please log in again");
                } else {
                    r = handle(name, h, root, me, d);
                }
            }
        }
        return reply(respName, h.get("MSGID"), r, r.code() == OK ? d.b.toString() : "");
    }

    private static String reply(String root, String msgId, R r, String data) {
        Out o = new Out().open(root).tag("MSGID", msgId != null ? msgId : UUID.randomUUID().toString())
                .tag("SystemTime", STAMP.format(Instant.now())).tag("ResultCode", r.code()).tag("ResultMsg", r.msg());
        o.b.append(data);
        return o.close(root).b.toString();
    }

    private R handle(String name, Map<String, String> h, Element root, Member me, Out d) {
        switch (name) {
            case "UserRegisterRequest" -> {
                Member m = newMember();
                m.sex = intOr(h.get("Sex"), -1); m.age = intOr(h.get("Birthday"), 0);
                m.province = txt(h.get("Province")); m.city = txt(h.get("City")); m.imei = txt(h.get("Imemi"));
                d.open("UserInfo").tag("MemberID", m.id).tag("PassWord", m.password).close("UserInfo");
            }
            case "UserLoginRequest" -> {
                int id = intOr(h.get("MemberID"), -1);
                Member m = members.get(id);
                if (m == null || id == SYSTEM_ID) return new R(NO_MEMBER, "该会员不存在 / no such member");
                if (!m.password.equals(h.get("PassWord"))) return new R(BAD_PASSWORD, "密码错误 / wrong password");
                m.token = UUID.randomUUID().toString().replace("-", "");
                m.lan = dblOr(h.get("Lan")); m.lat = dblOr(h.get("Lat"));
                d.tag("TokenKey", m.token).tag("MailCount", mails.stream().filter(x -> x.to == id && !x.read).count());
            }
            case "CheckUpdateRequest" -> d.tag("Version", updateCode).tag("VersionName", updateName)
                    .tag("UpdateNotes", updateCode > 0 ? "新版本 " + updateName + " / new version " + updateName : "")
                    .tag("Url", updateCode > 0 ? baseUrl() + "/apk/" + apkName(updateCode) : "");
            case "PersonalInfoRequest" -> d.tag("MemberID", me.id).tag("NickName", me.nickName).tag("LogUrl", me.headPhoto)
                    .tag("InfoCompleteNum", me.infoPercent()).tag("VipType", me.vipMonth > 0 ? 1 : 0)
                    .tag("ReplyMonth", me.replyMonth).tag("CardPoint", me.cardPoint).tag("ReadMeNum", me.visitors.size());
            case "ViewInfoRequest" -> profile(d, me);
            case "ModifyUserInfoRequest" -> {
                if (h.containsKey("NickName")) me.nickName = txt(h.get("NickName"));
                if (h.containsKey("Age")) me.age = intOr(h.get("Age"), me.age);
                if (h.containsKey("Province")) me.province = txt(h.get("Province"));
                if (h.containsKey("City")) me.city = txt(h.get("City"));
                if (h.containsKey("HistoryMarriage")) me.marriage = ordinal(MARRIAGE, h.get("HistoryMarriage"));
                if (h.containsKey("Education")) me.education = ordinal(EDUCATION, h.get("Education"));
                if (h.containsKey("Salary")) me.income = ordinal(INCOME, h.get("Salary"));
                if (h.containsKey("Height")) me.height = intOr(h.get("Height"), me.height);
                if (h.containsKey("Position")) me.position = txt(h.get("Position"));
                if (h.containsKey("Professional")) me.professional = txt(h.get("Professional"));
                if (h.containsKey("HouseStatus")) me.house = ordinal(HOUSE, h.get("HouseStatus"));
                if (h.containsKey("CarStatus")) me.car = ordinal(CAR, h.get("CarStatus"));
                profile(d, me);
            }
            case "HeartDescRequest" -> d.tag("HeartDesc", me.describe);
            case "ModifyHeartDescRequest" -> {
                me.describe = txt(h.get("HeartDesc"));
                d.tag("HeartDesc", me.describe);
            }
            case "ViewPartnerInfoRequest" -> partner(d, me);
            case "ModifyPartnerInfoRequest" -> {
                me.partnerProvince = any(h.get("Province")) ? "" : h.get("Province").trim();
                String city = h.containsKey("Area") ? h.get("Area") : h.get("City");
                me.partnerCity = any(city) ? "" : city.trim();
                me.partnerAge = range(h.get("Age"), "岁");
                me.partnerHeight = range(h.get("Height"), "cm");
                me.partnerMarriage = ordinal(MARRIAGE, h.containsKey("MarriageHistory") ? h.get("MarriageHistory") : h.get("HistoryMarriage"));
                me.partnerEducation = ordinal(EDUCATION, h.get("Education"));
                me.partnerIncome = ordinal(INCOME, h.get("Salary"));
                partner(d, me);
            }
            case "ViewPhotoRequest" -> photos(d, me);
            case "ModifyFileRequest" -> {
                List<String> urls = new ArrayList<>();
                NodeList nl = root.getElementsByTagName("PhotoUrl");
                for (int i = 0; i < nl.getLength(); i++) {
                    String u = nl.item(i).getTextContent().trim();
                    if (!u.isEmpty() && !u.equals("0") && !u.equals("null")) urls.add(u);
                }
                int type = intOr(h.get("ModifyType"), 1);
                if (type == 1) {                                   // adds the photos not held yet
                    for (String u : urls) {
                        if (me.photos.stream().noneMatch(p -> p.url().equals(u))) me.photos.add(new Photo(nextPhotoId++, u));
                    }
                    photos(d, me);
                } else if (type == 3) {
                    if (urls.isEmpty()) return new R(BAD_PARAM, "没有头像地址 / no head photo URL given");
                    me.headPhoto = urls.get(0);
                } else {
                    return new R(BAD_PARAM, "未知的ModifyType / unknown ModifyType");
                }
            }
            case "DeletePhotoRequest" -> {
                int pid = intOr(h.get("PhotoId"), -1);
                if (!me.photos.removeIf(p -> p.id() == pid)) return new R(BAD_PARAM, "没有这张照片 / no such photo");
            }
            case "SearchRequest" -> {
                Element s = first(root, "Search");
                String prov = child(s, "Province"), city = child(s, "City");
                int[] ages = bounds(child(s, "Age")), heights = bounds(child(s, "Height"));
                int edu = ordinal(EDUCATION, child(s, "Education")), mar = ordinal(MARRIAGE, child(s, "HistoryMarriage")),
                        inc = ordinal(INCOME, child(s, "Salary"));
                List<Member> found = new ArrayList<>();
                for (Member m : others(me)) {
                    if (ages != null && (m.age < ages[0] || m.age > ages[1])) continue;
                    if (heights != null && (m.height < heights[0] || m.height > heights[1])) continue;
                    if (!any(prov) && !prov.trim().equals(m.province)) continue;
                    if (!any(city) && !city.trim().equals(m.city)) continue;
                    if ((edu > 0 && m.education != edu) || (mar > 0 && m.marriage != mar) || (inc > 0 && m.income != inc)) continue;
                    found.add(m);
                }
                for (Member m : page(found, h)) card(d, "UserInfo", m, true);
            }
            case "RecommendRequest" -> {
                for (Member m : page(others(me), h)) card(d, "UserInfo", m, true);
            }
            case "AttentionOpRequest", "CancelAttentionRequest" -> {
                boolean remove = name.equals("CancelAttentionRequest") || intOr(h.get("AttentionType"), 0) == 1;
                if (name.equals("CancelAttentionRequest") && !h.containsKey("CancelMemberId")) return SUCCESS;
                Member t = target(h.get("CancelMemberId"), me);
                if (t == null) return new R(BAD_PARAM, "该会员不存在 / no such member");
                if (remove) me.likes.remove(t.id); else me.likes.add(t.id);
            }
            case "ViewAttentionRequest" -> {
                List<Member> list = new ArrayList<>();
                if (intOr(h.get("AttentionType"), 0) == 1) {
                    for (Member m : members.values()) if (m.likes.contains(me.id)) list.add(m);
                } else {
                    for (int id : me.likes) if (members.containsKey(id)) list.add(members.get(id));
                    Collections.reverse(list);
                }
                for (Member m : page(list, h)) card(d, "User", m, false);
            }
            case "WhoSeeMeRequest" -> {
                List<Member> list = new ArrayList<>();
                for (int id : me.visitors.keySet()) list.add(members.get(id));
                Collections.reverse(list);
                for (Member m : page(list, h)) card(d, "User", m, false);
            }
            case "FriendInfoRequest" -> {
                Member t = members.get(intOr(h.get("FriendMemberID"), -1));
                if (t == null || t.id == SYSTEM_ID) return new R(BAD_PARAM, "该会员不存在 / no such member");
                if (t != me) {
                    t.visitors.remove(me.id);
                    t.visitors.put(me.id, System.currentTimeMillis());
                }
                profile(d, t);
                partner(d, t);
                d.tag("VipType", t.vipMonth > 0 ? 1 : 0).tag("ReplyMonth", t.replyMonth).tag("CardPoint", t.cardPoint);
            }
            case "ReplyRateRequest" -> {
                int id = h.containsKey("CheckUserId") ? intOr(h.get("CheckUserId"), -1) : me.id;
                if (!members.containsKey(id)) return new R(BAD_PARAM, "该会员不存在 / no such member");
                Set<Integer> senders = new HashSet<>(), answered = new HashSet<>();
                for (Mail m : mails) if (m.to == id && m.from != SYSTEM_ID) senders.add(m.from);
                for (Mail m : mails) if (m.from == id && senders.contains(m.to)) answered.add(m.to);
                d.tag("ReplyRate", senders.isEmpty() ? 0 : answered.size() * 100 / senders.size());
            }
            case "UserReportRequest" -> {
                Member t = target(h.get("ReportMemberID"), me);
                if (t == null) return new R(BAD_PARAM, "该会员不存在 / no such member");
                userReports.add(me.id + "->" + t.id + ": " + nz(h.get("Reason")));
            }
            case "SayHelloRequest" -> {
                String text = HELLOS[random.nextInt(HELLOS.length)];
                int sent = 0;
                for (String id : nz(h.get("SayToMemberID")).split(",")) {
                    Member t = target(id, me);
                    if (t == null || !me.greeted.add(t.id)) continue;
                    mails.add(new Mail(me.id, t.id, text, false));
                    sent++;
                }
                if (sent == 0) return new R(REFUSED, "已经打过招呼了 / you have already said hello");
                d.tag("Message", text);
            }
            case "WriteMailRequest" -> {
                Member t = target(h.get("MailToMemberID"), me);
                if (t == null) return new R(BAD_PARAM, "收信人不存在 / no such receiver");
                mails.add(new Mail(me.id, t.id, nz(h.get("Message")), "1".equals(h.get("ReplyID"))));
            }
            case "NoReadMailRequest" -> {
                Map<Integer, List<Mail>> bySender = new LinkedHashMap<>();
                for (Mail m : mails) if (m.to == me.id && !m.read) bySender.computeIfAbsent(m.from, k -> new ArrayList<>()).add(m);
                List<Integer> senders = new ArrayList<>(bySender.keySet());
                senders.sort(Comparator.comparingLong((Integer s) -> last(bySender.get(s)).time).reversed());
                for (int s : page(senders, h)) {
                    Member m = members.getOrDefault(s, new Member(s));
                    d.open("NoReadMailInfo").tag("MemberID", s).tag("NickName", m.nickName).tag("Age", m.age)
                            .tag("Height", m.height).tag("LogUrl", m.headPhoto).tag("Province", m.province).tag("City", m.city)
                            .tag("LastSendTime", COMPACT.format(Instant.ofEpochMilli(last(bySender.get(s)).time)))
                            .tag("NoReadNum", bySender.get(s).size()).close("NoReadMailInfo");
                }
            }
            case "MailDetailRequest" -> {
                int from = intOr(h.get("SendMailMemberID"), -1);
                if (!members.containsKey(from)) return new R(BAD_PARAM, "该会员不存在 / no such member");
                List<Mail> list = new ArrayList<>();
                for (Mail m : mails) if (m.from == from && m.to == me.id) list.add(m);
                for (Mail m : page(list, h)) {
                    m.read = true;
                    d.open("Messages").tag("Content", m.text).tag("MailTime", COMPACT.format(Instant.ofEpochMilli(m.time)))
                            .close("Messages");
                }
            }
            case "ViewPrivilegeRequest" -> d.tag("ReplyMonth", me.replyMonth).tag("VipMonth", me.vipMonth).tag("CardPoint", me.cardPoint);
            case "ViewPrivilegeCfgRequest" -> {
                int type = intOr(h.get("Type"), -1);
                for (Price p : PRICES) if (type < 0 || p.type() == type)
                    d.open("PrilivegeInfo").tag("ID", p.id()).tag("Name", p.name()).tag("Type", p.type())
                            .tag("UnitPrice", p.unitPrice()).tag("PresentPrice", p.presentPrice()).tag("HisPrice", p.hisPrice())
                            .tag("GiveMemo", p.memo()).close("PrilivegeInfo");
            }
            case "OpenPriviledgeRequest" -> {
                return new R(UNPAID, "未收到付款，特权未开通 / no payment received, nothing was opened");
            }
            case "ModifyPasswordRequest" -> {
                if (!me.password.equals(h.get("OldPassword"))) return new R(BAD_PARAM, "原密码错误 / the old password is wrong");
                String pw = child(root, "NewPassword");
                if (pw == null || pw.isBlank() || pw.equals("null")) return new R(BAD_PARAM, "新密码为空 / the new password is empty");
                me.password = pw;
            }
            case "FeedbackRequest" -> feedbacks.add(nz(h.get("Feedback")));
            case "LogoutRequest" -> me.token = null;
            default -> { }  // UpdateSearchRequest, UserPrivilegeRequest: meta only
        }
        return SUCCESS;
    }

    private Member newMember() {
        Member m = new Member(nextId++);
        m.password = String.format("%06d", random.nextInt(1_000_000));
        members.put(m.id, m);
        return m;
    }

    /** Another existing, non-system member named by id text, or null. */
    private Member target(String idText, Member me) {
        Member t = members.get(intOr(idText, -1));
        return t == null || t == me || t.id == SYSTEM_ID ? null : t;
    }

    /** Members other than me and the system, of the other sex when both sexes are known. */
    private List<Member> others(Member me) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values())
            if (m != me && m.id != SYSTEM_ID && !(me.sex >= 0 && m.sex >= 0 && m.sex == me.sex)) list.add(m);
        return list;
    }

    private static void profile(Out d, Member m) {
        d.open("UserInfo").tag("MemberID", m.id).tag("NickName", m.nickName).tag("Sex", m.sex).tag("Age", m.age)
                .tag("Describe", m.describe).tag("HistoryMarriage", m.marriage).tag("Education", m.education)
                .tag("Professional", m.professional).tag("Position", m.position).tag("Salary", m.income)
                .tag("Height", m.height).tag("LogUrl", m.headPhoto).tag("HouseStatus", m.house).tag("CarStatus", m.car)
                .tag("Province", m.province).tag("City", m.city).privilege(m).pictures(m).close("UserInfo");
    }

    private static void partner(Out d, Member m) {
        d.open("PartnerInfo").tag("Province", m.partnerProvince).tag("City", m.partnerCity).tag("Age", m.partnerAge)
                .tag("Height", m.partnerHeight).tag("HistoryMarriage", m.partnerMarriage)
                .tag("Education", m.partnerEducation).tag("Salary", m.partnerIncome).close("PartnerInfo");
    }

    private static void photos(Out d, Member m) {
        for (Photo p : m.photos) d.open("Photo").tag("PhotoId", p.id()).tag("Url", p.url()).close("Photo");
    }

    /** A list entry: full = Search/Recommend UserInfo (Salary, Privilege, PictureUrls), else a plain User. */
    private static void card(Out d, String tag, Member m, boolean full) {
        d.open(tag).tag("MemberID", m.id).tag("NickName", m.nickName).tag("Age", m.age).tag("Height", m.height)
                .tag("LogUrl", m.headPhoto);
        if (full) d.tag("Salary", m.income);
        d.tag("Province", m.province).tag("City", m.city);
        if (full) d.privilege(m).pictures(m);
        d.close(tag);
    }

    // ---------------------------------------------------------------- small helpers

    /** Start index NPos, count ICount (0 or missing = all). */
    static <T> List<T> page(List<T> all, Map<String, String> h) {
        int from = Math.max(0, intOr(h.get("NPos"), 0)), n = intOr(h.get("ICount"), 0);
        if (from >= all.size()) return List.of();
        return all.subList(from, n <= 0 ? all.size() : Math.min(all.size(), from + n));
    }

    static Mail last(List<Mail> l) { return l.get(l.size() - 1); }

    static Element first(Element parent, String name) {
        NodeList nl = parent == null ? null : parent.getElementsByTagName(name);
        return nl == null || nl.getLength() == 0 ? null : (Element) nl.item(0);
    }

    static String child(Element parent, String name) {
        Element e = first(parent, name);
        return e == null ? null : e.getTextContent();
    }

    static int intOr(String s, int dflt) {
        try { return s == null ? dflt : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    static double dblOr(String s) {
        try { return s == null ? 0 : Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static String nz(String s) { return s == null ? "" : s; }

    /** Text field: the app sends null as "0", which is taken as empty. */
    static String txt(String s) { return s == null || s.trim().equals("0") ? "" : s.trim(); }

    /** An "any" criterion: empty, "0" or 不限. */
    static boolean any(String s) { return s == null || s.isBlank() || s.trim().equals("0") || s.trim().equals("不限"); }

    /** "a-b" with optional units -> {min, max}, or null for any. */
    static int[] bounds(String s) {
        Matcher m = s == null ? null : Pattern.compile("(\\d+)\\D*-\\D*(\\d+)").matcher(s);
        if (m == null || !m.find()) return null;
        int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(2));
        return new int[]{Math.min(a, b), Math.max(a, b)};
    }

    /** Normalises a range to the form the app parses back ("20-35岁", "160-175cm"), or "" for any. */
    static String range(String s, String unit) {
        int[] b = bounds(s);
        return b == null ? "" : b[0] + "-" + b[1] + unit;
    }

    /** Ordinal of an enum value given as a digit or as the app's label (0 if empty or unknown). */
    static int ordinal(String[] labels, String v) {
        if (v == null || (v = v.trim()).isEmpty() || v.equals("不限")) return 0;
        if (v.matches("\\d+")) { int n = Integer.parseInt(v); return n < labels.length ? n : 0; }
        if (labels == EDUCATION && v.contains("高中")) return 1;
        if (labels == EDUCATION && v.equals("大专")) return 3;
        if (labels == INCOME) {
            v = v.replace("到", "-");
            if (v.indexOf('-') > 0 && !v.endsWith("元")) v += "元";
        }
        for (int i = 1; i < labels.length; i++) if (labels[i].equals(v)) return i;
        return 0;
    }
}
