/*
 * Robolectric tests for the allocation-order screens: the list with its tabs, paging and filter
 * drawer, the create form, the detail view and its edit mode, signing, and an asset's allocation
 * history. Each test seeds accounts, assets and orders straight through post calls to the server
 * that TestSupport sets up. It then writes the login into preferences with loginAs, opens the
 * screens and checks views, toasts, started intents and, at the end, the server's own JSON.
 * Results between screens are handed back by hand with ShadowActivity.receiveResult, using the
 * result codes these screens expect. setUp must run first, because every helper posts as or about
 * the owner and admin it creates.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.model.AssetListBean;
import com.miratix.www.utils.SpUitls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Allocation jobs (issue 7): list, create, view and edit, sign, an asset's allocation history. */
@RunWith(RobolectricTestRunner.class)
public class AllocationTest {
    /**
     * Static so that it keeps counting across the fresh instance JUnit makes for each test, giving
     * every test a new phone login and child usercode: the first run registers "137" plus
     * "00000001" and the child "DB1X".
     */
    private static int phones = 0;

    /**
     * The application context, where SpUitls keeps the login that the screens read and where
     * signatureFile writes its image.
     */
    private Context context;
    private String owner, admin;   // an organisation's main account and an administrator sub-user

    @Before
    public void setUp() {
        // Called before any post, so the registration and user calls below have a server to answer
        // them.
        TestSupport.server();
        context = RuntimeEnvironment.getApplication();
        // data asserts a code of 1, so a refused registration, such as a phone already taken,
        // fails setUp here instead of leaving owner unset.
        owner = data(post("/api/appRegister", "usercode", String.format("137%08d", ++phones), "password", "pw"))
                .get("id").getAsString();
        // The owner's display name, organisation and department set here are what loginAs later
        // copies into preferences and what screens show as the creator.
        post("/updateUserInfo", "id", owner, "username", "王总", "orgname", "总公司", "deptname", "行政部");
        // An administrator sub-user (isAdmin "1"). Its personnelName is the name pickAdmin looks
        // for, and the name the order helper copies into toUseName.
        admin = data(post("/saveChildUser", "userId", owner, "childUsercode", "DB" + phones + "X", "childPassword", "1",
                "personnelName", "李四", "email", "lisi@example.com", "isAdmin", "1", "corporateName", "分公司",
                "departmentName", "财务部")).get("id").getAsString();
    }

    // ---- J14 list ----

    @Test
    public void homeEntryListsMineWaitingAndAllTabsAndOpensAnOrder() {
        String a = asset(owner, "笔记本电脑", "A栋101");
        // Two orders in opposite directions: mine is created by the owner, and toSign is created
        // by the administrator with the owner as its receiver, so it waits for the owner's
        // signature.
        String mine = order(owner, admin, "分公司", a);
        String toSign = order(admin, owner, "总公司", a);
        loginAs(owner);
        HomeActivity home = open(HomeActivity.class, new Intent());
        click(home, R.id.home_allocation_tv);
        AllocationManagementActivity list = open(AllocationManagementActivity.class, nextStarted(home));

        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Tab 0 shows only what the logged-in user created, and tab 1 shows only what waits for
        // their signature.
        assertShows(rows, mine);
        ((TabLayout) list.findViewById(R.id.mNavigationBar)).getTabAt(1).select();
        assertShows(rows, toSign);
        ((TabLayout) list.findViewById(R.id.mNavigationBar)).getTabAt(2).select();
        // The third tab holds both, newest first, so toSign, made second, comes before mine.
        assertShows(rows, toSign, mine);
        // Row 0 is toSign: its receiving company is the one passed to order, and the person shown
        // is its creator, the administrator.
        assertEquals("调入公司: 总公司", text(row(rows, 0), R.id.mImportCompany));
        assertEquals("调拨人: 李四", text(row(rows, 0), R.id.mUserName));

        // Row 1 is mine. Clicking it starts the detail screen with the order id as the "id" extra.
        row(rows, 1).performClick();
        Intent detail = nextStarted(list);
        assertEquals(AllocationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine, detail.getStringExtra("id"));
    }

