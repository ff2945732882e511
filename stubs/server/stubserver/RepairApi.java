package stubserver;

import static stubserver.Store.blank;
import static stubserver.Store.ids;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

/**
 * Repair endpoints of the stand-in server (notes/assets.md 2.23-2.29). The app calls them on /epandian and
 * (the detail screen) on /inventory; both reach the same handlers.
 *
 * <p>Table {@code store.table("repairs")}: one JsonObject per repair order. Keys (all strings):
 * <pre>
 *   id = repairId (the list opens the detail with repairId, the asset history with id), orgId, repairNo
 *   ("WX" + yyyyMMdd + 4 digits), repairState ("1" 维修中 | "0" 已维修), createtime, damageExplain, repairAMT,
 *   remarks, applicant, applicantDept, userId (applicant's id), repairPerson, repairPersonId, completionDate,
 *   qianMing (signature URL), assetsId (comma-joined asset ids)
 * </pre>
 * The orders' assets carry the repair in their own row (AssetApi's {@code repairState}: "1" under repair, "0"
 * repaired, "" none) and in {@code useState} ("损坏" while under repair, "正常" again when repaired), which the
 * asset search filters on; each change is written to the asset's operation log.
 */
class RepairApi {
    private final Store st;

    private RepairApi(Store st) { this.st = st; }

    static void register(StubServer s) {
        RepairApi a = new RepairApi(s.store);
        s.on("/getRepairOrderList", a::list);
        s.on("/queryRepairOrder", a::query);
        s.on("/saveRepairOrder", a::save);
        s.on("/getRepairOrderById", a::detail);
        s.on("/saveOrDeleteRepairAssets", a::changeAssets);
        s.on("/updateRepairOrder", a::update);
        s.on("/getHistoryRepairOrder", a::history);
    }



    private JsonObject needOrder(String id) { return st.need("repairs", id, "维修单不存在"); }

    /** repairState param: "1" or "0". */
    private static String state(StubServer.Req r) {
        String s = r.p("repairState", "").trim();
        if (!s.equals("1") && !s.equals("0")) throw new StubServer.Fail("请选择维修状态");
        return s;
    }

    /** repairAMT param: "" (when allowed) or a number. */
    private static String amount(StubServer.Req r, boolean required) {
        String v = r.p("repairAMT", "").trim();
        if (v.isEmpty()) {
            if (required) throw new StubServer.Fail("请填写维修金额");
            return v;
        }
        try { Double.parseDouble(v); } catch (NumberFormatException e) { throw new StubServer.Fail("维修金额格式不正确"); }
        return v;
    }

    /** The asset ids of the list, each an asset of the organisation. */
    private List<String> needAssets(String commaList, String orgId) {
        List<String> l = ids(commaList);
        if (l.isEmpty()) throw new StubServer.Fail("请添加资产");
        for (String id : l) {
            JsonObject a = AssetApi.find(st, id);
            if (a == null || !orgId.equals(Store.str(a, "orgId"))) throw new StubServer.Fail("资产不存在");
        }
        return l;
    }

    /** Puts the order's state on an asset and logs what happened to it. */
    private void mark(String assetId, String state, String userId, String content) {
        JsonObject a = AssetApi.find(st, assetId);
        if (a == null) return;
        a.addProperty("repairState", state);
        if (state.equals("1")) a.addProperty("useState", "损坏");
        else if ("损坏".equals(Store.str(a, "useState"))) a.addProperty("useState", "正常");
        AssetApi.log(st, assetId, userId, content);
    }

    /** The list item (RepairListBean.DataBean) of an order. */
    private static JsonObject item(JsonObject o) {
        JsonObject i = new JsonObject();
        for (String k : Arrays.asList("id", "repairId", "repairState", "repairNo", "applicant", "applicantDept",
                "createtime", "damageExplain")) i.add(k, o.get(k));
        return i;
    }

