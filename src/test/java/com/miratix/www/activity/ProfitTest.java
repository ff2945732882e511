/*
 * Tests adding surplus records to a stock-taking order, viewing them and editing them. It runs
 * under Robolectric with native graphics, so a loaded picture can be sampled by pixel, and with
 * AssetAddTest's PlacesNearby shadow. newOrder signs in a fresh main account and makes one order
 * on the server. surplus, upload and record seed and read server data directly, while
 * openSurplusTab and openRow walk the real screens from home. The list and order controllers are
 * kept in fields so a test can stop a screen while a child screen is open and restart it later to
 * see reloaded data. Most checks compare screen text with the server record joined by "|" in one
 * fixed field order.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.addAsset;
import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.open;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.signInMainAccount;
import static com.miratix.www.TestSupport.type;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.miratix.www.R;
import com.miratix.www.adapter.ProfitAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Stock-taking surplus (盘盈, issue 12): adding one from an order, viewing and editing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AssetAddTest.PlacesNearby.class)
public class ProfitTest {
    /**
     * The colour the detail screen's image must show at its centre once the uploaded picture has
     * loaded; centreColour compares against it.
     */
    private static final int BLUE = 0xFF3366CC;
    /** ProfitDetailActivity's fields in the order its save checks them, and what each check says. */
    private static final int[] DETAIL_FIELDS = {R.id.asset_name_et, R.id.wz_et, R.id.gs_et, R.id.fl_et, R.id.bm_et,
            R.id.szwz_et, R.id.sy_et, R.id.syr_et, R.id.pp_et, R.id.xg_et, R.id.gg_et, R.id.text_tv};
    /**
     * DETAIL_ASKS[i] is the toast for an empty DETAIL_FIELDS[i], so both arrays must keep the same
     * length and order, with remarks last.
     */
    private static final String[] DETAIL_ASKS = {"请输入资产名称", "请选择位置", "请输入公司", "请输入资产分类", "请输入部门",
            "请输入资产位置", "请输入使用状况", "请输入使用人", "请输入资产品牌", "请输入资产型号", "请输入资产规格", "请输入备注"};
    /**
     * Incremented before use in newOrder, so the first account gets 15712000001 and each later
     * call gets a different number.
     */
    private static int phones = 0;

    /**
     * Set by newOrder and openSurplusTab and used by later steps such as openRow and the restarts,
     * so openSurplusTab must run before any test touches order or list.
     */
    private String owner;
    private ActivityController<InventoryListActivity> list;
    private ActivityController<InventoryActivity> order;

    // ---- add (AddProfitActivity) ----

    @Test
    public void addFromTheOrderWithPickersSuggestionsAndMediaShowsFirstInTheSurplusTabAndInTheCount() throws Exception {
        AssetAddTest.locateDevice();
        String id = newOrder();
        // Ten older records fill the first page. The new record can then only show on top if the
        // list is newest first, and the eleventh row needs a load-more.
        for (int i = 0; i < 10; i++) surplus(id, "旧盘盈" + i, "", "", "");
        InventoryActivity o = openSurplusTab();
        click(o, R.id.mNewProfit);
        Intent started = nextStarted(o);
        // Joins class name and id so one assertion checks both the target screen and the order id
        // passed to it.
        assertEquals(AddProfitActivity.class.getName() + "|" + id, started.getComponent().getClassName() + "|" + started.getStringExtra("id"));
        // Stops the order screen as it would be stopped under the add screen; restarting it later
        // is what makes it reload.
        order.pause().stop();
        AddProfitActivity add = open(AddProfitActivity.class, started);

        type(add, R.id.add_profit_name_et, "打印机");
        AssetAddTest.pick(add, R.id.mAssetPositionBtn, AssetPositionActivity.class, "科技园A座");
        AssetAddTest.pick(add, R.id.add_profit_gs_et, DisposalTypeActivity.class, "总公司");
        suggest(add, R.id.add_profit_type_et, "办公", R.id.fl_result_rv, "办公设备");
        suggest(add, R.id.add_profit_bm_et, "行政", R.id.result_rv, "行政部");
        suggest(add, R.id.add_profit_wz_et, "A栋", R.id.szwz_result_rv, "A栋101");
        AssetAddTest.pick(add, R.id.add_profit_sy_et, DisposalTypeActivity.class, "闲置");
        suggest(add, R.id.add_profit_people_et, "张", R.id.syr_result_rv, "张主管");
        type(add, R.id.add_profit_pb_et, "惠普");
        type(add, R.id.add_profit_xh_et, "M1");
        type(add, R.id.add_profit_gg_et, "A4");
        type(add, R.id.add_profit_text_et, "仓库角落发现");
        // capture answers each request with a file: 103 for a picture from the chooser, 102 for
        // video, 104 for sound. Each label changes only once the screen has handled the result, so
        // each step waits for it.
        capture(add, R.id.mPhotograph, Intent.ACTION_GET_CONTENT, 103, AssetAddTest.picture());
        waitFor(() -> "已添加图片".equals(text(add, R.id.add_profit_image_et)));
        capture(add, R.id.mVideo, MediaStore.ACTION_VIDEO_CAPTURE, 102, file(".mp4"));
        waitFor(() -> "已添加视频".equals(text(add, R.id.add_profit_video_et)));
        capture(add, R.id.mVoice, MediaStore.Audio.Media.RECORD_SOUND_ACTION, 104, file(".amr"));
        waitFor(() -> "已添加音频".equals(text(add, R.id.add_profit_audio_et)));

        click(add, R.id.head_right_tv);   // 完成
        waitFor(add::isFinishing);
        assertEquals("成功添加一条盘盈记录!", ShadowToast.getTextOfLatestToast());

        // Restarting the order screen reloads its list. The count stays ten because the new record
        // takes the top and the oldest moves to the next page.
        order.restart().start().resume();
        RecyclerView rows = o.findViewById(R.id.mProfitRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && "打印机".equals(text(row(rows, 0), R.id.mContent)));
        // The new record's id comes from the adapter, so the server check reads exactly the record
        // that row shows.
        JsonObject saved = record(((ProfitAdapter) rows.getAdapter()).getItem(0).getId());
        assertEquals(saved.get("createtime").getAsString(), text(row(rows, 0), R.id.mDate));
        // fields gives the twelve text fields in detail-screen order, so this checks that every
        // picker, suggestion and typed value was saved.
        assertEquals("打印机|科技园A座|总公司|办公设备|行政部|A栋101|闲置|张主管|惠普|M1|A4|仓库角落发现", fields(saved));
        // Uploaded files get server-made names, so only the path prefix and the extension are
        // matched.
        String files = "http://203\\.0\\.113\\.1:8080/epandian/files/.*";
        assertTrue(saved.get("s_asstesImg").getAsString().matches(files + "\\.png"));
        assertTrue(saved.get("video").getAsString().matches(files + "\\.mp4"));
        assertTrue(saved.get("voiceMemo").getAsString().matches(files + "\\.amr"));
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 200);
        rows.scrollBy(0, 100000);   // the next page
        waitFor(() -> rows.getAdapter().getItemCount() == 11);

        // After the order screen closes, the restarted list shows the order's surplus count, now
        // eleven.
        order.pause().stop().destroy();
        list.restart().start().resume();
        RecyclerView orders = list.get().findViewById(R.id.mRecyclerView);
        waitFor(() -> "盘盈：11".equals(text(row(orders, 0), R.id.item_inventory_get_tv)));
    }

    @Test
    public void addChecksEachRequiredFieldInTurnThenSavesWithoutRemarksOrMedia() {
        String id = newOrder();
        AddProfitActivity add = open(AddProfitActivity.class, new Intent().putExtra("id", id));
        // The pickers ask with a different wording than the detail screen, and remarks is not
        // among the asks, because adding does not require it.
        String[] asks = {"请输入资产名称", "请选择位置", "请选择公司", "请输入资产分类", "请输入部门", "请输入资产位置",
                "请选择使用状况", "请输入使用人", "请输入资产品牌", "请输入资产型号", "请输入资产规格"};
        // Each press shows the toast for the first empty field and then only that field is filled,
        // so the checking order is proved one field at a time.
        for (int i = 0; i < asks.length; i++) {
            click(add, R.id.head_right_tv);
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            fillAddField(add, i);
        }
        // No record exists yet, so no refused press reached the save.
        assertEquals(0, total(id));

        click(add, R.id.head_right_tv);
        waitFor(add::isFinishing);
        assertEquals("成功添加一条盘盈记录!", ShadowToast.getTextOfLatestToast());
        // Reads the order's surplus list to find the new record's id, then loads the full record.
        JsonObject saved = record(dataOf(post("/getInventorySurplusList", "checkOrderId", id)).getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsString());
        // Remarks is saved empty, hence the trailing "|"; the picture, video and voice fields are
        // empty as well.
        assertEquals("名称|上海|总公司|电子设备|行政部|三楼|正常|张主管|品牌|型号|规格|", fields(saved));
        assertEquals("||", saved.get("s_asstesImg").getAsString() + "|" + saved.get("video").getAsString() + "|"
                + saved.get("voiceMemo").getAsString());
    }

    @Test
    public void addRefusedByTheServerShowsItsMessageAndStaysOpen() {
        String id = newOrder();
        AddProfitActivity add = open(AddProfitActivity.class, new Intent().putExtra("id", id));
        // Fills all eleven required fields, then deletes the order on the server, so the save
        // passes the screen's checks and is refused by the server.
        for (int i = 0; i < 11; i++) fillAddField(add, i);
        post("/deleteCheckOrder", "id", id);   // deleted meanwhile on another device

        click(add, R.id.head_right_tv);
        // Takes the progress dialog right after the click, before the reply, so the test can later
        // check it was dismissed.
        Dialog saving = ShadowDialog.getLatestDialog();
        waitFor(() -> "盘点单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(saving.isShowing());
        assertFalse(add.isFinishing());
    }

    // ---- view and edit (ProfitDetailActivity) ----

    @Test
    public void aSurplusRowShowsTheRecordAndEditingSavesTheChangedFieldsAndANewRecording() throws Exception {
        String id = newOrder();
        // Uploads a real picture so the detail screen has something to load. The video is only a
        // stored URL string and the voice memo stays empty.
        String picture = upload(AssetAddTest.picture());
        String p = surplus(id, "打印机", "原有备注", picture, "http://203.0.113.10:8080/epandian/files/v.mp4");
        InventoryActivity o = openSurplusTab();
        RecyclerView rows = o.findViewById(R.id.mProfitRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        ProfitDetailActivity d = openRow(o, rows);
        // The video field has a value and shows the added label, while the empty voice memo shows
        // the not-added one.
        assertEquals("打印机|上海|总公司|办公设备|行政部|A栋|正常|张主管|惠普|M1|A4|原有备注|已添加|未添加",
                texts(d, DETAIL_FIELDS) + "|" + text(d, R.id.video_tv) + "|" + text(d, R.id.audio_tv));
        // Fields stay disabled and save is hidden until editing is turned on from the menu.
        assertFalse(d.findViewById(R.id.asset_name_et).isEnabled());
        assertEquals(View.GONE, d.findViewById(R.id.mSave).getVisibility());
        ImageView image = d.findViewById(R.id.mCamera);
        waitFor(() -> centreColour(image.getDrawable()) == BLUE);

        // The floating menu is opened before each menu button press. After edit is pressed, the
        // menu hides edit and shows save and the three media buttons.
        openMenu(d);
        click(d, R.id.mUpdate);   // 修改
        for (int f : DETAIL_FIELDS) assertTrue(d.findViewById(f).isEnabled());
        openMenu(d);
        assertEquals(View.GONE, d.findViewById(R.id.mUpdate).getVisibility());
        for (int b : new int[]{R.id.mSave, R.id.mPhotograph, R.id.mVideo, R.id.mVoice})
            assertEquals(View.VISIBLE, d.findViewById(b).getVisibility());
        type(d, R.id.asset_name_et, "彩色打印机");
        type(d, R.id.text_tv, "已贴标签");
        // The new recording is uploaded behind a dialog. The test waits for that dialog to close
        // so the save carries the new voice URL.
        capture(d, R.id.mVoice, MediaStore.Audio.Media.RECORD_SOUND_ACTION, 104, file(".amr"));
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitFor(() -> !uploading.isShowing());
        click(d, R.id.mSave);
        waitFor(d::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The changed name, remarks and voice are saved, while the untouched picture URL is kept
        // as it was.
        JsonObject saved = record(p);
        assertEquals("彩色打印机|上海|总公司|办公设备|行政部|A栋|正常|张主管|惠普|M1|A4|已贴标签", fields(saved));
        assertEquals(picture, saved.get("s_asstesImg").getAsString());
        assertTrue(saved.get("voiceMemo").getAsString().matches("http://203\\.0\\.113\\.10:8080/epandian/files/.*\\.amr"));
        // Restarting the order screen reloads the row, and reopening it shows the saved name and
        // the added voice label.
        order.restart().start().resume();
        waitFor(() -> "彩色打印机".equals(text(row(rows, 0), R.id.mContent)));
        ProfitDetailActivity again = openRow(o, rows);
        assertEquals("彩色打印机|已添加", text(again, R.id.asset_name_et) + "|" + text(again, R.id.audio_tv));
    }

    @Test
    public void saveNeedsEveryFieldInTurnRemarksIncludedAndSendsNothingUntilThen() throws Exception {
        String id = newOrder();
        String p = surplus(id, "打印机", "", "", "");   // added without remarks, which adding allows
        ProfitDetailActivity d = open(ProfitDetailActivity.class, new Intent().putExtra("id", p));
        waitFor(() -> "打印机".equals(text(d, R.id.asset_name_et)));
        // Every field but remarks is filled, so the first save already stops at remarks, unlike
        // adding.
        openMenu(d);
        click(d, R.id.mUpdate);
        openMenu(d);
        click(d, R.id.mSave);
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());

        // Blanks every field so the loop can walk each check in DETAIL_FIELDS order.
        for (int f : DETAIL_FIELDS) type(d, f, "");
        for (int i = 0; i < DETAIL_FIELDS.length; i++) {
            click(d, R.id.mSave);
            assertEquals(DETAIL_ASKS[i], ShadowToast.getTextOfLatestToast());
            type(d, DETAIL_FIELDS[i], "新" + i);
        }
        // No save was pressed after the last field was filled, so the screen is still open and the
        // server record keeps all its original values.
        waitFor(() -> true);
        assertFalse(d.isFinishing());
        assertEquals("打印机|上海|总公司|办公设备|行政部|A栋|正常|张主管|惠普|M1|A4|", fields(record(p)));
    }

    @Test
    public void aPictureThatCannotBeCompressedEndsItsUploadWithAMessageWhenAddingAndWhenEditing() throws Exception {
        String id = newOrder();
        File damaged = file(".jpg");
        Files.write(damaged.toPath(), new byte[200 * 1024]);   // too big to go up as it is, and no picture
        AddProfitActivity add = open(AddProfitActivity.class, new Intent().putExtra("id", id));
        capture(add, R.id.mPhotograph, Intent.ACTION_GET_CONTENT, 103, damaged);
        // InventoryRecordTest.uploadFails checks how the refused picture upload ends, here on the
        // add screen and below on the detail screen.
        InventoryRecordTest.uploadFails();

        ProfitDetailActivity d = open(ProfitDetailActivity.class, new Intent().putExtra("id", surplus(id, "打印机", "", "", "")));
        waitFor(() -> "打印机".equals(text(d, R.id.asset_name_et)));
        openMenu(d);
        click(d, R.id.mUpdate);
        openMenu(d);
        capture(d, R.id.mPhotograph, Intent.ACTION_GET_CONTENT, 103, damaged);
        InventoryRecordTest.uploadFails();
    }

    // ---- helpers ----

    /** Signs in a new main account 张主管 (总公司, 行政部) with one asset and one order of it; the order id. */
    private String newOrder() {
        // The counter makes a new phone number for each call, so each test signs in its own
        // account with a single order.
        owner = signInMainAccount(String.format("15712%06d", ++phones), "张主管", "总公司", "行政部");
        // Adds one asset and makes an order with it; dataOf fails the test unless the reply's code
        // is 1.
        String asset = addAsset(owner, "assetsName", "笔记本电脑", "assetsType", "办公设备", "location", "A栋101");
        return dataOf(post("/saveCheckOrder", "assetsId", asset, "checkOrderName", "年度盘点", "checkEndDate", "2030-12-31",
                "checkMode", "1", "createUser", "张主管", "isSign", "1", "userId", owner, "remarks", ""))
                .getAsJsonObject().get("id").getAsString();
    }

    /** A surplus record with the params AddProfitActivity sends; its id. */
    private static String surplus(String order, String name, String remarks, String img, String video) {
        // Fixed field values match what fields() expects for seeded records, and voiceMemo is
        // always empty here.
        String[] p = {"checkOrderId", order, "s_assetsName", name, "s_assetsPlace", "上海", "s_assetsType", "办公设备",
                "s_useCompany", "总公司", "s_useDepartment", "行政部", "s_location", "A栋", "s_useState", "正常",
                "s_useName", "张主管", "s_brand", "惠普", "s_model", "M1", "s_specifications", "A4",
                "s_asstesImg", img, "video", video, "voiceMemo", "", "remarks", remarks};
        return dataOf(post("/saveInventorySurplus", p)).getAsJsonObject().get("id").getAsString();
    }

    /** Uploads a file as the app's screens do (multipart, part "file"); the URL the server gives it. */
    private String upload(File f) throws Exception {
        // Sends userId and the file as form parts through OkGo's shared OkHttp client, and the try
        // block closes the response.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("userId", owner)
                .addFormDataPart("file", f.getName(), RequestBody.create(MediaType.parse("image/png"), f)).build();
        try (Response r = OkGo.getOkHttpClient().newCall(new Request.Builder()
                .url("http://203.0.113.10:8080/epandian/uploadfile").post(body).build()).execute()) {
            return dataOf(r.body().string()).getAsJsonObject().get("filePath").getAsString();
        }
    }

    /** Home, 资产盘点, the account's (only) order, its 盘盈记录 tab. */
    private InventoryActivity openSurplusTab() {
        // Home opens the order list, kept as a controller in list. The account's single order
        // opens the order screen, kept in order.
        HomeActivity home = open(HomeActivity.class, new Intent());
        click(home, R.id.home_inventory_tv);
        list = Robolectric.buildActivity(InventoryListActivity.class, nextStarted(home)).setup();
        RecyclerView rows = list.get().findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        Intent started = nextStarted(list.get());
        list.pause().stop();
        order = Robolectric.buildActivity(InventoryActivity.class, started).setup();
        InventoryActivity o = order.get();
        // Waits for the order number before choosing tab index 2, the surplus tab, whose list must
        // then be visible.
        waitFor(() -> text(o, R.id.inventory_info_number_tv).length() > 0);
        ((TabLayout) o.findViewById(R.id.mNavigationBar)).getTabAt(2).select();
        assertTrue(o.findViewById(R.id.mProfitRecyclerView).isShown());
        return o;
    }

    /** Taps the first surplus row and opens the detail screen it starts, with its record loaded. */
    private ProfitDetailActivity openRow(InventoryActivity o, RecyclerView rows) {
        // Stops the order screen while the detail screen is open, and checks that the row's record
        // id is the one passed in the intent.
        row(rows, 0).performClick();
        Intent started = nextStarted(o);
        order.pause().stop();
        assertEquals(ProfitDetailActivity.class.getName() + "|" + ((ProfitAdapter) rows.getAdapter()).getItem(0).getId(),
                started.getComponent().getClassName() + "|" + started.getStringExtra("id"));
        ProfitDetailActivity d = open(ProfitDetailActivity.class, started);
        waitFor(() -> text(d, R.id.asset_name_et).length() > 0);
        return d;
    }

    /** Taps the floating menu's button and lets its buttons appear. */
    private static void openMenu(Activity a) throws Exception {
        // Reads the menu's main button from the private mMenuButton field by reflection and clicks
        // it. Idling two seconds lets the menu finish opening before isOpened is checked.
        Field f = FloatingActionMenu.class.getDeclaredField("mMenuButton");
        f.setAccessible(true);
        ((View) f.get(a.findViewById(R.id.mMainMenu))).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((FloatingActionMenu) a.findViewById(R.id.mMainMenu)).isOpened());
    }

    /** Fills the add screen's i-th required field (in the order it checks them) as its picker or keyboard would. */
    private static void fillAddField(AddProfitActivity add, int i) {
        // A 0 in typed marks a picker field: index 1 is position, 2 is company and 6 is use state.
        // For example, i = 2 clicks add_profit_gs_et and answers with result code 1001 and type
        // "总公司".
        int[] typed = {R.id.add_profit_name_et, 0, 0, R.id.add_profit_type_et, R.id.add_profit_bm_et,
                R.id.add_profit_wz_et, 0, R.id.add_profit_people_et, R.id.add_profit_pb_et, R.id.add_profit_xh_et,
                R.id.add_profit_gg_et};
        String[] values = {"名称", "上海", "总公司", "电子设备", "行政部", "三楼", "正常", "张主管", "品牌", "型号", "规格"};
        if (typed[i] != 0) {
            type(add, typed[i], values[i]);
            return;
        }
        int view = i == 1 ? R.id.mAssetPositionBtn : i == 2 ? R.id.add_profit_gs_et : R.id.add_profit_sy_et;
        click(add, view);
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        Intent picked = i == 1 ? new Intent().putExtra("position", values[i]) : new Intent().putExtra("type", values[i]);
        shadowOf(add).receiveResult(started.intent, 1001, picked);   // as AssetPositionActivity / DisposalTypeActivity answer
    }

    /** Types into an autocomplete field and taps the offered suggestion. */
    private static void suggest(Activity a, int field, String query, int list, String choice) {
        type(a, field, query);
        RecyclerView rv = a.findViewById(list);
        // Suggestions arrive asynchronously, so the test waits until the list has rows and is
        // shown. Picking one fills the field and hides the list.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.isShown());
        assertEquals(choice, text(row(rv, 0), R.id.item_vip_name_tv));
        row(rv, 0).performClick();
        assertEquals(choice, text(a, field));
        assertFalse(rv.isShown());
    }

    /** Taps the button, checks the picker/recorder it starts and answers with the file. */
    private static void capture(Activity a, int button, String action, int requestCode, File recorded) {
        click(a, button);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Checks both the started action and the request code, then answers RESULT_OK with the
        // file's URI as data.
        assertEquals(action + "|" + requestCode, started.intent.getAction() + "|" + started.requestCode);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recorded)));
    }

    private static File file(String suffix) throws Exception {
        // Eight bytes are enough for the upload tests; the file is deleted when the JVM exits.
        File f = File.createTempFile("media", suffix);
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        f.deleteOnExit();
        return f;
    }

    private static int centreColour(Drawable d) {
        // Returns 0 for a drawable that is not a bitmap. That never equals BLUE, so a wait keeps
        // going until the picture is in place.
        if (!(d instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static JsonElement dataOf(String body) {
        JsonObject o = new JsonParser().parse(body).getAsJsonObject();
        // Passes the body as the assertion message, so a refused request shows the server's reply.
        assertEquals(body, 1, o.get("code").getAsInt());
        return o.get("data");
    }

    private static JsonObject record(String id) {
        return dataOf(post("/getInventorySurplusById", "id", id)).getAsJsonObject();
    }

    private static int total(String order) {
        // Reads total straight from the reply, outside data, without the code check dataOf makes.
        return new JsonParser().parse(post("/getInventorySurplusList", "checkOrderId", order, "pageNum", "1"))
                .getAsJsonObject().get("total").getAsInt();
    }

    /** The record's twelve text fields in the detail screen's order, joined by "|". */
    private static String fields(JsonObject r) {
        // The keys follow DETAIL_FIELDS order, ending with remarks.
        List<String> l = new ArrayList<>();
        for (String k : new String[]{"s_assetsName", "s_assetsPlace", "s_useCompany", "s_assetsType", "s_useDepartment",
                "s_location", "s_useState", "s_useName", "s_brand", "s_model", "s_specifications", "remarks"})
            l.add(r.get(k).getAsString());
        return String.join("|", l);
    }

    private static View row(RecyclerView rv, int i) {
        // Lays out at 480x800 so the wanted row has a bound holder before the lookup.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View parent, int id) { return ((TextView) parent.findViewById(id)).getText().toString(); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private static String texts(Activity a, int... ids) {
        List<String> l = new ArrayList<>();
        for (int id : ids) l.add(text(a, id));
        return String.join("|", l);
    }
}
