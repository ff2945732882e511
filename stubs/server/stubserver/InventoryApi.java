package stubserver;

import static stubserver.Store.blank;
import static stubserver.Store.ids;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

/**
 * Stock-taking (盘点) endpoints of the stand-in server (notes/inventory.md §2): orders, count records, approvals,
 * the order's operation log, the report and surplus (盘盈) records. Assets come from AssetApi's "assets" table.
 * Everything answered is computed from the tables below at the time of the request.
 *
 * <p>Table {@code "checkOrders"}, one row per order:
 * <pre>
 *   id, orgId, userId (creator's user id), checkOrderNo ("PD" + 6 digits), checkOrderName, createTime
 *   ("yyyy-MM-dd HH:mm:ss"), checkEndDate ("yyyy-MM-dd"), checkMode ("1" 单独审核 | "2" 批量审核),
 *   isSign ("1" | "2" = each record needs the counter's signature), createUser, remarks,
 *   downloadState ("1" | "2" = downloaded), batchCheckDate (time of the last approval, "" none),
 *   assetsList: [{id: asset id, recordId: the asset's current count record id, "" = not counted}]
 * </pre>
 * Computed on every answer: yipan / weipan (assets of the order with / without a record), panying (surplus rows
 * of the order), checkState (list: "0" 未审核 | "1" 已审核 = every asset's record approved; details: the same as
 * text), pandianState ("已完成" | "未完成" = every asset counted), cTaxFerrAmount / cTaxAmount (sums), and per
 * asset the asset row's fields plus assetsState ("已盘" | "未盘") and, from its record, pandianSign,
 * pandianPepople, pandianTime, sign, checkPeople, checkTime and checkState ("未审核" | "已审核" | "存疑" | "驳回").
 *
 * <p>Table {@code "checkRecords"}, one row per count (saveCheckRecord):
 * <pre>
 *   id, orgId, checkOrderId, assetsId, userId, checkName, createTime, imgUrl, languageMemorandum, mv,
 *   dbrSign, remarks, saomiao, cause (reason of the last 存疑/驳回),
 *   assetsPlace, useCompany, useDepartment, location, useState, useName (as counted; blank = the asset's),
 *   assetsName, assetsNum, assetsType, useNum, useDate, obtainMode, postingDate, deviceNumber, brand, model,
 *   specifications (the asset's, when counted),
 *   checkState ("未审核" | "已审核" | "存疑" | "驳回"), sign (approver's signature URL), checkPeople, checkTime
 * </pre>
 * A count sets the asset's non-blank sent fields (assetsPlace ... useName) on the "assets" row too.
 *
 * <p>Table {@code "checkLogs"}: the order's operation log (getOperateLogList), newest first in answers:
 * {@code {id, checkOrderId, orgId, userId, userName, operateDateTime, rType ("1" image | "2" video | "3" audio
 * | "" text), content (media URL, or text read after the user name)}}. Uploads with checkOrderId and rType add
 * a media row; counts, approvals, cancellations and 存疑/驳回 add text rows.
 *
 * <p>Table {@code "surplus"} (盘盈), keys of ProfitListBean.DataBean / ProfitDetailBean.DataBean:
 * {@code id, orgId, checkOrderId, assetsId (""), createtime, dbQianMing (""), remarks, s_assetsNum ("PY" + 6
 * digits), s_assetsName, s_assetsPlace, s_assetsType, s_useCompany, s_useDepartment, s_location, s_useState,
 * s_useName, s_brand, s_model, s_specifications, s_asstesImg, video, voiceMemo}.
 *
 * <p>Messages: 存疑/驳回 sends the reason to the person who counted the asset ({@link Store#addMessage}).
 */
