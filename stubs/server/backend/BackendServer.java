// Stand-in for the app's backend: a small in-memory HTTP server that speaks the client's JSON API (docs/api.md).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.*;
import java.net.*;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static backend.Model.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves every path of MainHttpUtil under the context path "/broadcast-web" on 127.0.0.1.
 * Identity is the {@code userId} request header. All state lives in memory; read-only
 * dictionaries and a small seed come from data.json next to this class.
 */
public class BackendServer {
    static final String CTX = "/broadcast-web";
    static final String OK = "00100000", BAD = "00100001", AUTH = "00100002", NOT_FOUND = "00100003",
            DENIED = "00100004", SMS_WRONG = "00100005", SIGN_WRONG = "00100006", NOT_VERIFIED = "00100012";
    static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
    static final String IM_SECRET = "stand-in-im-secret";
    static final String[] MSG_TYPES = {"FANS_MESSAGE", "COMMENT_MESSAGE", "LIKED_MESSAGE"};
    static final List<String> REAL_NAME = List.of("UNSUBMITTED", "WAITING_REVIEW", "REJECT", "AUDITED");
    static final long SMS_TTL = 10 * 60_000L, LIVE_TTL = 4 * 3600_000L;
    /** 9x16 plain PNG served as cover.png: the default video cover and live snapshot. */
    static final String COVER_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAkAAAAQCAIAAABLKsIUAAAAE0lEQVR42mPwcCjAhRhG5Qa9HAACZouBzXwFDQAAAABJRU5ErkJggg==";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    interface Route { Object handle(Req r) throws Biz; }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final Model db = new Model();
    private final SmsGateway smsGateway = new SmsGateway();
    private final SecureRandom rnd = new SecureRandom();
    private HttpServer server;
    private ExecutorService pool;
    private String host;
    private JSONObject data;

