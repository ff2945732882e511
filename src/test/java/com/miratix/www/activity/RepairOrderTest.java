/*
 * Exercises creating, viewing, editing and completing repair orders and an asset's repair history
 * under Robolectric, with native graphics so that Bitmap pixels and PNG encoding work. logIn
 * registers a new account and copies its session into preferences; asset() and order() save data
 * with the params the app's screens send, and detail() and storedAsset() read back what the server
 * holds. Screens that a caller starts for a result are opened by hand, and their result is passed
 * back to the caller through shadowOf(...).receiveResult, as in pickBySearch, pickByScan and the
 * signature flow. pickByScan sets the qrcode.frame system property, and noCamera clears it after
 * each test.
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
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.adapter.RepairAdapter;
import com.miratix.www.utils.SpUitls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/** Creating, viewing, editing and completing repair orders, and an asset's repair history. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RepairOrderTest {
    /**
     * Gives each test a distinct phone such as 13970000001; the 1397 prefix keeps these apart from
     * the list tests' 1398 numbers.
     */
    private static int accounts;
    /**
     * The phone is kept because the applicant contact dialog must show it.
     */
    private String userId, userName, phone;

    /** A new main account logged in as HomeActivity/MyFragment leave it. */
    @Before
    public void logIn() {
        TestSupport.server();
        phone = String.format("1397%07d", ++accounts);
        post("/api/appRegister", "usercode", phone, "password", "pw");
        userId = data(post("/api/appLogin", "usercode", phone, "password", "pw", "userType", "1")).get("id").getAsString();
        userName = "修" + phone;
        // The email is derived from the phone, so the contact dialog assertion can rebuild it.
        post("/updateUserInfo", "id", userId, "username", userName, "deptname", "后勤部", "orgname", "总部",
                "email", phone + "@repair.test");
        Context app = RuntimeEnvironment.getApplication();
        SpUitls.setString(app, "user_id", userId);
        SpUitls.setString(app, "user_type", "1");
        SpUitls.setString(app, "user_name", userName);
        SpUitls.setString(app, "dept_name", "后勤部");
        SpUitls.setString(app, "user_isadmin", "1");
        SpUitls.setString(app, "org_name", "总部");
    }

    @After
    public void noCamera() {
        // System properties live for the whole JVM, so without this a frame set by one test would
        // still be set in the next.
        System.clearProperty("qrcode.frame");
    }

    private static JsonObject data(String body) {
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
    }

    /** Adds an asset with the params AddAssetActivity sends; returns {id, assetsNum}. */
    private JsonObject asset(String name, int taxFree, int taxed) {
        return data(post("/saveAssets", "imgUrl", "", "userId", userId, "assetsName", name, "assetsPlace", "资产位置1",
                "assetsType", "电脑", "useCompany", "总部", "useDepartment", "后勤部", "location", "三楼",
                "useState", "正常", "useNum", "", "obtainMode", "购置", "deviceNumber", "SN-" + name, "brand", "联想",
                "model", "T480", "specifications", "", "taxFreeAmount", "" + taxFree, "taxMoney", "" + (taxed - taxFree),
                "taxAmount", "" + taxed, "supplier", "", "orderNo", "", "disposalState", "未处置", "adminCode", userName,
                "plannedLifespan", "", "remarks", "", "ext1", ""));
    }

    /**
     * Reads the server-assigned id from an asset or order response.
     */
    private static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    /** Saves an order with the params AddRepairOrderActivity sends; returns {id, repairNo}. */
    private JsonObject order(String assetIds, String damage) {
        // assetIds may hold several ids joined by commas; every order starts as state "1" with no
        // amount.
        return data(post("/saveRepairOrder", "assetsId", assetIds, "createtime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "repairState", "1",
                "damageExplain", damage, "repairAMT", "", "applicant", userName, "applicantDept", "后勤部",
                "userId", userId, "remarks", ""));
    }

    /**
     * Fetches the order as the server stored it; tests poll it inside waitFor where the screen
     * saves in the background.
     */
    private static JsonObject detail(String repairId) {
        return data(post("/getRepairOrderById", "repairId", repairId));
    }

    /**
     * Shows what an order did to the asset, via its repairState and useState.
     */
    private JsonObject storedAsset(String assetId) {
        return data(post("/getAssetsInfoById", "id", assetId, "userId", userId));
    }

    /** The detail screen as the list opens it: the order's repairId and state. */
    private static RepairDetailActivity openDetail(String repairId, String state) {
        // Uses the same extras the list puts on a row click.
        return openDetail(new Intent(RuntimeEnvironment.getApplication(), RepairDetailActivity.class)
                .putExtra("id", repairId).putExtra("repair_state", state));
    }

    private static RepairDetailActivity openDetail(Intent intent) {
        RepairDetailActivity d = open(RepairDetailActivity.class, intent);
        // A non-empty order number means the order has loaded and been bound.
        waitFor(() -> ((TextView) d.findViewById(R.id.mRepairNo)).getText().length() > 0);
        return d;
    }

    /**
     * A taller 1600 px layout than the list tests use, so that more rows get bound.
     */
    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the asset search that {@code caller} has just started for a result, picks the asset, hands it back. */
    private static void pickBySearch(Activity caller, String assetsNum) {
        // The caller must have just started the search for a result; type "102" is the mode the
        // search is expected to run in.
        ShadowActivity.IntentForResult searchStart = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals("102", searchStart.intent.getStringExtra("type"));
        AssetSearchActivity search = open(AssetSearchActivity.class, searchStart.intent);
        type(search, R.id.mAssetNumber, assetsNum);
        click(search, R.id.mSearch);
        // A one-element array lets the lambda store the intent it finds, since a captured local
        // must be effectively final.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // The search starts its results screen only after its query returns, so this polls for
        // that start.
        waitFor(() -> (found[0] = shadowOf(search).getNextStartedActivityForResult()) != null);
        AssetSearchResultActivity results = open(AssetSearchResultActivity.class, found[0].intent);
        // Picks the first result, then confirms with the header button, which sets the result
        // screen's result.
        laidOut(results, R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        click(results, R.id.head_right_tv);
        // Results go back one level at a time, results to search, then search to caller; the
        // search's result intent is only read after it has received its own.
        shadowOf(search).receiveResult(found[0].intent, shadowOf(results).getResultCode(), shadowOf(results).getResultIntent());
        shadowOf(caller).receiveResult(searchStart.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Shows the stand-in camera a QR code of {@code text} in the scan screen {@code caller} has just started. */
    private static void pickByScan(Activity caller, String text) throws Exception {
        // Encodes the text into a 240x240 QR matrix and paints it pixel by pixel, black where a
        // bit is set and white elsewhere.
        ShadowActivity.IntentForResult scanStart = shadowOf(caller).getNextStartedActivityForResult();
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File frame = File.createTempFile("frame", ".png");
        frame.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(frame)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the scan screen opens, so the screen is already pointed at the written PNG
        // when it starts.
        System.setProperty("qrcode.frame", frame.getPath());
        QrCodeActivity scan = open(QrCodeActivity.class, scanStart.intent);
        // The scan screen finishes after decoding, and its result is then forwarded to the caller.
        waitFor(scan::isFinishing);
        shadowOf(caller).receiveResult(scanStart.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /**
     * Returns the first FloatingActionButton child of the menu, or fails the test if there is
     * none.
     */
    private static FloatingActionButton menuButton(ViewGroup menu) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton) return (FloatingActionButton) menu.getChildAt(i);
        }
        throw new AssertionError("no menu button");
    }

    /** The repair list on a tab, once that tab shows orders. */
    private static RepairManagementActivity listOnTab(int tab) {
        // Builds a fresh list each time, so it reloads what the server holds now.
        RepairManagementActivity list = Robolectric.buildActivity(RepairManagementActivity.class).setup().get();
        ((TabLayout) list.findViewById(R.id.mNavigationBar)).getTabAt(tab).select();
        // Waits until the tab shows at least one row, so use it only for a tab that will have
        // orders.
        waitFor(() -> listed(list).getItemCount() > 0);
        return list;
    }

    private static RepairAdapter listed(RepairManagementActivity list) {
        return (RepairAdapter) ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter();
    }

    @Test
    public void createFromTheListWithSearchedAndScannedAssetsEachOnceThenItIsListedUnderItsState() throws Exception {
        // Amounts 100/113 and 200/226, so their sums are 300 and 339.
        JsonObject laptop = asset("笔记本", 100, 113), printer = asset("打印机", 200, 226);
        RepairManagementActivity list = Robolectric.buildActivity(RepairManagementActivity.class).setup().get();
        // The floating menu's button opens the add screen.
        menuButton(list.findViewById(R.id.mPutBlogMenu)).performClick();
        AddRepairOrderActivity add = open(AddRepairOrderActivity.class, nextStarted(list));
        RecyclerView assets = add.findViewById(R.id.mRecyclerView);

        click(add, R.id.mSearchAsset);
        pickBySearch(add, laptop.get("assetsNum").getAsString());
        assertEquals(1, assets.getAdapter().getItemCount());
        click(add, R.id.mQrCode);
        pickByScan(add, printer.get("assetsNum").getAsString());
        assertEquals(2, assets.getAdapter().getItemCount());
        // Scanning the laptop again after adding it by search must not add it twice, so the count
        // stays 2.
        click(add, R.id.mQrCode);
        pickByScan(add, laptop.get("assetsNum").getAsString());
        assertEquals(2, assets.getAdapter().getItemCount());

        type(add, R.id.mDamageExplain, "无法开机");
        type(add, R.id.mRepairAMT, "300");
        // Marking the order repaired sends it to the completed tab, not the first one.
        click(add, R.id.mRepaired);
        click(add, R.id.head_right_tv);
        waitFor(add::isFinishing);
        assertEquals("新增维修单成功！", ShadowToast.getTextOfLatestToast());

        // Tab 1 is the completed tab, and this new order is the only one there.
        RepairManagementActivity done = listOnTab(1);
        assertEquals(1, listed(done).getItemCount());
        JsonObject saved = detail(listed(done).getData().get(0).getRepairId());
        assertEquals("无法开机", saved.get("damageExplain").getAsString());
        assertEquals("300", saved.get("repairAMT").getAsString());
        assertEquals(userName, saved.get("applicant").getAsString());
        assertEquals("后勤部", saved.get("applicantDept").getAsString());
        // The two distinct assets were saved; the rescanned duplicate was not.
        assertEquals(2, saved.getAsJsonArray("assetsList").size());
    }

    @Test
    public void createFromAnAssetDetailStartsWithThatAssetAndMarksItUnderRepair() {
        JsonObject laptop = asset("笔记本", 100, 113);
        AssetDetailActivity assetDetail = open(AssetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssetDetailActivity.class).putExtra("id", id(laptop)));
        // Waits until the asset has loaded before using its add-repair entry.
        waitFor(() -> text(assetDetail, R.id.mAssetNo).equals(laptop.get("assetsNum").getAsString()));
        click(assetDetail, R.id.mAddRepair);
        Intent started = nextStarted(assetDetail);
        // The add screen receives the asset's number under this extra key, and loads that asset
        // from it.
        assertEquals(laptop.get("assetsNum").getAsString(), started.getStringExtra("asset_nuber"));
        AddRepairOrderActivity add = open(AddRepairOrderActivity.class, started);
        RecyclerView assets = add.findViewById(R.id.mRecyclerView);
        waitFor(() -> assets.getAdapter().getItemCount() == 1);

        type(add, R.id.mDamageExplain, "屏幕碎了");
        click(add, R.id.mFinishDateTxt);   // 预计完工
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(add, R.id.mFinishDateTxt).equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        click(add, R.id.head_right_tv);
        waitFor(add::isFinishing);

        // A new order with no completed state is listed on tab 0.
        RepairManagementActivity repairing = listOnTab(0);
        assertEquals(1, listed(repairing).getItemCount());
        assertEquals("屏幕碎了", listed(repairing).getData().get(0).getDamageExplain());
        JsonObject stored = storedAsset(id(laptop));
        // Saving the order marks its asset as under repair on the server, with repairState "1" and
        // a changed useState.
        assertEquals("1", stored.get("repairState").getAsString());
        assertEquals("损坏", stored.get("useState").getAsString());
    }

    @Test
    public void createRefusesAMissingDamageThenMissingAssets() {
        AddRepairOrderActivity add = Robolectric.buildActivity(AddRepairOrderActivity.class).setup().get();
        // Whitespace only counts as missing damage text.
        type(add, R.id.mDamageExplain, "   ");
        click(add, R.id.head_right_tv);
        assertEquals("请填写损坏情况", ShadowToast.getTextOfLatestToast());
        type(add, R.id.mDamageExplain, "屏幕碎了");
        click(add, R.id.head_right_tv);
        assertEquals("请添加资产", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Neither refusal finishes the screen or opens a progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void detailShowsTheOrderItsAssetsSumsAndTheApplicantsContact() {
        JsonObject laptop = asset("笔记本", 100, 113), printer = asset("打印机", 200, 226);
        // Both asset ids in one order; the laptop is listed first.
        JsonObject o = order(id(laptop) + "," + id(printer), "无法开机");
        RepairDetailActivity d = openDetail(id(o), "1");
        assertEquals(o.get("repairNo").getAsString(), text(d, R.id.mRepairNo));
        assertEquals("无法开机", text(d, R.id.mRepairContent));
        assertEquals(userName, text(d, R.id.mApplicant));
        assertEquals("后勤部", text(d, R.id.mApplicantDept));
        // Count 2; 100+200 gives 300 without tax and 113+226 gives 339 with tax.
        assertEquals("2", text(d, R.id.mAssetNum));
        assertEquals("300", text(d, R.id.mTotalNoTaxMoney));
        assertEquals("339", text(d, R.id.mTotalHaveTaxMoney));
        assertTrue(((android.widget.RadioButton) d.findViewById(R.id.mRepairingState)).isChecked());
        // The action menu is visible for an order in repair; the history test shows it hidden for
        // a completed one.
        assertEquals(View.VISIBLE, d.findViewById(R.id.mMainMenu).getVisibility());
        TextView firstAsset = laidOut(d, R.id.mAssetRecyclerView).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.mAssetNo);
        assertEquals("资产编码：" + laptop.get("assetsNum").getAsString(), firstAsset.getText().toString());

        click(d, R.id.look_bxr_iv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog contact = ShadowDialog.getLatestDialog();
        // The contact dialog reuses these two view ids for the applicant's phone and email.
        assertEquals(phone, ((TextView) contact.findViewById(R.id.mHistoryAllocationList)).getText().toString());
        assertEquals(phone + "@repair.test", ((TextView) contact.findViewById(R.id.mHistoryRepairList)).getText().toString());
    }

    @Test
    public void editChangesTheTextsAddsAndRemovesAssetsAndSaves() {
        JsonObject laptop = asset("笔记本", 100, 113), printer = asset("打印机", 200, 226);
        JsonObject o = order(id(laptop), "无法开机");
        RepairDetailActivity d = openDetail(id(o), "1");
        // Fields stay read-only until the edit button is pressed.
        assertFalse(d.findViewById(R.id.mRepairContent).isEnabled());
        click(d, R.id.mUpdate);
        assertTrue(d.findViewById(R.id.mRepairContent).isEnabled());
        assertEquals(View.VISIBLE, d.findViewById(R.id.mSearchAsset).getVisibility());

        click(d, R.id.mSearchAsset);
        pickBySearch(d, printer.get("assetsNum").getAsString());
        // The count updates on screen at once, while the server gets the new asset in the
        // background, hence the wait that follows.
        assertEquals("2", text(d, R.id.mAssetNum));
        waitFor(() -> detail(id(o)).getAsJsonArray("assetsList").size() == 2);
        laidOut(d, R.id.mAssetRecyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mDelAsset).performClick();
        // Deleting the laptop, the first row, removes its 100/113 from 300/339 and leaves 1 asset,
        // 200 and 226.
        assertEquals("1|200|226", text(d, R.id.mAssetNum) + "|" + text(d, R.id.mTotalNoTaxMoney) + "|"
                + text(d, R.id.mTotalHaveTaxMoney));
        waitFor(() -> detail(id(o)).getAsJsonArray("assetsList").size() == 1);
        // Removing an asset from the order clears that asset's repairState on the server.
        assertEquals("", storedAsset(id(laptop)).get("repairState").getAsString());

        type(d, R.id.mRepairContent, "无法开机，电源损坏");
        type(d, R.id.mRepairMoney, "150");
        type(d, R.id.mRemarks, "已换电源");
        click(d, R.id.mSave);
        waitFor(d::isFinishing);
        assertEquals("修改维修单成功！", ShadowToast.getTextOfLatestToast());
        JsonObject saved = detail(id(o));
        assertEquals("无法开机，电源损坏", saved.get("damageExplain").getAsString());
        assertEquals("150", saved.get("repairAMT").getAsString());
        assertEquals("已换电源", saved.get("remarks").getAsString());
        // Saving edits without choosing a completed state keeps the order in repair.
        assertEquals("1", saved.get("repairState").getAsString());
        JsonArray left = saved.getAsJsonArray("assetsList");
        assertEquals(id(printer), left.get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void theContactIconsDoNothingWhileTheOrderIsNotLoaded() {
        JsonObject o = order(id(asset("笔记本", 100, 113)), "无法开机");
        // Every order lookup fails with the given message while the block runs, so the detail
        // screen never gets an order.
        TestSupport.whileAnswering("/getRepairOrderById", r -> StubServer.fail("服务器繁忙"), () -> {
            RepairDetailActivity d = open(RepairDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    RepairDetailActivity.class).putExtra("id", id(o)).putExtra("repair_state", "1"));
            waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            // With no order loaded, both contact icons must do nothing: no crash, and the screen
            // stays open.
            click(d, R.id.look_bxr_iv);
            click(d, R.id.look_cxr_iv);
            assertFalse(d.isFinishing());
        });
    }

    @Test
    public void saveRefusesAMissingDamageOrAmount() {
        JsonObject o = order(id(asset("笔记本", 100, 113)), "无法开机");
        RepairDetailActivity d = openDetail(id(o), "1");
        click(d, R.id.mUpdate);
        // The amount starts empty, so the first save is refused for it even though damage text is
        // present.
        click(d, R.id.mSave);
        assertEquals("请填写维修金额", ShadowToast.getTextOfLatestToast());
        type(d, R.id.mRepairMoney, "100");
        type(d, R.id.mRepairContent, " ");
        click(d, R.id.mSave);
        assertEquals("请填写损坏情况", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
        // Refused saves leave the server's state unchanged.
        assertEquals("1", detail(id(o)).get("repairState").getAsString());
    }

    private static void sign(AutographActivity pad) {
        SignaturePad view = pad.findViewById(R.id.mSurfaceView);
        long t = SystemClock.uptimeMillis();
        // One stroke of ten moves, each 15 px right and 8 px down, from (20,20) to (170,100) over
        // 300 ms, enough for the pad to count as signed.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 15 * i, 20 + 8 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 170, 100, 0));
    }

    @Test
    public void completingNeedsTheRepairersSignatureThenTheOrderIsListedAsCompleted() {
        JsonObject laptop = asset("笔记本", 100, 113);
        JsonObject o = order(id(laptop), "无法开机");
        RepairDetailActivity d = openDetail(id(o), "1");
        click(d, R.id.mUpdate);
        type(d, R.id.mRepairMoney, "120");
        click(d, R.id.mRepairedState);
        // Choosing the completed state reveals the completion fields and fills the repairer with
        // the logged-in user's name.
        assertEquals(View.VISIBLE, d.findViewById(R.id.mUpdateFinishStateLl).getVisibility());
        assertEquals(userName, ((EditText) d.findViewById(R.id.mAcceptOrderPeople)).getText().toString());
        click(d, R.id.mSave);
        // Completion is refused until the repairer has signed.
        assertEquals("请先承修人签字", ShadowToast.getTextOfLatestToast());

        click(d, R.id.mAutographBtn);
        ShadowActivity.IntentForResult padStart = shadowOf(d).getNextStartedActivityForResult();
        AutographActivity pad = open(AutographActivity.class, padStart.intent);
        click(pad, R.id.mSaveAutograph);
        // Saving an empty pad is refused and the pad stays open.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        sign(pad);
        click(pad, R.id.mSaveAutograph);
        assertTrue(pad.isFinishing());
        // Handing back the signature starts an upload behind a progress dialog, and save must wait
        // until it closes.
        shadowOf(d).receiveResult(padStart.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());

        click(d, R.id.mSave);
        waitFor(d::isFinishing);
        assertEquals("修改维修单成功！", ShadowToast.getTextOfLatestToast());
        JsonObject saved = detail(id(o));
        assertEquals("0", saved.get("repairState").getAsString());
        assertEquals(userName, saved.get("repairPerson").getAsString());
        // The signature is stored as the URL of a file uploaded to the server.
        assertTrue(saved.get("qianMing").getAsString().startsWith("http://203.0.113.10:8080/inventory/files/"));
        assertEquals("0", storedAsset(id(laptop)).get("repairState").getAsString());
        // Completing the order returns the asset to repairState "0" and normal use.
        assertEquals("正常", storedAsset(id(laptop)).get("useState").getAsString());
        RepairManagementActivity done = listOnTab(1);
        assertEquals(id(o), listed(done).getData().get(0).getRepairId());
    }

    @Test
    public void assetHistoryFromTheDetailMenuListsItsOrdersByStateAndARowOpensTheOrder() {
        JsonObject laptop = asset("笔记本", 100, 113);
        JsonObject first = order(id(laptop), "无法开机");
        // A child account serves as the repairer whose contact details the detail screen shows.
        String repairer = data(post("/saveChildUser", "userId", userId, "childUsercode", "R" + phone,
                "childPassword", "123456", "personnelName", "李师傅", "email", "li@repair.test", "isAdmin", "1",
                "corporateName", "总部", "departmentName", "维修部")).get("id").getAsString();
        // Completes the first order directly through the API, with a repairer, completion time and
        // signature, so the history has one completed order.
        post("/updateRepairOrder", "id", id(first), "repairState", "0", "damageExplain", "无法开机", "repairAMT", "80",
                "repairPerson", "李师傅", "completionDate", "2020-05-06 07:08:09",
                "qianMing", "http://203.0.113.10:8080/epandian/files/x.jpg", "remarks", "", "repairPersonId", repairer);
        JsonObject second = order(id(laptop), "屏幕碎了");
        // An order on another asset, which must not appear in the laptop's history.
        order(id(asset("打印机", 200, 226)), "卡纸");

        AssetDetailActivity assetDetail = open(AssetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssetDetailActivity.class).putExtra("id", id(laptop)));
        click(assetDetail, R.id.right_icon);
        // The asset detail's menu dialog reuses the id mHistoryRepairList for its repair history
        // entry.
        ShadowDialog.getLatestDialog().findViewById(R.id.mHistoryRepairList).performClick();
        HistoryRepairListActivity history = open(HistoryRepairListActivity.class, nextStarted(assetDetail));
        RecyclerView rv = history.findViewById(R.id.mRecyclerView);
        // Tab 0 of the history lists only the laptop's in-progress order, the second one.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(id(second), ((RepairAdapter) rv.getAdapter()).getData().get(0).getId());
        ((TabLayout) history.findViewById(R.id.mNavigationBar)).getTabAt(1).select();
        assertEquals(1, rv.getAdapter().getItemCount());

        laidOut(history, R.id.mRecyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = nextStarted(history);
        // A completed order opens with repair_state "0", so the detail screen hides its action
        // menu.
        assertEquals("0", opened.getStringExtra("repair_state"));
        RepairDetailActivity d = openDetail(opened);
        assertEquals(first.get("repairNo").getAsString(), text(d, R.id.mRepairNo));
        assertEquals(View.GONE, d.findViewById(R.id.mMainMenu).getVisibility());
        assertEquals("李师傅", text(d, R.id.mAcceptOrderPeople));
        assertEquals("2020-05-06 07:08:09", text(d, R.id.mFinishDateTxt));
        click(d, R.id.look_cxr_iv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The repairer contact dialog shows the email saved with the child account.
        assertEquals("li@repair.test",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mHistoryRepairList)).getText().toString());
    }
}
