package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's state, all in memory. Every handler runs while holding this object's lock
 * (StubServer synchronizes on it), so groups need no locking of their own.
 *
 * Organisation model: a main account (userType "1") owns an organisation; its sub-users (userType "2")
 * have {@code orgId} = the main account's id. Use {@link #orgId(String)} to find the organisation of any
 * user id. Records owned by an organisation (assets, orders of other groups...) should carry
 * {@code "orgId"} = that id, so that e.g. {@code assetsCount} can be counted.
 *
 * Other endpoint groups keep their records in {@link #table(String)} (named lists of JsonObject created
 * on first use, e.g. table("assets"), table("checkOrders")), with ids from {@link #nextId()}.
 */
public class Store {

    /** A main account or a sub-user. Strings are never null ("" when unset). */
    public static class User {
        public String id, userType, usercode, password;
        public String username = "", telephone = "", email = "", orgname = "", deptname = "", txurl = "";
        public String isAdmin = "0", isTrue = "1";   // "1" = administrator / enabled
        public String orgId, createdBy, createtime;
        // membership, kept on the main account (sub-users read their organisation owner's)
        public String memberNo = "", member = "普通用户", memberETime = "无";
        public int spaceMb = 1024;                    // storage capacity in MB

        public boolean isMain() { return "1".equals(userType); }
    }

    /** An uploaded file, served back at {@code url}. */
    public static class StoredFile {
        public String name, url, contentType, kind;   // kind: image, audio, video or other
        public String userId, orgId, createtime;
        public byte[] bytes;
        public Map<String, String> params;            // the upload's other form fields (checkOrderId, rType...)
    }

    private int seq = 0;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Per user id: messages {id, userId, createtime, messageContent}, oldest first. */
    public final Map<String, List<JsonObject>> messages = new LinkedHashMap<>();
    /** Per organisation id: department names added besides the users' own departments. */
    public final Map<String, List<String>> orgDepts = new LinkedHashMap<>();
    /** Membership packages {id:int, goodsInfo, originalPrice, presentPrice:double, space:int MB, months:int}. */
    public final List<JsonObject> goods = new ArrayList<>();
    /** Membership orders {id, orderNo, userId, goodsId, orderTitle, orderState, totalAmount, createTime}. */
    public final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    // newest app version offered by /upgrade
    public int latestVersion = 1;
    public String latestUrl = "", latestExplain = "";
    public boolean latestForce = false;

    public Store() {
        addGoods(1, "标准版会员", "398", 298.0, 5120);
        addGoods(2, "高级版会员", "798", 598.0, 10240);
        addGoods(3, "企业版会员", "1598", 1198.0, 51200);
    }

    private void addGoods(int id, String info, String original, double present, int space) {
        goods.add(StubServer.json("id", id, "goodsInfo", info, "originalPrice", original,
                "presentPrice", present, "space", space, "months", 12));
    }

    public synchronized String nextId() { return String.valueOf(++seq); }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** A named list of records for an endpoint group, created empty on first use. */
    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    /** The record of a table with the given "id", or null. */
    public JsonObject find(String table, String id) {
        for (JsonObject o : table(table)) if (id != null && id.equals(str(o, "id"))) return o;
        return null;
    }

    /** The row of the table with this id (trimmed), or the stand-in's failure with the given message. */
    public JsonObject need(String table, String id, String missing) {
        JsonObject o = find(table, id == null ? null : id.trim());
        if (o == null) throw new StubServer.Fail(missing);
        return o;
    }

    public static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /** The ids of a comma-joined list, each once, in order. */
    public static List<String> ids(String commaList) {
        Set<String> s = new LinkedHashSet<>();
        if (commaList != null) for (String x : commaList.split(",")) if (!x.trim().isEmpty()) s.add(x.trim());
        return new ArrayList<>(s);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public User user(String id) { return id == null ? null : users.get(id); }

    /** The user, or a business error "用户不存在". */
    public User needUser(String id) {
        User u = user(id);
        if (u == null) throw new StubServer.Fail("用户不存在");
        return u;
    }

    /** The organisation (main account id) of a user id, or null for an unknown user. */
    public String orgId(String userId) {
        User u = user(userId);
        return u == null ? null : u.orgId;
    }

    /** The main account of the user's organisation. */
    public User owner(User u) { return users.get(u.orgId); }

    /** The main account and the sub-users of an organisation, in creation order. */
    public List<User> orgUsers(String orgId) {
        List<User> l = new ArrayList<>();
        for (User u : users.values()) if (u.orgId != null && u.orgId.equals(orgId)) l.add(u);
        return l;
    }

    public User byCode(String usercode, String userType) {
        for (User u : users.values())
            if (u.usercode.equals(usercode) && u.userType.equals(userType)) return u;
        return null;
    }

    /** Departments of an organisation: the owner's, the sub-users', then the added ones; distinct, non-empty. */
    public List<String> departments(String orgId) {
        LinkedHashSet<String> s = new LinkedHashSet<>();
        for (User u : orgUsers(orgId)) if (!u.deptname.isEmpty()) s.add(u.deptname);
        List<String> extra = orgDepts.get(orgId);
        if (extra != null) s.addAll(extra);
        s.remove("");
        return new ArrayList<>(s);
    }

    public void addDepartment(String orgId, String name) {
        if (orgId == null || name == null || name.trim().isEmpty()) return;
        List<String> l = orgDepts.get(orgId);
        if (l == null) orgDepts.put(orgId, l = new ArrayList<>());
        if (!l.contains(name.trim())) l.add(name.trim());
    }

    /** Records of a table whose "orgId" is the given organisation (e.g. assetsCount = count("assets", org)). */
    public int count(String table, String orgId) {
        int n = 0;
        for (JsonObject o : table(table)) if (orgId != null && orgId.equals(str(o, "orgId"))) n++;
        return n;
    }

    /** Adds a message for a user (shown by /getMassage). */
    public void addMessage(String userId, String text) {
        if (userId == null) return;
        List<JsonObject> l = messages.get(userId);
        if (l == null) messages.put(userId, l = new ArrayList<>());
        l.add(StubServer.json("id", nextId(), "userId", userId, "createtime", now(), "messageContent", text));
    }
}
