package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;

/**
 * Account endpoints of the stand-in server (notes/accounts.md S1-S18, §4): login, register, passwords, phone,
 * profile, membership and orders, sub-users, administrators, departments, storage, app upgrade, messages.
 */
class AccountApi {
    private final Store st;

    private AccountApi(Store st) { this.st = st; }

    static void register(StubServer s) {
        AccountApi a = new AccountApi(s.store);
        s.on("/api/appLogin", a::login);
        s.on("/api/appRegister", a::register);
        s.on("/api/appRetrievePassword", a::retrievePassword);
        s.on("/api/udpateTelePhone", a::updatePhone);
        s.on("/updateUserInfo", a::updateUserInfo);
        s.on("/getUserInfoById", a::userInfo);
        s.on("/queryUserInfo", a::vipInfo);
        s.on("/getGoodsList", r -> ok("查询成功", a.st.goods));
        s.on("/checkUserMember2", a::checkMember);
        s.on("/alipaySign", a::alipaySign);
        s.on("/queryOrderById", a::orders);
        s.on("/saveChildUser", a::saveChild);
        s.on("/getChildUserInfo", a::children);
        s.on("/udpateIsAdmin", a::setAdmin);
        s.on("/deleteChild", a::disableChild);
        s.on("/udpateChildState", a::toggleChild);
        s.on("/getStorageSpace", a::storage);
        s.on("/queryAdminList", a::admins);
        s.on("/getChildDept", a::departments);
        s.on("/upgrade", a::upgrade);
        s.on("/getMassage", a::messages);
    }

    /** usercode (phone for userType 1, child account code for 2), password, userType → data {id}. */
    private JsonElement login(StubServer.Req r) {
        String code = r.need("usercode", "请输入账号"), pwd = r.need("password", "请输入密码");
        String type = r.p("userType", "1").trim();
        Store.User u = st.byCode(code, type);
        if (u == null) throw new StubServer.Fail("账号不存在");
        if (!u.password.equals(pwd)) throw new StubServer.Fail("账号或密码错误");
        if (!"1".equals(u.isTrue)) throw new StubServer.Fail("该账号已被禁用");
        return ok("登录成功", json("id", u.id, "userType", u.userType, "usercode", u.usercode));
    }

    /** usercode = phone, password: creates a main account. */
    private JsonElement register(StubServer.Req r) {
        String phone = r.need("usercode", "手机号不能为空"), pwd = r.need("password", "密码不能为空");
        if (st.byCode(phone, "1") != null) throw new StubServer.Fail("该手机号已注册");
        Store.User u = new Store.User();
        u.id = st.nextId();
        u.userType = "1";
        u.usercode = u.telephone = phone;
        u.password = pwd;
        u.isAdmin = "1";
        u.orgId = u.createdBy = u.id;
        u.createtime = Store.now();
        u.memberNo = String.valueOf(100000 + Integer.parseInt(u.id));
        st.users.put(u.id, u);
        st.addMessage(u.id, "账号注册成功");
        return ok("注册成功", json("id", u.id));
    }

    /** usercode, password (the new one), userType 1 (phone) or 2 (child account code). */
    private JsonElement retrievePassword(StubServer.Req r) {
        String code = r.need("usercode", "账号不能为空"), pwd = r.need("password", "密码不能为空");
        Store.User u = st.byCode(code, r.p("userType", "1").trim());
        if (u == null) throw new StubServer.Fail("账号不存在");
        u.password = pwd;
        st.addMessage(u.id, "登录密码已修改");
        return ok("密码修改成功", null);
    }

    /** id, telephone (the new phone, also the main account's login code), password (the new login password). */
    private JsonElement updatePhone(StubServer.Req r) {
        Store.User u = st.needUser(r.p("id"));
        String phone = r.need("telephone", "手机号不能为空");
        Store.User other = st.byCode(phone, "1");
        if (u.isMain() && other != null && other != u) throw new StubServer.Fail("该手机号已被绑定");
        u.telephone = phone;
        if (u.isMain()) u.usercode = phone;
        String pwd = r.p("password", "").trim();
        if (!pwd.isEmpty()) u.password = pwd;
        st.addMessage(u.id, "绑定手机号已修改为" + phone);
        return ok("修改成功", null);
    }

    /** id, username, txurl, orgname, deptname, email, userType: sets the fields that were sent. */
    private JsonElement updateUserInfo(StubServer.Req r) {
        Store.User u = st.needUser(r.p("id"));
        if (r.p("username") != null) u.username = r.p("username").trim();
        if (r.p("txurl") != null) u.txurl = r.p("txurl").trim();
        if (r.p("orgname") != null) u.orgname = r.p("orgname").trim();
        if (r.p("deptname") != null) u.deptname = r.p("deptname").trim();
        if (r.p("email") != null) u.email = r.p("email").trim();
        return ok("保存成功", null);
    }

