/*
 * Drives the repair order list screen under Robolectric against the test server that TestSupport
 * posts to. Each test first registers a new main account, writes its session fields into shared
 * preferences and saves one asset. The test then saves orders straight through the server API and
 * checks the screen: its state tabs, paging and pull-to-refresh, and the filter drawer. The
 * list()/rowText pair lays out the RecyclerView at a fixed size so rows can be read, and waitFor
 * holds each assertion until the asynchronous load it depends on has landed. order() reads the
 * userId, userName and assetId that logIn sets, so it only works after logIn.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.open;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.type;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.adapter.RepairAdapter;
import com.miratix.www.utils.SpUitls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The repair order list (RepairManagementActivity): tabs by state, paging, the filter drawer. */
@RunWith(RobolectricTestRunner.class)
public class RepairListTest {
    /**
     * Static so the count carries across tests in this class and each test registers a different
     * phone number: String.format("1398%07d", 1) gives "13980000001", and the next test gets
     * "13980000002".
     */
    private static int accounts;
    /**
     * Set by logIn for the current test; order() sends all three.
     */
    private String userId, userName, assetId;

    /** A new main account logged in as HomeActivity/MyFragment leave it, with one asset. */
    @Before
    public void logIn() {
        TestSupport.server();
        // Pre-increment, so the first test uses suffix 1, not 0.
        String phone = String.format("1398%07d", ++accounts);
        post("/api/appRegister", "usercode", phone, "password", "pw");
        // userType "1" logs in as a main account, matching the "user_type" preference stored
        // below; the returned data.id becomes userId.
        userId = data(post("/api/appLogin", "usercode", phone, "password", "pw", "userType", "1")).get("id").getAsString();
        // Built from the phone, so the name differs between tests; the filter test types it into
        // the applicant field to match this account's orders.
        userName = "修" + phone;
        // The department and organisation sent here match the dept_name and org_name preferences
        // below and the applicantDept that order() sends.
        post("/updateUserInfo", "id", userId, "username", userName, "deptname", "后勤部", "orgname", "总部");
        Context app = RuntimeEnvironment.getApplication();
        // These preference keys make the app's screens behave as if this account had just logged
        // in.
        SpUitls.setString(app, "user_id", userId);
        SpUitls.setString(app, "user_type", "1");
        SpUitls.setString(app, "user_name", userName);
        SpUitls.setString(app, "dept_name", "后勤部");
        SpUitls.setString(app, "user_isadmin", "1");
        SpUitls.setString(app, "org_name", "总部");
        // Every order saved by order() points at this one asset.
        assetId = data(post("/saveAssets", "imgUrl", "", "userId", userId, "assetsName", "笔记本电脑",
                "assetsPlace", "资产位置1", "assetsType", "电脑", "useCompany", "总部", "useDepartment", "后勤部",
                "location", "三楼", "useState", "正常", "useNum", "", "obtainMode", "购置", "deviceNumber", "SN1",
                "brand", "联想", "model", "T480", "specifications", "", "taxFreeAmount", "100", "taxMoney", "13",
                "taxAmount", "113", "supplier", "", "orderNo", "", "disposalState", "未处置", "adminCode", userName,
                "plannedLifespan", "", "remarks", "", "ext1", "")).get("id").getAsString();
    }

    /**
     * Unwraps the "data" member of a JSON response; the callers then read "id" or "repairNo" from
     * it.
     */
    private static JsonObject data(String body) {
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
    }

    /** Saves an order with the params AddRepairOrderActivity sends; returns its repairNo and id. */
    private JsonObject order(String state, String damage, String amount) {
        // repairState "1" lands on the first tab, shown as a repair in progress, and "0" on the
        // second as completed; the first test checks both. An empty amount is accepted.
        return data(post("/saveRepairOrder", "assetsId", assetId, "createtime", now(), "repairState", state,
                "damageExplain", damage, "repairAMT", amount, "applicant", userName, "applicantDept", "后勤部",
                "userId", userId, "remarks", ""));
    }

