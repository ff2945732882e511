package stubserver;

import static stubserver.Store.blank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

/**
 * Asset endpoints of the stand-in server (notes/assets.md §2 Assets, 2.1-2.15) and the lookups the asset
 * screens fill their pickers and suggestion lists from (answered from the stored assets and users).
 *
 * <p>Table {@code store.table("assets")}: one JsonObject per asset. Keys (all strings unless marked int):
 * <pre>
 *   id, orgId, assetsNum (given here: "ZC" + 6 digits), assetsName, assetsPlace, assetsType, useCompany,
 *   useDepartment, location, useState (正常|损坏|报废|闲置|其他), useName, useNum (person number = usercode),
 *   useDate, obtainMode, postingDate, deviceNumber, brand, model, specifications,
 *   taxFreeAmount:int, taxMoney:int, taxAmount:int, supplier, orderNo, plannedLifespan, remarks,
 *   adminCode (administrator's name), userId (administrator's user id), createUser (creator's name),
 *   createUserId, createtime ("yyyy-MM-dd HH:mm:ss"), imgUrl (comma-joined absolute URLs, never null),
 *   ext1 (custom fields "name:value" comma-joined, as the app sent it), ext5 (scanned text),
 *   disposalState ("未处置" | "已处置": the disposal domain sets "已处置"),
 *   repairState ("" none | "1" under repair | "0" repaired: the repair domain sets it).
 * </pre>
 * List answers add cTaxFerrAmount:int / cTaxAmount:int = the sums of taxFreeAmount / taxAmount over the
 * whole list (not just the page) on every item. Other domains: {@link #find}, {@link #item} (the 13 keys of
 * an asset list item, as order details' assetsList carry them), {@link #items}.
 *
 * <p>Table {@code store.table("assetLog")}: the operation log shown on the asset detail's 操作记录 tab.
 * Row: {@code {id, assetsId, orgId, userId, userName, operateDateTime ("yyyy-MM-dd HH:mm:ss"), content}};
 * the app shows userName + content, so content reads as a predicate ("新增了资产", "调拨了资产到…").
 * Other domains append through {@link #log(Store, String, String, String)} when they act on an asset.
 */
class AssetApi {
    /** The keys of an asset list item (AssetListBean.DataBean, *.AssetsListBean) besides the totals. */
    static final List<String> ITEM_KEYS = Arrays.asList("id", "assetsNum", "assetsName", "brand", "model",
            "deviceNumber", "useDepartment", "useName", "adminCode", "useCompany", "imgUrl", "taxFreeAmount", "taxAmount");
    /** Text params saveAssets/updateAssets store as they come. */
    private static final List<String> TEXT_KEYS = Arrays.asList("assetsName", "assetsPlace", "assetsType", "useCompany",
            "useDepartment", "location", "useState", "useName", "useNum", "useDate", "obtainMode", "postingDate",
            "deviceNumber", "brand", "model", "specifications", "supplier", "orderNo", "plannedLifespan", "remarks",
            "adminCode", "imgUrl", "ext1", "ext5", "disposalState");
    private static final List<String> INT_KEYS = Arrays.asList("taxFreeAmount", "taxMoney", "taxAmount");

    private final Store st;

    private AssetApi(Store st) { this.st = st; }

    static void register(StubServer s) {
        AssetApi a = new AssetApi(s.store);
        s.on("/getAssetsList", a::list);
        s.on("/assetsSearch", a::search);
        s.on("/saveAssets", a::save);
        s.on("/getAssetsInfoById", a::info);
        s.on("/getAssetsOperateLogList", a::logList);
        s.on("/updateAssets", a::update);
        s.on("/queryAssetsLocation", r -> a.distinct(r, "location", "location"));
        s.on("/queryAssetsType", r -> a.distinct(r, "assetsType", "assetsType"));
        s.on("/queryNameNember", a::people);
        s.on("/getChildGs", a::companies);
        s.on("/getChildAdmin", a::admins);
        s.on("/getChildUse", a::users);
        s.on("/queryPhoneEmail", a::phoneEmail);
    }

    // ---- helpers for other domains ----

    /** The asset with that id, or null. */
    static JsonObject find(Store st, String id) { return st.find("assets", id); }