    private static List<JsonObject> items(List<JsonObject> orders) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) l.add(item(o));
        Collections.reverse(l);   // newest first
        return l;
    }

    /** userId, pageNum (10 a page): the organisation's orders, newest first. */
    private JsonElement list(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.table("repairs")) if (u.orgId.equals(Store.str(o, "orgId"))) l.add(o);
        return StubServer.okList("查询成功", items(l), r);
    }

    private static double number(String v, String msg) {
        try { return Double.parseDouble(v.trim()); } catch (NumberFormatException e) { throw new StubServer.Fail(msg); }
    }

    /**
     * repairNo, applicant, applicantDept (contain), startDt/endDt (creation day, yyyy-MM-dd), startAMT/endAMT
     * (amount range); blank = no bound. The app sends no userId, so all orders are searched.
     */
    private JsonElement query(StubServer.Req r) {
        String from = r.p("startDt", "").trim(), to = r.p("endDt", "").trim();
        if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) throw new StubServer.Fail("开始日期不能晚于结束日期");
        String lo = r.p("startAMT", ""), hi = r.p("endAMT", "");
        double min = blank(lo) ? Double.NEGATIVE_INFINITY : number(lo, "金额格式不正确");
        double max = blank(hi) ? Double.POSITIVE_INFINITY : number(hi, "金额格式不正确");
        if (min > max) throw new StubServer.Fail("最低金额不能大于最高金额");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.table("repairs")) {
            String day = Store.str(o, "createtime");
            day = day.substring(0, Math.min(10, day.length()));
            String amt = Store.str(o, "repairAMT");
            boolean amountOk = blank(lo) && blank(hi);
            if (!amountOk && !blank(amt)) {
                double v = Double.parseDouble(amt);
                amountOk = v >= min && v <= max;
            }
            if (contains(o, "repairNo", r.p("repairNo")) && contains(o, "applicant", r.p("applicant"))
                    && contains(o, "applicantDept", r.p("applicantDept")) && amountOk
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                l.add(o);
            }
        }
        return StubServer.okList("查询成功", items(l), r);
    }

    private static boolean contains(JsonObject o, String k, String q) {
        return blank(q) || Store.str(o, k).contains(q.trim());
    }

    /** assetsId, createtime, repairState, damageExplain, repairAMT, applicant, applicantDept, userId, remarks. */
    private JsonElement save(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        String damage = r.need("damageExplain", "请填写损坏情况");
        List<String> assets = needAssets(r.p("assetsId"), u.orgId);
        String state = state(r), amt = amount(r, false);
        String id = st.nextId(), now = Store.now();
        String created = blank(r.p("createtime")) ? now : r.p("createtime").trim();
        JsonObject o = json("id", id, "repairId", id, "orgId", u.orgId,
                "repairNo", "WX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", Integer.parseInt(id)),
                "repairState", state, "createtime", created, "damageExplain", damage, "repairAMT", amt,
                "remarks", r.p("remarks", "").trim(), "applicant", r.p("applicant", "").trim(),
                "applicantDept", r.p("applicantDept", "").trim(), "userId", u.id, "repairPerson", "",
                "repairPersonId", "", "completionDate", state.equals("0") ? created : "", "qianMing", "",
                "assetsId", String.join(",", assets));
        st.table("repairs").add(o);
        for (String a : assets) mark(a, state, u.id, "新增了维修单" + Store.str(o, "repairNo"));
        return ok("新增维修单成功", json("id", id, "repairNo", o.get("repairNo")));
    }

    /** repairId: the order with its assets (13 keys each). */
    private JsonElement detail(StubServer.Req r) {
        JsonObject o = needOrder(r.p("repairId"));
        JsonObject d = new JsonObject();
        for (String k : Arrays.asList("id", "repairId", "repairNo", "createtime", "damageExplain", "applicant",
                "applicantDept", "repairAMT", "completionDate", "remarks", "repairPerson", "repairPersonId", "qianMing",
                "repairState", "userId")) d.add(k, o.get(k));
        d.add("assetsList", AssetApi.items(st, Store.str(o, "assetsId")));
        return ok("查询成功", d);
    }

    /** id (order), rType 1 = add the comma-joined assetsId, 2 = remove the asset assetsId. */
    private JsonElement changeAssets(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        String type = r.p("rType", "").trim(), by = Store.str(o, "userId"), no = Store.str(o, "repairNo");
        List<String> now = ids(Store.str(o, "assetsId"));
        if (type.equals("1")) {
            for (String a : needAssets(r.p("assetsId"), Store.str(o, "orgId"))) {
                if (now.contains(a)) continue;
                now.add(a);
                mark(a, Store.str(o, "repairState"), by, "加入了维修单" + no);
            }
        } else if (type.equals("2")) {
            String a = r.need("assetsId", "请选择资产");
            if (!now.remove(a)) throw new StubServer.Fail("该资产不在维修单中");
            JsonObject asset = AssetApi.find(st, a);
            if (asset != null) {
                asset.addProperty("repairState", "");
                if ("1".equals(Store.str(o, "repairState")) && "损坏".equals(Store.str(asset, "useState")))
                    asset.addProperty("useState", "正常");
                AssetApi.log(st, a, by, "移出了维修单" + no);
            }
        } else {
            throw new StubServer.Fail("操作类型错误");
        }
        o.addProperty("assetsId", String.join(",", now));
        return ok("操作成功", null);
    }

    /**
     * id, repairState, damageExplain, repairAMT, remarks, repairPerson, repairPersonId, completionDate, qianMing
     * (createtime is kept as stored). State 0 (已维修) needs the repairer's signature.
     */
    private JsonElement update(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        String state = state(r);
        String damage = r.need("damageExplain", "请填写损坏情况");
        String amt = amount(r, true);
        String sign = r.p("qianMing", "").trim();
        if (sign.isEmpty()) sign = Store.str(o, "qianMing");
        if (state.equals("0") && sign.isEmpty()) throw new StubServer.Fail("请先承修人签字");
        Store.User by = st.needUser(r.p("repairPersonId"));
        boolean completing = state.equals("0") && !state.equals(Store.str(o, "repairState"));
        o.addProperty("qianMing", sign);
        o.addProperty("repairState", state);
        o.addProperty("damageExplain", damage);
        o.addProperty("repairAMT", amt);
        o.addProperty("remarks", r.p("remarks", "").trim());
        if (state.equals("0")) {
            o.addProperty("repairPerson", blank(r.p("repairPerson")) ? AssetApi.name(by) : r.p("repairPerson").trim());
            o.addProperty("repairPersonId", by.id);
            o.addProperty("completionDate", blank(r.p("completionDate")) ? Store.now() : r.p("completionDate").trim());
        } else {
            o.addProperty("completionDate", "");
        }
        String content = (completing ? "完成了维修单" : "修改了维修单") + Store.str(o, "repairNo");
        for (String a : ids(Store.str(o, "assetsId"))) mark(a, state, by.id, content);
        return ok("修改维修单成功", null);
    }

    /** assetsId, pageNum: the orders that hold the asset, newest first. */
    private JsonElement history(StubServer.Req r) {
        String asset = r.need("assetsId", "资产不存在");
        if (AssetApi.find(st, asset) == null) throw new StubServer.Fail("资产不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.table("repairs")) if (ids(Store.str(o, "assetsId")).contains(asset)) l.add(o);
        return StubServer.okList("查询成功", items(l), r);
    }
}
