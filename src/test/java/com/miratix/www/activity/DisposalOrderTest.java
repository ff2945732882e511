/*
 * Checks creating, viewing and editing disposal orders through the screens, and checks the
 * server's state directly with the same posts the app sends. Each test signs in a fresh main
 * account with signIn and adds assets and orders with asset and save. It then drives the screens
 * and reads back orders, asset states and logs through the data-parsing helpers. Screens started
 * for a result are run by hand in three steps: started waits for the start, open builds the
 * activity, and receiveResult returns its result. searchAndPick and pickType chain these steps.
 * row and text read visible rows and labels, and row forces a layout first.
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
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.model.AssetListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/** Creating a disposal order (AddAssetDispositionActivity) and viewing / editing one (DisposalDetailsActivity). */
@RunWith(RobolectricTestRunner.class)
public class DisposalOrderTest {
    /**
     * Counts the accounts signIn has created in this class, so each gets a distinct phone number.
     */
    private static int accounts;

    // ---- create ----

    @Test
    public void createFromTheListWithASearchedAssetShowsInTheListAndTheAssetSearchFindsItDisposed() {
        String me = signIn("处置员甲");
        String laptop = asset(me, "笔记本电脑", 900, 1000);
        String kept = asset(me, "打印机", 450, 500);
        ActivityController<DisposalListActivity> listing = Robolectric.buildActivity(DisposalListActivity.class).setup();
        DisposalListActivity list = listing.get();
        // The floating menu's inner button is clicked through menuButton, which reads that button
        // by reflection.
        menuButton(list.findViewById(R.id.mPutBlogMenu)).performClick();
        AddAssetDispositionActivity add = open(AddAssetDispositionActivity.class, nextStarted(list));

        click(add, R.id.mSearchAsset);
        // The first hit for 笔记本 should be the laptop; the 打印机 asset stays out of the order.
        searchAndPick(add, "笔记本");
        RecyclerView assets = add.findViewById(R.id.mRecyclerView);
        assertEquals("资产编码：" + numberOf(laptop), text(row(assets, 0), R.id.mAssetNo));
        click(add, R.id.mDispositionType);
        pickType(add, "报废清理");
        // The type label shows the chosen type followed by " >".
        assertEquals("报废清理 >", text(add, R.id.mDispositionType));
        type(add, R.id.mDisposalAMT, "1200");
        type(add, R.id.mDisposalRemarks, "屏幕损坏无法修复");
        click(add, R.id.head_right_tv);   // 完成
        waitFor(add::isFinishing);
        assertEquals("新增处置单成功！", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the list is expected to reload it, so the order created on the
        // other screen shows up.
        listing.pause().resume();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("处置类型：报废清理|经办人：处置员甲|处置说明：屏幕损坏无法修复",
                text(row(rows, 0), R.id.mDisposalType) + "|" + text(row(rows, 0), R.id.mDisposalPeople) + "|"
                        + text(row(rows, 0), R.id.mDisposalExplain));

        // With type "101" the search finishes and returns its matches as one AssetListBean JSON
        // under the extra "result".
        AssetSearchActivity search = open(AssetSearchActivity.class, new Intent().putExtra("type", "101"));
        ((Spinner) search.findViewById(R.id.mDisposalSpinner)).setSelection(1);   // 已处置
        waitFor(() -> true);
        click(search, R.id.mSearch);
        waitFor(search::isFinishing);
        AssetListBean found = new Gson().fromJson(
                shadowOf(search).getResultIntent().getStringExtra("result"), AssetListBean.class);
        assertEquals(1, found.getData().size());
        assertEquals(laptop, found.getData().get(0).getId());
        // The asset left out of the order keeps its 未处置 state.
        assertEquals("未处置", assetInfo(kept).get("disposalState").getAsString());
        // The first entry in the laptop's operation log must name the user and the new order's
        // number.
        JsonObject log = data(post("/getAssetsOperateLogList", "userId", me, "assetsId", laptop))
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("处置员甲处置了资产(处置单" + latestOrder(me).get("disposalNo").getAsString() + ")",
                log.get("userName").getAsString() + log.get("content").getAsString());
    }

    @Test
    public void createFromAnAssetsDetailStartsWithThatAssetAndAddsAScannedOne() {
        String me = signIn("处置员乙");
        String laptop = asset(me, "笔记本电脑", 900, 1000);
        String screen = asset(me, "显示器", 300, 339);
        AssetDetailActivity detail = open(AssetDetailActivity.class, new Intent().putExtra("id", laptop));
        // The asset number appears once the detail has loaded, and the disposal button is pressed
        // only after that.
        waitFor(() -> text(detail, R.id.mAssetNo).length() > 0);
        click(detail, R.id.mAddDisposition);
        Intent start = nextStarted(detail);
        assertEquals(AddAssetDispositionActivity.class.getName(), start.getComponent().getClassName());
        AddAssetDispositionActivity add = open(AddAssetDispositionActivity.class, start);
        RecyclerView assets = add.findViewById(R.id.mRecyclerView);
        // A form opened from an asset's detail starts with that one asset.
        waitFor(() -> assets.getAdapter().getItemCount() == 1);

        click(add, R.id.mQrCode);
        ShadowActivity.IntentForResult scan = started(add, QrCodeActivity.class);
        // The scanner is started with the int extra type set to 8.
        assertEquals(8, scan.intent.getIntExtra("type", 0));
        QrCodeActivity scanner = open(QrCodeActivity.class, scan.intent);
        scanner.onScanQRCodeSuccess(numberOf(screen));   // what the camera view reports on decoding the label
        waitFor(scanner::isFinishing);
        // The scan result goes back to the form, which adds the scanned asset as its second row.
        shadowOf(add).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals(2, assets.getAdapter().getItemCount());
        click(add, R.id.mDispositionType);
        pickType(add, "转让出售");
        type(add, R.id.mDisposalAMT, "800");
        click(add, R.id.head_right_tv);
        waitFor(add::isFinishing);

        JsonObject order = order(latestOrder(me).get("id").getAsString());
        assertEquals("转让出售|800|处置员乙", order.get("disposalType").getAsString() + "|"
                + order.get("disposalAMT").getAsString() + "|" + order.get("operator").getAsString());
        // The order keeps the assets in the order they were added: the detail's asset first, then
        // the scanned one.
        assertEquals(Arrays.asList(laptop, screen), assetIds(order));
    }

    @Test
    public void createChecksAmountThenTypeThenAssetsInThatOrder() {
        String me = signIn("处置员丙");
        AddAssetDispositionActivity add = open(AddAssetDispositionActivity.class, new Intent());
        // With every field empty, the amount is checked first.
        click(add, R.id.head_right_tv);
        assertEquals("请输入处置金额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.mDisposalAMT, "100");
        click(add, R.id.head_right_tv);
        assertEquals("请选择处置类型", ShadowToast.getTextOfLatestToast());
        click(add, R.id.mDispositionType);
        pickType(add, "捐赠");
        click(add, R.id.head_right_tv);
        assertEquals("请添加资产", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // None of the refused submits reached the server, so the account still has no orders.
        assertEquals(0, orders(me).size());
    }

    @Test
    public void anAssetAlreadyDisposedIsRefusedAndTheFormStaysOpen() {
        String me = signIn("处置员丁");
        String laptop = asset(me, "笔记本电脑", 900, 1000);
        // The laptop goes into an order first, so it already counts as disposed.
        save(me, "处置员丁", "退租", "10", "", laptop);
        // The extra "asset_nuber" carries the asset number from which the form loads its first
        // row.
        AddAssetDispositionActivity add = open(AddAssetDispositionActivity.class,
                new Intent().putExtra("asset_nuber", numberOf(laptop)));
        RecyclerView assets = add.findViewById(R.id.mRecyclerView);
        waitFor(() -> assets.getAdapter().getItemCount() == 1);
        type(add, R.id.mDisposalAMT, "20");
        click(add, R.id.mDispositionType);
        pickType(add, "其他");
        click(add, R.id.head_right_tv);
        // The refusal comes with the server's reply and names the asset by its number.
        waitFor(() -> ("资产" + numberOf(laptop) + "已处置").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // the loading dialog
        assertFalse(add.isFinishing());
        // Only the earlier order exists; the refused one was not saved.
        assertEquals(1, orders(me).size());
    }

    // ---- view and edit ----

    @Test
    public void aRowOpensTheOrderWithItsAssetsSumsAndTheCreatorsContact() {
        String me = signIn("处置员戊");
        // Setting the email gives the contact dialog a known second value.
        post("/updateUserInfo", "id", me, "email", "wu@example.com");
        String laptop = asset(me, "笔记本电脑", 900, 1000), screen = asset(me, "显示器", 300, 339);
        // The sums are 900 + 300 = 1200 without tax and 1000 + 339 = 1339 with tax, as the detail
        // should show.
        JsonObject made = save(me, "处置员戊", "毁损清理", "150", "雨水浸泡", laptop, screen);
        String no = made.get("disposalNo").getAsString();
        DisposalListActivity list = open(DisposalListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        DisposalDetailsActivity detail = open(DisposalDetailsActivity.class, nextStarted(list));

        waitFor(() -> text(detail, R.id.mDisposalNo).length() > 0);
        assertEquals(no + "|毁损清理|150|处置员戊|雨水浸泡", text(detail, R.id.mDisposalNo) + "|"
                + text(detail, R.id.mDisposalType) + "|" + text(detail, R.id.mDisposalMoney) + "|"
                + text(detail, R.id.mDisposalPeople) + "|" + text(detail, R.id.mRemarks));
        // The date label must match the server's disposalDate string exactly.
        assertEquals(order(made.get("id").getAsString()).get("disposalDate").getAsString(), text(detail, R.id.mDisposalDate));
        assertEquals("2|1200|1339", text(detail, R.id.mAssetNum) + "|" + text(detail, R.id.mTotalNoTaxMoney) + "|"
                + text(detail, R.id.mTotalHaveTaxMoney));
        RecyclerView assets = detail.findViewById(R.id.mAssetRecyclerView);
        assertEquals("资产编码：" + numberOf(screen), text(row(assets, 1), R.id.mAssetNo));
        // In view mode the delete icon on each asset row is invisible.
        assertEquals(View.INVISIBLE, row(assets, 0).findViewById(R.id.mDelAsset).getVisibility());

        click(detail, R.id.look_cjz_iv);
        // The contact dialog may appear after the click returns, so the test waits until it is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog contact = ShadowDialog.getLatestDialog();
        // The two views with these ids hold the creator's phone and email.
        assertEquals(phoneOf(me) + "|wu@example.com", ((TextView) contact.findViewById(R.id.mHistoryAllocationList))
                .getText() + "|" + ((TextView) contact.findViewById(R.id.mHistoryRepairList)).getText());
    }

    @Test
    public void editChangesTypeAmountRemarksAndAssetsAndTheDetailShowsTheChange() {
        String me = signIn("处置员己");
        String laptop = asset(me, "笔记本电脑", 900, 1000), screen = asset(me, "显示器", 300, 339);
        String chair = asset(me, "办公椅", 200, 226);
        String id = save(me, "处置员己", "退租", "100", "到期退租", laptop, screen).get("id").getAsString();
        DisposalDetailsActivity detail = openOrder(id);

        // Update switches the detail into edit mode, which shows the asset search button.
        click(detail, R.id.mUpdate);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mSearchAsset).getVisibility());
        click(detail, R.id.mDisposalType);
        pickType(detail, "捐赠");
        type(detail, R.id.mDisposalMoney, "300");
        type(detail, R.id.mRemarks, "改为捐赠");
        click(detail, R.id.mSearchAsset);
        searchAndPick(detail, "办公椅");
        assertEquals("3", text(detail, R.id.mAssetNum));
        // Adding the chair marks it 已处置 on the server before the order is saved.
        waitFor(() -> "已处置".equals(assetInfo(chair).get("disposalState").getAsString()));
        RecyclerView assets = detail.findViewById(R.id.mAssetRecyclerView);
        // Row 0 is the laptop. Deleting it leaves the screen and the chair, so the totals become
        // 300 + 200 = 500 and 339 + 226 = 565.
        row(assets, 0).findViewById(R.id.mDelAsset).performClick();
        assertEquals(2, assets.getAdapter().getItemCount());
        assertEquals("2|500|565", text(detail, R.id.mAssetNum) + "|" + text(detail, R.id.mTotalNoTaxMoney) + "|"
                + text(detail, R.id.mTotalHaveTaxMoney));
        // Deleting sets the laptop back to 未处置 on the server, also before the save.
        waitFor(() -> "未处置".equals(assetInfo(laptop).get("disposalState").getAsString()));
        click(detail, R.id.mSave);
        waitFor(detail::isFinishing);
        assertEquals("修改处置单成功！", ShadowToast.getTextOfLatestToast());

        DisposalDetailsActivity again = openOrder(id);
        assertEquals("捐赠|300|改为捐赠|2|500|565", text(again, R.id.mDisposalType) + "|"
                + text(again, R.id.mDisposalMoney) + "|" + text(again, R.id.mRemarks) + "|"
                + text(again, R.id.mAssetNum) + "|" + text(again, R.id.mTotalNoTaxMoney) + "|"
                + text(again, R.id.mTotalHaveTaxMoney));
        // After the save the order lists the screen and then the chair: the removed laptop is gone
        // and the added chair comes last.
        assertEquals(Arrays.asList(screen, chair), assetIds(order(id)));
    }

    @Test
    public void theContactIconDoesNothingWhileTheOrderIsNotLoaded() {
        String me = signIn("处置员辛");
        String id = save(me, "处置员辛", "退租", "10", "", asset(me, "电脑", 10, 11)).get("id").getAsString();
        // Inside this block every /getDisposalOrderById call fails with 服务器繁忙, so the detail never
        // loads.
        TestSupport.whileAnswering("/getDisposalOrderById", r -> StubServer.fail("服务器繁忙"), () -> {
            DisposalDetailsActivity detail = open(DisposalDetailsActivity.class, new Intent().putExtra("id", id));
            waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            // Tapping the contact icon with no order loaded must not finish the screen.
            click(detail, R.id.look_cjz_iv);
            assertFalse(detail.isFinishing());
        });
    }

    @Test
    public void saveNeedsAnAmountAndTheServerRefusesAnAssetOfAnotherOrder() {
        String me = signIn("处置员庚");
        String laptop = asset(me, "笔记本电脑", 900, 1000), screen = asset(me, "显示器", 300, 339);
        // The screen asset goes into its own order first, so adding it to the laptop's order below
        // is refused.
        save(me, "处置员庚", "其他", "5", "", screen);
        String id = save(me, "处置员庚", "退租", "100", "", laptop).get("id").getAsString();
        DisposalDetailsActivity detail = openOrder(id);
        click(detail, R.id.mUpdate);
        // A single space counts as no amount.
        type(detail, R.id.mDisposalMoney, " ");
        click(detail, R.id.mSave);
        assertEquals("请填写维修金额", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        click(detail, R.id.mSearchAsset);
        searchAndPick(detail, "显示器");
        // The refusal names the screen asset by its number.
        waitFor(() -> ("资产" + numberOf(screen) + "已处置").equals(ShadowToast.getTextOfLatestToast()));
        // The server order is unchanged: still only the laptop with the amount 100, because
        // nothing was saved after the blank amount.
        assertEquals(Arrays.asList(laptop), assetIds(order(id)));
        assertEquals("100", order(id).get("disposalAMT").getAsString());
    }

    // ---- helpers ----

    /** A new main account with that name, signed in as login and the Mine tab leave it; its id. */
    static String signIn(String name) {
        // The phone is 1597 followed by the counter padded to seven digits; for example, the third
        // account gets 15970000003.
        return TestSupport.signInMainAccount(String.format("1597%07d", ++accounts), name, "总公司", "行政部");
    }

    private static String phoneOf(String userId) {
        // Reads the telephone field, which the contact dialog is expected to show.
        return data(post("/getUserInfoById", "id", userId)).getAsJsonObject().get("telephone").getAsString();
    }

    static JsonElement data(String body) {
        // Parses the reply as a JSON object and returns only its data member.
        return new JsonParser().parse(body).getAsJsonObject().get("data");
    }

    /** Adds an asset with the params AddAssetActivity sends to /saveAssets; its id. */
    static String asset(String userId, String name, int noTax, int withTax) {
        // taxMoney is the difference of the two amounts; for example, 1000 with tax and 900
        // without gives 100. Every other field is fixed, except the device number, which is built
        // from the name.
        return data(post("/saveAssets", "imgUrl", "", "userId", userId, "assetsName", name, "assetsPlace", "资产位置1",
                "assetsType", "办公设备", "useCompany", "总公司", "useDepartment", "行政部", "location", "二楼",
                "useState", "正常", "useNum", "", "obtainMode", "购置", "deviceNumber", "SN-" + name, "brand", "联想",
                "model", "M1", "specifications", "", "taxFreeAmount", "" + noTax, "taxMoney", "" + (withTax - noTax),
                "taxAmount", "" + withTax, "supplier", "", "orderNo", "", "disposalState", "未处置", "adminCode", "",
                "plannedLifespan", "", "remarks", "", "ext1", "")).getAsJsonObject().get("id").getAsString();
    }

    static JsonObject assetInfo(String id) {
        return data(post("/getAssetsInfoById", "id", id)).getAsJsonObject();
    }

    static String numberOf(String assetId) {
        return assetInfo(assetId).get("assetsNum").getAsString();
    }

    /** Saves an order with the params AddAssetDispositionActivity sends; its {id, disposalNo}. */
    static JsonObject save(String userId, String operator, String type, String amount, String explain, String... assetIds) {
        // The asset ids go as one comma-joined string in the given order, for example "a,b". The
        // date is the current time as yyyy-MM-dd HH:mm:ss.
        return data(post("/saveAssetsDisposalList", "assetsId", String.join(",", assetIds),
                "disposalDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "disposalType", type,
                "operator", operator, "disposalAMT", amount, "disposalExplain", explain, "userId", userId))
                .getAsJsonObject();
    }

    private static JsonArray orders(String userId) {
        // Fetches only page 1, with empty type and operator filters.
        return data(post("/getDisposalOrderList", "pageNum", "1", "disposalType", "", "operator", "", "userId", userId))
                .getAsJsonArray();
    }

    private static JsonObject latestOrder(String userId) {
        // Element 0 is the newest order, since the list comes back newest first.
        return orders(userId).get(0).getAsJsonObject();
    }

    private static JsonObject order(String id) {
        return data(post("/getDisposalOrderById", "id", id)).getAsJsonObject();
    }

    private static List<String> assetIds(JsonObject order) {
        List<String> l = new ArrayList<>();
        // Keeps the ids in the order the server lists the assets, so callers can compare them with
        // an ordered list.
        for (JsonElement e : order.getAsJsonArray("assetsList")) l.add(e.getAsJsonObject().get("id").getAsString());
        return l;
    }

    private DisposalDetailsActivity openOrder(String id) {
        DisposalDetailsActivity a = open(DisposalDetailsActivity.class, new Intent().putExtra("id", id));
        // The order number label fills once the order has loaded, and the edit steps depend on
        // that.
        waitFor(() -> text(a, R.id.mDisposalNo).length() > 0);
        return a;
    }

    /** Runs the asset search the caller just started (type "102"): searches the name, picks the first hit. */
    private static void searchAndPick(Activity caller, String name) {
        ShadowActivity.IntentForResult started = started(caller, AssetSearchActivity.class);
        // A search meant for picking is started with type "102".
        assertEquals("102", started.intent.getStringExtra("type"));
        AssetSearchActivity search = open(AssetSearchActivity.class, started.intent);
        type(search, R.id.mAssetName, name);
        click(search, R.id.mSearch);
        ShadowActivity.IntentForResult shown = started(search, AssetSearchResultActivity.class);
        AssetSearchResultActivity result = open(AssetSearchResultActivity.class, shown.intent);
        // Taps row 0, the first hit; confirming then finishes the result screen.
        row(result.findViewById(R.id.mRecyclerView), 0).performClick();
        click(result, R.id.head_right_tv);
        // The picks go back first from the result screen to the search, then from the search to
        // the caller.
        shadowOf(search).receiveResult(shown.intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        shadowOf(caller).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Runs the type picker the caller just started (DisposalTypeActivity 1001) and taps the named type. */
    private static void pickType(Activity caller, String name) {
        ShadowActivity.IntentForResult started = started(caller, DisposalTypeActivity.class);
        assertEquals(1001, started.intent.getIntExtra("type", 0));
        DisposalTypeActivity types = open(DisposalTypeActivity.class, started.intent);
        RecyclerView rv = types.findViewById(R.id.company_rv);
        // Taps the first row whose label equals the name. If no row matches, nothing is tapped and
        // the assertion below fails.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(rv, i), R.id.item_vip_name_tv))) {
                row(rv, i).performClick();
                break;
            }
        }
        assertTrue(types.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
    }

    /** Waits for the activity to start one of that class for a result (skipping earlier starts); that start. */
    private static ShadowActivity.IntentForResult started(Activity a, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult[] s = new ShadowActivity.IntentForResult[1];
        // Each poll removes one recorded start, so starts of other classes are dropped while
        // waiting.
        waitFor(() -> (s[0] = shadowOf(a).getNextStartedActivityForResult()) != null
                && type.getName().equals(s[0].intent.getComponent().getClassName()));
        return s[0];
    }

    static View menuButton(FloatingActionMenu menu) {
        try {
            // mMenuButton is a private field of FloatingActionMenu, so it is read by reflection. A
            // missing field fails the test as an AssertionError.
            Field f = FloatingActionMenu.class.getDeclaredField("mMenuButton");
            f.setAccessible(true);
            return (View) f.get(menu);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rv, int position) {
        // A 1000 by 4000 layout binds enough rows for the positions used here.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // reading itemView would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
