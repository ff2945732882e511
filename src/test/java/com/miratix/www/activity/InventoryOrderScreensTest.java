/*
 * Robolectric tests that seed stock-taking data through the stub server and open the order,
 * report, search and search-result screens with the intents the app itself sends. They then check
 * the views, toasts and dialogs, and the data the server holds afterwards. Before each test, setUp
 * calls TestSupport.server() and logs the main account in, so every helper posts as that owner.
 * Effects on the server are read back with post and dataOf rather than from the screens, and
 * asynchronous work is awaited with waitFor before any assertion. Started activities are not
 * launched automatically, so the tests take each next intent and open it themselves.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.open;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.type;
import static com.miratix.www.TestSupport.waitFor;
import static com.miratix.www.activity.InventoryOrderListTest.approve;
import static com.miratix.www.activity.InventoryOrderListTest.asset;
import static com.miratix.www.activity.InventoryOrderListTest.assetStates;
import static com.miratix.www.activity.InventoryOrderListTest.count;
import static com.miratix.www.activity.InventoryOrderListTest.dataOf;
import static com.miratix.www.activity.InventoryOrderListTest.info;
import static com.miratix.www.activity.InventoryOrderListTest.layout;
import static com.miratix.www.activity.InventoryOrderListTest.loginAs;
import static com.miratix.www.activity.InventoryOrderListTest.mainAccount;
import static com.miratix.www.activity.InventoryOrderListTest.numberOf;
import static com.miratix.www.activity.InventoryOrderListTest.order;
import static com.miratix.www.activity.InventoryOrderListTest.pickDate;
import static com.miratix.www.activity.InventoryOrderListTest.row;
import static com.miratix.www.activity.InventoryOrderListTest.surplus;
import static com.miratix.www.activity.InventoryOrderListTest.text;
import static com.miratix.www.activity.InventoryOrderListTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miratix.www.R;
import com.miratix.www.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import stubserver.StubServer;

/** Stock-taking orders (issue 10): one order's screen, its approvals, report, asset search and batch media. */
@RunWith(RobolectricTestRunner.class)
public class InventoryOrderScreensTest {
    /**
     * Application context shared by the login, the preference written in the admin test and the
     * clipboard lookup.
     */
    private Context context;
    /**
     * User id of the main account; every order, asset and list query in these tests is made in its
     * name.
     */
    private String owner;

    @Before
    public void setUp() {
        // Called before anything is posted, so the helpers below talk to the stub server for this
        // test.
        TestSupport.server();
        context = RuntimeEnvironment.getApplication();
        owner = mainAccount();
        // Logging in before any screen opens lets the screens send this user's id and admin flag.
        loginAs(context, owner);
    }

    // ---- open ----

