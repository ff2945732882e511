/*
 * Exercises the asset detail screen and the screens it opens: the shown fields, custom rows and
 * log, the contact sheets, the history lists and order buttons, sharing, editing with its checks,
 * and the picture editor. seed signs in an administrator, keeps that id in the me field, adds a
 * sub-user as the asset's user and adds an asset with two pictures and two custom fields. open
 * starts the detail for an id and waits until it has loaded. stored reads the record back from the
 * backend, so edits are checked where they were saved. The pickers, dates and pictures reuse the
 * AssetAddTest helpers.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.addAsset;
import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.signInMainAccount;
import static com.miratix.www.TestSupport.type;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.utils.SpUitls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetDetailTest {
    /**
     * PIC1 then PIC2, joined by a comma, form the seeded imgUrl; the banner's first page is PIC1.
     */
    private static final String PIC1 = "http://203.0.113.10:8080/epandian/files/front.png";
    private static final String PIC2 = "http://203.0.113.10:8080/epandian/files/back.png";

    /**
     * Set by seed, or directly by a test that skips seeding, and used by later backend calls for
     * the same account.
     */
    private String me;

    /** An administrator, a sub-user "周二" (the asset's user) and an asset; returns the asset id. */
    private String seed(String phone, String childCode) {
        // The sub-user is a non-admin in the research department; the asset names it as user by
        // name and by its login code.
        me = signInMainAccount(phone, "郑一", "总公司", "行政部");
        post("/saveChildUser", "userId", me, "childUsercode", childCode, "childPassword", "123456",
                "personnelName", "周二", "email", "zhou@example.com", "isAdmin", "0", "departmentName", "研发部");
        // The seeded amounts agree: 900 untaxed plus 100 tax gives 1000 taxed, and ext1 holds two
        // "name:value" pairs.
        return addAsset(me, "assetsName", "投影仪", "useCompany", "总公司", "useDepartment", "研发部",
                "useName", "周二", "useNum", childCode, "obtainMode", "购置", "deviceNumber", "SN-1",
                "taxFreeAmount", "900", "taxMoney", "100", "taxAmount", "1000", "adminCode", "郑一",
                "imgUrl", PIC1 + "," + PIC2, "ext1", "颜色:黑色,产地:深圳");
    }

    private static AssetDetailActivity open(String id) {
        AssetDetailActivity d = Robolectric.buildActivity(AssetDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // The asset number is only filled once the detail has loaded, so a non-empty number
        // signals that the screen is ready.
        waitFor(() -> ((TextView) d.findViewById(R.id.mAssetNo)).getText().length() > 0);
        return d;
    }

    private static JsonObject stored(String id) {
        return new JsonParser().parse(post("/getAssetsInfoById", "id", id)).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void detailShowsTheFieldsCustomFieldsLogAndOpensAPictureFullScreen() {
        String id = seed("13900006301", "AD6301");
        AssetDetailActivity d = open(id);
        assertEquals("投影仪", text(d, R.id.mAssetName));
        assertEquals(stored(id).get("assetsNum").getAsString(), text(d, R.id.mAssetNo));
        assertEquals("周二", text(d, R.id.mUsePeople));
        assertEquals("100", text(d, R.id.mTaxLimit));
        assertEquals("郑一", text(d, R.id.mCareatuser));
        LinearLayout fields = d.findViewById(R.id.mNewFieldLl);
        // Each ext1 pair becomes one row; the values stay disabled until edit mode.
        assertEquals(2, fields.getChildCount());
        assertEquals("产地", ((EditText) fields.getChildAt(1).findViewById(R.id.mFieldName)).getText().toString());
        assertEquals("深圳", ((EditText) fields.getChildAt(1).findViewById(R.id.mFieldValue)).getText().toString());
        assertFalse(fields.getChildAt(1).findViewById(R.id.mFieldValue).isEnabled());
        // With "尺寸:120,60,颜色:白色" the test expects two rows, the first valued "120,60": a piece
        // without a colon is joined back onto the value before it.
        LinearLayout sized = open(addAsset(me, "ext1", "尺寸:120,60,颜色:白色")).findViewById(R.id.mNewFieldLl);
        assertEquals(2, sized.getChildCount());
        assertEquals("120,60", ((EditText) sized.getChildAt(0).findViewById(R.id.mFieldValue)).getText().toString());

        ((TabLayout) d.findViewById(R.id.mNavigationBar)).getTabAt(1).select();
        RecyclerView log = d.findViewById(R.id.mRecyclerView);
        assertEquals(View.VISIBLE, log.getVisibility());
        assertEquals("郑一新增了资产" + text(d, R.id.mAssetNo),
                ((TextView) AssetListTest.row(log, 0).findViewById(R.id.histor_content_tv)).getText().toString());

        // The banner's first child is its ViewPager, with one page per picture; clicking page 0
        // starts the full-screen screen with type 1 and that picture's URL.
        ViewPager pages = (ViewPager) ((ViewGroup) d.findViewById(R.id.mBanner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent full = nextStarted(d);
        assertEquals(FullScreenVideoActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(1, full.getIntExtra("type", 0));
        assertEquals(PIC1, full.getStringExtra("url"));
    }

    @Test
    public void contactLookupsShowPhoneAndEmailAndCopyThem() {
        String id = seed("13900006302", "AD6302");
        // While the detail lookup fails, the three contact icons are tapped on a screen with no
        // data; the test only requires that no exception escapes.
        TestSupport.whileAnswering("/getAssetsInfoById", r -> StubServer.fail("资产不存在"), () -> {
            AssetDetailActivity failed = Robolectric.buildActivity(AssetDetailActivity.class,
                    new Intent().putExtra("id", id)).setup().get();
            waitFor(() -> "资产不存在".equals(ShadowToast.getTextOfLatestToast()));
            click(failed, R.id.look_syr_iv);
            click(failed, R.id.look_gly_iv);
            click(failed, R.id.look_cjz_iv);
        });
        AssetDetailActivity d = open(id);
        ClipboardManager clip = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);

        // The user sheet reuses the id mHistoryRepairList for the email line; tapping it copies
        // the email and shows a toast.
        Dialog user = lookUp(d, R.id.look_syr_iv);
        assertEquals("zhou@example.com", ((TextView) user.findViewById(R.id.mHistoryRepairList)).getText().toString());
        user.findViewById(R.id.mHistoryRepairList).performClick();
        assertEquals("zhou@example.com", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The administrator and creator sheets both show the signed-in phone, since that account
        // administers and created the asset; tapping the line copies it.
        Dialog admin = lookUp(d, R.id.look_gly_iv);
        admin.findViewById(R.id.mHistoryAllocationList).performClick();
        assertEquals("13900006302", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("13900006302", ((TextView) lookUp(d, R.id.look_cjz_iv).findViewById(R.id.mHistoryAllocationList)).getText().toString());

        // The copy button next to the number puts the asset number on the clipboard.
        click(d, R.id.name_number_copy_tv);
        assertEquals(text(d, R.id.mAssetNo), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void historyEntriesAndOrderButtonsOpenTheirScreensWithTheAsset() {
        String id = seed("13900006303", "AD6303");
        AssetDetailActivity d = open(id);
        String number = text(d, R.id.mAssetNo);

        // right_icon opens a menu dialog; each history entry starts its list screen with the asset
        // id under "assets_id".
        click(d, R.id.right_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.mHistoryAllocationList).performClick();
        assertEquals(id, started(d, HistoryAllocationListActivity.class).getStringExtra("assets_id"));
        click(d, R.id.right_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.mHistoryRepairList).performClick();
        assertEquals(id, started(d, HistoryRepairListActivity.class).getStringExtra("assets_id"));

        // Each order button passes the asset number under the key "asset_nuber", spelled as the
        // screens read it.
        click(d, R.id.mAddRepair);
        assertEquals(number, started(d, AddRepairOrderActivity.class).getStringExtra("asset_nuber"));
        click(d, R.id.mAddAllocation);
        assertEquals(number, started(d, AddAllocationOrderActivity.class).getStringExtra("asset_nuber"));
        click(d, R.id.mAddDisposition);
        assertEquals(number, started(d, AddAssetDispositionActivity.class).getStringExtra("asset_nuber"));

        // Setting the stored flag to "0" makes the screen treat the user as a non-admin: the
        // allocation and edit buttons are refused with a toast, neither starts a screen, and the
        // save button stays hidden.
        SpUitls.setString(d, "user_isadmin", "0");
        click(d, R.id.mAddAllocation);
        assertEquals("您不是管理员，不能修改资产信息", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(d, R.id.mUpdate);
        assertEquals("您不是管理员，不能修改资产信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d).getNextStartedActivity());
        assertEquals(View.GONE, d.findViewById(R.id.right_name).getVisibility());
    }

    @Test
    public void theRepairHistoryShowsItsFirstPageOnceOnReturnFromAnOrder() {
        String id = seed("13900006310", "AD6310");
        // Eleven orders make one full page of 10 plus a second page holding one.
        for (int i = 0; i < 11; i++) post("/saveRepairOrder", "userId", me, "assetsId", id, "damageExplain", "坏" + i, "repairState", "1");
        ActivityController<HistoryRepairListActivity> screen = Robolectric.buildActivity(HistoryRepairListActivity.class,
                new Intent().putExtra("assets_id", id)).setup();
        RecyclerView rows = screen.get().findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // The RecyclerView is given a fixed size and laid out, so the scroll below can reach the
        // last row and load the next page.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 600);
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // Opening an order and then cycling the lifecycle mimics a return to the list; the list
        // must drop back to exactly the first 10 rows, neither appending nor doubling them.
        AssetListTest.row(rows, 0).performClick();
        nextStarted(screen.get());
        screen.pause().stop().restart().start().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void historyListsAnsweredWithoutADataListShowNoOrders() {
        String id = addAsset(signInMainAccount("13900006312", "郑一", "总公司", "行政部"));
        noDataList("/getHistoryAllocationOrder", HistoryAllocationListActivity.class, id);
        noDataList("/getHistoryRepairOrder", HistoryRepairListActivity.class, id);
    }

    private static void noDataList(String path, Class<? extends Activity> screen, String id) {
        // The backend answers with a success code but a null data list; the screen must then show
        // no rows.
        TestSupport.whileAnswering(path, r -> StubServer.json("code", 1, "msg", "查询成功", "data", null), () -> {
            RecyclerView rows = Robolectric.buildActivity(screen, new Intent().putExtra("assets_id", id)).setup().get()
                    .findViewById(R.id.mRecyclerView);
            AssetListTest.settled();
            assertEquals(0, rows.getAdapter().getItemCount());
        });
    }

    @Test
    public void shareHandsAScreenshotOfTheDetailToTheShareSheet() throws Exception {
        String id = seed("13900006304", "AD6304");
        AssetDetailActivity d = open(id);
        // The menu's share entry opens a second dialog whose option starts sharing.
        click(d, R.id.right_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.mShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_share_weixin).performClick();

        // The share goes out as a chooser wrapping an ACTION_SEND of a PNG whose stream URI is a
        // file path.
        Intent chooser = nextStarted(d);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        File shot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        byte[] png = Files.readAllBytes(shot.toPath());
        // The decoded screenshot has the same width as the detail content view, which shows it is
        // a capture of that view.
        assertEquals(d.findViewById(R.id.mAssetDetailContent).getWidth(),
                BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdministratorEditsTheAssetAndTheDetailReloadsWithTheChangeAndALogEntry() {
        String id = seed("13900006305", "AD6305");
        // A second asset whose company and administrator supply the extra choices picked during
        // the edit.
        addAsset(me, "assetsName", "白板", "useCompany", "深圳分公司", "adminCode", "王五");
        AssetDetailActivity d = open(id);
        // The edit button enables the fields and shows the save button.
        click(d, R.id.mUpdate);
        assertEquals(View.VISIBLE, d.findViewById(R.id.right_name).getVisibility());
        assertTrue(d.findViewById(R.id.mAssetName).isEnabled());
        type(d, R.id.mAssetName, "激光投影仪");
        AssetAddTest.pick(d, R.id.mUseStatus, DisposalTypeActivity.class, "损坏");
        AssetAddTest.pick(d, R.id.mUseCompany, DisposalTypeActivity.class, "深圳分公司");
        AssetAddTest.pick(d, R.id.mAdminAccount, DisposalTypeActivity.class, "王五");
        Calendar today = Calendar.getInstance();
        AssetAddTest.pickDate(d, R.id.mUseDate, today);
        // 2000 taxed minus 200 tax shows an untaxed 1800.
        money(d, "2000", "200");
        assertEquals("1800", text(d, R.id.mNoTaxMoney));
        // The two seeded rows come first, so child 2 is the new row; only its value is set and its
        // name keeps the default.
        click(d, R.id.mNewFieldBtn);
        LinearLayout fields = d.findViewById(R.id.mNewFieldLl);
        ((EditText) fields.getChildAt(2).findViewById(R.id.mFieldValue)).setText("X1");

        click(d, R.id.right_name);
        waitFor(() -> "修改资产成功！".equals(ShadowToast.getTextOfLatestToast()));
        ((TabLayout) d.findViewById(R.id.mNavigationBar)).getTabAt(1).select();
        RecyclerView log = d.findViewById(R.id.mRecyclerView);
        // After the save the detail reloads; the log then holds two entries, the edit first.
        waitFor(() -> log.getAdapter().getItemCount() == 2);
        assertTrue(((TextView) AssetListTest.row(log, 0).findViewById(R.id.histor_content_tv)).getText().toString()
                .startsWith("郑一修改了资产信息"));
        assertEquals("激光投影仪", text(d, R.id.mAssetName));
        assertEquals(3, fields.getChildCount());
        JsonObject a = stored(id);
        assertEquals("激光投影仪", a.get("assetsName").getAsString());
        assertEquals("损坏", a.get("useState").getAsString());
        assertEquals("深圳分公司|王五", a.get("useCompany").getAsString() + "|" + a.get("adminCode").getAsString());
        assertEquals(String.format("%tF", today), a.get("useDate").getAsString());
        assertEquals(1800, a.get("taxFreeAmount").getAsInt());
        assertEquals(2000, a.get("taxAmount").getAsInt());
        // ext1 is expected in a bracketed list form that includes the default name given to the
        // new row.
        assertEquals("[颜色:黑色,产地:深圳,扩展字段:X1]", a.get("ext1").getAsString());
    }

    @Test
    public void aPickedUseLocationChangesTheLocationAndKeepsTheAssetPlace() {
        String id = seed("13900006309", "AD6309");
        // The place and the use location are set to different values, so the test can tell which
        // one the edit changes.
        post("/updateAssets", "userid", me, "id", id, "assetsPlace", "科技园A座", "location", "三楼机房");
        // The second asset's location is the only one that matches "二楼", so exactly one suggestion
        // appears.
        addAsset(me, "assetsName", "白板", "location", "二楼会议室");
        AssetDetailActivity d = open(id);
        assertEquals("三楼机房", text(d, R.id.mUsePosition));
        click(d, R.id.mUpdate);
        type(d, R.id.mUsePosition, "二楼");
        RecyclerView suggestions = d.findViewById(R.id.szwz_result_rv);
        waitFor(() -> suggestions.getAdapter().getItemCount() == 1);
        AssetListTest.row(suggestions, 0).performClick();
        assertEquals("二楼会议室", text(d, R.id.mUsePosition));
        assertEquals(View.GONE, d.findViewById(R.id.szwz_result_ll).getVisibility());

        click(d, R.id.right_name);
        waitFor(() -> "修改资产成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject a = stored(id);
        assertEquals("二楼会议室", a.get("location").getAsString());
        assertEquals("科技园A座", a.get("assetsPlace").getAsString());
    }

    @Test
    public void amountsTypedRightBeforeSavingAreSavedAndAgreeWithEachOther() {
        String id = seed("13900006311", "AD6311");
        AssetDetailActivity d = open(id);
        click(d, R.id.mUpdate);
        EditText haveTax = d.findViewById(R.id.mHaveTaxMoney), tax = d.findViewById(R.id.mTaxLimit);
        // The tax is typed first and the taxed amount last, so the focus stays in the taxed field
        // when saving; the saved untaxed amount is still 2000 - 300 = 1700.
        tax.requestFocus();
        tax.setText("300");
        haveTax.requestFocus();
        haveTax.setText("2000");
        assertEquals("1700|300|2000", saved(d, id));
        // Clearing the tax while its field holds the focus saves the tax as 0 and the untaxed
        // amount as the full 2000.
        tax.requestFocus();
        tax.setText("");
        assertEquals("2000|0|2000", saved(d, id));
    }

    /** Taps save with the focus left where it is; the stored untaxed amount, tax and taxed amount. */
    private static String saved(AssetDetailActivity d, String id) {
        // Cleared so the wait matches this save's success toast and not the previous one.
        ShadowToast.reset();
        click(d, R.id.right_name);
        waitFor(() -> "修改资产成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject a = stored(id);
        return a.get("taxFreeAmount").getAsString() + "|" + a.get("taxMoney").getAsString() + "|" + a.get("taxAmount").getAsString();
    }

    @Test
    public void editChecksRunInOrderAndAHalfFilledCustomFieldIsRefused() {
        String id = seed("13900006306", "AD6306");
        AssetDetailActivity d = open(id);
        click(d, R.id.mUpdate);
        // Each call blanks one field, expects its toast and puts a valid value back; the order
        // checked is name, type, serial, then taxed amount, and a single space counts as blank for
        // the serial.
        save(d, R.id.mAssetName, "", "请输入资产名称", "投影仪");
        save(d, R.id.mAssetType, "", "请输入资产类别", "电子设备");
        save(d, R.id.mDeviceSerialNo, " ", "请输入设备序列号", "SN-1");
        save(d, R.id.mHaveTaxMoney, "", "请输入含税金额", "1000");

        // A new row with an empty value is refused silently: the value box gets the error
        // background, no toast appears and the stored name is unchanged.
        click(d, R.id.mNewFieldBtn);
        View row = ((LinearLayout) d.findViewById(R.id.mNewFieldLl)).getChildAt(2);
        ShadowToast.reset();
        click(d, R.id.right_name);
        assertEquals(R.drawable.edit_text_shapes_err,
                shadowOf(row.findViewById(R.id.mFieldValue).getBackground()).getCreatedFromResId());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals("投影仪", stored(id).get("assetsName").getAsString());
    }

    @Test
    public void picturesAreRemovedAddedUploadedAndSavedWithTheAsset() throws Exception {
        String id = seed("13900006307", "AD6307");
        AssetDetailActivity d = open(id);
        click(d, R.id.mUpdate);
        // The picture cell opens the editor with the current URLs under "IMG_URL", in stored
        // order.
        click(d, R.id.fiv);
        ShadowActivity.IntentForResult toImages = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(Arrays.asList(PIC1, PIC2), toImages.intent.getStringArrayListExtra("IMG_URL"));
        AssetImageActivity images = Robolectric.buildActivity(AssetImageActivity.class, toImages.intent).setup().get();
        RecyclerView old = images.findViewById(R.id.mRecyclerView);
        // Deleting the first picture leaves one; with no new picture added, done is refused with
        // the add-a-picture toast.
        AssetListTest.row(old, 0).findViewById(R.id.iv_del).performClick();
        assertEquals(1, old.getAdapter().getItemCount());
        click(images, R.id.head_right_tv);
        assertEquals("请添加至少一张图片", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = images.findViewById(R.id.mRecyclerViewImage);
        // The add grid starts empty apart from its add cell, at row 0.
        AssetListTest.row(grid, 0).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(images).getNextStartedActivityForResult();
        File picture = AssetAddTest.picture();
        shadowOf(images).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A first save with the file unreadable fails at compression; the second tap then uploads
        // it.
        AssetAddTest.unreadable(images, R.id.head_right_tv, picture);
        click(images, R.id.head_right_tv);
        waitFor(images::isFinishing);
        // The result keeps the remaining old URL first and appends the URL of the new upload.
        ArrayList<String> result = shadowOf(images).getResultIntent().getStringArrayListExtra("result");
        assertEquals(2, result.size());
        assertEquals(PIC2, result.get(0));
        assertTrue(result.get(1).matches("http://203.0.113.1:8080/epandian/files/.*"));

        // The editor's result is handed back to the detail by hand, then a save stores both URLs
        // joined by a comma and the banner shows two pages.
        shadowOf(d).receiveResult(toImages.intent, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        click(d, R.id.mSave);
        waitFor(() -> "修改资产成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PIC2 + "," + result.get(1), stored(id).get("imgUrl").getAsString());
        ViewPager pages = (ViewPager) ((ViewGroup) d.findViewById(R.id.mBanner)).getChildAt(0);
        waitFor(() -> d.findViewById(R.id.mBanner).getVisibility() == View.VISIBLE);
        assertEquals(2, pages.getAdapter().getCount());
    }

    @Test
    public void tenPicturesAreTheMostAndComeBackUnchanged() {
        me = signInMainAccount("13900006308", "郑一", "总公司", "行政部");
        ArrayList<String> ten = new ArrayList<>();
        for (int i = 0; i < 10; i++) ten.add("http://203.0.113.10:8080/epandian/files/p" + i + ".png");
        AssetImageActivity images = Robolectric.buildActivity(AssetImageActivity.class,
                new Intent().putExtra("IMG_URL", ten)).setup().get();
        // With ten pictures the add grid shows no cells, so ten is the limit.
        assertEquals(0, ((RecyclerView) images.findViewById(R.id.mRecyclerViewImage)).getAdapter().getItemCount());
        // Done finishes the editor at once, with no wait, and returns the same list unchanged.
        click(images, R.id.head_right_tv);
        assertTrue(images.isFinishing());
        assertEquals(ten, shadowOf(images).getResultIntent().getStringArrayListExtra("result"));
    }

    private static void save(AssetDetailActivity d, int field, String bad, String toast, String good) {
        type(d, field, bad);
        // The focus is moved off the field before each save so that its focus-leave handling runs
        // first.
        d.findViewById(R.id.mRemarks).requestFocus();
        click(d, R.id.mSave);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        type(d, field, good);
        d.findViewById(R.id.mRemarks).requestFocus();
    }

    private static void money(Activity d, String taxed, String tax) {
        EditText haveTax = d.findViewById(R.id.mHaveTaxMoney), taxLimit = d.findViewById(R.id.mTaxLimit);
        haveTax.requestFocus();
        haveTax.setText(taxed);
        taxLimit.requestFocus();
        taxLimit.setText(tax);
        d.findViewById(R.id.mRemarks).requestFocus();
    }

    /** Taps a contact icon and waits for the sheet with the person's phone and email. */
    private static Dialog lookUp(Activity d, int icon) {
        // The previous dialog is remembered so the wait accepts only a new dialog that is showing;
        // the array lets the lambda hand the dialog back.
        Dialog before = ShadowDialog.getLatestDialog();
        click(d, icon);
        Dialog[] shown = new Dialog[1];
        waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0] != before && shown[0].isShowing());
        return shown[0];
    }

    private static Intent started(Activity a, Class<?> screen) {
        // Takes the next started intent and requires that it targets the given screen class.
        Intent i = nextStarted(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