class InventoryApi {
    /** Fields of a count that describe where and how the asset is; a blank one leaves the asset's value. */
    static final List<String> COUNT_KEYS = Arrays.asList("assetsPlace", "useCompany", "useDepartment", "location",
            "useState", "useName");
    /** Asset fields a record keeps as they were when counted. */
    static final List<String> SNAPSHOT_KEYS = Arrays.asList("assetsName", "assetsNum", "assetsType", "useNum",
            "useDate", "obtainMode", "postingDate", "deviceNumber", "brand", "model", "specifications");
    /** Asset row fields an order's asset item carries (AssetsListBean / CheckRecordAssetsBean). */
    static final List<String> ASSET_KEYS = Arrays.asList("id", "assetsName", "assetsNum", "assetsPlace", "assetsType",
            "useCompany", "useDepartment", "location", "useState", "useName", "useNum", "useDate", "obtainMode",
            "postingDate", "deviceNumber", "brand", "model", "specifications", "adminCode", "imgUrl", "userId",
            "taxFreeAmount", "taxAmount");
    /** Surplus text fields with the refusal for a blank one, in the add screen's order. */
    static final String[][] SURPLUS_KEYS = {{"s_assetsName", "请输入资产名称"}, {"s_assetsPlace", "请选择位置"},
            {"s_useCompany", "请选择公司"}, {"s_assetsType", "请输入资产分类"}, {"s_useDepartment", "请输入部门"},
            {"s_location", "请输入资产位置"}, {"s_useState", "请选择使用状况"}, {"s_useName", "请输入使用人"},
            {"s_brand", "请输入资产品牌"}, {"s_model", "请输入资产型号"}, {"s_specifications", "请输入资产规格"}};
    static final List<String> SURPLUS_MEDIA = Arrays.asList("s_asstesImg", "video", "voiceMemo");
    /** The report's use-state rows, in the order the report screen reads them. */
    static final List<String> USE_STATES = Arrays.asList("正常", "损坏", "报废", "闲置", "其他");

    private final Store st;

    private InventoryApi(Store st) { this.st = st; }

    static void register(StubServer s) {
        InventoryApi a = new InventoryApi(s.store);
        s.on("/getCheckOrderList", a::list);
        s.on("/queryCheckOrderList", a::query);
        s.on("/updateDownloadState", a::downloadState);
        s.on("/getCheckOrderByID", a::info);
        s.on("/updateCheckOrder", a::update);
        s.on("/deleteCheckOrder", a::delete);
        s.on("/saveCheckOrder", a::save);
        s.on("/cancelCheckAll", a::cancelCheck);
        s.on("/checkReport", a::report);
        s.on("/queryCheckOrderAssets", a::queryAssets);
        s.on("/saveCheckRecord", a::saveRecord);
        s.on("/getOperateLogList", a::logList);
        s.on("/getCheckOrderCount", a::waiting);
        s.on("/updateCheckState", a::approve);
        s.on("/checkDoubt", a::doubt);
        s.on("/getCheckRecordById", a::record);
        s.on("/getInventorySurplusList", a::surplusList);
        s.on("/saveInventorySurplus", a::saveSurplus);
        s.on("/getInventorySurplusById", a::surplusInfo);
        s.on("/updateInventorySurplus", a::updateSurplus);
        StubServer.Handler up = s.handler("/uploadfile");
        s.on("/uploadfile", r -> a.logUpload(r, up.handle(r)));
    }

    // ---- helpers ----


    private static String s(JsonObject o, String k) {
        String v = Store.str(o, k);
        return v == null ? "" : v;
    }

    private static String name(Store.User u) { return AssetApi.name(u); }

    private JsonObject needOrder(String id) {
        JsonObject o = st.find("checkOrders", id);
        if (o == null) throw new StubServer.Fail("盘点单不存在");
        return o;
    }