    @Test
    public void listPagesByTenLoadsMoreAtTheEndAndSearchAndRefreshRestartAtPageOne() {
        String a = asset(owner, "椅子", "B栋");
        String oldest = order(owner, admin, "总公司", a);
        // Together with oldest this makes 12 orders for the owner, two more than one page.
        for (int i = 0; i < 11; i++) order(owner, admin, "分公司", a);
        loginAs(owner);
        AllocationManagementActivity list = open(AllocationManagementActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The first page holds 10 rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        // The RecyclerView must have a size before scrolling to its end can reach the last row and
        // trigger loading the next page.
        layout(rows);
        rows.scrollBy(0, 100000);
        // The second page adds the remaining 2. Because the list is newest first, the earliest
        // order ends at index 11.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(oldest, idOfRow(rows, 11));

        click(list, R.id.head_right_tv);   // 筛选 after loading more: the filtered list from its first page
        View drawer = list.findViewById(R.id.mRightFilter);
        // Only oldest has headquarters as its receiving company, so this search leaves exactly
        // that row and drops the 12 loaded before.
        filter(drawer, R.id.mdrgs_et, "总公司");
        click(list, R.id.mSearchAllocation);
        assertShows(rows, oldest);

        filter(drawer, R.id.mdrgs_et, "");
        // Created after the list has loaded, so only a refresh can bring it onto the screen.
        String newest = order(owner, admin, "分公司", a);
        rows.scrollToPosition(0);
        // The list is scrolled back to the top and laid out, so the drag below starts at the head
        // of the list, where a pull refreshes.
        layout(rows);
        pullDown(list.findViewById(R.id.mSmartRefreshLayout));
        // The refresh replaces the list with page one: 10 rows rather than the 12 already shown
        // plus one, with the new order on top.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && newest.equals(idOfRow(rows, 0)));
    }

    @Test
    public void filterDrawerNarrowsTheListAndResetClearsEveryFilter() {
        String chair = asset(owner, "椅子", "B栋");
        String desk = asset(owner, "办公桌", "C栋");
        String toBranch = order(owner, admin, "分公司", chair);
        String toHead = order(owner, admin, "总公司", desk);
        loginAs(owner);
        AllocationManagementActivity list = open(AllocationManagementActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // toHead was saved last, so it comes first.
        assertShows(rows, toHead, toBranch);

        click(list, R.id.head_right_tv);   // 筛选
        View drawer = list.findViewById(R.id.mRightFilter);   // (the rows have views named like the filter's)
        filter(drawer, R.id.mdrgs_et, "分公司");
        click(list, R.id.mSearchAllocation);
        assertShows(rows, toBranch);

        filter(drawer, R.id.mdrgs_et, "");
        // With the company cleared, the asset-name field alone selects the order holding the desk.
        filter(drawer, R.id.mAllocationAssetName, "办公桌");
        click(list, R.id.mSearchAllocation);
        assertShows(rows, toHead);

        // Both fields hold values only so that the reset below has something to clear.
        filter(drawer, R.id.mAllocationNo, "DB");
        filter(drawer, R.id.mAllocationPeople, "李四");
        click(list, R.id.mReset);
        assertEquals("", text(drawer, R.id.mAllocationNo));
        assertEquals("", text(drawer, R.id.mAllocationPeople));
        click(list, R.id.mSearchAllocation);   // the asset name went too: every order again
        assertShows(rows, toHead, toBranch);
    }

    @Test
    public void onlyAdministratorsMayStartANewOrder() {
        String a = asset(owner, "投影仪", "D栋");
        // A second sub-user like the administrator but with isAdmin "0". This test gives it no
        // email.
        String plain = data(post("/saveChildUser", "userId", owner, "childUsercode", "PL" + phones + "X", "childPassword", "1",
                "personnelName", "赵六", "email", "", "isAdmin", "0", "corporateName", "分公司",
                "departmentName", "财务部")).get("id").getAsString();
        loginAs(plain);
        AllocationManagementActivity list = open(AllocationManagementActivity.class, new Intent());
        // The add-order action is the menu's own toggle button, so it is clicked directly.
        clickMenuButton(list.findViewById(R.id.mMainMenu));
        assertEquals("您不是管理员，不能新增调拨单", ShadowToast.getTextOfLatestToast());
        // The refusal starts nothing, so no add screen is queued.
        assertEquals(null, shadowOf(list).getNextStartedActivity());
        // The add button on an asset's detail screen is refused for the same user, with its own
        // message.
        AssetDetailActivity asset = openAsset(a);
        click(asset, R.id.mAddAllocation);
        assertEquals("您不是管理员，不能修改资产信息", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(asset).getNextStartedActivity());

        // The login is switched without reopening the list, so the check reads the preferences at
        // click time.
        loginAs(admin);
        clickMenuButton(list.findViewById(R.id.mMainMenu));
        Intent add = nextStarted(list);
        assertEquals(AddAllocationOrderActivity.class.getName(), add.getComponent().getClassName());
        // From the list the form starts with an empty asset number, meaning no asset is prefilled.
        assertEquals("", add.getStringExtra("asset_nuber"));
    }

    // ---- J15 create ----

    @Test
    public void createFromTheListWithSearchAutocompletesAndAdminPickerWaitsForThatAdminsSignature() {
        String laptop = asset(owner, "笔记本电脑", "A栋101");
        loginAs(owner);
        AddAllocationOrderActivity add = open(AddAllocationOrderActivity.class,
                new Intent().putExtra("asset_nuber", ""));

        // Asset search is started for a result with the string type "102". Its answer comes back
        // below with result code 10001 and the picked assets' JSON under "assetList".
        click(add, R.id.mSearchAsset);
        ShadowActivity.IntentForResult search = shadowOf(add).getNextStartedActivityForResult();
        assertEquals("102", search.intent.getStringExtra("type"));
        shadowOf(add).receiveResult(search.intent, 10001, new Intent().putExtra("assetList", picked("assetsName", "笔记本电脑")));
        // The search answer becomes exactly one asset row on the form.
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());

        click(add, R.id.mCompany);
        ShadowActivity.IntentForResult company = shadowOf(add).getNextStartedActivityForResult();
        // The company picker is started with the int type 1004 and answers with result code 1001
        // and the chosen company under "type".
        assertEquals(1004, company.intent.getIntExtra("type", 0));
        shadowOf(add).receiveResult(company.intent, 1001, new Intent().putExtra("type", "分公司"));
        // Typing part of a department brings up the suggestion list, and pickSuggestion takes its
        // first row.
        type(add, R.id.mDepartment, "财");
        pickSuggestion(add, R.id.result_ll, R.id.result_rv, "财务部");
        assertEquals("财务部", text(add, R.id.mDepartment));
        // Position suggestions come from the seeded asset's location, so typing its building
        // prefix offers its full location.
        type(add, R.id.mAllocationPosition, "A栋");
        pickSuggestion(add, R.id.szwz_result_ll, R.id.szwz_result_rv, "A栋101");
        click(add, R.id.mAreaPosition);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 1001,
                new Intent().putExtra("position", "上海市浦东新区"));
        // The administrator row opens AdminListActivity for result, and pickAdmin runs it and
        // returns the choice.
        click(add, R.id.dbhgly_rl);
        pickAdmin(add, "李四");
        assertEquals("李四", text(add, R.id.dbhgly_tv));
        type(add, R.id.mRemarks, "年度调拨");

        click(add, R.id.head_right_tv);   // 完成
        waitFor(add::isFinishing);
        assertEquals("新增调拨单成功！", ShadowToast.getTextOfLatestToast());
        // Listing with type "2" for the receiving administrator gives orders waiting for their
        // signature, and the new order is the only one.
        JsonObject waiting = list("userId", admin, "type", "2").get(0).getAsJsonObject();
        JsonObject o = detailOf(waiting.get("id").getAsString());
        // A new order starts unsigned, with userId holding the chosen administrator rather than
        // the creator.
        assertEquals("未签", o.get("isSign").getAsString());
        assertEquals(admin, o.get("userId").getAsString());
        assertEquals("李四", o.get("toUseName").getAsString());
        // Five fields are joined with "|" so that one assert shows every receiving-side value the
        // form sent.
        assertEquals("分公司|财务部|A栋101|上海市浦东新区|年度调拨", o.get("toCompany").getAsString() + "|"
                + o.get("toDepartment").getAsString() + "|" + o.get("tolocation").getAsString() + "|"
                + o.get("dllocation").getAsString() + "|" + o.get("remarks").getAsString());
        assertEquals(laptop, o.getAsJsonArray("assetsList").get(0).getAsJsonObject().get("id").getAsString());
        // The creator's name on the list is the username given to the owner in setUp.
        assertEquals("王总", waiting.get("createUser").getAsString());
    }