    @Test
    public void orderShowsDetailsAssetsWithSumsAndPagedSurplus() {
        // Asset a keeps the default amounts, which the search result shows as 100 and 113 for one
        // asset; b sets 250 and 280, so the two sum to 350 without tax and 393 with tax.
        String a = asset(owner, "笔记本电脑"), b = asset(owner, "服务器", "taxFreeAmount", "250", "taxAmount", "280");
        String id = order(owner, "一季度盘点", "1", a, b);
        // Only a is counted, so its row reads 已盘 and b's row reads 未盘.
        count(id, a, owner);
        // Twelve surplus entries are two more than the first page of ten holds, which lets the
        // test check paging.
        for (int i = 0; i < 12; i++) surplus(id, "盘盈" + i);
        InventoryActivity o = openOrder(id);

        // The order opens on the asset tab at position 1, not on the header tab.
        assertEquals(1, ((TabLayout) o.findViewById(R.id.mNavigationBar)).getSelectedTabPosition());
        assertEquals("2|350|393", texts(o.getWindow().getDecorView(), R.id.mAssetNum, R.id.mTotalNoTaxMoney, R.id.mTotalHaveTaxMoney));
        RecyclerView assets = o.findViewById(R.id.mUploadRecyclerView);
        assertEquals("资产编码：" + numberOf(a) + "    已盘", text(row(assets, 0), R.id.mAssetNo));
        assertEquals("资产编码：" + numberOf(b) + "    未盘", text(row(assets, 1), R.id.mAssetNo));
        // Tapping the uncounted row starts the count screen for b, passing the order id, is_sign 1
        // and JSON that holds the asset's id.
        row(assets, 1).performClick();
        Intent count = nextStarted(o);
        assertEquals(InventoryRecordActivity.class.getName(), count.getComponent().getClassName());
        assertEquals(id + "|1", count.getStringExtra("id") + "|" + count.getStringExtra("is_sign"));
        assertTrue(count.getStringExtra("jsonData").contains("\"id\":\"" + b + "\""));

        // The header fields come from the loaded order: its number from the server, then name,
        // creator, approval state and completion state.
        assertEquals(info(id).get("checkOrderNo").getAsString() + "|一季度盘点|张主管|未审核|未完成",
                texts(o.getWindow().getDecorView(), R.id.inventory_info_number_tv, R.id.inventory_info_name_et,
                        R.id.inventory_info_people_tv, R.id.inventory_examine_status_tv, R.id.inventory_status_tv));

        ((TabLayout) o.findViewById(R.id.mNavigationBar)).getTabAt(2).select();
        assertEquals(View.VISIBLE, o.findViewById(R.id.mSmartRefreshLayout).getVisibility());
        RecyclerView profits = o.findViewById(R.id.mProfitRecyclerView);
        // Only the first page, ten of twelve, is loaded, newest first, so row 0 holds the last
        // entry added.
        assertEquals(10, profits.getAdapter().getItemCount());
        assertEquals("盘盈11", text(row(profits, 0), R.id.mContent));
        // A RecyclerView that was never measured and laid out does not scroll, so it is given a
        // fixed 480 by 200 size before scrolling to the bottom, which must load the second page
        // and bring the count to 12.
        profits.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        profits.layout(0, 0, 480, 200);
        profits.scrollBy(0, 100000);
        waitFor(() -> profits.getAdapter().getItemCount() == 12);
    }

