package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

/**
 * Allocation (调拨) endpoints of the stand-in server (notes/assets.md J14-J17, §2.16-2.22).
 *
 * Orders live in table "allocations", one row per order with the keys of model/AllocationListBean and
 * AllocationDetailBean: id, allocationNo, createtime, toCompany, toDepartment, tolocation (调拨位置),
 * dllocation (地理位置), toUseName / userId / type (the receiving administrator's name, user id and user type),
 * isSign ("未签" / "已签"), toUserNameSign (signature URL), remarks, createUser / createUserId (who made it),
 * plus orgId and assetsId (the ids of its assets, comma-joined). Answers list the assets from table "assets"
 * as they are now ("assetsList").
 *
 * Signing moves the assets: useCompany ← toCompany, useDepartment ← toDepartment, location ← tolocation,
 * assetsPlace ← dllocation, userId / adminCode ← the receiving administrator; each asset gets an entry in
 * the asset operation log (AssetApi.log), as does creating the order.
 */
class AllocationApi {
    private final Store st;

    private AllocationApi(Store st) { this.st = st; }

    static void register(StubServer s) {
        AllocationApi a = new AllocationApi(s.store);
        s.on("/getAllocationOrderList", a::list);
        s.on("/getHistoryAllocationOrder", a::history);
        s.on("/saveAllocationOrder", a::save);
        s.on("/getAllocationOrderById", a::detail);
        s.on("/saveOrDeleteAllocationAssets", a::changeAssets);
        s.on("/updateAllocationOrder", a::update);
        s.on("/allocationSign", a::sign);
    }

    private static String s(JsonObject o, String k) {
        String v = Store.str(o, k);
        return v == null ? "" : v;
    }

    private static boolean has(String filter, String value) {
        return filter == null || filter.trim().isEmpty() || (value != null && value.contains(filter.trim()));
    }

    private List<String> ids(JsonObject order) {
        List<String> l = new ArrayList<>();
        for (String id : s(order, "assetsId").split(",")) if (!id.trim().isEmpty()) l.add(id.trim());
        return l;
    }

