/*
 * Drives the stock-taking order screens against the test server. Each test builds its data through
 * the same endpoints the app posts to, before the screen opens, so the first load already sees it.
 * Tests log in by copying the server's user record into preferences, then open HomeActivity,
 * InventoryListActivity or AddInventoryOrderActivity and check rows, toasts and the server's
 * stored state. setUp gives every test a fresh main account in owner. Offline cases remove the
 * active network through the ConnectivityManager shadow and depend on what earlier actions saved
 * under inventory_info_data, save_key and saves_key.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.open;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.type;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.model.AssetListBean;
import com.miratix.www.utils.SpUitls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** Stock-taking orders (issue 10): the order list, its filter, offline download and creating an order. */
@RunWith(RobolectricTestRunner.class)
public class InventoryOrderListTest {
    /**
     * Pre-incremented in mainAccount, so the first account's phone is 15810000001, the next
     * 15810000002, and no two registrations in a run collide.
     */
    private static int phones = 0;

    private Context context;
    private String owner;

    @Before
    public void setUp() {
        TestSupport.server();
        context = RuntimeEnvironment.getApplication();
        owner = mainAccount();
    }

    /**
     * qrcode.frame is set in the create test so the scanner reads a prepared picture; clearing it
     * after every test keeps that picture from reaching any later scanner.
     */
    @After
    public void clearProperty() {
        System.clearProperty("qrcode.frame");
    }

    // ---- list ----