    @Test
    public void adminEditsTheHeaderABlankNameIsRefusedAndOthersMayNotEdit() {
        String id = order(owner, "旧名称", "1", asset(owner, "椅子"));
        InventoryActivity o = openOrder(id);
        // One button toggles between 修改 and 保存; the first tap unlocks the fields.
        click(o, R.id.inventory_info_xg_tv);   // 修改
        assertTrue(o.findViewById(R.id.inventory_info_name_et).isEnabled());
        type(o, R.id.inventory_info_name_et, "新名称");
        type(o, R.id.inventory_info_text_et, "改期");
        click(o, R.id.inventory_info_over_time_tv);
        Calendar day = Calendar.getInstance();
        day.set(2031, Calendar.JANUARY, 15);
        // pickDate answers the date dialog that the end-date tap opened.
        pickDate(day);
        click(o, R.id.inventory_info_xg_tv);   // 保存
        waitFor(() -> "盘点单修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = info(id);
        // Name, remark and end date take the edited values, while checkMode stays at the 1 the
        // order was created with.
        assertEquals("新名称|改期|2031-01-15|1", saved.get("checkOrderName").getAsString() + "|"
                + saved.get("remarks").getAsString() + "|" + saved.get("checkEndDate").getAsString() + "|"
                + saved.get("checkMode").getAsString());

        click(o, R.id.inventory_info_xg_tv);
        // A name of only spaces counts as blank, so the save is refused, the fields stay editable
        // and the server keeps the old name.
        type(o, R.id.inventory_info_name_et, "  ");
        click(o, R.id.inventory_info_xg_tv);
        assertEquals("请输入盘点单名称", ShadowToast.getTextOfLatestToast());
        assertTrue(o.findViewById(R.id.inventory_info_name_et).isEnabled());   // still editing
        assertEquals("新名称", info(id).get("checkOrderName").getAsString());
        type(o, R.id.inventory_info_name_et, "新名称");
        click(o, R.id.inventory_info_xg_tv);
        waitFor(() -> "盘点单修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(o.findViewById(R.id.inventory_info_name_et).isEnabled());

        // Setting the stored admin flag to 0 makes the next edit tap end in a refusal toast, with
        // the fields left locked.
        com.miratix.www.utils.SpUitls.setString(context, "user_isadmin", "0");
        click(o, R.id.inventory_info_xg_tv);
        assertEquals("您不是管理员，不能修改盘点单信息", ShadowToast.getTextOfLatestToast());
        assertFalse(o.findViewById(R.id.inventory_info_name_et).isEnabled());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheOrder() {
        String id = order(owner, "待删除", "1", asset(owner, "椅子"));
        InventoryActivity o = openOrder(id);
        click(o, R.id.inventory_info_delete_tv);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否确定删除该盘点单?", text(ask.findViewById(android.R.id.content), R.id.tosat_tv));
        // Declining the confirm dialog leaves the order on the server, so the order list still has
        // one entry.
        ask.findViewById(R.id.btn_no).performClick();
        assertEquals(1, orders().size());

        click(o, R.id.inventory_info_delete_tv);
        // Confirming deletes the order, closes the screen and empties the order list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(o::isFinishing);
        assertEquals("盘点单删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, orders().size());
    }

    @Test
    public void creatorsPhoneAndEmailAreShownAndCopied() {
        // The creator's phone is read from the server, so the expected text does not depend on how
        // the account was made.
        String phone = dataOf(post("/getUserInfoById", "id", owner)).getAsJsonObject().get("telephone").getAsString();
        String id = order(owner, "盘点", "1", asset(owner, "椅子"));
        // While the order query fails, the screen has no order data; tapping the contact icon then
        // must open nothing and must not crash.
        TestSupport.whileAnswering("/getCheckOrderByID", r -> StubServer.fail("网络异常"), () -> {
            InventoryActivity early = open(InventoryActivity.class, new Intent().putExtra("id", id).putExtra("json", ""));
            waitFor(() -> ShadowToast.showedToast("网络异常"));
            click(early, R.id.look_cjz_iv);   // nothing to look up before the order has loaded
        });
        InventoryActivity o = openOrder(id);
        click(o, R.id.look_cjz_iv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The contact sheet uses views named for history lists: the first shows the phone, the
        // second the email.
        assertEquals(phone + "|zhang@example.com", texts(sheet, R.id.mHistoryAllocationList, R.id.mHistoryRepairList));
        // Tapping the email copies it, which is checked through the ClipboardManager.
        sheet.findViewById(R.id.mHistoryRepairList).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("zhang@example.com", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- approvals ----

    @Test
    public void cancelBatchApprovalClearsTheApprovalsAndIsRefusedWhenThereAreNone() {
        String a = asset(owner, "椅子"), b = asset(owner, "桌子");
        String id = order(owner, "批量盘点", "2", a, b);
        count(id, a, owner);
        count(id, b, owner);
        // Both counted assets are approved on the server before the screen opens, so the header
        // reads 已审核.
        approve(id, owner, a, b);
        assertEquals("已审核", info(id).get("checkState").getAsString());
        InventoryActivity o = openOrder(id);
        assertEquals("已审核", text(o, R.id.inventory_examine_status_tv));

        // mBatchChecks cancels the order's approvals: every asset's signature is cleared and its
        // state goes back to 未审核, while both count records stay.
        click(o, R.id.mBatchChecks);
        waitFor(() -> "取消批量审核成功!".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "未审核".equals(text(o, R.id.inventory_examine_status_tv)));
        for (JsonElement e : info(id).getAsJsonArray("assetsList")) {
            assertEquals("", e.getAsJsonObject().get("sign").getAsString());
            assertEquals("未审核", e.getAsJsonObject().get("checkState").getAsString());
        }
        assertEquals(2, dataOf(post("/getCheckOrderCount", "id", id)).getAsJsonArray().size());

        // A second tap finds no approved asset left and is refused with a toast.
        click(o, R.id.mBatchChecks);
        waitFor(() -> "该盘点单没有已审核的资产".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- report ----

    @Test
    public void reportCountsTheOrdersRecordsAndSharesItsScreenshot() {
        String a = asset(owner, "椅子"), b = asset(owner, "桌子", "assetsType", "家具"), c = asset(owner, "柜子", "assetsType", "家具",
                "useCompany", "分公司", "useDepartment", "财务部");
        String id = order(owner, "年度盘点", "1", a, b, c);
        count(id, a, owner);
        // b is counted as damaged and then questioned, so it adds one damaged and one doubtful
        // asset; c is never counted.
        dataOf(post("/saveCheckRecord", "checkOrderId", id, "assetsId", b, "checkName", "张主管", "useState", "损坏",
                "location", "B栋", "userId", owner));
        dataOf(post("/checkDoubt", "id", id, "assetsId", b, "userId", owner, "type", "1", "cause", "位置不符"));
        surplus(id, "打印机");
        InventoryActivity o = openOrder(id);
        click(o, R.id.mInventoryDetail);
        Intent start = nextStarted(o);
        assertEquals(id, start.getStringExtra("id"));
        InventoryReportActivity report = open(InventoryReportActivity.class, start);
        waitFor(() -> text(report, R.id.invent_result_tv).length() > 0);

        assertEquals("年度盘点|张主管|未完成", texts(report.getWindow().getDecorView(), R.id.name_tv, R.id.invent_peole_tv, R.id.invent_ed_tv));
        // Worked from the data: there are 3 assets, and a and b counted make 2; b's question makes
        // 1 doubtful and none are rejected; c is the 1 uncounted asset, and one surplus entry was
        // added.
        assertEquals("盘点范围内共有资产3 个，其中已盘资产2个,已盘资产中审核存疑1个和审核驳回0个;未盘/盘亏资产1个，盘盈资产1个。",
                text(report, R.id.invent_result_tv));
        assertEquals("已盘资产中正常使用状态资产1个,损坏资产1个,闲置资产0个,报废资产0个,其他状态0个", text(report, R.id.invent_sy_js_tv));
        RecyclerView types = report.findViewById(R.id.mSubtotalsRv);
        // Row 1 is the type that b and c share: 2 of 3 assets is 66.7%, shown rounded as 67%.
        assertEquals("家具|2|67%", texts(row(types, 1), R.id.itme_type_name_tv, R.id.itme_type_number_tv, R.id.itme_type_bl_tv));
        RecyclerView loss = report.findViewById(R.id.mProcessingSituationRv);
        // The uncounted c is grouped by company and department; it is 1 of 1 uncounted, so 100%.
        assertEquals("分公司 - 财务部|1|100%", texts(row(loss, 0), R.id.itme_type_name_tv, R.id.itme_type_number_tv, R.id.itme_type_bl_tv));
        RecyclerView notCounted = report.findViewById(R.id.mAsset_Rv);
        assertEquals(1, notCounted.getAdapter().getItemCount());
        assertEquals("资产编码：" + numberOf(c), text(row(notCounted, 0), R.id.bm));

        // Cancelling the share sheet, or pressing back on it, must make the hidden not-counted
        // list visible again.
        click(report, R.id.head_right_tv);   // 分享, then 取消 or back
        ShadowDialog.getLatestDialog().findViewById(R.id.share_cancel_btn).performClick();
        waitFor(() -> report.findViewById(R.id.mAsset_Rv).getVisibility() == View.VISIBLE);
        click(report, R.id.head_right_tv);
        ShadowDialog.getLatestDialog().onBackPressed();
        waitFor(() -> report.findViewById(R.id.mAsset_Rv).getVisibility() == View.VISIBLE);
        click(report, R.id.head_right_tv);   // 分享
        // The list is hidden while the share sheet is open, which is the state the shared
        // screenshot is taken in.
        assertEquals(View.GONE, report.findViewById(R.id.mAsset_Rv).getVisibility());
        // Choosing the share target sends a chooser that wraps an ACTION_SEND of a PNG, whose file
        // must not be empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.view_share_weixin).performClick();
        Intent chooser = nextStarted(report);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + "|image/png", send.getAction() + "|" + send.getType());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void reportSharesAreRoundedToTheNearestPercent() {
        List<String> assets = new ArrayList<>();
        for (int i = 0; i < 10; i++) assets.add(asset(owner, "资产" + i));
        String id = order(owner, "取整", "1", assets.toArray(new String[0]));
        // Seven of ten assets are counted, the first two as damaged and the rest as normal.
        for (int i = 0; i < 7; i++)
            dataOf(post("/saveCheckRecord", "checkOrderId", id, "assetsId", assets.get(i), "useState", i < 2 ? "损坏" : "正常", "userId", owner));
        for (int i = 0; i < 4; i++) surplus(id, "盘盈" + i);
        InventoryReportActivity report = open(InventoryReportActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> text(report, R.id.invent_result_tv).length() > 0);
        // 2 damaged of 7 counted is 28.57%, which rounds to 29%.
        assertEquals("损坏|2|29%", texts(row(report.findViewById(R.id.mAssetUseRv), 1), R.id.itme_type_name_tv,
                R.id.itme_type_number_tv, R.id.itme_type_bl_tv));   // 2 of 7 counted
        // 4 surplus of 14 results, the ten order assets plus four surplus, is also 28.57%, so 29%.
        assertEquals("盘盈|4|29%", texts(row(report.findViewById(R.id.mCountResultsRv), 2), R.id.itme_type_name_tv,
                R.id.itme_type_number_tv, R.id.itme_type_bl_tv));   // 4 of 10 + 4
    }

    // ---- search and batch media ----

    @Test
    public void searchSendsTheChosenFiltersOpensTheMatchesAndTellsWhenNoneMatch() {
        String a = asset(owner, "笔记本电脑", "useName", "张主管"), b = asset(owner, "笔记本支架", "useName", "李四");
        // This asset also matches the name and the person but is not in the order, so it must
        // never be found.
        asset(owner, "笔记本包", "useName", "张主管");   // not in the order
        String id = order(owner, "盘点", "1", a, b);
        InventoryActivity o = openOrder(id);
        click(o, R.id.mSearch);
        Intent start = nextStarted(o);
        assertEquals(id, start.getStringExtra("inventory_id"));
        InventorySearchActivity search = open(InventorySearchActivity.class, start);

        type(search, R.id.mAssetName, "笔记本");
        choose(search, R.id.mPeopleSpinner, "张主管");
        choose(search, R.id.mUseStateSpinner, "损坏");
        // With the network off, the search shows an error toast and closes its progress dialog
        // instead of leaving it open.
        TestSupport.whileOffline(() -> {
            click(search, R.id.mSearch);
            waitFor(() -> "网络请求错误".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Name, person and the state 损坏 together match nothing, so the screen says so and stays
        // open.
        click(search, R.id.mSearch);
        waitFor(() -> "未找到符合条件的资产".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(search.isFinishing());

        choose(search, R.id.mUseStateSpinner, "请选择");   // the state filter is dropped
        // The department picker is answered with a list of one department, sent back to the screen
        // under the request code it used.
        click(search, R.id.mDeptTxt);
        ShadowActivity.IntentForResult depts = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(110, depts.requestCode);
        shadowOf(search).receiveResult(depts.intent, 10001,
                new Intent().putStringArrayListExtra("deptList", new ArrayList<>(Arrays.asList("行政部"))));
        // With the state filter cleared and the department set, the search finds a match, finishes
        // and starts the result screen, which lists only a with the default sums of 100 and 113.
        click(search, R.id.mSearch);
        waitFor(search::isFinishing);
        Intent found = shadowOf(search).getNextStartedActivity();
        assertEquals(InventorySearchResultActivity.class.getName(), found.getComponent().getClassName());
        InventorySearchResultActivity result = open(InventorySearchResultActivity.class, found);
        RecyclerView rows = result.findViewById(R.id.mRecyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("资产编码：" + numberOf(a), text(row(rows, 0), R.id.mAssetNo));
        assertEquals("1|100|113", texts(result.getWindow().getDecorView(), R.id.mAssetNum, R.id.mTotalNoTaxMoney, R.id.mTotalHaveTaxMoney));
    }

    @Test
    public void batchMediaUploadsEachKindWithItsTypeAndFinishCountsEveryFoundAsset() throws Exception {
        String a = asset(owner, "椅子"), b = asset(owner, "桌子"), c = asset(owner, "柜子");
        String id = order(owner, "批量拍照", "1", a, b, c);
        InventoryActivity o = openOrder(id);
        click(o, R.id.mSearch);
        // The name filter 子 matches all three asset names.
        InventorySearchActivity search = open(InventorySearchActivity.class, nextStarted(o));
        type(search, R.id.mAssetName, "子");
        click(search, R.id.mSearch);
        waitFor(search::isFinishing);
        InventorySearchResultActivity result = open(InventorySearchResultActivity.class, shadowOf(search).getNextStartedActivity());
        assertEquals(3, ((RecyclerView) result.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        // Each capture is checked for its action and request code before the file is handed back.
        capture(result, R.id.mBatchPicture, MediaStore.ACTION_IMAGE_CAPTURE, 103, file(".jpg"));
        // Each wait lets the previous upload reach the log before the next capture, so the
        // newest-first list ends with the picture.
        waitFor(() -> media(id).size() == 1);
        capture(result, R.id.mBatchVideo, MediaStore.ACTION_VIDEO_CAPTURE, 102, file(".mp4"));
        waitFor(() -> media(id).size() >= 2);
        capture(result, R.id.mBatchAudio, "android.provider.MediaStore.RECORD_SOUND", 104, file(".amr"));
        waitFor(() -> media(id).size() >= 3);
        waitFor(() -> true);
        assertEquals(Arrays.asList("3 .amr", "2 .mp4", "1 .jpg"), media(id));

        click(result, R.id.head_right_tv);   // 完成
        waitFor(result::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(a + " 已盘", b + " 已盘", c + " 已盘"), assetStates(info(id)));
        for (JsonElement e : dataOf(post("/getCheckOrderCount", "id", id)).getAsJsonArray())
            assertTrue(e.getAsJsonObject().get("imgUrl").getAsString().endsWith(".jpg"));
    }

    @Test
    public void doneWaitsForEverySaveAndAFailedSaveOrUploadEndsTheWait() {
        String a = asset(owner, "椅子"), b = asset(owner, "桌子"), c = asset(owner, "柜子");
        String id = order(owner, "批量盘点", "1", a, b, c);
        // The result screen is opened straight from the server's answer for the order's assets,
        // without going through the search screen.
        Intent found = new Intent().putExtra("result", post("/queryCheckOrderAssets", "checkOrderId", id)).putExtra("id", id);
        StubServer s = TestSupport.server();
        // The real save handler is kept so that the overrides below can pass requests on to it.
        StubServer.Handler save = s.handler("/saveCheckRecord");
        InventorySearchResultActivity result = open(InventorySearchResultActivity.class, found);
        TestSupport.whileAnswering("/saveCheckRecord", r -> {
            // Holding back the answer for a lets the answers for b and c arrive first; the screen
            // must still wait for all three before it finishes, which the three 已盘 states then
            // show.
            if (a.equals(r.p("assetsId"))) s.store.wait(1500);   // the first answer comes last (wait frees the stand-in)
            return save.handle(r);
        }, () -> {
            click(result, R.id.head_right_tv);   // 完成
            waitFor(result::isFinishing);
        });
        assertEquals(Arrays.asList(a + " 已盘", b + " 已盘", c + " 已盘"), assetStates(info(id)));

        InventorySearchResultActivity again = open(InventorySearchResultActivity.class, found);
        // Here the save for c fails: the error toast must show, the progress dialog must close and
        // the screen must stay open.
        TestSupport.whileAnswering("/saveCheckRecord", r -> c.equals(r.p("assetsId")) ? StubServer.fail("保存失败") : save.handle(r), () -> {
            click(again, R.id.head_right_tv);
            waitFor(() -> ShadowToast.showedToast("保存失败"));
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
        // The returned files do not exist, so the batch upload has nothing to read;
        // InventoryRecordTest.uploadFails is run after each capture.
        capture(again, R.id.mBatchPicture, MediaStore.ACTION_IMAGE_CAPTURE, 103, new File("/gone.jpg"));
        InventoryRecordTest.uploadFails();
        capture(again, R.id.mBatchVideo, MediaStore.ACTION_VIDEO_CAPTURE, 102, new File("/gone.mp4"));
        InventoryRecordTest.uploadFails();
    }

    // ---- helpers ----

    /** Opens the order as the list's row does, and waits for its details. */
    private static InventoryActivity openOrder(String id) {
        // An empty json extra matches what the list row passes, so the screen loads the order by
        // its id.
        InventoryActivity o = open(InventoryActivity.class, new Intent().putExtra("id", id).putExtra("json", ""));
        // The order number appears only once the details have loaded, so its text is the signal to
        // stop waiting.
        waitFor(() -> text(o, R.id.inventory_info_number_tv).length() > 0);
        return o;
    }

    private JsonArray orders() {
        // Only the first page of the owner's orders is read, which is enough for the one-order
        // checks in the delete test.
        return dataOf(post("/getCheckOrderList", "userId", owner, "pageNum", "1")).getAsJsonArray();
    }

    /** "rType .ext" of the order's media log rows, newest first. */
    private List<String> media(String order) {
        List<String> l = new ArrayList<>();
        // Rows come newest first, and rows with an empty rType are skipped. The content is kept
        // from its last dot on, so a type-1 row whose file ends in .jpg gives "1 .jpg".
        for (JsonElement e : dataOf(post("/getOperateLogList", "userId", owner, "checkOrderId", order, "pageNum", "1")).getAsJsonArray()) {
            String t = e.getAsJsonObject().get("rType").getAsString(), c = e.getAsJsonObject().get("content").getAsString();
            if (!t.isEmpty()) l.add(t + " " + c.substring(c.lastIndexOf('.')));
        }
        return l;
    }

    private static File file(String suffix) throws Exception {
        File f = File.createTempFile("media", suffix);
        // Eight bytes of content make the file non-empty for the upload.
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        // The temp file is removed when the test JVM exits.
        f.deleteOnExit();
        return f;
    }

    /** Taps the button, checks the capture it starts and hands back the recorded file as the camera/recorder would. */
    private static void capture(Activity a, int button, String action, int requestCode, File recorded) {
        click(a, button);
        // The screen starts the capture for a result, so the expected action and request code are
        // compared before the file comes back.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(action + "|" + requestCode, started.intent.getAction() + "|" + started.requestCode);
        // RESULT_OK with the file's Uri as data is handed back to the screen as a finished
        // recording.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recorded)));
    }

    /** Waits for the spinner to offer the text and selects it. */
    private static void choose(Activity a, int id, String value) {
        Spinner s = a.findViewById(id);
        // A one-element array holds the index because the lambda cannot assign to a local; if the
        // text occurs more than once, the last position wins.
        int[] at = {-1};
        // The spinner's items may arrive later, so the loop repeats until the text is offered.
        waitFor(() -> {
            for (int i = 0; i < s.getCount(); i++) if (value.equals(s.getItemAtPosition(i))) at[0] = i;
            return at[0] >= 0;
        });
        s.setSelection(at[0]);
        waitFor(() -> true);
        assertNotNull(s.getSelectedItem());
    }
}