    // ---- lifecycle

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.host = "http://127.0.0.1:" + s.server.getAddress().getPort();
        s.load();
        s.server.createContext("/", s::serve);
        s.pool = Executors.newCachedThreadPool();
        s.server.setExecutor(s.pool);
        s.server.start();
        return s;
    }

    public String baseUrl() { return host + CTX; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening on " + s.baseUrl());
    }

    /** Latest SMS code issued for (mobile, type), or null. For tests. */
    public synchronized String lastSmsCode(String mobile, String type) {
        Sms s = db.sms.get(mobile + "|" + type);
        return s == null ? null : s.code;
    }

    /** Every text the SMS gateway stand-in has "sent". */
    public synchronized List<String> smsLog() { return new ArrayList<>(smsGateway.log); }

    /** Every video report received, with its text. For tests. */
    public synchronized List<JSONObject> reports() { return new ArrayList<>(db.reports); }

    /** Operator's real-name review: UNSUBMITTED, WAITING_REVIEW, REJECT or AUDITED. */
    public synchronized void setRealName(String userId, String status) {
        User u = db.users.get(userId);
        if (u == null || !REAL_NAME.contains(status)) throw new IllegalArgumentException(userId + " / " + status);
        u.isRealName = status;
    }

    /** Ends a live room (the RTMP side would report this; rooms also expire after LIVE_TTL). */
    public synchronized void endLive(String userId) { db.lives.remove(userId); }

    // ---- data

    private void load() {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            if (in == null) throw new IllegalStateException("data.json not on the classpath next to BackendServer");
            data = JSON.parseObject(new String(in.readAllBytes(), UTF_8).replace("{base}", baseUrl()), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        files.put("cover.png", new StoredFile("image/png", Base64.getDecoder().decode(COVER_PNG)));
        for (User u : data.getJSONArray("users").toJavaList(User.class)) db.users.put(u.id, u);
        for (Video v : data.getJSONArray("videos").toJavaList(Video.class)) db.videos.put(v.id, v);
        for (Object o : data.getJSONArray("follows")) {
            JSONArray f = (JSONArray) o;
            db.follows.put(f.getString(0) + ">" + f.getString(1), System.currentTimeMillis());
        }
        for (String k : new String[]{"users", "videos", "follows"}) data.remove(k);
        register();
    }

    String coverUrl() { return baseUrl() + "/files/cover.png"; }

    // ---- routes

    private void register() {
        routes.put("/adviertisementList/getAdviertisementList.json", r -> obj("advertisementListVo", data.getJSONArray("ads")));
        routes.put("/common/showIcon.json", r -> data.getJSONObject("showIcon"));
        routes.put("/common/getJobList.json", r -> data.getJSONArray("jobs"));
        routes.put("/common/getHobbyList.json", this::hobbyList);
        routes.put("/destination/findCityList.json", r -> data.getJSONArray("cities"));
        routes.put("/destination/findCityListByKeyword.json", this::searchCity);
        routes.put("/sms/sendSignValidateCode.json", this::sendSms);
        routes.put("/member/login.json", this::login);
        routes.put("/member/accountCancel.json", this::accountCancel);
        routes.put("/member/findUserInfo.json", this::findUserInfo);
        routes.put("/member/update.json", this::update);
        routes.put("/member/saveFeedback.json", this::saveFeedback);
        routes.put("/realName/saveUserRealName.json", this::saveRealName);
        routes.put("/im/genUserSig.json", r -> userSig(me(r).id));
        routes.put("/qrCode/myCode.json", r -> { User u = me(r); return obj("qrCodeUrl", host + "/share/user?userId=" + u.id, "userName", u.userName); });
        routes.put("/wallet/myWallet.json", r -> obj("totalMoney", me(r).totalMoney, "walletRechargeList", data.getJSONArray("walletRechargeList")));
        routes.put("/file/uploadByObjectType.json", this::upload);
        routes.put("/file/uploadByInputStream.json", this::upload);
        routes.put("/video/saveVideo.json", this::saveVideo);
        routes.put("/video/getVideoList.json", this::videoList);
        routes.put("/video/findVideoById.json", r -> videoJson(visibleVideo(r, r.need("videoId")), r.uid, null));
        routes.put("/video/likeVideo.json", this::likeVideo);
        routes.put("/video/delVideo.json", this::delVideo);
        routes.put("/video/saveVideoTop.json", r -> { ownVideo(r).top = !"false".equals(r.opt("isTop")); return true; });
        routes.put("/video/saveVideoAdministration.json", this::videoAdministration);
        routes.put("/video/reportVideoCheck.json", this::reportVideo);
        routes.put("/userFaveriate/saveUserFaveriate.json", this::starVideo);
        routes.put("/comment/getPage", this::commentPage);
        routes.put("/comment/saveComment.json", this::saveComment);
        routes.put("/comment/replyComment.json", this::replyComment);
        routes.put("/comment/likeComment.json", this::likeComment);
        routes.put("/comment/delComment.json", this::delComment);
        routes.put("/member/saveFans.json", r -> follow(r, true));
        routes.put("/member/cancelFans.json", r -> follow(r, false));
        routes.put("/member/findMyFriendByUserId.json", r -> followList(r, "friend"));
        routes.put("/member/findMyLikeByUserId.json", r -> followList(r, "like"));
        routes.put("/member/findMyFansByUserId.json", r -> followList(r, "fans"));
        routes.put("/search/searchSuggest.json", this::searchSuggest);
        routes.put("/search/allSearch.json", this::allSearch);
        routes.put("/message/findMessageListByPage.json", this::messageList);
        routes.put("/message/findMessageUnReadNum.json", this::unread);
        routes.put("/message/hasAllRead.json", this::hasAllRead);
        routes.put("/broadcast/publishURL.json", this::publishUrl);
        routes.put("/broadcast/getLiveList.json", this::liveList);
    }

    // ---- HTTP plumbing

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String sub = path.startsWith(CTX + "/") ? path.substring(CTX.length()) : null;
            String method = ex.getRequestMethod();
            boolean get = "GET".equals(method) || "HEAD".equals(method);
            if (get && (path.startsWith("/files/") || (sub != null && sub.startsWith("/files/")))) {
                serveFile(ex, path.substring(path.lastIndexOf('/') + 1));
            } else if (get && path.equals("/share/user")) {
                sharePage(ex);
            } else if (sub != null && routes.containsKey(sub)) {
                api(ex, routes.get(sub));
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", ("no such path: " + path).getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private void api(HttpExchange ex, Route route) throws IOException {
        JSONObject env = new JSONObject(true);
        try {
            Req r = Req.parse(ex);
            Object content;
            synchronized (this) {
                content = route.handle(r);
            }
            env.put("resultCode", OK);
            env.put("resultMsg", r.msg != null ? r.msg : "操作成功");
            env.put("content", content);
        } catch (Biz b) {
            env.put("resultCode", b.code);
            env.put("resultMsg", b.getMessage());
        }
        byte[] body = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
        send(ex, 200, "application/json;charset=UTF-8", body);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        StoredFile f = files.get(name);
        if (f == null) {
            send(ex, 404, "text/plain;charset=UTF-8", "no such file".getBytes(UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Disposition", "inline; filename=\"" + name + "\"");
        send(ex, 200, f.type, f.bytes);
    }

    private void sharePage(HttpExchange ex) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        Map<String, String> p = new HashMap<>();
        if (q != null) Req.form(q, p);
        User u;
        synchronized (this) {
            u = db.users.get(p.getOrDefault("userId", ""));
        }
        String html = u == null ? "<html><body>用户不存在</body></html>"
                : "<html><body><h3>" + u.userName.replace("<", "&lt;") + "</h3><p>用户ID：" + u.crmId + "</p></body></html>";
        send(ex, u == null ? 404 : 200, "text/html;charset=UTF-8", html.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- helpers

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject page(List<?> all, int num, int size) {
        size = size <= 0 ? 10 : Math.min(size, 100);
        num = Math.max(num, 0);
        int from = (int) Math.min((long) num * size, all.size()), to = Math.min(from + size, all.size());
        return obj("content", new JSONArray(new ArrayList<Object>(all.subList(from, to))), "totalElements", all.size(),
                "totalPages", (all.size() + size - 1) / size, "number", num, "size", size);
    }

    static String newId() { return UUID.randomUUID().toString().replace("-", ""); }

    static String fmt(long t) { return TIME.format(Instant.ofEpochMilli(t)); }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    User me(Req r) throws Biz {
        if (r.uid == null) throw new Biz(AUTH, "请先登录");
        User u = db.users.get(r.uid);
        if (u == null) throw new Biz(AUTH, "用户不存在或已注销，请重新登录");
        return u;
    }

    User user(String id) throws Biz {
        User u = id == null ? null : db.users.get(id);
        if (u == null) throw new Biz(NOT_FOUND, "用户不存在");
        return u;
    }

    User byMobile(String mobile) {
        return db.users.values().stream().filter(u -> mobile.equals(u.mobileNo)).findFirst().orElse(null);
    }

    Video visibleVideo(Req r, String id) throws Biz {
        Video v = db.videos.get(id);
        if (v == null || !db.visible(v, r.uid)) throw new Biz(NOT_FOUND, "视频不存在或已删除");
        return v;
    }

    Video ownVideo(Req r) throws Biz {
        User u = me(r);
        Video v = visibleVideo(r, r.need("videoId"));
        if (!v.userId.equals(u.id)) throw new Biz(DENIED, "只能操作自己的视频");
        return v;
    }

    Comment comment(String id) throws Biz {
        Comment c = db.comments.get(id);
        if (c == null) throw new Biz(NOT_FOUND, "评论不存在或已删除");
        return c;
    }

    JSONObject userJson(User u, String viewer, boolean withMobile) {
        return obj("id", u.id, "mobileNo", withMobile || u.id.equals(viewer) ? u.mobileNo : null, "userName", u.userName,
                "headImg", u.headImg, "bgImg", u.bgImg, "crmId", u.crmId, "description", u.description, "sex", u.sex,
                "birthday", u.birthday, "city", u.city, "job", u.job, "hobbyList", u.hobbyList, "shopUrl", u.shopUrl,
                "myVideoLikeNum", String.valueOf(db.likesReceived(u.id)), "myLikeNum", String.valueOf(db.following(u.id).size()),
                "myFansNum", String.valueOf(db.followers(u.id).size()), "myFriendNum", String.valueOf(db.friends(u.id).size()),
                "isRealName", u.isRealName, "status", db.code(viewer, u.id), "new", false);
    }

    JSONObject videoJson(Video v, String viewer, double[] from) {
        User o = db.users.get(v.userId);
        long comments = db.comments.values().stream().filter(c -> c.videoId.equals(v.id)).count();
        return obj("id", v.id, "userId", v.userId, "userName", o.userName, "userHeadImg", o.headImg, "videoUrl", v.videoUrl,
                "videoBg", v.videoBg, "videoContent", v.videoContent, "city", v.city, "coordinate", v.coordinate,
                "likeNum", String.valueOf(v.likes.size()), "commentNum", String.valueOf(comments),
                "myLike", viewer != null && v.likes.contains(viewer), "myFaveriate", viewer != null && v.stars.contains(viewer),
                "attention", viewer != null && (viewer.equals(v.userId) || db.follows(viewer, v.userId)),
                "status", db.code(viewer, v.userId), "videoAdministration", v.videoAdministration, "goodsUrl", v.goodsUrl,
                "isTop", v.top, "createTime", fmt(v.time), "distant", distant(from, v.coordinate),
                "adviertisementListVo", v.adviertisementListVo);
    }

    JSONObject commentJson(Comment c, String viewer, boolean replies) {
        User u = db.users.get(c.userId);
        JSONObject o = obj("commentId", c.id, "userId", c.userId, "userName", u.userName, "headImg", u.headImg,
                "content", c.content, "commentDate", fmt(c.time), "likeNum", String.valueOf(c.likes.size()),
                "liked", viewer != null && c.likes.contains(viewer), "videoId", c.videoId, "parentId", c.parentId);
        if (c.replyTo != null && db.users.containsKey(c.replyTo)) o.put("replyUserName", db.users.get(c.replyTo).userName);
        if (replies) {
            List<JSONObject> list = db.comments.values().stream().filter(x -> c.id.equals(x.parentId))
                    .map(x -> commentJson(x, viewer, false)).collect(Collectors.toList());
            o.put("replyCommentList", obj("content", list, "totalElements", list.size()));
        }
        return o;
    }

    static double[] coord(String s) {
        if (s == null || s.isBlank()) return null;
        String[] p = s.split(",");
        try {
            return p.length == 2 ? new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres between two "lng,lat" points, or -1 when one is missing. */
    static double meters(double[] a, double[] b) {
        if (a == null || b == null) return -1;
        double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]), dLa = la2 - la1, dLo = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static String distant(double[] from, String to) {
        double m = meters(from, coord(to));
        return m < 0 ? null : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    // ---- dictionaries

    Object hobbyList(Req r) {
        User u = r.uid == null ? null : db.users.get(r.uid);
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONArray("hobbies")) {
            JSONObject h = new JSONObject(true);
            h.putAll((JSONObject) o);
            h.put("select", u != null && u.hobbyList.contains(h.getString("content")));
            out.add(h);
        }
        return out;
    }

    Object searchCity(Req r) throws Biz {
        String k = r.need("keyword").trim().toLowerCase();
        JSONArray out = new JSONArray();
        for (Object g : data.getJSONArray("cities")) {
            for (Object o : ((JSONObject) g).getJSONArray("tJCityIdNameVo")) {
                JSONObject c = (JSONObject) o;
                if (c.getString("name").contains(k) || c.getString("pinYin").toLowerCase().startsWith(k)
                        || c.getString("pinYinAll").toLowerCase().contains(k)) out.add(c);
            }
        }
        return out;
    }

    /** Maps a job code (category or child) or name to the job name. */
    String jobName(String v) throws Biz {
        for (Object o : data.getJSONArray("jobs")) {
            JSONObject cat = (JSONObject) o;
            if (v.equals(cat.getString("code")) || v.equals(cat.getString("jobName"))) return cat.getString("jobName");
            for (Object c : cat.getJSONArray("childList")) {
                JSONObject j = (JSONObject) c;
                if (v.equals(j.getString("code")) || v.equals(j.getString("jobName"))) return j.getString("jobName");
            }
        }
        throw new Biz(BAD, "职业不存在: " + v);
    }

    String hobbyName(String v) throws Biz {
        for (Object o : data.getJSONArray("hobbies")) {
            JSONObject h = (JSONObject) o;
            if (v.equals(h.getString("code")) || v.equals(h.getString("content"))) return h.getString("content");
        }
        throw new Biz(BAD, "兴趣不存在: " + v);
    }

    // ---- account

    Object sendSms(Req r) throws Biz {
        String mobile = r.need("mobileNo"), type = r.need("type");
        if (!type.equals("MOBILE_LOGIN") && !type.equals("ACCOUNT_CANCEL_MESSAGE")) throw new Biz(BAD, "短信类型错误");
        if (!mobile.matches("1\\d{10}")) throw new Biz(BAD, "手机号格式错误");
        String sig = r.header("signature"), nonce = r.header("nonce"), ts = r.header("timestamp");
        if (sig == null || nonce == null || ts == null
                || !sig.equalsIgnoreCase(md5(md5("mobileNo=" + mobile + "type=" + type + PRIVATE_KEY + ts + nonce)))) {
            throw new Biz(SIGN_WRONG, "签名校验失败");
        }
        if (type.equals("ACCOUNT_CANCEL_MESSAGE") && byMobile(mobile) == null) throw new Biz(NOT_FOUND, "用户不存在");
        Sms s = new Sms();
        s.code = String.format("%06d", rnd.nextInt(1_000_000));
        s.token = newId();
        s.time = System.currentTimeMillis();
        db.sms.put(mobile + "|" + type, s);
        smsGateway.send(mobile, "【验证码】" + s.code + "，10分钟内有效（" + type + "）");
        r.msg = "验证码已发送";
        return s.token;
    }

    void checkSms(String mobile, String type, Req r) throws Biz {
        String code = r.need("SMSCode"), token = r.opt("SMSToken");
        Sms s = db.sms.get(mobile + "|" + type);
        if (s == null || s.used || System.currentTimeMillis() - s.time > SMS_TTL || !s.code.equals(code) || !s.token.equals(token)) {
            if (s != null && ++s.tries >= 5) s.used = true;
            throw new Biz(SMS_WRONG, "验证码错误或已过期");
        }
        s.used = true;
    }

    Object login(Req r) throws Biz {
        String mobile = r.need("mobile");
        User u = byMobile(mobile);
        String password = r.opt("password");
        if (password != null) {
            if (u == null || u.password == null || !u.password.equalsIgnoreCase(password)) throw new Biz(BAD, "手机号或密码错误");
        } else {
            checkSms(mobile, "MOBILE_LOGIN", r);
            if (u == null) u = db.newUser(mobile);
        }
        JSONObject o = userJson(u, u.id, true);
        o.put("new", u.fresh);
        u.fresh = false;
        r.msg = "登录成功";
        return o;
    }

    Object accountCancel(Req r) throws Biz {
        String mobile = r.need("mobile");
        User u = byMobile(mobile);
        if (u == null) throw new Biz(NOT_FOUND, "用户不存在");
        if (r.uid != null && !r.uid.equals(u.id)) throw new Biz(DENIED, "只能注销自己的账号");
        checkSms(mobile, "ACCOUNT_CANCEL_MESSAGE", r);
        db.removeUser(u.id);
        r.msg = "账号已注销";
        return true;
    }

    Object findUserInfo(Req r) throws Biz {
        String id = r.opt("userId"), mobile = r.opt("mobile");
        if (id == null && mobile == null) throw new Biz(BAD, "缺少参数: mobile 或 userId");
        User u = id != null ? db.users.get(id) : byMobile(mobile);
        if (u == null) throw new Biz(NOT_FOUND, "用户不存在");
        return userJson(u, r.uid, id == null);
    }

    Object update(Req r) throws Biz {
        User u = byMobile(r.need("mobile"));
        if (u == null) throw new Biz(NOT_FOUND, "用户不存在");
        if (!me(r).id.equals(u.id)) throw new Biz(DENIED, "只能修改自己的资料");
        String v;
        if ((v = r.opt("userName")) != null) {
            if (v.isBlank() || v.length() > 20) throw new Biz(BAD, "昵称需为1到20个字符");
            u.userName = v.trim();
        }
        if ((v = r.opt("crmId")) != null) {
            String id = v;
            if (!id.matches("\\w{4,20}")) throw new Biz(BAD, "用户ID需为4到20位字母、数字或下划线");
            if (db.users.values().stream().anyMatch(x -> x != u && id.equals(x.crmId))) throw new Biz(BAD, "该用户ID已被占用");
            u.crmId = id;
        }
        if ((v = r.opt("birthday")) != null) {
            try {
                u.birthday = LocalDate.parse(v).toString();
            } catch (RuntimeException e) {
                throw new Biz(BAD, "生日格式应为 yyyy-MM-dd");
            }
        }
        if ((v = r.opt("job")) != null) u.job = jobName(v);
        if ((v = r.opt("hobby")) != null) {
            List<String> names = new ArrayList<>();
            for (String c : v.split(",")) if (!c.isBlank() && !names.contains(hobbyName(c.trim()))) names.add(hobbyName(c.trim()));
            u.hobbyList = names;
        }
        if ((v = r.opt("sex")) != null) u.sex = v;
        if (r.opt("headImg") != null) u.headImg = r.opt("headImg");
        if (r.opt("bgImg") != null) u.bgImg = r.opt("bgImg");
        if (r.p.containsKey("describe")) u.description = r.p.get("describe");
        if (r.p.containsKey("description")) u.description = r.p.get("description");
        if (r.p.containsKey("city")) u.city = r.p.get("city");
        if (r.p.containsKey("shopUrl")) u.shopUrl = r.p.get("shopUrl");
        r.msg = "修改成功";
        return userJson(u, u.id, true);
    }

    Object saveFeedback(Req r) throws Biz {
        db.feedback.add(obj("userId", r.uid, "content", r.need("content"), "time", fmt(System.currentTimeMillis())));
        r.msg = "感谢您的反馈";
        return true;
    }

    Object saveRealName(Req r) throws Biz {
        User u = me(r);
        String name = r.need("realName"), idCard = r.need("idCard").trim();
        if (!idCard.matches("\\d{17}[\\dXx]|\\d{15}")) throw new Biz(BAD, "身份证号格式错误");
        if ("AUDITED".equals(u.isRealName)) throw new Biz(BAD, "已完成实名认证");
        JSONArray urls;
        try {
            urls = r.opt("urls") == null ? new JSONArray() : JSON.parseArray(r.opt("urls"));
        } catch (RuntimeException e) {
            throw new Biz(BAD, "证件照片参数错误");
        }
        u.realNameInfo = obj("type", r.opt("type") == null ? "IDCard" : r.opt("type"), "realName", name, "idCard", idCard, "urls", urls);
        u.isRealName = "WAITING_REVIEW";
        r.msg = "已提交，等待审核";
        return true;
    }

    /** The user's IM signature: an HMAC of its id and the time, which the IM stand-in takes as it is. */
    static String userSig(String identifier) {
        long now = System.currentTimeMillis() / 1000;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(IM_SECRET.getBytes(UTF_8), "HmacSHA256"));
            // Tencent Cloud IM's own UserSig, as TLSSigAPIv2 makes it, is zlib-compressed
            // base64url JSON that also carries the app id and an expiry. The real IM SDK would not
            // accept this plain time-dot-signature string.
            byte[] sig = mac.doFinal((identifier + ":" + now).getBytes(UTF_8));
            return now + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(sig);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files

    Object upload(Req r) throws Biz {
        me(r);
        Upload f = r.files.get("file");
        if (f == null) throw new Biz(BAD, "缺少参数: file");
        String ext = "";
        Matcher m = Pattern.compile("\\.([A-Za-z0-9]{1,8})$").matcher(f.name == null ? "" : f.name);
        if (m.find()) ext = "." + m.group(1).toLowerCase();
        String name = newId() + ext;
        files.put(name, new StoredFile(mime(ext, f.type), f.bytes));
        r.msg = "上传成功";
        return new JSONArray(List.of(obj("url", baseUrl() + "/files/" + name, "name", name, "size", f.bytes.length)));
    }

    static String mime(String ext, String sent) {
        return switch (ext) {
            case ".jpg", ".jpeg" -> "image/jpeg";
            case ".png" -> "image/png";
            case ".gif" -> "image/gif";
            case ".webp" -> "image/webp";
            case ".mp4" -> "video/mp4";
            case ".mov" -> "video/quicktime";
            default -> sent != null ? sent : "application/octet-stream";
        };
    }

    // ---- videos

    Object saveVideo(Req r) throws Biz {
        User u = me(r);
        Video v = new Video();
        v.id = newId();
        v.userId = u.id;
        v.videoUrl = r.need("videoUrl");
        v.videoContent = r.opt("videoContent") == null ? "" : r.opt("videoContent");
        v.city = r.opt("city");
        v.coordinate = r.opt("coordinate");
        String name = v.videoUrl.substring(v.videoUrl.lastIndexOf('/') + 1);
        StoredFile f = files.get(name);
        v.videoBg = r.opt("videoBg") != null ? r.opt("videoBg")
                : f != null && f.type.startsWith("image/") && v.videoUrl.startsWith(baseUrl()) ? v.videoUrl : coverUrl();
        String adm = r.opt("videoAdministration");
        if (adm != null && !List.of("all", "friend", "only").contains(adm)) throw new Biz(BAD, "可见范围错误");
        v.videoAdministration = adm == null ? "all" : adm;
        v.time = System.currentTimeMillis();
        db.videos.put(v.id, v);
        r.msg = "发布成功";
        return videoJson(v, u.id, null);
    }

    Object videoList(Req r) throws Biz {
        String type = r.need("listType"), viewer = r.uid;
        String target = r.opt("userId") != null ? r.opt("userId") : viewer;
        int num = r.num("pageNum", 0), size = r.num("pageSize", 10);
        Comparator<Video> newest = Comparator.comparingLong((Video v) -> v.time).reversed();
        Predicate<Video> filter;
        Comparator<Video> order = newest;
        double[] from = coord(r.opt("coordinate"));
        switch (type) {
            case "home" -> filter = v -> true;
            case "attention" -> filter = v -> viewer != null && db.follows(viewer, v.userId);
            case "myself" -> {
                filter = v -> v.userId.equals(target);
                order = Comparator.comparing((Video v) -> !v.top).thenComparing(newest);
            }
            case "faveriate" -> filter = v -> target != null && (v.likes.contains(target) || v.stars.contains(target));
            default -> { // nearby feed ("local"; any other type behaves the same): same city, nearest first
                String city = r.opt("city");
                filter = v -> city == null || sameCity(city, v.city);
                if (from != null) order = Comparator.comparingDouble((Video v) -> {
                    double m = meters(from, coord(v.coordinate));
                    return m < 0 ? Double.MAX_VALUE : m;
                }).thenComparing(newest);
            }
        }
        List<JSONObject> list = db.videos.values().stream().filter(v -> db.visible(v, viewer)).filter(filter).sorted(order)
                .map(v -> videoJson(v, viewer, from)).collect(Collectors.toList());
        return page(list, num, size);
    }

    static boolean sameCity(String a, String b) {
        return b != null && a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    Object likeVideo(Req r) throws Biz {
        User u = me(r);
        Video v = visibleVideo(r, r.need("videoId"));
        String type = r.need("type");
        if (type.equals("liked")) {
            if (v.likes.add(u.id)) db.message("LIKED_MESSAGE", v.userId, u.id, "赞了你的作品", v.id, v.id);
            r.msg = "点赞成功";
        } else if (type.equals("disliked")) {
            v.likes.remove(u.id);
            r.msg = "已取消点赞";
        } else {
            throw new Biz(BAD, "type 应为 liked 或 disliked");
        }
        return obj("likeNum", String.valueOf(v.likes.size()), "myLike", v.likes.contains(u.id));
    }

    Object delVideo(Req r) throws Biz {
        db.removeVideo(ownVideo(r).id);
        r.msg = "删除成功";
        return true;
    }

    Object videoAdministration(Req r) throws Biz {
        Video v = ownVideo(r);
        String a = r.need("videoAdministration");
        if (!List.of("all", "friend", "only").contains(a)) throw new Biz(BAD, "可见范围应为 all、friend 或 only");
        v.videoAdministration = a;
        r.msg = "设置成功";
        return true;
    }

    Object reportVideo(Req r) throws Biz {
        User u = me(r);
        Video v = visibleVideo(r, r.need("videoId"));
        db.reports.add(obj("videoId", v.id, "userId", u.id, "checkTag", r.opt("checkTag"), "reportContent", r.opt("reportContent"), "time", fmt(System.currentTimeMillis())));
        r.msg = "举报成功，我们会尽快处理";
        return true;
    }

    Object starVideo(Req r) throws Biz {
        User u = me(r);
        String t = r.opt("objectType");
        if (t != null && !t.equals("video")) throw new Biz(BAD, "不支持的收藏类型");
        Video v = visibleVideo(r, r.need("objectId"));
        boolean starred = v.stars.add(u.id);
        if (!starred) v.stars.remove(u.id);
        r.msg = starred ? "收藏成功" : "已取消收藏";
        return starred;
    }

    // ---- comments

    Object commentPage(Req r) throws Biz {
        Video v = visibleVideo(r, r.need("objectId"));
        String parent = r.opt("commentId");
        List<JSONObject> list;
        if (parent != null) {
            comment(parent);
            list = db.comments.values().stream().filter(c -> parent.equals(c.parentId))
                    .map(c -> commentJson(c, r.uid, false)).collect(Collectors.toList());
        } else {
            list = db.comments.values().stream().filter(c -> c.parentId == null && c.videoId.equals(v.id))
                    .sorted(Comparator.comparingLong((Comment c) -> c.time).reversed())
                    .map(c -> commentJson(c, r.uid, true)).collect(Collectors.toList());
        }
        return page(list, r.num("pageNum", 0), r.num("pageSize", 20));
    }

    Object saveComment(Req r) throws Biz {
        User u = me(r);
        String t = r.opt("objectType");
        if (t != null && !t.equals("video")) throw new Biz(BAD, "不支持的评论对象");
        Video v = visibleVideo(r, r.need("objectId"));
        Comment c = db.newComment(v.id, null, null, u.id, r.need("content"));
        db.message("COMMENT_MESSAGE", v.userId, u.id, c.content, v.id, c.id);
        r.msg = "评论成功";
        return commentJson(c, u.id, true);
    }

    Object replyComment(Req r) throws Biz {
        User u = me(r);
        Comment target = comment(r.need("commentId"));
        String content = r.need("content");
        String root = target.parentId == null ? target.id : target.parentId;
        Comment c = db.newComment(target.videoId, root, target.userId, u.id, content);
        Video v = db.videos.get(target.videoId);
        db.message("COMMENT_MESSAGE", target.userId, u.id, content, v.id, c.id);
        if (!v.userId.equals(target.userId)) db.message("COMMENT_MESSAGE", v.userId, u.id, content, v.id, c.id);
        r.msg = "回复成功";
        return commentJson(c, u.id, false);
    }

    Object likeComment(Req r) throws Biz {
        User u = me(r);
        Comment c = comment(r.need("commentId"));
        String type = r.need("type");
        if (type.equals("liked")) c.likes.add(u.id);
        else if (type.equals("disliked")) c.likes.remove(u.id);
        else throw new Biz(BAD, "type 应为 liked 或 disliked");
        return obj("likeNum", String.valueOf(c.likes.size()), "liked", c.likes.contains(u.id));
    }

    Object delComment(Req r) throws Biz {
        User u = me(r);
        Comment c = comment(r.need("commentId"));
        Video v = db.videos.get(c.videoId);
        if (!c.userId.equals(u.id) && !v.userId.equals(u.id)) throw new Biz(DENIED, "无权删除该评论");
        db.removeComment(c.id);
        r.msg = "删除成功";
        return true;
    }

    // ---- follow graph

    Object follow(Req r, boolean on) throws Biz {
        User u = me(r);
        User other = user(r.need("fansUserId"));
        if (other == u) throw new Biz(BAD, "不能关注自己");
        String key = u.id + ">" + other.id;
        if (on && !db.follows.containsKey(key)) {
            db.follows.put(key, System.currentTimeMillis());
            db.message("FANS_MESSAGE", other.id, u.id, "关注了你", null, u.id);
        } else if (!on) {
            db.follows.remove(key);
        }
        r.msg = on ? "关注成功" : "已取消关注";
        return obj("status", db.code(u.id, other.id));
    }

    Object followList(Req r, String kind) throws Biz {
        String id = r.opt("userId") != null ? r.opt("userId") : me(r).id;
        user(id);
        List<String> ids = switch (kind) {
            case "friend" -> db.friends(id);
            case "like" -> db.following(id);
            default -> db.followers(id);
        };
        List<JSONObject> list = new ArrayList<>();
        for (String x : ids) {
            User f = db.users.get(x);
            list.add(obj("userId", f.id, "userName", f.userName, "headImg", f.headImg, "crmId", f.crmId,
                    "fansNum", String.valueOf(db.followers(f.id).size()), "status", db.code(r.uid, f.id)));
        }
        return page(list, r.num("pageNum", 0), r.num("pageSize", 10));
    }

    // ---- search

    List<User> matchUsers(String k) {
        return db.users.values().stream().filter(u -> u.userName.toLowerCase().contains(k) || k.equals(u.crmId)).collect(Collectors.toList());
    }

    List<Video> matchVideos(String k, String viewer) {
        return db.videos.values().stream().filter(v -> db.visible(v, viewer))
                .filter(v -> v.videoContent.toLowerCase().contains(k) || db.users.get(v.userId).userName.toLowerCase().contains(k))
                .sorted(Comparator.comparingLong((Video v) -> v.time).reversed()).collect(Collectors.toList());
    }

    Object searchSuggest(Req r) throws Biz {
        String k = r.opt("keyword") == null ? "" : r.opt("keyword").trim().toLowerCase();
        LinkedHashSet<String> titles = new LinkedHashSet<>();
        if (!k.isEmpty()) {
            matchUsers(k).forEach(u -> titles.add(u.userName));
            matchVideos(k, r.uid).stream().filter(v -> v.videoContent.toLowerCase().contains(k)).forEach(v -> titles.add(v.videoContent));
        }
        List<JSONObject> list = titles.stream().limit(r.num("pageSize", 10)).map(t -> obj("title", t)).collect(Collectors.toList());
        return obj("allProductResultItemVo", obj("suggestList", list));
    }

    Object allSearch(Req r) throws Biz {
        String type = r.need("searchType");
        String k = r.opt("keyword") == null ? "" : r.opt("keyword").trim().toLowerCase();
        List<JSONObject> items = new ArrayList<>();
        if (type.equals("allsearch") || type.equals("user")) {
            for (User u : matchUsers(k)) {
                items.add(obj("itemType", 0, "userId", u.id, "url", u.headImg, "title", u.userName, "shortNum", u.crmId,
                        "fansNum", String.valueOf(db.followers(u.id).size()), "status", db.code(r.uid, u.id)));
            }
        }
        if (type.equals("allsearch") || type.equals("video")) {
            for (Video v : matchVideos(k, r.uid)) {
                User u = db.users.get(v.userId);
                items.add(obj("itemType", 1, "userId", u.id, "url", u.headImg, "title", u.userName, "shortNum", u.crmId,
                        "fansNum", String.valueOf(db.followers(u.id).size()), "status", db.code(r.uid, u.id), "videoId", v.id,
                        "videoContent", v.videoContent, "videoBgUrl", v.videoBg, "likeNum", String.valueOf(v.likes.size())));
            }
        }
        String key = switch (type) {
            case "allsearch" -> "allIndexVoList";
            case "video" -> "videoIndexVoList";
            case "user" -> "userIndexVoList";
            default -> throw new Biz(BAD, "searchType 应为 allsearch、video 或 user");
        };
        JSONObject p = page(items, r.num("pageNum", 0), r.num("pageSize", 10));
        return obj("allProductResultItemVo", obj(key, p.get("content"), "totalElements", items.size()));
    }

    // ---- messages

    static String msgType(Req r) throws Biz {
        String t = r.need("type");
        if (!Arrays.asList(MSG_TYPES).contains(t)) throw new Biz(BAD, "消息类型错误");
        return t;
    }

    Object messageList(Req r) throws Biz {
        User u = me(r);
        String t = msgType(r);
        List<JSONObject> list = new ArrayList<>();
        for (int i = db.msgs.size() - 1; i >= 0; i--) {
            Msg m = db.msgs.get(i);
            if (!m.toUser.equals(u.id) || !m.type.equals(t)) continue;
            User f = db.users.get(m.fromUser);
            Video v = m.videoId == null ? null : db.videos.get(m.videoId);
            list.add(obj("id", m.id, "type", m.type, "userId", f.id, "userName", f.userName, "headImg", f.headImg,
                    "content", m.content, "sendTime", fmt(m.time), "videoId", m.videoId, "videoBg", v == null ? null : v.videoBg,
                    "objectId", m.objectId, "status", db.code(u.id, f.id), "hadRead", String.valueOf(m.read)));
        }
        return page(list, r.num("pageNum", 0), r.num("pageSize", 10));
    }

    Object unread(Req r) throws Biz {
        User u = me(r);
        JSONArray out = new JSONArray();
        for (String t : MSG_TYPES) {
            long n = db.msgs.stream().filter(m -> m.toUser.equals(u.id) && m.type.equals(t) && !m.read).count();
            out.add(obj("type", t, "hadRead", n == 0 ? "true" : "false", "unReadNum", n));
        }
        return out;
    }

    Object hasAllRead(Req r) throws Biz {
        User u = me(r);
        String t = msgType(r);
        db.msgs.stream().filter(m -> m.toUser.equals(u.id) && m.type.equals(t)).forEach(m -> m.read = true);
        return true;
    }

    // ---- live

    Object publishUrl(Req r) throws Biz {
        User u = me(r);
        if (!"AUDITED".equals(u.isRealName)) throw new Biz(NOT_VERIFIED, "请先完成实名认证");
        Live l = db.lives.computeIfAbsent(u.id, k -> new Live());
        l.key = u.id;
        l.since = System.currentTimeMillis();
        String url = "rtmp://127.0.0.1/live/" + l.key;
        return obj("rTMPPublishURL", url, "rTMPPlayURL", url, "streamKey", l.key);
    }

    Object liveList(Req r) {
        long now = System.currentTimeMillis();
        db.lives.values().removeIf(l -> now - l.since > LIVE_TTL);
        JSONArray out = new JSONArray();
        db.lives.forEach((id, l) -> {
            User u = db.users.get(id);
            out.add(obj("userId", id, "userName", u.userName, "headImg", u.headImg, "isLive", "true",
                    "rTMPPlayURL", "rtmp://127.0.0.1/live/" + l.key, "snapshotPlayURL", u.headImg != null ? u.headImg : coverUrl(),
                    "streamKey", l.key, "uuid", l.key, "audienceNum", 0));
        });
        return out;
    }

    // ---- request / errors / SMS gateway

    static class Biz extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;

        Biz(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    record Upload(String name, String type, byte[] bytes) { }

    record StoredFile(String type, byte[] bytes) { }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        Headers headers;
        String uid, msg;

        String opt(String k) {
            String v = p.get(k);
            return v == null || v.isEmpty() ? null : v;
        }

        String need(String k) throws Biz {
            String v = opt(k);
            if (v == null || v.isBlank()) throw new Biz(BAD, "缺少参数: " + k);
            return v;
        }

        int num(String k, int def) throws Biz {
            try {
                return opt(k) == null ? def : Integer.parseInt(opt(k).trim());
            } catch (NumberFormatException e) {
                throw new Biz(BAD, "参数 " + k + " 应为整数");
            }
        }

        String header(String k) {
            String v = headers.getFirst(k);
            return v == null || v.isBlank() ? null : v.trim();
        }

        static Req parse(HttpExchange ex) throws IOException, Biz {
            Req r = new Req();
            r.headers = ex.getRequestHeaders();
            r.uid = r.header("userId");
            try {
                if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), r.p);
                byte[] body = ex.getRequestBody().readAllBytes();
                String ct = r.header("Content-Type");
                Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct == null ? "" : ct);
                if (ct != null && ct.toLowerCase().startsWith("multipart/") && m.find()) multipart(body, m.group(1), r);
                else if (body.length > 0) form(new String(body, UTF_8), r.p);
            } catch (IllegalArgumentException e) {
                throw new Biz(BAD, "请求体格式错误");
            }
            return r;
        }

        static void form(String s, Map<String, String> out) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                out.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
            }
        }

        static void multipart(byte[] b, String boundary, Req r) {
            byte[] delim = ("--" + boundary).getBytes(ISO_8859_1), sep = "\r\n\r\n".getBytes(ISO_8859_1);
            int pos = indexOf(b, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
                if (start < b.length && b[start] == '\r') start++;
                if (start < b.length && b[start] == '\n') start++;
                int next = indexOf(b, delim, start);
                if (next < 0) break;
                int end = next;
                if (end >= 2 && b[end - 2] == '\r' && b[end - 1] == '\n') end -= 2;
                int h = indexOf(b, sep, start);
                if (h >= 0 && h <= end) {
                    String head = new String(b, start, h - start, UTF_8);
                    byte[] part = Arrays.copyOfRange(b, h + 4, Math.max(end, h + 4));
                    String name = attr(head, "(?:^|[;\\s])name"), file = attr(head, "filename");
                    Matcher t = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
                    if (name != null && file != null) r.files.put(name, new Upload(file, t.find() ? t.group(1) : null, part));
                    else if (name != null) r.p.put(name, new String(part, UTF_8));
                }
                pos = next;
            }
        }

        static String attr(String head, String key) {
            Matcher m = Pattern.compile("(?i)" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        static int indexOf(byte[] b, byte[] p, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= b.length - p.length; i++) {
                for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** Stand-in for the SMS provider: "delivers" texts to the server log. */
    static class SmsGateway {
        final List<String> log = new ArrayList<>();

        void send(String mobile, String text) {
            String line = fmt(System.currentTimeMillis()) + " SMS to " + mobile + ": " + text;
            log.add(line);
            System.out.println(line);
        }
    }
}
