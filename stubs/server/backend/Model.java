// Stand-in for the app's backend: in-memory records and the follow/like/comment/message bookkeeping.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** State of the stand-in backend. Not thread-safe on its own: BackendServer calls it under its lock. */
class Model {
    public static class User {
        public String id, mobileNo, userName, headImg, bgImg, crmId, description, sex = "保密", birthday, city, job, shopUrl;
        public String password, isRealName = "UNSUBMITTED", totalMoney = "0.00";
        public List<String> hobbyList = new ArrayList<>();
        public boolean fresh;
        public JSONObject realNameInfo;
    }

    public static class Video {
        public String id, userId, videoUrl, videoBg, videoContent = "", city, coordinate, videoAdministration = "all", goodsUrl;
        /** The in-feed ad shown with this video (SplashAdvertisement keys), or null. */
        public JSONObject adviertisementListVo;
        public boolean top;
        public long time;
        public Set<String> likes = new LinkedHashSet<>(), stars = new LinkedHashSet<>();
    }

    static class Comment {
        String id, videoId, parentId, replyTo, userId, content;
        long time;
        Set<String> likes = new HashSet<>();
    }

    static class Msg {
        String id, type, toUser, fromUser, content, videoId, objectId;
        long time;
        boolean read;
    }

    static class Sms {
        String code, token;
        long time;
        int tries;
        boolean used;
    }

    static class Live {
        String key;
        long since;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    /** "a>b" = a follows b, value = when; insertion order = follow order. */
    final Map<String, Long> follows = new LinkedHashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Live> lives = new LinkedHashMap<>();
    final List<JSONObject> feedback = new ArrayList<>(), reports = new ArrayList<>();
    private long nextCrmId = 10000001;

    User newUser(String mobile) {
        User u = new User();
        u.id = BackendServer.newId();
        u.mobileNo = mobile;
        u.userName = "用户" + mobile.substring(mobile.length() - 4);
        String crm;
        do {
            crm = String.valueOf(nextCrmId++);
        } while (taken(crm));
        u.crmId = crm;
        u.fresh = true;
        users.put(u.id, u);
        return u;
    }

    private boolean taken(String crm) {
        return users.values().stream().anyMatch(x -> crm.equals(x.crmId));
    }

    boolean follows(String a, String b) { return a != null && follows.containsKey(a + ">" + b); }

    /** Follow code of viewer toward other: 0 none, 1 viewer follows, 2 other follows viewer only, 3 mutual. */
    String code(String viewer, String other) {
        if (viewer == null || viewer.equals(other)) return "0";
        boolean a = follows(viewer, other), b = follows(other, viewer);
        return a && b ? "3" : a ? "1" : b ? "2" : "0";
    }

    /** Users that id follows, latest first. */
    List<String> following(String id) { return side(id, true); }

    /** Followers of id, latest first. */
    List<String> followers(String id) { return side(id, false); }

    List<String> friends(String id) {
        List<String> out = following(id);
        out.retainAll(followers(id));
        return out;
    }

    private List<String> side(String id, boolean out) {
        List<String> list = new ArrayList<>();
        for (String k : follows.keySet()) {
            String[] p = k.split(">");
            if (p[out ? 0 : 1].equals(id)) list.add(0, p[out ? 1 : 0]);
        }
        return list;
    }

    boolean visible(Video v, String viewer) {
        if (v.userId.equals(viewer)) return true;
        return switch (v.videoAdministration) {
            case "friend" -> "3".equals(code(viewer, v.userId));
            case "only" -> false;
            default -> true;
        };
    }

    long likesReceived(String userId) {
        return videos.values().stream().filter(v -> v.userId.equals(userId)).mapToLong(v -> v.likes.size()).sum();
    }

    Comment newComment(String videoId, String parentId, String replyTo, String userId, String content) {
        Comment c = new Comment();
        c.id = BackendServer.newId();
        c.videoId = videoId;
        c.parentId = parentId;
        c.replyTo = replyTo;
        c.userId = userId;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.put(c.id, c);
        return c;
    }

    /** Notifies toUser (never oneself). Repeated likes/follows by the same user replace the older row. */
    void message(String type, String toUser, String fromUser, String content, String videoId, String objectId) {
        if (toUser.equals(fromUser)) return;
        if (!type.equals("COMMENT_MESSAGE")) {
            msgs.removeIf(m -> m.type.equals(type) && m.toUser.equals(toUser) && m.fromUser.equals(fromUser)
                    && (videoId == null ? m.videoId == null : videoId.equals(m.videoId)));
        }
        Msg m = new Msg();
        m.id = BackendServer.newId();
        m.type = type;
        m.toUser = toUser;
        m.fromUser = fromUser;
        m.content = content;
        m.videoId = videoId;
        m.objectId = objectId;
        m.time = System.currentTimeMillis();
        msgs.add(m);
    }

    void removeComment(String id) {
        Set<String> gone = new HashSet<>();
        gone.add(id);
        comments.values().stream().filter(c -> id.equals(c.parentId)).forEach(c -> gone.add(c.id));
        comments.keySet().removeAll(gone);
        msgs.removeIf(m -> m.type.equals("COMMENT_MESSAGE") && gone.contains(m.objectId));
    }

    void removeVideo(String id) {
        videos.remove(id);
        comments.values().removeIf(c -> c.videoId.equals(id));
        msgs.removeIf(m -> id.equals(m.videoId));
    }

    void removeUser(String id) {
        User u = users.remove(id);
        new ArrayList<>(videos.values()).stream().filter(v -> v.userId.equals(id)).forEach(v -> removeVideo(v.id));
        new ArrayList<>(comments.values()).stream().filter(c -> c.userId.equals(id) && comments.containsKey(c.id))
                .forEach(c -> removeComment(c.id));
        videos.values().forEach(v -> {
            v.likes.remove(id);
            v.stars.remove(id);
        });
        comments.values().forEach(c -> c.likes.remove(id));
        follows.keySet().removeIf(k -> k.startsWith(id + ">") || k.endsWith(">" + id));
        msgs.removeIf(m -> m.toUser.equals(id) || m.fromUser.equals(id));
        lives.remove(id);
        if (u != null) sms.keySet().removeIf(k -> k.startsWith(u.mobileNo + "|"));
    }
}