    @Test
    public void createFromAnAssetStartsWithThatAssetAndScannedAssetsAreAddedOnce() {
        String laptop = asset(owner, "笔记本电脑", "A栋101");
        String screen = asset(owner, "显示器", "A栋102");
        loginAs(owner);
        AssetDetailActivity detail = openAsset(laptop);
        click(detail, R.id.mAddAllocation);
        Intent start = nextStarted(detail);
        // The asset screen passes the asset's number (assetsNum), not its id, so the form must
        // look the asset up.
        assertEquals(numberOf(laptop), start.getStringExtra("asset_nuber"));
        AddAllocationOrderActivity add = open(AddAllocationOrderActivity.class, start);
        RecyclerView assets = add.findViewById(R.id.mRecyclerView);
        // That lookup is asynchronous, so the prefilled row appears only after the answer arrives.
        waitFor(() -> assets.getAdapter().getItemCount() == 1);

        click(add, R.id.mQrCode);
        ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan screen is QrCodeActivity, started with type 7. It answers like the search
        // screen, with 10001 and "assetList".
        assertEquals(7, scan.intent.getIntExtra("type", 0));
        shadowOf(add).receiveResult(scan.intent, 10001, new Intent().putExtra("assetList", picked("assetsName", "显示器")));
        assertEquals(2, assets.getAdapter().getItemCount());
        // The prefilled asset stays first, and the scanned asset is appended after it.
        assertEquals("资产编码：" + numberOf(laptop), text(row(assets, 0), R.id.mAssetNo));

        click(add, R.id.mQrCode);
        // Searching by saomianNumber with the laptop's own number returns the laptop again, which
        // the form rejects as a duplicate without adding a row.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 10001,
                new Intent().putExtra("assetList", picked("saomianNumber", numberOf(laptop))));
        assertEquals("资产已经存在", ShadowToast.getTextOfLatestToast());
        assertEquals(2, assets.getAdapter().getItemCount());