    @Test
    public void homeEntryListsOrdersWithCountsAuditAndDownloadState() {
        String a = asset(owner, "笔记本电脑"), b = asset(owner, "显示器");
        String open = order(owner, "一季度盘点", "1", a, b);
        String done = order(owner, "二季度盘点", "1", a);
        // open ends with a counted, one uncounted and a surplus asset; done has its only asset
        // counted and then approved, which the rows show as 已盘/未盘/盘盈 1/1/1 and 1/0/0.
        count(open, a, owner);
        surplus(open, "打印机");
        count(done, a, owner);
        approve(done, owner, a);
        // downloadState 2 is what row 0 shows as 已下载到本地, while open keeps the 下载到本地 link.
        post("/updateDownloadState", "id", done, "downloadState", "2");
        loginAs(context, owner);

        HomeActivity home = open(HomeActivity.class, new Intent());
        click(home, R.id.home_inventory_tv);
        InventoryListActivity list = open(InventoryListActivity.class, nextStarted(home));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // done was created after open yet sits at position 0, so the list puts the newest order
        // first.
        View second = row(rows, 1);
        assertEquals("一季度盘点|已盘：1|未盘：1|盘盈：1|审核状态：未审核|下载到本地", texts(second,
                R.id.item_inventory_name_tv, R.id.item_inventoryed_tv, R.id.item_inventory_no_tv,
                R.id.item_inventory_get_tv, R.id.item_inventory_sh_type_tv, R.id.item_inventory_isload_tv));
        assertEquals("二季度盘点|已盘：1|未盘：0|盘盈：0|审核状态：已审核|已下载到本地", texts(row(rows, 0),
                R.id.item_inventory_name_tv, R.id.item_inventoryed_tv, R.id.item_inventory_no_tv,
                R.id.item_inventory_get_tv, R.id.item_inventory_sh_type_tv, R.id.item_inventory_isload_tv));
        assertEquals("盘点编号：" + info(open).get("checkOrderNo").getAsString(), text(second, R.id.item_inventory_number_tv));

        // Tapping a row must start InventoryActivity with that order's id as the id extra.
        second.performClick();
        Intent opened = nextStarted(list);
        assertEquals(InventoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(open, opened.getStringExtra("id"));
    }

    @Test
    public void listPagesByTenLoadsMoreAndRefreshStartsAgainAtPageOne() {
        String a = asset(owner, "椅子");
        // 12 orders against a page size of 10: the first load must stop at 10 rows.
        for (int i = 0; i < 12; i++) order(owner, "盘点" + i, "1", a);
        loginAs(context, owner);
        InventoryListActivity list = open(InventoryListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        layout(rows);
        // Scrolling past the end of the laid-out list triggers loading page 2, which adds the
        // remaining 2 rows.
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        order(owner, "新盘点", "1", a);
        rows.scrollToPosition(0);
        layout(rows);
        // After a 13th order, the pull-to-refresh must reload page 1 only: 10 rows with the new
        // order on top, not 13 rows appended.
        pullDown(list.findViewById(R.id.mSmartRefreshLayout));
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && "新盘点".equals(text(row(rows, 0), R.id.item_inventory_name_tv)));
    }

    @Test
    public void filterDrawerNarrowsByNumberCreatorStatesAndDates() {
        String a = asset(owner, "椅子"), b = asset(owner, "桌子");
        String finished = order(owner, "已盘完", "1", a);
        String going = order(owner, "进行中", "1", a, b);
        count(finished, a, owner);
        count(going, a, owner);
        approve(finished, owner, a);
        loginAs(context, owner);
        InventoryListActivity list = open(InventoryListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        click(list, R.id.head_right_tv);   // 筛选: 已完成 and 已审核 are checked at first
        // With the default states, only the finished and approved order matches.
        click(list, R.id.ok_tv);
        assertShows(rows, "已盘完");
        assertFalse(((android.support.v4.widget.DrawerLayout) list.findViewById(R.id.drawer_layout)).isDrawerOpen(android.view.Gravity.END));

        // Flipping both states to "no" and filtering by creator leaves only the uncounted,
        // unapproved order.
        click(list, R.id.completion_status_no_rb);
        click(list, R.id.audit_status_no_rb);
        type(list, R.id.people_et, "张主管");
        click(list, R.id.ok_tv);
        assertShows(rows, "进行中");

        // A number that belongs to the finished order cannot match under the "no" states, so the
        // list must end up empty rather than keep stale rows.
        type(list, R.id.number_et, info(finished).get("checkOrderNo").getAsString());
        click(list, R.id.ok_tv);
        assertShows(rows);

        click(list, R.id.reset_tv);
        assertEquals("", text(list, R.id.number_et));
        click(list, R.id.end_date_tv);   // the picker opens 60 days back: nothing was created by then
        // Confirming the day the picker opened on gives an end date 60 days back, earlier than
        // both orders, so nothing is shown.
        pickDate(null);
        click(list, R.id.ok_tv);
        assertShows(rows);
        click(list, R.id.end_date_tv);
        // An end date of today admits the orders again; under the filters left after reset only
        // 进行中 matches.
        pickDate(Calendar.getInstance());
        click(list, R.id.ok_tv);
        assertShows(rows, "进行中");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(list, R.id.end_date_tv));
    }

    // ---- download and offline use ----

    @Test
    public void downloadedOrderIsListedAndOpenedFromTheSavedCopyWithoutNetwork() {
        String a = asset(owner, "投影仪"), b = asset(owner, "白板");
        String kept = order(owner, "离线盘点", "1", a, b);
        order(owner, "在线盘点", "1", a);
        loginAs(context, owner);
        InventoryListActivity list = open(InventoryListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        // Row 1 is 离线盘点, the older order; its download label starts the download of that order's
        // details.
        row(rows, 1).findViewById(R.id.item_inventory_isload_tv).performClick();
        waitFor(() -> SpUitls.getString(context, "inventory_info_data").contains("离线盘点"));
        assertEquals("已成功下载!", ShadowToast.getTextOfLatestToast());
        assertEquals("已下载到本地", text(row(rows, 1), R.id.item_inventory_isload_tv));
        // The download also has to be recorded on the server, whose list item then carries
        // downloadState 2.
        assertEquals("2", listItem(kept).get("downloadState").getAsString());

        // With no active network the list is expected to come from the saved copy, showing only
        // the downloaded order.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        InventoryListActivity offline = open(InventoryListActivity.class, new Intent());
        RecyclerView kepts = offline.findViewById(R.id.mRecyclerView);
        waitFor(() -> kepts.getAdapter().getItemCount() == 1);
        assertEquals("离线盘点", text(row(kepts, 0), R.id.item_inventory_name_tv));
        row(kepts, 0).performClick();
        Intent opened = nextStarted(offline);
        assertEquals(kept, opened.getStringExtra("id"));
        InventoryActivity order = open(InventoryActivity.class, opened);
        assertEquals("离线盘点", text(order, R.id.inventory_info_name_et));
        // The order screen must fill name, asset count and the asset list from the saved details
        // alone, here 2 assets.
        assertEquals("2", text(order, R.id.mAssetNum));
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.mUploadRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedDetailDownloadSpoilsNeitherTheNextDownloadNorWhichOrderOpensOffline() {
        String a = asset(owner, "投影仪");
        order(owner, "先下载", "1", a);
        order(owner, "后下载", "1", a);
        loginAs(context, owner);
        InventoryListActivity list = open(InventoryListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Only during this block the server answers /getCheckOrderByID with a failure, so the
        // download of 先下载 at row 1 ends with the 网络异常 toast.
        TestSupport.whileAnswering("/getCheckOrderByID", r -> StubServer.fail("网络异常"), () -> {
            row(rows, 1).findViewById(R.id.item_inventory_isload_tv).performClick();
            waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The next download, of 后下载 at row 0, must still succeed and store its own details.
        row(rows, 0).findViewById(R.id.item_inventory_isload_tv).performClick();
        waitFor(() -> SpUitls.getString(context, "inventory_info_data").contains("后下载"));

        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        InventoryListActivity offline = open(InventoryListActivity.class, new Intent());
        RecyclerView kepts = offline.findViewById(R.id.mRecyclerView);
        // Offline both orders are listed, and row 1 must open 后下载's saved details rather than
        // anything left by the failed attempt.
        waitFor(() -> kepts.getAdapter().getItemCount() == 2);
        row(kepts, 1).performClick();
        assertEquals("后下载", text(open(InventoryActivity.class, nextStarted(offline)), R.id.inventory_info_name_et));
        row(kepts, 0).performClick();   // 先下载 has no saved details
        assertEquals("", text(open(InventoryActivity.class, nextStarted(offline)), R.id.inventory_info_name_et));
    }

    @Test
    public void oneClickUploadKeepsTheLocalRecordsThatFailed() {
        String a = asset(owner, "椅子");
        String gone = order(owner, "已删除", "1", a), kept = order(owner, "保留", "1", a);
        // gone no longer exists on the server, so uploading its local record must fail while
        // kept's succeeds.
        dataOf(post("/deleteCheckOrder", "id", gone));
        // Two offline count records in the save_key format, one per order, for the same asset.
        SpUitls.setString(context, "save_key", "{\"data\":[" + local(gone, a) + "," + local(kept, a) + "]}");
        loginAs(context, owner);
        RecyclerView locals = open(InventoryListActivity.class, new Intent()).findViewById(R.id.mNoUploadRecyclerView);
        row(locals, 0).findViewById(R.id.put_bt).performClick();   // 一键上传
        // Done only when all three hold: the failure toast was shown, kept's asset became 已盘 on
        // the server, and one local record is left.
        waitFor(() -> ShadowToast.showedToast("盘点单不存在") && assetStates(info(kept)).get(0).endsWith("已盘")
                && localRecords().size() == 1);
        JsonArray left = localRecords();
        // The record that failed to upload stays stored locally; the one that was uploaded is
        // removed.
        assertEquals(gone, left.get(0).getAsJsonObject().get("checkOrderId").getAsString());
    }

    /**
     * Reads back the local records array from the save_key preference.
     */
    private JsonArray localRecords() {
        return new JsonParser().parse(SpUitls.getString(context, "save_key")).getAsJsonObject().getAsJsonArray("data");
    }

    @Test
    public void pendingMediaThatCannotBeCompressedEndsTheWaitAndStaysListed() {
        String id = order(owner, "盘点", "1", asset(owner, "椅子"));
        // One picture (type 2) and one video (type 1) whose files do not exist, so compressing
        // them cannot succeed.
        SpUitls.setString(context, "saves_key", "{\"data\":[{\"name\":\"本地图片\",\"type\":2,\"url\":\"/gone.jpg\",\"checkOrderId\":\""
                + id + "\"},{\"name\":\"本地视频\",\"type\":1,\"url\":\"/gone.mp4\",\"checkOrderId\":\"" + id + "\"}]}");
        loginAs(context, owner);
        RecyclerView locals = open(InventoryListActivity.class, new Intent()).findViewById(R.id.mNoUploadRecyclerView);
        // Each pending item's upload is started in turn, and InventoryRecordTest.uploadFails() is
        // called after each click.
        for (int i = 0; i < 2; i++) {
            row(locals, i).findViewById(R.id.put_bt).performClick();
            InventoryRecordTest.uploadFails();
        }
        // Both items must still be listed after their uploads failed.
        assertEquals(2, locals.getAdapter().getItemCount());
    }

    // ---- create ----

    @Test
    public void adminCreatesAnOrderWithSearchedAndScannedAssetsAndItListsUncounted() throws Exception {
        String laptop = asset(owner, "笔记本电脑"), screen = asset(owner, "显示器");
        loginAs(context, owner);
        // The controller is kept so the list can be paused and resumed once the new order is
        // saved.
        ActivityController<InventoryListActivity> listing = Robolectric.buildActivity(InventoryListActivity.class).setup();
        InventoryListActivity list = listing.get();
        click(list, R.id.mAddInventory);
        AddInventoryOrderActivity add = open(AddInventoryOrderActivity.class, nextStarted(list));

        type(add, R.id.invertory_name_et, "年终盘点");
        click(add, R.id.invertory_over_time_et);
        Calendar end = Calendar.getInstance();
        end.set(2030, Calendar.DECEMBER, 31);
        pickDate(end);
        assertEquals("2030-12-31", text(add, R.id.invertory_over_time_et));
        // These two choices are stored as checkMode 2 and isSign 2, as the server-side check below
        // expects.
        click(add, R.id.invertory_type_all_rb);
        click(add, R.id.invertory_type_all_rbs);
        type(add, R.id.invertory_texte_et, "全员参加");

        click(add, R.id.mSearchAsset);
        // The asset search is started for a result with type 102; the result is then delivered as
        // request 10001 carrying the laptop's assetList.
        ShadowActivity.IntentForResult search = shadowOf(add).getNextStartedActivityForResult();
        assertEquals("102", search.intent.getStringExtra("type"));
        shadowOf(add).receiveResult(search.intent, 10001, new Intent().putExtra("assetList", picked(laptop)));

        click(add, R.id.mQrCode);
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        // The scanner reads this PNG, which encodes the screen's asset number, so the scan picks
        // the second asset.
        System.setProperty("qrcode.frame", qrPicture(numberOf(screen)).getPath());
        QrCodeActivity scanner = open(QrCodeActivity.class, scan.intent);
        waitFor(scanner::isFinishing);
        // The scanner's own result code and intent are passed back to the form, as the system
        // would after it finishes.
        shadowOf(add).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        RecyclerView assets = add.findViewById(R.id.mRecyclerView);
        assertEquals(2, assets.getAdapter().getItemCount());
        // Row 1 is the scanned asset, added after the searched one.
        assertEquals("资产编码：" + numberOf(screen), text(row(assets, 1), R.id.mAssetNo));

        click(add, R.id.head_right_tv);   // 完成
        waitFor(add::isFinishing);
        assertEquals("新增盘点单成功", ShadowToast.getTextOfLatestToast());
        // The owner has no other orders, so item 0 of the server list is the one just made.
        JsonObject made = dataOf(post("/getCheckOrderList", "userId", owner, "pageNum", "1", "pageSize", "10"))
                .getAsJsonArray().get(0).getAsJsonObject();
        JsonObject o = info(made.get("id").getAsString());
        // Name, end date, checkMode, isSign, remarks and creator, joined with | and compared in
        // one string.
        assertEquals("年终盘点|2030-12-31|2|2|全员参加|张主管", o.get("checkOrderName").getAsString() + "|"
                + o.get("checkEndDate").getAsString() + "|" + o.get("checkMode").getAsString() + "|"
                + o.get("isSign").getAsString() + "|" + o.get("remarks").getAsString() + "|" + o.get("createUser").getAsString());
        assertEquals(Arrays.asList(laptop + " 未盘", screen + " 未盘"), assetStates(o));

        // Pausing and resuming the list makes it load again, now showing the new order with both
        // assets uncounted.
        listing.pause().resume();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("年终盘点|未盘：2", texts(row(rows, 0), R.id.item_inventory_name_tv, R.id.item_inventory_no_tv));
    }

    @Test
    public void createFormChecksEachFieldInTurnAndOnlyAdministratorsMayCreate() {
        loginAs(context, owner);
        // With user_isadmin 0 the add button only shows a toast and starts nothing.
        SpUitls.setString(context, "user_isadmin", "0");
        InventoryListActivity list = open(InventoryListActivity.class, new Intent());
        click(list, R.id.mAddInventory);
        assertEquals("您不是管理员，不能新增盘点单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        SpUitls.setString(context, "user_isadmin", "1");
        AddInventoryOrderActivity add = open(AddInventoryOrderActivity.class, new Intent());
        String[] expected = {"请输入盘点单名称", "请选择盘点单截止日期", "请选择盘点单审核方式", "请选择是否需要签字", "请添加资产"};
        // Each press of 完成 must stop at the first empty field; that field is then filled, so the
        // next press reports the next one: name, end date, audit mode, signature and finally
        // assets.
        for (int i = 0; i < expected.length; i++) {
            click(add, R.id.head_right_tv);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) type(add, R.id.invertory_name_et, "盘点");
            if (i == 1) { click(add, R.id.invertory_over_time_et); pickDate(null); }
            if (i == 2) click(add, R.id.invertory_type_one_rb);
            if (i == 3) click(add, R.id.invertory_type_one_rbs);
        }
        // No asset was ever added, so the form stays open and nothing reaches the server.
        assertFalse(add.isFinishing());
        assertEquals(0, dataOf(post("/getCheckOrderList", "userId", owner, "pageNum", "1")).getAsJsonArray().size());
    }

    // ---- helpers (also used by InventoryOrderScreensTest) ----

    /** A new main account 张主管 (总公司, 行政部) with a phone and an email; its id. */
    static String mainAccount() {
        // The phone number comes from the phones counter and the id from the registration answer's
        // data.
        String id = dataOf(post("/api/appRegister", "usercode", String.format("15810%06d", ++phones), "password", "pw"))
                .getAsJsonObject().get("id").getAsString();
        // Fills the profile fields that loginAs later copies into preferences.
        post("/updateUserInfo", "id", id, "username", "张主管", "orgname", "总公司", "deptname", "行政部",
                "email", "zhang@example.com");
        return id;
    }

    /** Sets the preferences login and the home screen leave for this user. */
    static void loginAs(Context context, String userId) {
        // The user must exist on the server; otherwise dataOf fails on the answer's code.
        JsonObject u = dataOf(post("/getUserInfoById", "id", userId)).getAsJsonObject();
        SpUitls.setString(context, "user_id", userId);
        SpUitls.setString(context, "user_type", u.get("userType").getAsString());
        SpUitls.setString(context, "user_name", u.get("username").getAsString());
        SpUitls.setString(context, "user_isadmin", u.get("isAdmin").getAsString());
        SpUitls.setString(context, "org_name", u.get("orgname").getAsString());
        SpUitls.setString(context, "dept_name", u.get("deptname").getAsString());
    }

    /**
     * Parses an answer and requires code 1, with the whole body as the failure message, then
     * returns its data member.
     */
    static JsonElement dataOf(String body) {
        JsonObject o = new JsonParser().parse(body).getAsJsonObject();
        assertEquals(body, 1, o.get("code").getAsInt());
        return o.get("data");
    }

    /** An asset saved with the params AddAssetActivity sends (extra key/values override). */
    static String asset(String userId, String name, String... extra) {
        // kv alternates keys and values, which is the argument order post takes.
        List<String> kv = new ArrayList<>(Arrays.asList("imgUrl", "", "userId", userId, "assetsName", name,
                "assetsPlace", "上海", "assetsType", "办公设备", "useCompany", "总公司", "useDepartment", "行政部",
                "location", "A栋101", "useState", "正常", "useNum", "", "obtainMode", "购置", "deviceNumber", "SN" + name,
                "brand", "联想", "model", "X1", "specifications", "", "taxFreeAmount", "100", "taxMoney", "13",
                "taxAmount", "113", "supplier", "", "orderNo", "", "disposalState", "未处置", "adminCode", "张主管",
                "plannedLifespan", "", "remarks", "", "ext1", ""));
        // Each extra pair replaces the value after a key already in kv or, for a new key, is
        // appended. For example, asset(u, "椅子", "location", "B栋") replaces A栋101. extra needs an
        // even length, or reading extra[i + 1] throws.
        for (int i = 0; i < extra.length; i += 2) {
            if (kv.indexOf(extra[i]) < 0) kv.addAll(Arrays.asList(extra[i], extra[i + 1]));
            else kv.set(kv.indexOf(extra[i]) + 1, extra[i + 1]);
        }
        return dataOf(post("/saveAssets", kv.toArray(new String[0]))).getAsJsonObject().get("id").getAsString();
    }

    /** An order with the params AddInventoryOrderActivity sends (checkMode 1 单独 / 2 批量, no signature needed). */
    static String order(String userId, String name, String checkMode, String... assets) {
        // The asset ids are joined with commas; end date and creator are fixed, and the new
        // order's id is returned.
        return dataOf(post("/saveCheckOrder", "assetsId", String.join(",", assets), "checkOrderName", name,
                "checkEndDate", "2030-12-31", "checkMode", checkMode, "createUser", "张主管", "isSign", "1",
                "userId", userId, "remarks", "")).getAsJsonObject().get("id").getAsString();
    }

    /** A count record with the params InventoryRecordActivity sends. */
    static void count(String order, String asset, String userId) {
        // Posts one counted asset of one order.
        dataOf(post("/saveCheckRecord", "checkOrderId", order, "assetsId", asset, "checkName", "张主管",
                "dbrSign", "", "remarks", "", "assetsPlace", "上海", "useCompany", "总公司", "useDepartment", "行政部",
                "location", "A栋101", "useState", "正常", "useName", "张主管", "userId", userId));
    }

    /** An approval with the params BatchApprovalAutographActivity sends. */
    static void approve(String order, String userId, String... assets) {
        // The ids are joined with a trailing comma, for example "a,b," for two assets.
        dataOf(post("/updateCheckState", "id", order, "assetsIds", String.join(",", assets) + ",",
                "exaUserSign", "http://203.0.113.10:8080/epandian/files/sign.jpg", "userId", userId));
    }

    /** A record as InventoryRecordActivity keeps it offline in save_key. */
    private String local(String order, String asset) {
        // JSON text for one offline record; time is set to 1.
        return "{\"checkOrderId\":\"" + order + "\",\"assetsId\":\"" + asset + "\",\"name\":\"张主管\",\"dbrSign\":\"\",\"useState\":\"正常\","
                + "\"location\":\"A栋101\",\"useCompany\":\"总公司\",\"useDepartment\":\"行政部\",\"time\":1}";
    }

    /** A surplus record with the params AddProfitActivity sends. */
    static void surplus(String order, String name) {
        // Posts a surplus asset, whose fields carry the s_ prefix.
        dataOf(post("/saveInventorySurplus", "checkOrderId", order, "s_assetsName", name, "s_assetsPlace", "上海",
                "s_assetsType", "办公设备", "s_useCompany", "总公司", "s_useDepartment", "行政部", "s_location", "A栋",
                "s_useState", "正常", "s_useName", "张主管", "s_brand", "惠普", "s_model", "M1", "s_specifications", "A4",
                "remarks", ""));
    }

    /**
     * The full details of one order, including its assetsList.
     */
    static JsonObject info(String order) { return dataOf(post("/getCheckOrderByID", "id", order)).getAsJsonObject(); }

    static JsonObject listItem(String order) {
        // The details supply the userId whose order list is searched for this order's list entry.
        JsonObject o = info(order);
        for (JsonElement e : dataOf(post("/getCheckOrderList", "userId", o.get("userId").getAsString())).getAsJsonArray())
            if (e.getAsJsonObject().get("id").getAsString().equals(order)) return e.getAsJsonObject();
        // Reached only if the list holds no item with this id.
        throw new AssertionError("no order " + order);
    }

    /** "assetId 已盘|未盘" for each asset of the order. */
    static List<String> assetStates(JsonObject info) {
        // One "id state" string per asset in the order's assetsList, in list order.
        List<String> l = new ArrayList<>();
        for (JsonElement e : info.getAsJsonArray("assetsList"))
            l.add(e.getAsJsonObject().get("id").getAsString() + " " + e.getAsJsonObject().get("assetsState").getAsString());
        return l;
    }

    static String numberOf(String asset) {
        // The code a QR scan of this asset must contain.
        return dataOf(post("/getAssetsInfoById", "id", asset)).getAsJsonObject().get("assetsNum").getAsString();
    }

    /** The assetList the asset search screens hand back for that asset: their assetsSearch answer's items. */
    static String picked(String asset) {
        // Searches as the asset's creator, by its number, for the asset.
        String body = post("/assetsSearch", "userId", dataOf(post("/getAssetsInfoById", "id", asset)).getAsJsonObject()
                .get("createUserId").getAsString(), "saomianNumber", numberOf(asset));
        // The answer is read with Gson into AssetListBean and its data written back out with
        // fastjson, the form an asset search screen hands back.
        return JSON.toJSONString(new Gson().fromJson(body, AssetListBean.class).getData());
    }

    /** A PNG holding a QR code of the text, for the scanner stand-in's camera. */
    static File qrPicture(String text) throws Exception {
        // A 300×300 matrix drawn pixel by pixel, black (0) where a module is set and white
        // (0xFFFFFF) elsewhere.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = File.createTempFile("qrcode", ".png");
        // The temporary file is removed when the JVM exits.
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /** Confirms the open date picker on the given day, or on the day it opened at (null). */
    static void pickDate(Calendar day) {
        // Works on whichever dialog opened last, so a date field must have just been clicked.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        if (day != null) d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button is what delivers the chosen date to the screen.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Waits until the rows show the named orders, in that order. */
    static void assertShows(RecyclerView rows, String... names) {
        // got is cleared and refilled on every poll, so after a failed wait it holds the last
        // names seen.
        List<String> want = Arrays.asList(names), got = new ArrayList<>();
        try {
            waitFor(() -> {
                got.clear();
                for (int i = 0; i < rows.getAdapter().getItemCount(); i++) got.add(text(row(rows, i), R.id.item_inventory_name_tv));
                // Passing also needs the list visible, so an empty but hidden list does not count
                // as showing no orders.
                return got.equals(want) && rows.isShown();
            });
        } catch (AssertionError e) {
            assertEquals(want, got);
            assertTrue("the list is hidden", rows.isShown());
        }
    }

    static void layout(RecyclerView rv) {
        // An exact 480×800 size makes the laid-out rows the ones visible in that area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    static View row(RecyclerView rv, int i) {
        layout(rv);
        // Positions outside the laid-out area have no holder, so this throws a
        // NullPointerException for them.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View parent, int id) { return ((TextView) parent.findViewById(id)).getText().toString(); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Joins the texts with |, the format the tests' expected strings use.
     */
    static String texts(View parent, int... ids) {
        List<String> l = new ArrayList<>();
        for (int id : ids) l.add(text(parent, id));
        return String.join("|", l);
    }

    static void pullDown(ViewGroup layout) {
        // One timestamp anchors the gesture: down at y 10, a move to y 300 after 50 ms, then
        // release at 100 ms, a 290-pixel drag down.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }
}