    private List<JsonObject> orgOrders(String orgId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.table("checkOrders")) if (orgId.equals(Store.str(o, "orgId"))) l.add(o);
        Collections.reverse(l);   // newest first
        return l;
    }

    /** The order's asset entries {id, recordId}. */
    private static List<JsonObject> entries(JsonObject order) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("assetsList")) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject entry(JsonObject order, String assetsId) {
        for (JsonObject e : entries(order)) if (s(e, "id").equals(assetsId)) return e;
        throw new StubServer.Fail("该资产不在盘点单中");
    }

    /** The current count record of an order's asset entry, or null when not counted. */
    private JsonObject recordOf(JsonObject entry) {
        String rid = s(entry, "recordId");
        return rid.isEmpty() ? null : st.find("checkRecords", rid);
    }

    private List<JsonObject> surplusOf(String orderId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.table("surplus")) if (orderId.equals(Store.str(p, "checkOrderId"))) l.add(p);
        Collections.reverse(l);   // newest first
        return l;
    }

    private static boolean approved(JsonObject rec) { return rec != null && !s(rec, "sign").isEmpty(); }

    private int counted(JsonObject order) {
        int n = 0;
        for (JsonObject e : entries(order)) if (recordOf(e) != null) n++;
        return n;
    }

    private boolean allApproved(JsonObject order) {
        List<JsonObject> es = entries(order);
        for (JsonObject e : es) if (!approved(recordOf(e))) return false;
        return !es.isEmpty();
    }

    private boolean complete(JsonObject order) { return counted(order) == entries(order).size(); }

    /** A row of the order list (InventoryBean.DataBean). */
    private JsonObject listItem(JsonObject o) {
        int yi = counted(o);
        return json("id", s(o, "id"), "checkOrderName", s(o, "checkOrderName"), "checkOrderNo", s(o, "checkOrderNo"),
                "createTime", s(o, "createTime"), "checkEndDate", s(o, "checkEndDate"), "createUser", s(o, "createUser"),
                "yipan", yi, "weipan", entries(o).size() - yi, "panying", surplusOf(s(o, "id")).size(),
                "checkState", allApproved(o) ? "1" : "0", "downloadState", s(o, "downloadState"));
    }

    /** An order's asset (InventoryInfoBean.DataBean.AssetsListBean), or null if the asset is gone. */
    private JsonObject assetItem(JsonObject entry) {
        JsonObject a = AssetApi.find(st, s(entry, "id"));
        if (a == null) return null;
        JsonObject o = new JsonObject();
        for (String k : ASSET_KEYS) o.add(k, a.get(k) == null ? StubServer.tree("") : a.get(k));
        JsonObject rec = recordOf(entry);
        o.addProperty("assetsState", rec == null ? "未盘" : "已盘");
        o.addProperty("pandianSign", rec == null ? "" : s(rec, "dbrSign"));
        o.addProperty("pandianPepople", rec == null ? "" : s(rec, "checkName"));
        o.addProperty("pandianTime", rec == null ? "" : s(rec, "createTime"));
        o.addProperty("sign", rec == null ? "" : s(rec, "sign"));
        o.addProperty("checkPeople", rec == null ? "" : s(rec, "checkPeople"));
        o.addProperty("checkTime", rec == null ? "" : s(rec, "checkTime"));
        o.addProperty("checkState", rec == null ? "未审核" : s(rec, "checkState"));
        return o;
    }

    private List<JsonObject> assetItems(JsonObject order) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : entries(order)) {
            JsonObject x = assetItem(e);
            if (x != null) l.add(x);
        }
        return l;
    }

    private void log(JsonObject order, String userId, String rType, String content) {
        Store.User u = st.user(userId);
        st.table("checkLogs").add(json("id", st.nextId(), "checkOrderId", s(order, "id"), "orgId", s(order, "orgId"),
                "userId", userId, "userName", u == null ? "" : name(u), "operateDateTime", Store.now(),
                "rType", rType, "content", content));
    }


    // ---- orders ----

    /** userId, pageNum, pageSize: the organisation's orders, newest first. */
    private JsonElement list(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orgOrders(u.orgId)) l.add(listItem(o));
        return StubServer.okList("查询成功", l, r);
    }

    /**
     * userId, completionStatus (0 已完成 | 1 未完成), checkState (0 已审核 | 1 未审核: the filter's radios), and if
     * not blank checkOrderNo and createUser (contain), startTime / endTime (creation day, yyyy-MM-dd). No paging.
     */
    private JsonElement query(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        String no = r.p("checkOrderNo", "").trim(), by = r.p("createUser", "").trim();
        String from = r.p("startTime", "").trim(), to = r.p("endTime", "").trim();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orgOrders(u.orgId)) {
            String day = s(o, "createTime").substring(0, 10);
            if (r.p("completionStatus") != null && complete(o) != (r.i("completionStatus", 0) == 0)) continue;
            if (r.p("checkState") != null && allApproved(o) != (r.i("checkState", 0) == 0)) continue;
            if (!s(o, "checkOrderNo").contains(no) || !s(o, "createUser").contains(by)) continue;
            if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            l.add(listItem(o));
        }
        return ok("查询成功", l);
    }

    /** id, downloadState (1 | 2). */
    private JsonElement downloadState(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        String v = r.p("downloadState", "").trim();
        if (!v.equals("1") && !v.equals("2")) throw new StubServer.Fail("下载状态错误");
        o.addProperty("downloadState", v);
        return ok("修改成功", null);
    }

    /** id: the order with its assets (InventoryInfoBean.DataBean). */
    private JsonElement info(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        List<JsonObject> items = assetItems(o);
        int free = 0, taxed = 0;
        for (JsonObject a : items) {
            free += a.get("taxFreeAmount").getAsInt();
            taxed += a.get("taxAmount").getAsInt();
        }
        return ok("查询成功", json("id", s(o, "id"), "userId", s(o, "userId"), "checkOrderNo", s(o, "checkOrderNo"),
                "checkOrderName", s(o, "checkOrderName"), "createTime", s(o, "createTime"),
                "checkEndDate", s(o, "checkEndDate"), "checkMode", s(o, "checkMode"), "isSign", s(o, "isSign"),
                "cTaxFerrAmount", free, "cTaxAmount", taxed, "createUser", s(o, "createUser"), "remarks", s(o, "remarks"),
                "checkState", allApproved(o) ? "已审核" : "未审核", "pandianState", complete(o) ? "已完成" : "未完成",
                "batchCheckDate", s(o, "batchCheckDate"), "downloadState", s(o, "downloadState"), "assetsList", items));
    }

    /** An administrator of the order's organisation, else the refusal. */
    private Store.User admin(String userId, JsonObject order, String refusal) {
        Store.User u = st.needUser(userId);
        if ((!u.isMain() && !"1".equals(u.isAdmin)) || (order != null && !u.orgId.equals(s(order, "orgId"))))
            throw new StubServer.Fail(refusal);
        return u;
    }

    private static String mode(String v, String refusal) {
        v = v == null ? "" : v.trim();
        if (!v.equals("1") && !v.equals("2")) throw new StubServer.Fail(refusal);
        return v;
    }

    /** assetsId (comma list), checkOrderName, checkEndDate, checkMode, createUser, isSign, userId, remarks. */
    private JsonElement save(StubServer.Req r) {
        Store.User u = admin(r.p("userId"), null, "您不是管理员，不能新增盘点单");
        String name = r.need("checkOrderName", "请输入盘点单名称");
        String end = r.need("checkEndDate", "请选择盘点单截止日期");
        String mode = mode(r.p("checkMode"), "请选择盘点单审核方式");
        String sign = mode(r.p("isSign"), "请选择是否需要签字");
        List<String> assetIds = ids(r.p("assetsId"));
        if (assetIds.isEmpty()) throw new StubServer.Fail("请添加资产");
        JsonArray list = new JsonArray();
        for (String id : assetIds) {
            JsonObject a = AssetApi.find(st, id);
            if (a == null || !u.orgId.equals(Store.str(a, "orgId"))) throw new StubServer.Fail("资产不存在");
            list.add(json("id", id, "recordId", ""));
        }
        String id = st.nextId();
        st.table("checkOrders").add(json("id", id, "orgId", u.orgId, "userId", u.id,
                "checkOrderNo", String.format("PD%06d", Integer.parseInt(id)), "checkOrderName", name,
                "createTime", Store.now(), "checkEndDate", end, "checkMode", mode, "isSign", sign,
                "createUser", blank(r.p("createUser")) ? name(u) : r.p("createUser").trim(),
                "remarks", r.p("remarks", "").trim(), "downloadState", "1", "batchCheckDate", "", "assetsList", list));
        return ok("新增盘点单成功", json("id", id));
    }

    /** userId, id, checkOrderName, and if sent checkEndDate, checkMode, remarks. */
    private JsonElement update(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        admin(r.p("userId"), o, "您不是管理员，不能修改盘点单信息");
        String name = r.need("checkOrderName", "请输入盘点单名称");
        String mode = r.p("checkMode") == null ? s(o, "checkMode") : mode(r.p("checkMode"), "请选择盘点单审核方式");
        o.addProperty("checkOrderName", name);
        o.addProperty("checkMode", mode);
        if (!blank(r.p("checkEndDate"))) o.addProperty("checkEndDate", r.p("checkEndDate").trim());
        if (r.p("remarks") != null) o.addProperty("remarks", r.p("remarks").trim());
        return ok("盘点单修改成功", null);
    }

    /** id: removes the order with its records, surplus rows and log. */
    private JsonElement delete(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        String id = s(o, "id");
        st.table("checkOrders").remove(o);
        for (String t : new String[]{"checkRecords", "surplus", "checkLogs"}) {
            for (Iterator<JsonObject> it = st.table(t).iterator(); it.hasNext(); )
                if (id.equals(Store.str(it.next(), "checkOrderId"))) it.remove();
        }
        return ok("盘点单删除成功", null);
    }

    // ---- assets of an order, counts and approvals ----

    private static boolean contains(JsonObject a, String k, String q) { return blank(q) || s(a, k).contains(q.trim()); }

    private static boolean equal(JsonObject a, String k, String q) { return blank(q) || q.trim().equals(s(a, k)); }

    /**
     * checkOrderId and the filters (absent or blank = none): assetsName, assetsNum (contain), createUser, useCompany,
     * useName, useState, disposalState, obtainMode, adminCode (equal), useDepartment (comma list, any), startDt /
     * endDt (the asset's creation day). Answer: AssetListBean items with the totals; code 0 when nothing matches.
     */
    private JsonElement queryAssets(StubServer.Req r) {
        JsonObject o = needOrder(r.p("checkOrderId"));
        List<String> depts = ids(r.p("useDepartment"));
        String from = r.p("startDt", "").trim(), to = r.p("endDt", "").trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject e : entries(o)) {
            JsonObject a = AssetApi.find(st, s(e, "id"));
            if (a == null) continue;
            String day = s(a, "createtime").length() >= 10 ? s(a, "createtime").substring(0, 10) : "";
            if (contains(a, "assetsName", r.p("assetsName")) && contains(a, "assetsNum", r.p("assetsNum"))
                    && equal(a, "createUser", r.p("createUser")) && equal(a, "useCompany", r.p("useCompany"))
                    && equal(a, "useName", r.p("useName")) && equal(a, "useState", r.p("useState"))
                    && equal(a, "disposalState", r.p("disposalState")) && equal(a, "obtainMode", r.p("obtainMode"))
                    && equal(a, "adminCode", r.p("adminCode")) && (depts.isEmpty() || depts.contains(s(a, "useDepartment")))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) hits.add(a);
        }
        if (hits.isEmpty()) return json("code", 0, "msg", "未找到符合条件的资产", "total", 0, "data", new JsonArray());
        int free = 0, taxed = 0;
        for (JsonObject a : hits) {
            free += a.get("taxFreeAmount").getAsInt();
            taxed += a.get("taxAmount").getAsInt();
        }
        JsonArray data = new JsonArray();
        for (JsonObject a : hits) {
            JsonObject x = AssetApi.item(a);
            x.addProperty("cTaxFerrAmount", free);
            x.addProperty("cTaxAmount", taxed);
            data.add(x);
        }
        return json("code", 1, "msg", "查询成功", "total", hits.size(), "data", data);
    }

    /**
     * checkOrderId, assetsId, userId, checkName, and optionally imgUrl, languageMemorandum, mv, dbrSign, remarks,
     * saomiao and the COUNT_KEYS (blank = the asset's value). Makes the asset's current record (未审核) and sets
     * the non-blank COUNT_KEYS on the asset.
     */
    private JsonElement saveRecord(StubServer.Req r) {
        JsonObject o = needOrder(r.p("checkOrderId"));
        Store.User u = st.needUser(r.p("userId"));
        JsonObject e = entry(o, r.p("assetsId", "").trim());
        JsonObject a = AssetApi.find(st, s(e, "id"));
        if (a == null) throw new StubServer.Fail("资产不存在");
        String id = st.nextId();
        JsonObject rec = json("id", id, "orgId", s(o, "orgId"), "checkOrderId", s(o, "id"), "assetsId", s(a, "id"),
                "userId", u.id, "checkName", blank(r.p("checkName")) ? name(u) : r.p("checkName").trim(),
                "createTime", Store.now());
        for (String k : Arrays.asList("imgUrl", "languageMemorandum", "mv", "dbrSign", "remarks", "saomiao"))
            rec.addProperty(k, r.p(k, "").trim());
        for (String k : COUNT_KEYS) {
            String v = r.p(k, "").trim();
            if (!v.isEmpty()) a.addProperty(k, v);
            rec.addProperty(k, s(a, k));
        }
        for (String k : SNAPSHOT_KEYS) rec.addProperty(k, s(a, k));
        rec.addProperty("checkState", "未审核");
        rec.addProperty("sign", "");
        rec.addProperty("checkPeople", "");
        rec.addProperty("checkTime", "");
        rec.addProperty("cause", "");
        st.table("checkRecords").add(rec);
        e.addProperty("recordId", id);
        log(o, u.id, "", "盘点了资产" + s(a, "assetsNum"));
        AssetApi.log(st, s(a, "id"), u.id, "盘点了资产(盘点单" + s(o, "checkOrderNo") + ")");
        return ok("添加成功", json("id", id));
    }

    /** After an upload with checkOrderId and rType 1/2/3: a media row in that order's log. */
    private JsonElement logUpload(StubServer.Req r, JsonElement answer) {
        String t = r.p("rType", "").trim();
        JsonObject o = st.find("checkOrders", r.p("checkOrderId"));
        if (o != null && (t.equals("1") || t.equals("2") || t.equals("3")) && answer.isJsonObject()
                && answer.getAsJsonObject().get("code").getAsInt() == 1) {
            log(o, r.p("userId"), t, answer.getAsJsonObject().getAsJsonObject("data").get("filePath").getAsString());
        }
        return answer;
    }

    /** userId, checkOrderId, pageNum (pageSize default 10): the order's log, newest first. */
    private JsonElement logList(StubServer.Req r) {
        JsonObject o = needOrder(r.p("checkOrderId"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.table("checkLogs")) if (s(o, "id").equals(Store.str(x, "checkOrderId"))) l.add(x);
        Collections.reverse(l);
        return StubServer.okList("查询成功", l, r);
    }

    /** id: the order's counted assets not approved yet (WaitVerifyAssetListBean), count at the top level. */
    private JsonElement waiting(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        JsonArray data = new JsonArray();
        for (JsonObject e : entries(o)) {
            JsonObject rec = recordOf(e), a = AssetApi.find(st, s(e, "id"));
            if (rec == null || approved(rec) || a == null) continue;
            JsonObject x = AssetApi.item(a);
            x.addProperty("assetsType", s(a, "assetsType"));
            if (!s(rec, "imgUrl").isEmpty()) x.addProperty("imgUrl", s(rec, "imgUrl"));
            x.addProperty("pandianPepople", s(rec, "checkName"));
            x.addProperty("pandianTime", s(rec, "createTime"));
            data.add(x);
        }
        return json("code", 1, "msg", "查询成功", "count", data.size(), "data", data);
    }

    /** id (order), assetsIds ("a,b," or one id), exaUserSign (signature URL), userId: approves those counts. */
    private JsonElement approve(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        Store.User u = st.needUser(r.p("userId"));
        String sign = r.need("exaUserSign", "请先签名才能审核");
        List<String> assets = ids(r.p("assetsIds"));
        if (assets.isEmpty()) throw new StubServer.Fail("无审核资产记录");
        List<JsonObject> recs = new ArrayList<>();
        for (String id : assets) {
            JsonObject rec = recordOf(entry(o, id));
            if (rec == null) throw new StubServer.Fail("该资产还未盘点,请盘点后审核");
            recs.add(rec);
        }
        String now = Store.now();
        for (JsonObject rec : recs) {
            rec.addProperty("checkState", "已审核");
            rec.addProperty("sign", sign);
            rec.addProperty("checkPeople", name(u));
            rec.addProperty("checkTime", now);
            log(o, u.id, "", "审核了资产" + s(rec, "assetsNum"));
        }
        o.addProperty("batchCheckDate", now);
        return ok("审核成功", null);
    }

    /** id, userId, and assetsId for one asset (else every approved asset of the order): clears the approvals. */
    private JsonElement cancelCheck(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        Store.User u = st.needUser(r.p("userId"));
        List<JsonObject> recs = new ArrayList<>();
        if (!blank(r.p("assetsId"))) {
            JsonObject rec = recordOf(entry(o, r.p("assetsId").trim()));
            if (!approved(rec)) throw new StubServer.Fail("该资产未审核");
            recs.add(rec);
        } else {
            for (JsonObject e : entries(o)) if (approved(recordOf(e))) recs.add(recordOf(e));
            if (recs.isEmpty()) throw new StubServer.Fail("该盘点单没有已审核的资产");
        }
        for (JsonObject rec : recs) {
            rec.addProperty("checkState", "未审核");
            rec.addProperty("sign", "");
            rec.addProperty("checkPeople", "");
            rec.addProperty("checkTime", "");
            log(o, u.id, "", "取消了资产" + s(rec, "assetsNum") + "的审核");
        }
        return ok(blank(r.p("assetsId")) ? "取消批量审核成功" : "取消单项审核成功", null);
    }

    /** id, assetsId, userId, type (1 存疑 | 2 驳回), cause: marks the count and tells its counter. */
    private JsonElement doubt(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        Store.User u = st.needUser(r.p("userId"));
        JsonObject rec = recordOf(entry(o, r.p("assetsId", "").trim()));
        if (rec == null) throw new StubServer.Fail("该资产还未盘点");
        String type = mode(r.p("type"), "审核类型错误"), what = type.equals("1") ? "存疑" : "驳回";
        String cause = r.p("cause", "").trim();
        rec.addProperty("checkState", what);
        rec.addProperty("sign", "");
        rec.addProperty("checkPeople", name(u));
        rec.addProperty("checkTime", Store.now());
        rec.addProperty("cause", cause);
        log(o, u.id, "", what + "了资产" + s(rec, "assetsNum") + (cause.isEmpty() ? "" : ":" + cause));
        st.addMessage(s(rec, "userId"), "您在盘点单" + s(o, "checkOrderName") + "中盘点的资产" + s(rec, "assetsNum")
                + "被" + name(u) + what + (cause.isEmpty() ? "" : ",原因:" + cause));
        return ok("发送成功", null);
    }

    /** id: one count record (HistoryCheckRecordInfoBean). */
    private JsonElement record(StubServer.Req r) {
        JsonObject rec = st.find("checkRecords", r.p("id"));
        if (rec == null) throw new StubServer.Fail("盘点记录不存在");
        return ok("查询成功", rec);
    }

    // ---- report ----

    private static String share(int n, int of) { return of == 0 ? "0" : String.valueOf((double) n / of); }

    /** id: the order's report (InventoryReportBean, data = [one item]). */
    private JsonElement report(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        List<JsonObject> items = assetItems(o);
        int total = items.size(), surplus = surplusOf(s(o, "id")).size(), doubts = 0, rebuts = 0;
        List<JsonObject> done = new ArrayList<>(), notDone = new ArrayList<>();
        for (JsonObject a : items) {
            (a.get("assetsState").getAsString().equals("已盘") ? done : notDone).add(a);
            if (a.get("checkState").getAsString().equals("存疑")) doubts++;
            if (a.get("checkState").getAsString().equals("驳回")) rebuts++;
        }
        Map<String, Integer> types = new LinkedHashMap<>();
        for (JsonObject a : items) types.merge(s(a, "assetsType").isEmpty() ? "未分类" : s(a, "assetsType"), 1, Integer::sum);
        JsonArray typeList = new JsonArray();
        for (Map.Entry<String, Integer> t : types.entrySet())
            typeList.add(json("assetsType", t.getKey(), "count", t.getValue(), "zb", share(t.getValue(), total)));

        int[] states = new int[USE_STATES.size()];
        for (JsonObject a : done) {
            int i = USE_STATES.indexOf(s(a, "useState"));
            states[i < 0 ? USE_STATES.size() - 1 : i]++;
        }
        JsonArray useStateList = new JsonArray();
        for (int i = 0; i < states.length; i++)
            useStateList.add(json("useState", USE_STATES.get(i), "count", states[i], "zb", share(states[i], done.size())));

        int all = total + surplus;
        JsonArray resultList = new JsonArray();
        resultList.add(json("pandianState", "已盘", "count", done.size(), "zb", share(done.size(), all)));
        resultList.add(json("pandianState", "未盘/盘亏", "count", notDone.size(), "zb", share(notDone.size(), all)));
        resultList.add(json("pandianState", "盘盈", "count", surplus, "zb", share(surplus, all)));

        Map<String, Integer> loss = new LinkedHashMap<>();
        JsonArray weiPan = new JsonArray();
        for (JsonObject a : notDone) {
            loss.merge(s(a, "useCompany") + "\n" + s(a, "useDepartment"), 1, Integer::sum);
            weiPan.add(json("checkState", s(a, "checkState"), "useState", s(a, "useState"), "location", s(a, "location"),
                    "useCompany", s(a, "useCompany"), "assetsNum", s(a, "assetsNum"), "deviceNumber", s(a, "deviceNumber"),
                    "obtainMode", s(a, "obtainMode"), "useDepartment", s(a, "useDepartment")));
        }
        JsonArray panKuiList = new JsonArray();
        for (Map.Entry<String, Integer> l : loss.entrySet()) {
            String[] cd = l.getKey().split("\n", -1);
            panKuiList.add(json("company", cd[0], "department", cd[1], "count", l.getValue(),
                    "zb", share(l.getValue(), notDone.size())));
        }
        List<String> nums = new ArrayList<>();
        for (JsonObject a : items) nums.add(s(a, "assetsNum"));
        JsonObject checkOrder = json("checkOrderName", s(o, "checkOrderName"), "createUser", s(o, "createUser"),
                "checkOrderNo", s(o, "checkOrderNo"), "completionStatus", complete(o) ? "已完成" : "未完成",
                "createTime", s(o, "createTime"), "checkEndDate", s(o, "checkEndDate"),
                "sql", "共" + total + "项资产: " + String.join(",", nums));
        JsonObject item = json("checkOrder", checkOrder, "typeMap", json("typeList", typeList),
                "useStateMap", json("useStateList", useStateList),
                "checkOrderMap", json("checkOrderList", resultList, "totalCheckOrder", total, "doubtCount", doubts,
                        "rebutCount", rebuts),
                "panKuiMap", json("panKuiList", panKuiList), "weiPanAssetsList", weiPan);
        JsonArray data = new JsonArray();
        data.add(item);
        return ok("查询成功", data);
    }

    // ---- surplus (盘盈) ----

    /** checkOrderId, pageNum, pageSize: the order's surplus rows, newest first, with total. */
    private JsonElement surplusList(StubServer.Req r) {
        JsonObject o = needOrder(r.p("checkOrderId"));
        return StubServer.okList("查询成功", surplusOf(s(o, "id")), r);
    }

    /** checkOrderId, the SURPLUS_KEYS (all required), remarks, and s_asstesImg / voiceMemo / video if any. */
    private JsonElement saveSurplus(StubServer.Req r) {
        JsonObject o = needOrder(r.p("checkOrderId"));
        String id = st.nextId();
        JsonObject p = json("id", id, "orgId", s(o, "orgId"), "checkOrderId", s(o, "id"), "assetsId", "",
                "createtime", Store.now(), "dbQianMing", "", "s_assetsNum", String.format("PY%06d", Integer.parseInt(id)));
        for (String[] k : SURPLUS_KEYS) p.addProperty(k[0], r.need(k[0], k[1]));
        for (String k : SURPLUS_MEDIA) p.addProperty(k, r.p(k, "").trim());
        p.addProperty("remarks", r.p("remarks", "").trim());
        st.table("surplus").add(p);
        return ok("成功添加一条盘盈记录!", json("id", id));
    }

    /** id: one surplus row. */
    private JsonElement surplusInfo(StubServer.Req r) {
        JsonObject p = st.find("surplus", r.p("id"));
        if (p == null) throw new StubServer.Fail("盘盈记录不存在");
        return ok("查询成功", p);
    }

    /** id and the fields to change: a sent SURPLUS_KEYS field or remarks must not be blank; media may be. */
    private JsonElement updateSurplus(StubServer.Req r) {
        JsonObject p = st.find("surplus", r.p("id"));
        if (p == null) throw new StubServer.Fail("盘盈记录不存在");
        for (String[] k : SURPLUS_KEYS) if (r.p(k[0]) != null) r.need(k[0], k[1]);
        if (r.p("remarks") != null) r.need("remarks", "请输入备注");
        for (String[] k : SURPLUS_KEYS) if (r.p(k[0]) != null) p.addProperty(k[0], r.p(k[0]).trim());
        for (String k : SURPLUS_MEDIA) if (r.p(k) != null) p.addProperty(k, r.p(k).trim());
        if (r.p("remarks") != null) p.addProperty("remarks", r.p("remarks").trim());
        return ok("修改成功", null);
    }
}