    /**
     * Creation time is the current moment, so the date filters set to today match these orders.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Measures and lays out at 480x800 so the RecyclerView binds view holders; without a layout
     * pass findViewHolderForAdapterPosition returns null. Call it again after the adapter's data
     * changes.
     */
    private static RecyclerView list(RepairManagementActivity a) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /**
     * Needs a prior list() call for that position, or the holder lookup returns null and this
     * throws.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeEntryListsOrdersUnderTheirStateAndARowOpensIt() {
        // One order per state, so each tab should show exactly one row.
        JsonObject repairing = order("1", "屏幕碎了", "");
        JsonObject repaired = order("0", "键盘失灵", "80");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.home_repair_tv);
        // Opens the intent the home entry started, the same way the app would.
        RepairManagementActivity list = open(RepairManagementActivity.class, nextStarted(home));
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // The first tab shows only the state "1" order, so the count settles at 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("维修单号：" + repairing.get("repairNo").getAsString(), rowText(list(list), 0, R.id.mRepairNo));
        assertEquals("维修中", rowText(rv, 0, R.id.mState));

        ((TabLayout) list.findViewById(R.id.mNavigationBar)).getTabAt(1).select();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("维修单号：" + repaired.get("repairNo").getAsString(), rowText(list(list), 0, R.id.mRepairNo));
        assertEquals("已完成", rowText(rv, 0, R.id.mState));
        assertEquals("报修内容：键盘失灵", rowText(rv, 0, R.id.mContent));

        // The row click must start the detail screen with the order's id and its state as extras.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(RepairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(repaired.get("id").getAsString(), detail.getStringExtra("id"));
        assertEquals("0", detail.getStringExtra("repair_state"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingDownReloadsTheFirst() {
        // Eleven orders, one more than the ten that the first page holds.
        for (int i = 1; i <= 11; i++) order("1", "损坏" + i, "");
        RepairManagementActivity list = Robolectric.buildActivity(RepairManagementActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        // Scrolls far past the end so the list reaches its last row and asks for the next page.
        list(list).scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // Index 10 holds "损坏1", the first order saved, so the list runs newest first: page one
        // shows orders 11 down to 2 and page two adds order 1.
        assertEquals("损坏1", ((RepairAdapter) rv.getAdapter()).getData().get(10).getDamageExplain());

        // Saved after loading, so it can only appear through a reload.
        order("1", "新的损坏", "");
        list(list).scrollToPosition(0);
        // Lays out again after scrolling, so the refresh layout gets its drag with the list at the
        // top.
        list(list);
        View refresh = list.findViewById(R.id.mSmartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        // A downward drag from y=50 to y=350 over 150 ms, then a release, pulls the refresh layout
        // open and starts a reload.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 350, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 350, 0));
        // Twelve orders now exist, but the reload replaces the list with the first page only, so
        // the count drops back to 10.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("报修内容：新的损坏", rowText(list(list), 0, R.id.mContent));
    }

    /**
     * Opens the date dialog behind a filter field, sets the given day and confirms it.
     */
    private static void pickDate(RepairManagementActivity list, int field, Calendar day) {
        click(list, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void filterShowsTheMatchingOrdersInTheList() {
        // Amounts 50 and 500; the 100 to 1000 range below keeps only the 500 order.
        order("1", "轻微划痕", "50");
        JsonObject costly = order("1", "主板烧了", "500");
        RepairManagementActivity list = Robolectric.buildActivity(RepairManagementActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The header's right button opens the filter drawer.
        click(list, R.id.head_right_tv);

        type(list, R.id.people_et, userName);
        type(list, R.id.mMoneyBottom, "100");
        type(list, R.id.mMoneyTop, "1000");
        Calendar today = Calendar.getInstance();
        // Begin and end on the same day, today, covers orders created by now().
        pickDate(list, R.id.begin_date_tv, today);
        pickDate(list, R.id.end_date_tv, today);
        click(list, R.id.ok_tv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("维修单号：" + costly.get("repairNo").getAsString(), rowText(list(list), 0, R.id.mRepairNo));
        // After the filter is confirmed, the list is visible again rather than hidden behind the
        // drawer.
        assertTrue(rv.isShown());
    }

    @Test
    public void filterRefusesABeginDateAfterTheEndDateAndTheServerRefusesAnInvertedAmountRange() {
        order("1", "屏幕碎了", "50");
        RepairManagementActivity list = Robolectric.buildActivity(RepairManagementActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        click(list, R.id.head_right_tv);
        // A begin date one day after the end date is the inverted range under test.
        Calendar today = Calendar.getInstance(), yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        pickDate(list, R.id.begin_date_tv, today);
        pickDate(list, R.id.end_date_tv, yesterday);
        click(list, R.id.ok_tv);
        // Read at once with no waitFor, so the date check happens on the device before any
        // request.
        assertEquals("创建时间后面的时间要大于前面的时间", ShadowToast.getTextOfLatestToast());

        // The reset button clears the filter, and the date fields return to their placeholder
        // text.
        click(list, R.id.cz_tv);
        assertEquals("请选择", ((TextView) list.findViewById(R.id.begin_date_tv)).getText().toString());
        type(list, R.id.mMoneyBottom, "500");
        type(list, R.id.mMoneyTop, "100");
        click(list, R.id.ok_tv);
        // The amount check is left to the server, so the test waits for its error toast.
        waitFor(() -> "最低金额不能大于最高金额".equals(ShadowToast.getTextOfLatestToast()));
        // A refused filter leaves the earlier list in place.
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