    /** id (userType is not needed: ids are unique over both kinds). */
    private JsonElement userInfo(StubServer.Req r) {
        Store.User u = st.needUser(r.p("id")), o = st.owner(u);
        return ok("查询成功", json("id", u.id, "userType", u.userType, "username", u.username,
                "usercode", u.usercode, "txurl", u.txurl, "orgname", u.orgname, "deptname", u.deptname,
                "email", u.email, "telephone", u.telephone, "isAdmin", u.isAdmin,
                "assetsCount", st.count("assets", u.orgId),
                "memberNo", o.memberNo, "member", o.member, "memberETime", o.memberETime));
    }

    /** userId → membership summary of the user's organisation. */
    private JsonElement vipInfo(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId")), o = st.owner(u);
        return ok("查询成功", json("id", u.id, "username", u.username, "usercode", u.usercode, "txurl", u.txurl,
                "memberNo", o.memberNo, "member", o.member, "memberETime", o.memberETime, "userSpace", o.spaceMb));
    }

    private JsonObject goods(String id) {
        for (JsonObject g : st.goods) if (g.get("id").getAsString().equals(id == null ? "" : id.trim())) return g;
        throw new StubServer.Fail("套餐不存在");
    }

    /** id = user id, goodsId: may this user buy that package? */
    private JsonElement checkMember(StubServer.Req r) {
        Store.User u = st.needUser(r.p("id"));
        if (!u.isMain()) throw new StubServer.Fail("子用户不能购买会员");
        JsonObject g = goods(r.p("goodsId"));
        return ok("可以购买", json("goodsId", g.get("id"), "presentPrice", g.get("presentPrice")));
    }

    /** userId, goodsId: creates an unpaid order and answers an Alipay-style order string for it. */
    private JsonElement alipaySign(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        if (!u.isMain()) throw new StubServer.Fail("子用户不能购买会员");
        JsonObject g = goods(r.p("goodsId"));
        String now = Store.now(), id = st.nextId();
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id;
        String amount = String.format("%.2f", g.get("presentPrice").getAsDouble());
        String title = "购买" + g.get("goodsInfo").getAsString();
        st.orders.add(json("id", id, "orderNo", orderNo, "userId", u.id, "goodsId", g.get("id").getAsString(),
                "orderTitle", title, "orderState", "待支付", "totalAmount", amount, "createTime", now));
        String biz = StubServer.GSON.toJson(json("out_trade_no", orderNo, "total_amount", amount,
                "subject", title, "product_code", "QUICK_MSECURITY_PAY"));
        String content = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8"
                + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(now) + "&version=1.0";
        st.addMessage(u.id, "订单" + orderNo + "已创建，待支付");
        return ok("下单成功", json("orderStr", content + "&sign=" + enc(sign(content)), "orderNo", orderNo));
    }