    private List<JsonObject> assets(JsonObject order) {
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids(order)) {
            JsonObject a = st.find("assets", id);
            if (a != null) l.add(a);
        }
        return l;
    }

    private JsonObject order(String id) { return st.need("allocations", id, "调拨单不存在"); }

    private static void unsigned(JsonObject o) {
        if (!"未签".equals(s(o, "isSign"))) throw new StubServer.Fail("调拨单已签字，不能修改");
    }

    /** The comma list of asset ids, each an asset of the organisation; at least one. */
    private List<String> assetIds(String list, String orgId) {
        LinkedHashSet<String> l = new LinkedHashSet<>();
        for (String id : (list == null ? "" : list).split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject a = st.find("assets", id.trim());
            if (a == null || !orgId.equals(Store.str(a, "orgId"))) throw new StubServer.Fail("资产不存在");
            l.add(id.trim());
        }
        if (l.isEmpty()) throw new StubServer.Fail("请添加资产");
        return new ArrayList<>(l);
    }

    /** The receiving administrator (param userId): the organisation's main account or an enabled admin sub-user. */
    private Store.User admin(StubServer.Req r, String orgId) {
        Store.User a = st.user(r.need("userId", "请选择调拨后管理员"));
        if (a == null || !orgId.equals(a.orgId) || !(a.isMain() || ("1".equals(a.isAdmin) && "1".equals(a.isTrue))))
            throw new StubServer.Fail("调拨后管理员不存在");
        return a;
    }

    /** Sets the order's receiving fields from the request (shared by save and update). */
    private void fill(JsonObject o, StubServer.Req r, String orgId) {
        String company = r.need("toCompany", "请选择使用公司");
        String dept = r.need("toDepartment", "请归属部门");
        String place = r.need("tolocation", "请输入调拨位置");
        String area = r.need("dllocation", "请选择地理位置");
        Store.User a = admin(r, orgId);
        o.addProperty("toCompany", company);
        o.addProperty("toDepartment", dept);
        o.addProperty("tolocation", place);
        o.addProperty("dllocation", area);
        o.addProperty("remarks", r.p("remarks", "").trim());
        o.addProperty("userId", a.id);
        o.addProperty("type", a.userType);
        o.addProperty("toUseName", r.p("toUseName", AssetApi.name(a)));   // the name as sent; the admin's own if none
    }

    private JsonObject row(JsonObject o) {
        return json("id", s(o, "id"), "allocationNo", s(o, "allocationNo"), "createtime", s(o, "createtime"),
                "toCompany", s(o, "toCompany"), "toDepartment", s(o, "toDepartment"), "createUser", s(o, "createUser"));
    }

    private JsonObject detailJson(JsonObject o) {
        JsonArray list = new JsonArray();
        for (JsonObject a : assets(o)) {
            JsonObject item = AssetApi.item(a);   // one picture: the order's asset rows load imgUrl as one URL
            item.addProperty("imgUrl", s(a, "imgUrl").split(",")[0].trim());
            list.add(item);
        }
        return json("id", s(o, "id"), "allocationNo", s(o, "allocationNo"), "createtime", s(o, "createtime"),
                "toCompany", s(o, "toCompany"), "toDepartment", s(o, "toDepartment"), "tolocation", s(o, "tolocation"),
                "dllocation", s(o, "dllocation"), "toUseName", s(o, "toUseName"), "isSign", s(o, "isSign"),
                "type", s(o, "type"), "userId", s(o, "userId"), "toUserNameSign", Store.str(o, "toUserNameSign"),
                "remarks", s(o, "remarks"), "createUser", s(o, "createUser"), "createUserId", s(o, "createUserId"),
                "assetsList", list);
    }

    /**
     * pageNum, userId, type 1 (orders I made) / 2 (unsigned orders waiting for my signature) / 3 (all of the
     * organisation); optional filters (contains): allocationNo, toUseName, toCompany, toDepartment, createtime
     * (a day, yyyy-MM-dd), and on the order's assets assetsNum, assetsName, adminCode. Newest first, 10 a page.
     */
    private JsonElement list(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        String type = r.p("type", "1").trim();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.table("allocations")) {
            if (!u.orgId.equals(s(o, "orgId"))) continue;
            if (type.equals("1") && !u.id.equals(s(o, "createUserId"))) continue;
            if (type.equals("2") && !(u.id.equals(s(o, "userId")) && "未签".equals(s(o, "isSign")))) continue;
            if (!has(r.p("allocationNo"), s(o, "allocationNo")) || !has(r.p("toUseName"), s(o, "toUseName"))
                    || !has(r.p("toCompany"), s(o, "toCompany")) || !has(r.p("toDepartment"), s(o, "toDepartment"))
                    || !has(r.p("createtime"), s(o, "createtime"))) continue;
            if (!anyAsset(o, "assetsNum", r.p("assetsNum")) || !anyAsset(o, "assetsName", r.p("assetsName"))
                    || !anyAsset(o, "adminCode", r.p("adminCode"))) continue;
            l.add(row(o));
        }
        Collections.reverse(l);
        return StubServer.okList("查询成功", l, r);
    }

    private boolean anyAsset(JsonObject order, String key, String filter) {
        if (filter == null || filter.trim().isEmpty()) return true;
        for (JsonObject a : assets(order)) if (has(filter, s(a, key))) return true;
        return false;
    }

    /** pageNum, assetsId: the orders that hold that asset, newest first. */
    private JsonElement history(StubServer.Req r) {
        String id = r.need("assetsId", "资产不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.table("allocations")) if (ids(o).contains(id)) l.add(row(o));
        Collections.reverse(l);
        return StubServer.okList("查询成功", l, r);
    }

    /**
     * createUserId (the current user, who must be an administrator), assetsId (comma list), toCompany,
     * toDepartment, tolocation, dllocation, userId (receiving administrator), remarks. The order starts unsigned.
     */
    private JsonElement save(StubServer.Req r) {
        Store.User u = st.needUser(r.p("createUserId", r.p("loginUserId")));
        if (!u.isMain() && !"1".equals(u.isAdmin)) throw new StubServer.Fail("您不是管理员，不能新增调拨单");
        JsonObject o = new JsonObject();
        fill(o, r, u.orgId);
        List<String> ids = assetIds(r.p("assetsId"), u.orgId);
        String id = st.nextId();
        o.addProperty("id", id);
        o.addProperty("allocationNo", "DB" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", Integer.parseInt(id)));
        o.addProperty("createtime", Store.now());
        o.addProperty("createUser", AssetApi.name(u));
        o.addProperty("createUserId", u.id);
        o.addProperty("isSign", "未签");
        o.add("toUserNameSign", null);
        o.addProperty("assetsId", String.join(",", ids));
        o.addProperty("orgId", u.orgId);
        st.table("allocations").add(o);
        for (String a : ids) AssetApi.log(st, a, u.id, "新建了调拨单" + s(o, "allocationNo"));
        return ok("新增调拨单成功", json("id", id));
    }

    /** id. */
    private JsonElement detail(StubServer.Req r) {
        return ok("查询成功", detailJson(order(r.p("id"))));
    }

    /** id, rType 1 (add the comma list assetsId) / 2 (remove the asset assetsId); only while unsigned. */
    private JsonElement changeAssets(StubServer.Req r) {
        JsonObject o = order(r.p("id"));
        unsigned(o);
        List<String> now = ids(o);
        if (r.i("rType", 0) == 1) {
            for (String a : assetIds(r.p("assetsId"), s(o, "orgId"))) if (!now.contains(a)) now.add(a);
        } else if (r.i("rType", 0) == 2) {
            if (!now.remove(r.need("assetsId", "资产不存在"))) throw new StubServer.Fail("资产不在调拨单中");
        } else {
            throw new StubServer.Fail("操作类型错误");
        }
        o.addProperty("assetsId", String.join(",", now));
        return ok("操作成功", null);
    }

    /** id, toCompany, toDepartment, tolocation, dllocation, remarks, userId (receiving administrator); only while unsigned. */
    private JsonElement update(StubServer.Req r) {
        JsonObject o = order(r.p("id"));
        unsigned(o);
        fill(o, r, s(o, "orgId"));
        return ok("修改调拨单成功", null);
    }

    /** id, sign (signature URL), userId (who signs: the order's receiving administrator). Moves the assets. */
    private JsonElement sign(StubServer.Req r) {
        JsonObject o = order(r.p("id"));
        if (!"未签".equals(s(o, "isSign"))) throw new StubServer.Fail("调拨单已签字");
        Store.User u = st.needUser(r.p("userId"));
        if (!u.id.equals(s(o, "userId"))) throw new StubServer.Fail("只有调拨后管理员可以签字");
        String sign = r.need("sign", "请先签字");
        o.addProperty("isSign", "已签");
        o.addProperty("toUserNameSign", sign);
        for (JsonObject a : assets(o)) {
            String from = s(a, "useCompany") + s(a, "useDepartment");
            a.addProperty("useCompany", s(o, "toCompany"));
            a.addProperty("useDepartment", s(o, "toDepartment"));
            a.addProperty("location", s(o, "tolocation"));
            a.addProperty("assetsPlace", s(o, "dllocation"));
            a.addProperty("userId", u.id);
            a.addProperty("adminCode", AssetApi.name(u));
            AssetApi.log(st, s(a, "id"), u.id, "签收了调拨单" + s(o, "allocationNo") + "，资产由" + from + "调拨到"
                    + s(o, "toCompany") + s(o, "toDepartment"));
        }
        return ok("签字成功", null);
    }
}
