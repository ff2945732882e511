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
 * Disposal endpoints of the stand-in server (notes/assets.md 2.30-2.34).
 *
 * <p>Table {@code store.table("disposals")}: one JsonObject per disposal order. Keys (all strings):
 * <pre>
 *   id, orgId, disposalNo ("CZ" + yyyyMMdd + 4 digits), disposalType (one of TYPES), disposalDate,
 *   disposalAMT (a number as text), operator (the creator's name as the app sent it), disposalExplain,
 *   userId (creator's id), assetsId (comma-joined asset ids)
 * </pre>
 * The orders' assets carry the disposal in their own row (AssetApi's {@code disposalState}: "已处置" while in
 * an order, "未处置" again when taken out of it), which the asset search filters on; an asset already
 * disposed cannot go into another order. Each change is written to the asset's operation log.
 */
class DisposalApi {
    /** The disposal types the app offers (DisposalTypeActivity 1001, DisposalListActivity's filter). */
    static final List<String> TYPES = Arrays.asList("退租", "报废清理", "盘亏处理", "转让出售", "毁损清理", "捐赠", "其他");
    private static final String DISPOSED = "已处置", NOT_DISPOSED = "未处置";

    private final Store st;

    private DisposalApi(Store st) { this.st = st; }

    static void register(StubServer s) {
        DisposalApi a = new DisposalApi(s.store);
        s.on("/getDisposalOrderList", a::list);
        s.on("/saveAssetsDisposalList", a::save);
        s.on("/getDisposalOrderById", a::detail);
        s.on("/saveOrDeleteAssets", a::changeAssets);
        s.on("/updateDisposalOrder", a::update);
    }



    private JsonObject needOrder(String id) { return st.need("disposals", id, "处置单不存在"); }

    private static String type(StubServer.Req r) {
        String t = r.p("disposalType", "").trim();
        if (!TYPES.contains(t)) throw new StubServer.Fail("请选择处置类型");
        return t;
    }

    private static String amount(StubServer.Req r) {
        String v = r.need("disposalAMT", "请输入处置金额");
        try { Double.parseDouble(v); } catch (NumberFormatException e) { throw new StubServer.Fail("处置金额格式不正确"); }
        return v;
    }

    /** The asset ids of the list, each an undisposed asset of the organisation. */
    private List<String> needAssets(String commaList, String orgId) {
        List<String> l = ids(commaList);
        if (l.isEmpty()) throw new StubServer.Fail("请添加资产");
        for (String id : l) {
            JsonObject a = AssetApi.find(st, id);
            if (a == null || !orgId.equals(Store.str(a, "orgId"))) throw new StubServer.Fail("资产不存在");
            if (DISPOSED.equals(Store.str(a, "disposalState")))
                throw new StubServer.Fail("资产" + Store.str(a, "assetsNum") + "已处置");
        }
        return l;
    }

    /** Sets an asset's disposal state and logs what happened to it. */
    private void mark(String assetId, String state, String userId, String content) {
        JsonObject a = AssetApi.find(st, assetId);
        if (a == null) return;
        a.addProperty("disposalState", state);
        AssetApi.log(st, assetId, userId, content);
    }

    /**
     * userId, pageNum (10 a page), disposalType and operator ("" = all, else equal), disposalNo (contains,
     * absent = all): the organisation's orders, newest first.
     */
    private JsonElement list(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        String type = r.p("disposalType", "").trim(), operator = r.p("operator", "").trim(), no = r.p("disposalNo", "").trim();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.table("disposals")) {
            if (!u.orgId.equals(Store.str(o, "orgId"))) continue;
            if (!type.isEmpty() && !type.equals(Store.str(o, "disposalType"))) continue;
            if (!operator.isEmpty() && !operator.equals(Store.str(o, "operator"))) continue;
            if (!no.isEmpty() && !Store.str(o, "disposalNo").contains(no)) continue;
            JsonObject i = new JsonObject();
            for (String k : Arrays.asList("id", "disposalNo", "disposalType", "disposalDate", "operator", "disposalExplain"))
                i.add(k, o.get(k));
            l.add(i);
        }
        Collections.reverse(l);
        return StubServer.okList("查询成功", l, r);
    }

    /** assetsId, disposalDate, disposalType, operator, disposalAMT, disposalExplain, userId. */
    private JsonElement save(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        String amt = amount(r), type = type(r);
        List<String> assets = needAssets(r.p("assetsId"), u.orgId);
        String id = st.nextId();
        JsonObject o = json("id", id, "orgId", u.orgId,
                "disposalNo", "CZ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", Integer.parseInt(id)),
                "disposalType", type, "disposalDate", blank(r.p("disposalDate")) ? Store.now() : r.p("disposalDate").trim(),
                "disposalAMT", amt, "operator", blank(r.p("operator")) ? AssetApi.name(u) : r.p("operator").trim(),
                "disposalExplain", r.p("disposalExplain", "").trim(), "userId", u.id, "assetsId", String.join(",", assets));
        st.table("disposals").add(o);
        for (String a : assets) mark(a, DISPOSED, u.id, "处置了资产(处置单" + Store.str(o, "disposalNo") + ")");
        return ok("新增处置单成功", json("id", id, "disposalNo", o.get("disposalNo")));
    }

    /** id: the order with its assets (13 keys each). */
    private JsonElement detail(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        JsonObject d = new JsonObject();
        for (String k : Arrays.asList("id", "disposalNo", "disposalDate", "disposalType", "disposalAMT", "operator",
                "disposalExplain", "userId")) d.add(k, o.get(k));
        d.add("assetsList", AssetApi.items(st, Store.str(o, "assetsId")));
        return ok("查询成功", d);
    }

    /** id (order), rType 1 = add the comma-joined assetsId, 2 = take out the asset assetsId. */
    private JsonElement changeAssets(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        String type = r.p("rType", "").trim(), by = Store.str(o, "userId"), no = Store.str(o, "disposalNo");
        List<String> now = ids(Store.str(o, "assetsId"));
        if (type.equals("1")) {
            for (String a : needAssets(r.p("assetsId"), Store.str(o, "orgId"))) {
                now.add(a);
                mark(a, DISPOSED, by, "处置了资产(加入处置单" + no + ")");
            }
        } else if (type.equals("2")) {
            String a = r.need("assetsId", "请选择资产");
            if (!now.remove(a)) throw new StubServer.Fail("该资产不在处置单中");
            mark(a, NOT_DISPOSED, by, "移出了处置单" + no);
        } else {
            throw new StubServer.Fail("操作类型错误");
        }
        o.addProperty("assetsId", String.join(",", now));
        return ok("操作成功", null);
    }

    /** id, disposalType, disposalAMT, disposalExplain. */
    private JsonElement update(StubServer.Req r) {
        JsonObject o = needOrder(r.p("id"));
        String type = type(r), amt = amount(r);
        o.addProperty("disposalType", type);
        o.addProperty("disposalAMT", amt);
        o.addProperty("disposalExplain", r.p("disposalExplain", "").trim());
        return ok("修改处置单成功", null);
    }
}