    private static String enc(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Makes the sign value as a keyless SHA-256 digest of the content, Base64-encoded, even though
     * the order string declares sign_type=RSA2. Alipay's RSA2 is an RSA signature over SHA-256
     * made with the merchant's private key, so a real Alipay endpoint would reject this value.
     */
    private static String sign(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** userId, current, size: the user's orders, newest first. */
    private JsonElement orders(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.orders) if (u.id.equals(Store.str(o, "userId"))) l.add(o);
        Collections.reverse(l);
        return StubServer.okList("查询成功", l, r);
    }

    /** The requester, who must be a main account or an administrator sub-user. */
    private Store.User manager(String userId) {
        Store.User m = st.needUser(userId);
        if (!m.isMain() && !"1".equals(m.isAdmin)) throw new StubServer.Fail("子用户不可操作");
        return m;
    }

    /** userId (creator), childUsercode, childPassword, personnelName, email, isAdmin 1/0, corporateName, departmentName. */
    private JsonElement saveChild(StubServer.Req r) {
        Store.User m = manager(r.p("userId"));
        String code = r.need("childUsercode", "请随机生成一个账号名");
        String pwd = r.need("childPassword", "请随机生成一个密码");
        String name = r.need("personnelName", "请输入用户姓名");
        String dept = r.need("departmentName", "请输入部门");
        for (Store.User x : st.users.values())
            if (x.usercode.equalsIgnoreCase(code)) throw new StubServer.Fail("该账号已存在");
        Store.User c = new Store.User();
        c.id = st.nextId();
        c.userType = "2";
        c.usercode = code;
        c.password = pwd;
        c.username = name;
        c.deptname = dept;
        c.email = r.p("email", "").trim();
        c.orgname = r.p("corporateName", "").trim().isEmpty() ? st.owner(m).orgname : r.p("corporateName").trim();
        c.isAdmin = "1".equals(r.p("isAdmin", "0").trim()) ? "1" : "0";
        c.orgId = m.orgId;
        c.createdBy = m.id;
        c.createtime = Store.now();
        st.users.put(c.id, c);
        st.addMessage(m.id, "子用户" + name + "(" + code + ")创建成功");
        if (!m.id.equals(m.orgId)) st.addMessage(m.orgId, "子用户" + name + "(" + code + ")创建成功");
        st.addMessage(c.id, "账号创建成功");
        return ok("创建成功", json("id", c.id));
    }

    private JsonObject childJson(Store.User c) {
        Store.User by = st.user(c.createdBy);
        return json("id", c.id, "childUsercode", c.usercode, "personnelName", c.username, "corporateName", c.orgname,
                "departmentName", c.deptname, "email", c.email, "isAdmin", c.isAdmin, "isTrue", c.isTrue,
                "createtime", c.createtime, "createUser", by == null ? "" : by.username);
    }

    /** userId: the sub-users of the user's organisation. */
    private JsonElement children(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        List<JsonObject> l = new ArrayList<>();
        for (Store.User c : st.orgUsers(u.orgId)) if (!c.isMain()) l.add(childJson(c));
        return StubServer.okList("查询成功", l, r);
    }

    /** A sub-user by id; when userId is given, it must be in that user's organisation. */
    private Store.User child(StubServer.Req r) {
        Store.User c = st.user(r.p("id"));
        if (c == null || c.isMain()) throw new StubServer.Fail("子用户不存在");
        if (r.p("userId") != null && !c.orgId.equals(manager(r.p("userId")).orgId))
            throw new StubServer.Fail("无权操作该子用户");
        return c;
    }

    /** id (child), userId, isAdmin (1 default / 0). */
    private JsonElement setAdmin(StubServer.Req r) {
        Store.User c = child(r);
        c.isAdmin = "0".equals(r.p("isAdmin", "1").trim()) ? "0" : "1";
        st.addMessage(c.id, "1".equals(c.isAdmin) ? "您已被设置为管理员" : "您的管理员权限已取消");
        return ok("设置成功", null);
    }

    /** id: disables the sub-user (kept in the list with isTrue "0"; it can no longer log in). */
    private JsonElement disableChild(StubServer.Req r) {
        Store.User c = child(r);
        c.isTrue = "0";
        st.addMessage(c.orgId, "子用户" + c.username + "(" + c.usercode + ")已禁用");
        return ok("禁用成功", null);
    }

    /** id: toggles the sub-user between disabled and enabled. */
    private JsonElement toggleChild(StubServer.Req r) {
        Store.User c = child(r);
        c.isTrue = "1".equals(c.isTrue) ? "0" : "1";
        st.addMessage(c.orgId, "子用户" + c.username + "(" + c.usercode + ")已" + ("1".equals(c.isTrue) ? "启用" : "禁用"));
        return ok("1".equals(c.isTrue) ? "启用成功" : "禁用成功", null);
    }

    /** userId: FLAT answer (no data): MB used per kind in the organisation, capacity userSpace as an integer. */
    private JsonElement storage(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        long tp = 0, yp = 0, sp = 0, all = 0;
        for (Store.StoredFile f : st.files.values()) {
            if (!u.orgId.equals(f.orgId)) continue;
            all += f.bytes.length;
            if (f.kind.equals("image")) tp += f.bytes.length;
            else if (f.kind.equals("audio")) yp += f.bytes.length;
            else if (f.kind.equals("video")) sp += f.bytes.length;
        }
        int cap = st.owner(u).spaceMb;
        return json("code", 1, "msg", "查询成功", "zSpace", cap, "userSpace", cap,
                "tpSpace", mb(tp), "ypSpace", mb(yp), "spSpace", mb(sp), "ycSpace", mb(all));
    }

    private static String mb(long bytes) { return String.format("%.2f", bytes / 1048576.0); }

    /** userId: the organisation's main account and its enabled administrator sub-users. */
    private JsonElement admins(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        List<JsonObject> l = new ArrayList<>();
        for (Store.User a : st.orgUsers(u.orgId)) {
            if (!a.isMain() && !("1".equals(a.isAdmin) && "1".equals(a.isTrue))) continue;
            l.add(json("adminId", a.id, "type", a.userType, "adminName", a.username.isEmpty() ? a.usercode : a.username,
                    "deptname", a.deptname));
        }
        return ok("查询成功", l);
    }

    /** userId, optional deptName (contains): the organisation's department names. */
    private JsonElement departments(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        String q = r.p("deptName", "").trim();
        List<String> l = new ArrayList<>();
        for (String d : st.departments(u.orgId)) if (d.contains(q)) l.add(d);
        return ok("查询成功", l);
    }

    /** version (the app's version code): data null when current, else the newest version's details. */
    private JsonElement upgrade(StubServer.Req r) {
        if (r.i("version", 0) >= st.latestVersion) return ok("已是最新版本", null);
        return ok("发现新版本", json("version", String.valueOf(st.latestVersion), "updateUrl", st.latestUrl,
                "updateExplain", st.latestExplain, "forceUpdate", st.latestForce ? "1" : "0"));
    }

    /** userId, optional current/size or pageNum/pageSize: the user's messages, newest first. */
    private JsonElement messages(StubServer.Req r) {
        Store.User u = st.needUser(r.p("userId"));
        List<JsonObject> l = st.messages.containsKey(u.id) ? new ArrayList<>(st.messages.get(u.id)) : new ArrayList<JsonObject>();
        Collections.reverse(l);
        return StubServer.okList("查询成功", l, r);
    }
}