    /** The asset list item (13 keys) of an asset row. */
    static JsonObject item(JsonObject asset) {
        JsonObject o = new JsonObject();
        for (String k : ITEM_KEYS) o.add(k, asset.get(k));
        return o;
    }

    /** Items of the assets named by a comma-joined id list, in that order (unknown ids skipped). */
    static JsonArray items(Store st, String ids) {
        JsonArray a = new JsonArray();
        if (ids == null) return a;
        for (String id : ids.split(",")) {
            JsonObject x = find(st, id.trim());
            if (x != null) a.add(item(x));
        }
        return a;
    }

    /** Appends an operation-log entry to an asset, by the given user. */
    static void log(Store st, String assetsId, String userId, String content) {
        Store.User u = st.user(userId);
        JsonObject asset = find(st, assetsId);
        st.table("assetLog").add(json("id", st.nextId(), "assetsId", assetsId,
                "orgId", asset != null ? Store.str(asset, "orgId") : st.orgId(userId),
                "userId", userId, "userName", u == null ? "" : name(u),
                "operateDateTime", Store.now(), "content", content));
    }

    /** A user's display name: the name, else the account code. */
    static String name(Store.User u) { return u.username.isEmpty() ? u.usercode : u.username; }

    // ---- endpoints ----

    private List<JsonObject> orgAssets(String orgId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : st.table("assets")) if (orgId.equals(Store.str(a, "orgId"))) l.add(a);
        Collections.reverse(l);   // newest first
        return l;
    }

    /** The list envelope: the page of items, each with the grand totals, and total = all matches. */
    private JsonObject listAnswer(String msg, List<JsonObject> all, StubServer.Req r) {
        int free = 0, taxed = 0;
        for (JsonObject a : all) {
            free += a.get("taxFreeAmount").getAsInt();
            taxed += a.get("taxAmount").getAsInt();
        }
        JsonArray data = new JsonArray();
        for (JsonObject a : StubServer.page(all, r)) {
            JsonObject o = item(a);
            o.addProperty("cTaxFerrAmount", free);
            o.addProperty("cTaxAmount", taxed);
            data.add(o);
        }
        return json("code", 1, "msg", msg, "total", all.size(), "data", data);
    }

    /** userId, pageNum, pageSize: the organisation's assets, newest first. */
    private JsonElement list(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        return listAnswer("查询成功", orgAssets(u.orgId), r);
    }

    /**
     * userId plus either saomianNumber (exact assetsNum, deviceNumber or ext5) or the filter form: assetsName,
     * assetsNum (contain), createUser, useCompany, useName, useState, disposalState, obtainMode, adminCode (equal),
     * useDepartment (comma list, any of them), startDt/endDt (creation day, yyyy-MM-dd). Absent or blank = no filter.
     * No match: code 0 "未找到符合条件的资产" with data [] and total 0 (the scan and order screens read data anyway).
     */
    private JsonElement search(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        List<JsonObject> hits = new ArrayList<>();
        String scan = r.p("saomianNumber");
        for (JsonObject a : orgAssets(u.orgId)) {
            if (scan != null) {
                String s = scan.trim();
                if (!s.isEmpty() && (s.equals(Store.str(a, "assetsNum")) || s.equals(Store.str(a, "deviceNumber"))
                        || s.equals(Store.str(a, "ext5")))) hits.add(a);
            } else if (contains(a, "assetsName", r.p("assetsName")) && contains(a, "assetsNum", r.p("assetsNum"))
                    && equal(a, "createUser", r.p("createUser")) && equal(a, "useCompany", r.p("useCompany"))
                    && equal(a, "useName", r.p("useName")) && equal(a, "useState", r.p("useState"))
                    && equal(a, "disposalState", r.p("disposalState")) && equal(a, "obtainMode", r.p("obtainMode"))
                    && equal(a, "adminCode", r.p("adminCode")) && inList(a, "useDepartment", r.p("useDepartment"))
                    && inDays(Store.str(a, "createtime"), r.p("startDt"), r.p("endDt"))) {
                hits.add(a);
            }
        }
        if (hits.isEmpty()) return json("code", 0, "msg", "未找到符合条件的资产", "total", 0, "data", new JsonArray());
        return listAnswer("查询成功", hits, r);
    }


    private static boolean contains(JsonObject a, String k, String q) {
        return blank(q) || String.valueOf(Store.str(a, k)).contains(q.trim());
    }

    private static boolean equal(JsonObject a, String k, String q) {
        return blank(q) || q.trim().equals(Store.str(a, k));
    }

    private static boolean inList(JsonObject a, String k, String q) {
        if (blank(q)) return true;
        for (String x : q.split(",")) if (x.trim().equals(Store.str(a, k))) return true;
        return false;
    }

    private static boolean inDays(String time, String from, String to) {
        String day = time == null ? "" : time.substring(0, Math.min(10, time.length()));
        return (blank(from) || day.compareTo(from.trim()) >= 0) && (blank(to) || day.compareTo(to.trim()) <= 0);
    }

    /** An administrator (main account or admin sub-user), else the given refusal. */
    private Store.User admin(String userId, String refusal) {
        Store.User u = st.needUser(userId);
        if (!u.isMain() && !"1".equals(u.isAdmin)) throw new StubServer.Fail(refusal);
        return u;
    }

    /** The int param, "" or absent = 0; anything else must be a whole number. */
    private static int amount(StubServer.Req r, String k) {
        String v = r.p(k, "").trim();
        if (v.isEmpty()) return 0;
        try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw new StubServer.Fail("金额必须是整数"); }
    }

    private void checkRequired(StubServer.Req r, JsonObject old) {
        String[][] need = {{"assetsName", "请输入资产名称"}, {"assetsType", "请输入资产类别"},
                {"useCompany", "请选择使用公司"}, {"useDepartment", "请输入使用部门"}, {"useState", "请选择使用状况"}};
        for (String[] n : need) {
            String v = r.p(n[0]);
            if (old == null ? blank(v) : v != null && blank(v)) throw new StubServer.Fail(n[1]);
        }
    }

    /** The fields of saveAssets (notes 2.3); the server gives id, assetsNum, creator and administrator. */
    private JsonElement save(StubServer.Req r) {
        Store.User u = admin(r.p("userId"), "子用户无法新增资产");
        checkRequired(r, null);
        JsonObject a = new JsonObject();
        String id = st.nextId();
        a.addProperty("id", id);
        a.addProperty("orgId", u.orgId);
        a.addProperty("assetsNum", String.format("ZC%06d", Integer.parseInt(id)));
        for (String k : TEXT_KEYS) a.addProperty(k, r.p(k, "").trim());
        for (String k : INT_KEYS) a.addProperty(k, amount(r, k));
        if (a.get("taxFreeAmount").getAsInt() < 0) throw new StubServer.Fail("不含税金额不能为负数");
        if (a.get("disposalState").getAsString().isEmpty()) a.addProperty("disposalState", "未处置");
        if (a.get("adminCode").getAsString().isEmpty()) a.addProperty("adminCode", name(u));
        a.addProperty("userId", u.id);
        a.addProperty("createUser", name(u));
        a.addProperty("createUserId", u.id);
        a.addProperty("createtime", Store.now());
        a.addProperty("repairState", "");
        st.table("assets").add(a);
        log(st, id, u.id, "新增了资产" + a.get("assetsNum").getAsString());
        return ok("新增资产成功", json("id", id, "assetsNum", a.get("assetsNum")));
    }

    private JsonObject needAsset(String id, Store.User u) {
        JsonObject a = find(st, id);
        if (a == null || (u != null && !u.orgId.equals(Store.str(a, "orgId")))) throw new StubServer.Fail("资产不存在");
        return a;
    }

    /** id (userId optional): the whole asset row. */
    private JsonElement info(StubServer.Req r) {
        JsonObject a = needAsset(r.p("id"), st.user(r.p("userId")));
        return ok("查询成功", a);
    }

    /** userId, assetsId: the asset's log, newest first. */
    private JsonElement logList(StubServer.Req r) {
        needAsset(r.p("assetsId"), st.user(r.p("userId")));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.table("assetLog")) if (r.p("assetsId").equals(Store.str(o, "assetsId"))) l.add(o);
        Collections.reverse(l);
        return StubServer.okList("查询成功", l, r);
    }

    /** GET, userid (lower-case) and id plus the fields to change (absent = unchanged); logs the changed fields. */
    private JsonElement update(StubServer.Req r) {
        Store.User u = admin(r.p("userid"), "您不是管理员，不能修改资产信息");
        JsonObject a = needAsset(r.p("id"), u);
        checkRequired(r, a);
        if (r.p("taxFreeAmount") != null && amount(r, "taxFreeAmount") < 0) throw new StubServer.Fail("不含税金额不能为负数");
        List<String> changed = new ArrayList<>();
        for (String k : TEXT_KEYS) {
            String v = r.p(k);
            if (v != null && !v.trim().equals(Store.str(a, k))) { a.addProperty(k, v.trim()); changed.add(k); }
        }
        for (String k : INT_KEYS) {
            if (r.p(k) == null) continue;
            int v = amount(r, k);
            if (v != a.get(k).getAsInt()) { a.addProperty(k, v); changed.add(k); }
        }
        if (changed.contains("adminCode")) {   // the administrator picked by name
            for (Store.User x : st.orgUsers(u.orgId)) if (name(x).equals(Store.str(a, "adminCode"))) a.addProperty("userId", x.id);
        }
        if (!changed.isEmpty()) log(st, a.get("id").getAsString(), u.id, "修改了资产信息(" + String.join(",", changed) + ")");
        return ok("修改资产成功", null);
    }

    /** TypeBean answer: distinct non-empty values of a key over the organisation's assets containing the typed text. */
    private JsonElement distinct(StubServer.Req r, String key, String param) {
        Store.User u = st.needUser(r.p("userId"));
        String q = r.p(param, "").trim();
        Set<String> s = new LinkedHashSet<>();
        for (JsonObject a : orgAssets(u.orgId)) {
            String v = Store.str(a, key);
            if (v != null && !v.isEmpty() && v.contains(q)) s.add(v);
        }
        return ok("查询成功", new ArrayList<>(s));
    }

    /** userId, name: the organisation's people whose name contains it, as {uname, no = usercode}. */
    private JsonElement people(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        String q = r.p("name", "").trim();
        JsonArray l = new JsonArray();
        for (Store.User x : st.orgUsers(u.orgId)) if (name(x).contains(q)) l.add(json("uname", name(x), "no", x.usercode));
        return ok("查询成功", l);
    }

    private List<String> names(Set<String> s) {
        s.remove("");
        s.remove(null);
        return new ArrayList<>(s);
    }

    /** userId: company names of the organisation's users and assets. */
    private JsonElement companies(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        Set<String> s = new LinkedHashSet<>();
        for (Store.User x : st.orgUsers(u.orgId)) s.add(x.orgname);
        for (JsonObject a : orgAssets(u.orgId)) s.add(Store.str(a, "useCompany"));
        return ok("查询成功", names(s));
    }

    /** userId: names of the organisation's administrators (main account, enabled admin sub-users) and asset admins. */
    private JsonElement admins(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        Set<String> s = new LinkedHashSet<>();
        for (Store.User x : st.orgUsers(u.orgId))
            if (x.isMain() || ("1".equals(x.isAdmin) && "1".equals(x.isTrue))) s.add(name(x));
        for (JsonObject a : orgAssets(u.orgId)) s.add(Store.str(a, "adminCode"));
        return ok("查询成功", names(s));
    }

    /** userId: names of the organisation's users and of the assets' users. */
    private JsonElement users(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        Set<String> s = new LinkedHashSet<>();
        for (Store.User x : st.orgUsers(u.orgId)) s.add(name(x));
        for (JsonObject a : orgAssets(u.orgId)) s.add(Store.str(a, "useName"));
        return ok("查询成功", names(s));
    }

    /** id = a user id or a person number (usercode): {phone, email}. */
    private JsonElement phoneEmail(StubServer.Req r) {
        String id = r.p("id", "").trim();
        Store.User x = st.user(id);
        if (x == null) for (Store.User y : st.users.values()) if (!id.isEmpty() && y.usercode.equals(id)) x = y;
        if (x == null) throw new StubServer.Fail("未找到该人员");
        return ok("查询成功", json("phone", x.telephone, "email", x.email));
    }
}