        // Each row's delete control removes that asset, so only the scanned screen remains.
        row(assets, 0).findViewById(R.id.mDelAsset).performClick();
        assertEquals(1, assets.getAdapter().getItemCount());
        assertEquals("资产编码：" + numberOf(screen), text(row(assets, 0), R.id.mAssetNo));
    }

    @Test
    public void createFormChecksEachFieldInTurnBeforeSending() {
        asset(owner, "笔记本电脑", "A栋101");
        loginAs(owner);
        // Without an asset number the form starts with no assets. That makes the asset check the
        // last to fail.
        AddAllocationOrderActivity add = open(AddAllocationOrderActivity.class, new Intent().putExtra("asset_nuber", ""));
        // Each save attempt reports only the first missing field, in the order company,
        // department, position, area, administrator and assets. Each step below fills one field
        // and expects the next message.
        click(add, R.id.head_right_tv);
        assertEquals("请选择使用公司", ShadowToast.getTextOfLatestToast());
        click(add, R.id.mCompany);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 1001, new Intent().putExtra("type", "分公司"));
        click(add, R.id.head_right_tv);
        assertEquals("请归属部门", ShadowToast.getTextOfLatestToast());
        type(add, R.id.mDepartment, "财务部");
        click(add, R.id.head_right_tv);
        assertEquals("请输入调拨位置", ShadowToast.getTextOfLatestToast());
        type(add, R.id.mAllocationPosition, "A栋101");
        click(add, R.id.head_right_tv);
        assertEquals("请选择地理位置", ShadowToast.getTextOfLatestToast());
        click(add, R.id.mAreaPosition);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 1001, new Intent().putExtra("position", "上海"));
        click(add, R.id.head_right_tv);
        assertEquals("请选择调拨后管理员", ShadowToast.getTextOfLatestToast());
        click(add, R.id.dbhgly_rl);
        pickAdmin(add, "李四");
        click(add, R.id.head_right_tv);
        assertEquals("请添加资产", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // The owner's list with type "3" is still empty, so none of the refused saves reached the
        // server.
        assertEquals(0, list("userId", owner, "type", "3").size());
    }

    @Test
    public void serverRefusalIsShownAndTheFormStaysOpen() {
        asset(owner, "笔记本电脑", "A栋101");
        loginAs(owner);
        AddAllocationOrderActivity add = open(AddAllocationOrderActivity.class, new Intent().putExtra("asset_nuber", ""));
        click(add, R.id.mSearchAsset);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 10001,
                new Intent().putExtra("assetList", picked("assetsName", "笔记本电脑")));
        click(add, R.id.mCompany);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 1001, new Intent().putExtra("type", "分公司"));
        type(add, R.id.mDepartment, "财务部");
        type(add, R.id.mAllocationPosition, "A栋101");
        click(add, R.id.mAreaPosition);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, 1001, new Intent().putExtra("position", "上海"));
        click(add, R.id.dbhgly_rl);
        pickAdmin(add, "李四");
        post("/udpateIsAdmin", "id", admin, "userId", owner, "isAdmin", "0");   // meanwhile 李四 is no longer an administrator

        click(add, R.id.head_right_tv);
        // The server's error message is shown as the toast once the save answer arrives.
        waitFor(() -> "调拨后管理员不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the saving dialog is gone
    }

    // ---- J16 view and edit ----

    @Test
    public void detailShowsTheOrderItsAssetsSumsAndTheReceivingAdminsContact() {
        // Two assets with explicit prices: no-tax 5000 + 1000 = 6000 and with-tax 5650 + 1130 =
        // 6780, the sums checked below.
        String order = order(owner, admin, "分公司", asset(owner, "笔记本电脑", "A栋101", 5000, 5650),
                asset(owner, "显示器", "A栋102", 1000, 1130));
        loginAs(owner);
        AllocationDetailActivity detail = openOrder(order);
        assertEquals(numberOfOrder(order), text(detail, R.id.mAllocationNo));
        assertEquals("分公司", text(detail, R.id.mAllocationCompany));
        assertEquals("财务部", text(detail, R.id.mAllocationDepartment));
        // These receiving values are the fixed ones the order helper always sends.
        assertEquals("A栋201", text(detail, R.id.mAllocationPosition));
        assertEquals("上海", text(detail, R.id.mAreaPosition));
        assertEquals("李四", text(detail, R.id.mUsePeople));
        assertEquals("2", text(detail, R.id.mAssetNum));
        assertEquals("6000", text(detail, R.id.mTotalNoTaxMoney));
        assertEquals("6780", text(detail, R.id.mTotalHaveTaxMoney));
        // the creator is not the receiving administrator: no signing, but the menu to edit
        assertEquals(View.GONE, detail.findViewById(R.id.qzqr_rl).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mMainMenu).getVisibility());

        // The contact icon fetches the receiving administrator's details and shows them in a
        // dialog, so the test waits until the dialog is up.
        detail.findViewById(R.id.look_cxr_iv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog contact = ShadowDialog.getLatestDialog();
        // The dialog shows the email given to the administrator in setUp.
        assertEquals("lisi@example.com", ((TextView) contact.findViewById(R.id.mHistoryRepairList)).getText().toString());
    }

    @Test
    public void editChangesTheReceivingSideAddsAndRemovesAssetsAndSaves() {
        String laptop = asset(owner, "笔记本电脑", "A栋101");
        String screen = asset(owner, "显示器", "A栋102");
        String mouse = asset(owner, "鼠标", "A栋103");
        String order = order(owner, admin, "分公司", laptop, screen);
        loginAs(owner);
        AllocationDetailActivity detail = openOrder(order);
        // Edit mode enables the receiving fields and shows the asset search.
        click(detail, R.id.mUpdate);
        assertTrue(detail.findViewById(R.id.mAllocationCompany).isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mSearchAsset).getVisibility());

        click(detail, R.id.mAllocationCompany);
        ShadowActivity.IntentForResult company = shadowOf(detail).getNextStartedActivityForResult();
        // In edit mode the company picker uses request code 105.
        assertEquals(105, company.requestCode);
        shadowOf(detail).receiveResult(company.intent, 1001, new Intent().putExtra("type", "总公司"));
        type(detail, R.id.mAllocationDepartment, "行政部");
        click(detail, R.id.mAreaPosition);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 1001,
                new Intent().putExtra("position", "北京"));
        click(detail, R.id.mUsePeople);
        // The owner becomes the new receiving administrator, which the final assert reads back as
        // userId.
        pickAdmin(detail, "王总");
        type(detail, R.id.mRemarks, "改为总部");

        click(detail, R.id.mSearchAsset);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 10001,
                new Intent().putExtra("assetList", picked("assetsName", "鼠标")));
        click(detail, R.id.mSearchAsset);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 10001,
                new Intent().putExtra("assetList", picked("assetsName", "显示器")));
        // The second search returns an asset already on the order, so it is refused with a toast.
        assertEquals("资产已经存在", ShadowToast.getTextOfLatestToast());
        RecyclerView assets = detail.findViewById(R.id.mAssetRecyclerView);
        assertEquals(3, assets.getAdapter().getItemCount());
        // Row 0 is the laptop, the first asset given to order.
        row(assets, 0).findViewById(R.id.mDelAsset).performClick();
        // The two remaining default assets give 2 rows, 100 + 100 = 200 without tax and 113 + 113
        // = 226 with tax.
        assertEquals("2|200|226", text(detail, R.id.mAssetNum) + "|" + text(detail, R.id.mTotalNoTaxMoney) + "|"
                + text(detail, R.id.mTotalHaveTaxMoney));
        // Adding and removing assets reaches the server before Save is pressed: the stored order
        // already lists exactly screen and mouse.
        waitFor(() -> assetIds(detailOf(order)).equals(Arrays.asList(screen, mouse)));

        click(detail, R.id.mSave);
        waitFor(detail::isFinishing);
        assertEquals("修改调拨单成功！", ShadowToast.getTextOfLatestToast());
        JsonObject o = detailOf(order);
        // All edited receiving fields and the new administrator's id are read back from the server
        // after the save.
        assertEquals("总公司|行政部|北京|改为总部|王总|" + owner, o.get("toCompany").getAsString() + "|"
                + o.get("toDepartment").getAsString() + "|" + o.get("dllocation").getAsString() + "|"
                + o.get("remarks").getAsString() + "|" + o.get("toUseName").getAsString() + "|" + o.get("userId").getAsString());
    }

    @Test
    public void theContactIconDoesNothingWhileTheOrderIsNotLoaded() {
        String order = order(owner, admin, "分公司", asset(owner, "笔记本电脑", "A栋101"));
        loginAs(owner);
        // For the duration of the lambda, order lookups fail with the given message, so the detail
        // screen never gets its order.
        TestSupport.whileAnswering("/getAllocationOrderById", r -> StubServer.fail("服务器繁忙"), () -> {
            AllocationDetailActivity detail = open(AllocationDetailActivity.class, new Intent().putExtra("id", order));
            waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            // Tapping the contact icon with no order loaded leaves the screen open.
            click(detail, R.id.look_cxr_iv);
            assertFalse(detail.isFinishing());
        });
    }

    @Test
    public void editSaveRefusesAnEmptyDepartmentOrPosition() {
        String order = order(owner, admin, "分公司", asset(owner, "笔记本电脑", "A栋101"));
        loginAs(owner);
        AllocationDetailActivity detail = openOrder(order);
        click(detail, R.id.mUpdate);
        // A department of only a space is refused like an empty one.
        type(detail, R.id.mAllocationDepartment, " ");
        click(detail, R.id.mSave);
        assertEquals("请归属部门", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.mAllocationDepartment, "财务部");
        type(detail, R.id.mAllocationPosition, "");
        // right_name starts the same save checks as mSave.
        click(detail, R.id.right_name);
        assertEquals("请输入调拨位置", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        // Neither refused save changed the stored order.
        assertEquals("A栋201", detailOf(order).get("tolocation").getAsString());
    }

    // ---- J17 sign ----

    @Test
    public void receivingAdminSignsAndTheAssetsMoveWhileTheOrderShowsSigned() {
        String laptop = asset(owner, "笔记本电脑", "A栋101");
        String order = order(owner, admin, "分公司", laptop);
        loginAs(admin);
        AllocationDetailActivity detail = openOrder(order);
        // The signing row is shown only to the order's receiving administrator. The creator's view
        // earlier had it hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.qzqr_rl).getVisibility());

        click(detail, R.id.qiqr_bt);
        ShadowActivity.IntentForResult sign = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(AutographActivity.class.getName(), sign.intent.getComponent().getClassName());
        // AutographActivity hands back the drawn signature's file ("url", result 101); its gallery insert
        // (MediaStore.insertImage) cannot run under Robolectric, so the file is drawn here
        shadowOf(detail).receiveResult(sign.intent, 101, new Intent().putExtra("url", signatureFile()));
        waitFor(detail::isFinishing);
        assertEquals("签字成功!", ShadowToast.getTextOfLatestToast());

        JsonObject o = detailOf(order);
        assertEquals("已签", o.get("isSign").getAsString());
        // The stored signature is the uploaded image's address.
        assertTrue(o.get("toUserNameSign").getAsString().startsWith("http://"));
        // Signing moves each asset: its company, department, location, place and administrator
        // become the order's receiving values.
        JsonObject moved = data(post("/getAssetsInfoById", "id", laptop));
        assertEquals("分公司|财务部|A栋201|上海|李四", moved.get("useCompany").getAsString() + "|"
                + moved.get("useDepartment").getAsString() + "|" + moved.get("location").getAsString() + "|"
                + moved.get("assetsPlace").getAsString() + "|" + moved.get("adminCode").getAsString());
        // The signed order no longer waits for the administrator.
        assertEquals(0, list("userId", admin, "type", "2").size());

        // Reopened after signing, the order offers neither edit menu nor signing, only the
        // signature image.
        AllocationDetailActivity signed = openOrder(order);
        assertEquals(View.GONE, signed.findViewById(R.id.mMainMenu).getVisibility());
        assertEquals(View.GONE, signed.findViewById(R.id.qzqr_rl).getVisibility());
        assertEquals(View.VISIBLE, signed.findViewById(R.id.qz_image_rl).getVisibility());
    }

    // ---- history ----

    @Test
    public void assetHistoryListsTheOrdersHoldingItWithPagingAndOpensOne() {
        String laptop = asset(owner, "笔记本电脑", "A栋101");
        String other = asset(owner, "显示器", "A栋102");
        List<String> holding = new ArrayList<>();
        // Inserting at index 0 keeps holding newest first, the order in which the history screen
        // lists them.
        for (int i = 0; i < 11; i++) holding.add(0, order(owner, admin, "分公司", laptop));
        // An order for another asset, which must not appear in this asset's history.
        order(owner, admin, "分公司", other);
        loginAs(owner);
        AssetDetailActivity asset = openAsset(laptop);
        // The right icon opens a dialog whose history entry starts the history list with the
        // asset's id as "assets_id".
        click(asset, R.id.right_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.mHistoryAllocationList).performClick();
        Intent start = nextStarted(asset);
        assertEquals(laptop, start.getStringExtra("assets_id"));
        // Built with an ActivityController instead of open, so the test can later drive the screen
        // through its lifecycle.
        ActivityController<HistoryAllocationListActivity> screen = Robolectric.buildActivity(HistoryAllocationListActivity.class, start).setup();
        HistoryAllocationListActivity history = screen.get();

        RecyclerView rows = history.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        layout(rows);
        rows.scrollBy(0, 100000);
        // Eleven orders fill page one and put a single row on page two.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 11; i++) shown.add(idOfRow(rows, i));
        assertEquals(holding, shown);

        row(rows, 0).performClick();
        assertEquals(holding.get(0), nextStarted(history).getStringExtra("id"));
        screen.pause().stop().restart().start().resume();   // back from the order: the first page again, once
        // Returning reloads page one in place of the list: 10 rows, not 10 appended to the 11,
        // with the newest order first.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && holding.get(0).equals(idOfRow(rows, 0)));
    }

    // ---- helpers ----

    private static JsonObject json(String body) { return new JsonParser().parse(body).getAsJsonObject(); }

    /**
     * Every server answer is checked here: a code other than 1 fails the test with the whole body
     * as its message, and only "data" is returned.
     */
    private static JsonElement dataOf(String body) {
        JsonObject o = json(body);
        assertEquals(body, 1, o.get("code").getAsInt());
        return o.get("data");
    }

    private static JsonObject data(String body) { return dataOf(body).getAsJsonObject(); }

    /**
     * Posts the given name-value pairs to the order list endpoint and returns its data array, for
     * reading lists as a given user and type.
     */
    private static JsonArray list(String... params) { return dataOf(post("/getAllocationOrderList", params)).getAsJsonArray(); }

    /** Sets the preferences login and the home screen leave for this user. */
    private void loginAs(String userId) {
        // Reads the user from the server and copies the fields the screens take from preferences.
        // The next screen opened, or the next click that checks rights, acts as this user.
        JsonObject u = data(post("/getUserInfoById", "id", userId));
        SpUitls.setString(context, "user_id", userId);
        SpUitls.setString(context, "user_type", u.get("userType").getAsString());
        SpUitls.setString(context, "user_name", u.get("username").getAsString());
        SpUitls.setString(context, "user_isadmin", u.get("isAdmin").getAsString());
        SpUitls.setString(context, "org_name", u.get("orgname").getAsString());
        SpUitls.setString(context, "dept_name", u.get("deptname").getAsString());
    }

    /**
     * Default prices of 100 without tax and 113 with tax, so each default asset adds exactly these
     * amounts to an order's sums.
     */
    private String asset(String userId, String name, String location) { return asset(userId, name, location, 100, 113); }

    /** An asset, saved with the params AddAssetActivity sends. */
    private String asset(String userId, String name, String location, int noTax, int withTax) {
        // The tax field is derived as withTax minus noTax: for 5000 and 5650 it posts 650. Every
        // asset starts at headquarters in the administration department with the same owner-side
        // values. Only name, location and prices vary.
        return data(post("/saveAssets", "imgUrl", "", "userId", userId, "assetsName", name, "assetsPlace", "资产位置1",
                "assetsType", "办公设备", "useCompany", "总公司", "useDepartment", "行政部", "location", location,
                "useState", "正常", "useNum", "", "obtainMode", "购置", "deviceNumber", "SN" + name, "brand", "联想",
                "model", "X1", "specifications", "", "taxFreeAmount", "" + noTax, "taxMoney", "" + (withTax - noTax),
                "taxAmount", "" + withTax, "supplier", "", "orderNo", "", "disposalState", "未处置", "adminCode", "王总",
                "plannedLifespan", "", "remarks", "", "ext1", "")).get("id").getAsString();
    }

    /** An order made by creator for the receiving administrator, with the params AddAllocationOrderActivity sends. */
    private String order(String creator, String receiver, String company, String... assets) {
        // The receiver is read first so that its username and user type can be sent as toUseName
        // and type.
        JsonObject r = data(post("/getUserInfoById", "id", receiver));
        // Asset ids are sent comma-joined. Department, location and area are always the same fixed
        // values, and the creator is sent as both createUserId and loginUserId.
        return data(post("/saveAllocationOrder", "assetsId", String.join(",", assets), "toCompany", company,
                "toDepartment", "财务部", "tolocation", "A栋201", "dllocation", "上海", "toUseName",
                r.get("username").getAsString(), "userId", receiver, "type", r.get("userType").getAsString(),
                "remarks", "", "createtime", "2024-01-01 10:00:00", "createUser", "", "createUserId", creator,
                "loginUserId", creator)).get("id").getAsString();
    }

    private static JsonObject detailOf(String order) { return data(post("/getAllocationOrderById", "id", order)); }

    private static String numberOfOrder(String order) { return detailOf(order).get("allocationNo").getAsString(); }

    private static String numberOf(String asset) {
        return data(post("/getAssetsInfoById", "id", asset)).get("assetsNum").getAsString();
    }

    /**
     * Ids are kept in the order the server lists them, so a comparison with a list also checks
     * that order.
     */
    private static List<String> assetIds(JsonObject order) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("assetsList")) l.add(e.getAsJsonObject().get("id").getAsString());
        return l;
    }

    /** The assetList the search result and scan screens hand back: their assetsSearch answer's items. */
    private String picked(String key, String value) {
        // Searches as the user stored in preferences, so loginAs must run first. The Gson-parsed
        // items are written back out with fastjson as the string carried under "assetList".
        String body = post("/assetsSearch", "userId", SpUitls.getString(context, "user_id"), key, value);
        return JSON.toJSONString(new Gson().fromJson(body, AssetListBean.class).getData());
    }

    private AssetDetailActivity openAsset(String id) {
        AssetDetailActivity a = open(AssetDetailActivity.class, new Intent().putExtra("id", id));
        // The asset number text fills in only once the asset has loaded, so an empty text means
        // the screen is not ready.
        waitFor(() -> text(a, R.id.mAssetNo).length() > 0);
        return a;
    }

    private AllocationDetailActivity openOrder(String id) {
        AllocationDetailActivity a = open(AllocationDetailActivity.class, new Intent().putExtra("id", id));
        // The order number text fills in only once the order has loaded.
        waitFor(() -> text(a, R.id.mAllocationNo).length() > 0);
        return a;
    }

    /** Runs AdminListActivity as the screen started it, taps the named administrator and hands the result back. */
    private static void pickAdmin(Activity caller, String name) {
        // Both the create form and the detail screen start the administrator list with request
        // code 106.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(106, started.requestCode);
        AdminListActivity admins = open(AdminListActivity.class, started.intent);
        RecyclerView rows = admins.findViewById(R.id.company_rv);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        layout(rows);
        // Stops at the first row whose name matches. If none matches, nothing is clicked and the
        // isFinishing assert below fails.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (text(row, R.id.item_vip_name_tv).equals(name)) {
                row.performClick();
                break;
            }
        }
        assertTrue(admins.isFinishing());
        // The administrator list's own result code and intent are passed back to the caller as it
        // would receive them.
        shadowOf(caller).receiveResult(started.intent, shadowOf(admins).getResultCode(), shadowOf(admins).getResultIntent());
    }

    private static void pickSuggestion(Activity a, int listId, int rvId, String value) {
        // Typing queries suggestions asynchronously, so the list is visible only after the answer
        // arrives.
        waitFor(() -> a.findViewById(listId).getVisibility() == View.VISIBLE);
        RecyclerView rv = a.findViewById(rvId);
        layout(rv);
        View first = row(rv, 0);
        assertEquals(value, text(first, R.id.item_vip_name_tv));
        first.performClick();
        // Picking a suggestion hides the list again.
        assertEquals(View.GONE, a.findViewById(listId).getVisibility());
    }

    /** Waits until the rows are the given orders, in order (read through the row's own click, which opens the order). */
    private static void assertShows(RecyclerView rows, String... orders) {
        // Row ids are re-read on every try because loading may still change the rows. On timeout
        // the last reading is asserted against the wanted list, so the failure shows both lists.
        List<String> want = Arrays.asList(orders);
        List<String> got = new ArrayList<>();
        try {
            waitFor(() -> {
                got.clear();
                for (int i = 0; i < rows.getAdapter().getItemCount(); i++) got.add(idOfRow(rows, i));
                return got.equals(want);
            });
        } catch (AssertionError e) {
            assertEquals(want, got);
        }
    }

    private static String idOfRow(RecyclerView rows, int i) {
        // Each click starts the order's detail screen, and getNextStartedActivity takes that
        // intent off the queue, so reading rows leaves no started intents behind for later
        // asserts.
        Activity a = (Activity) rows.getContext();
        row(rows, i).performClick();
        return shadowOf(a).getNextStartedActivity().getStringExtra("id");
    }

    private static void layout(RecyclerView rv) {
        // Under Robolectric a RecyclerView with no size binds no rows. A fixed 480 by 600 size
        // gives it room to create view holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 600);
    }

    private static View row(RecyclerView rv, int i) {
        // Scrolling to the position and laying out again makes sure a holder is bound at i.
        // Otherwise findViewHolderForAdapterPosition would have nothing to return.
        rv.scrollToPosition(i);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View parent, int id) { return ((TextView) parent.findViewById(id)).getText().toString(); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Sets the drawer field directly, without typing through TestSupport.type.
     */
    private static void filter(View drawer, int id, String value) { ((TextView) drawer.findViewById(id)).setText(value); }

    private static void clickMenuButton(FloatingActionMenu menu) {
        // The menu's own toggle is its FloatingActionButton child without an id, so children that
        // have ids are skipped.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && child.getId() == View.NO_ID) child.performClick();
        }
        // A condition that holds at once, so this waitFor returns after a single check.
        TestSupport.waitFor(() -> true);
    }

    private static void pullDown(ViewGroup layout) {
        // A drag from y 10 down to y 300 over 100 ms, with one move step, pulls the refresh layout
        // down by 290 pixels.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /** A signature drawn on a white bitmap, saved as JPEG the way AutographActivity saves the pad. */
    private String signatureFile() {
        // A 400 by 200 white image with one stroke, so the uploaded file is a valid JPEG with
        // visible content.
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setStrokeWidth(6);
        c.drawLine(40, 150, 360, 50, p);
        // nanoTime keeps each call's file name apart, so repeated signatures never overwrite one
        // another.
        File f = new File(context.getCacheDir(), "sign" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // A failed write fails the test at once, instead of handing back the path of a file
            // that was never written.
            throw new AssertionError(e);
        }
        return f.getPath();
    }
}
