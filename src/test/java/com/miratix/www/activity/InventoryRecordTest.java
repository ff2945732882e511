/*
 * Drives the stock-count flow end to end under Robolectric. Tests create assets, orders and
 * earlier counts directly on the server with post, then walk the UI from home through the order
 * list into the count screen. Fields are filled there through picker screens, suggestion lists,
 * the signature pad and the QR scanner; the test saves and reads the server's answers back to see
 * what was stored. Picker, camera and recorder screens are answered by taking the intent the
 * screen started and handing a result back with receiveResult. In the offline test the active
 * network is removed, so the record and its media stay local until the order list's upload tab
 * sends them. tearDown clears the scanner frame property and the video player's static state so
 * nothing carries into the next test.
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
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.model.InventoryOperationLogBean;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.view.JzvdStdMp3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

/** Stock-taking records (issue 11): counting one asset of an order, its media and history, offline counts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InventoryRecordTest {
    /**
     * Static because JUnit creates a new instance per test; pre-incremented so the first test
     * signs in as 15911000001 and each later test gets a new account.
     */
    private static int phones = 0;

    /**
     * Application context, used for the connectivity service and for reading shared preferences.
     */
    private Context context;
    private String owner;

    @Before
    public void setUp() {
        owner = TestSupport.signInMainAccount(String.format("15911%06d", ++phones), "张主管", "总公司", "行政部");
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // scan and scanCode point qrcode.frame at the picture the scanner reads. Clearing it stops
        // a later test from scanning a leftover code.
        System.clearProperty("qrcode.frame");
        // Restores the mobile-data question that the media test switches off before playing a
        // video.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
        JZVideoPlayerManager.setFirstFloor(null);   // the players of this test's screens
        JZVideoPlayerManager.setSecondFloor(null);
    }

    // ---- count one asset ----

    @Test
    public void countFromTheOrdersRowSendsTheEditedFieldsSignatureAndScanAndTheAssetIsCounted() throws Exception {
        String laptop = asset(owner, "笔记本电脑");
        // This second asset is what makes B栋201 and 分公司 available for the location suggestion and
        // the company list picked below.
        asset(owner, "投影仪", "location", "B栋201", "useCompany", "分公司");   // offered by the suggestions and the company list
        // The sub-user supplies the user and department offered by the suggestion lists below; the
        // phone counter keeps its code unique.
        subUser(owner, String.format("U911%04d", phones), "李四", "财务部");
        // isSign "1" means this order does not ask for a signature; a signature is added anyway so
        // that it gets uploaded.
        String order = order(owner, "一季度盘点", "1", "1", laptop);
        // Position 0 is the laptop, the order's only asset.
        InventoryRecordActivity rec = countScreen(openOrder(), 0);
        assertEquals("笔记本电脑|" + numberOf(laptop) + "|上海|A栋101|正常|总公司|行政部|张主管|SN-笔记本电脑",
                texts(rec, R.id.name_tv, R.id.number_tv, R.id.wz_tv, R.id.szwz_tv, R.id.sy_tv, R.id.gs_tv, R.id.bm_tv,
                        R.id.people_tv, R.id.asset_number_tv));

        click(rec, R.id.wz_tv);   // the position picker answers as AssetPositionActivity does
        ShadowActivity.IntentForResult place = shadowOf(rec).getNextStartedActivityForResult();
        assertEquals(AssetPositionActivity.class.getName() + "|201", place.intent.getComponent().getClassName() + "|" + place.requestCode);
        // The count screen takes result code 1001 with a position extra; the asset's assetsPlace
        // later equals this string.
        shadowOf(rec).receiveResult(place.intent, 1001, new Intent().putExtra("position", "上海市浦东新区"));
        // Each pickType checks the type extra and request code the field's list is opened with:
        // 3/203 for use state, 4/204 for company.
        pickType(rec, R.id.sy_tv, 1003, 203, "损坏");
        pickType(rec, R.id.gs_tv, 1004, 204, "分公司");
        // Typing part of a value fetches matching suggestions; tapping one fills the field and
        // empties the list.
        suggest(rec, R.id.szwz_tv, "B栋", R.id.szwz_result_rv, "B栋201");
        suggest(rec, R.id.bm_tv, "财务", R.id.bm_result_rv, "财务部");
        suggest(rec, R.id.people_tv, "李", R.id.syr_result_rv, "李四");
        type(rec, R.id.text_tv, "外壳有划痕");
        sign(rec, R.id.inverntory_people_iv);
        scanCode(rec, "SN-X1-0042");

        click(rec, R.id.save_tv);
        // Saving goes to the server, so the toast is read only after the screen has finished.
        waitFor(rec::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject counted = assetOf(order, laptop);
        assertEquals("已盘|张主管", counted.get("assetsState").getAsString() + "|" + counted.get("pandianPepople").getAsString());
        // The signature was uploaded as a file, and the order item keeps the URL it got back.
        assertTrue(counted.get("pandianSign").getAsString().startsWith("http://203.0.113.7:8080/epandian/files/"));
        // The edited fields are written to the asset itself, not only to the record, so the
        // asset's own data shows them.
        JsonObject stored = dataOf(post("/getAssetsInfoById", "id", laptop)).getAsJsonObject();
        assertEquals("上海市浦东新区|分公司|财务部|B栋201|损坏|李四", String.join("|", strings(stored, "assetsPlace",
                "useCompany", "useDepartment", "location", "useState", "useName")));
    }

    @Test
    public void mediaAreUploadedWithTheirTypesAndTheHistoryTabPagesShowsAndPlaysThem() throws Exception {
        // Nine earlier counts of the second asset give nine log rows with no rType. Together with
        // the three uploads below that makes 12 rows, so the history tab loads a first page of 10
        // and a second page of 2.
        String laptop = asset(owner, "笔记本电脑"), screen = asset(owner, "显示器");
        String order = order(owner, "盘点", "1", "1", laptop, screen);
        for (int i = 0; i < 9; i++) count(order, screen, owner, "张主管");   // nine text rows in the order's log
        InventoryRecordActivity rec = countScreen(openOrder(), 0);
        RecyclerView log = rec.findViewById(R.id.mRecyclerView);
        // each upload reloads the log, and a reload still running drops the next: wait for each one's reload
        capture(rec, R.id.mPhotograph, MediaStore.ACTION_IMAGE_CAPTURE, 103, file(".jpg"));
        waitFor(() -> "1".equals(latest(log)));
        capture(rec, R.id.mVideo, MediaStore.ACTION_VIDEO_CAPTURE, 102, file(".mp4"));
        waitFor(() -> "2".equals(latest(log)));
        capture(rec, R.id.mVoice, MediaStore.Audio.Media.RECORD_SOUND_ACTION, 104, file(".amr"));
        // Also waits for the success toast, so the third upload has fully ended before the log is
        // read from the server.
        waitFor(() -> "3".equals(latest(log)) && "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        List<String> urls = media(order);
        // media returns entries newest first, and each entry begins with its one-digit rType, so
        // the order here is voice, video, photo.
        assertEquals(Arrays.asList("3", "2", "1"), Arrays.asList(urls.get(0).substring(0, 1), urls.get(1).substring(0, 1),
                urls.get(2).substring(0, 1)));

        ((TabLayout) rec.findViewById(R.id.mNavigationBar)).getTabAt(1).select();
        assertEquals(View.VISIBLE, rec.findViewById(R.id.mSmartRefreshLayout).getVisibility());
        // 10 rows is the first page: the three media rows plus the seven newest text counts.
        waitFor(() -> log.getAdapter().getItemCount() == 10);
        // Row 3 is the newest of the nine counts, and its text names the other asset by its
        // number.
        assertEquals("张主管录制了语音|张主管录制了视频|张主管上传了拍照|张主管盘点了资产" + numberOf(screen),
                text(row(log, 0), R.id.histor_content_tv) + "|" + text(row(log, 1), R.id.histor_content_tv) + "|"
                        + text(row(log, 2), R.id.histor_content_tv) + "|" + text(row(log, 3), R.id.histor_content_tv));
        // Scrolling far past the end triggers the next page, which holds the remaining 2 of 12
        // rows.
        log.scrollBy(0, 100000);
        waitFor(() -> log.getAdapter().getItemCount() == 12);

        row(log, 2).findViewById(R.id.mImg).performClick();   // the photo opens full screen
        Intent full = nextStarted(rec);
        // Type 1 asks the full-screen view to show a picture; url strips the "1 " prefix to leave
        // the stored URL.
        assertEquals(FullScreenVideoActivity.class.getName() + "|1|" + url(urls.get(2)), full.getComponent().getClassName()
                + "|" + full.getIntExtra("type", 0) + "|" + full.getStringExtra("url"));
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;          // no "mobile data" question before playing
        row(log, 1).findViewById(R.id.mImg2).performClick();  // the video plays full screen
        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        assertEquals(JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN, player.currentScreen);
        assertEquals(url(urls.get(1)), player.getCurrentUrl());
        Thread.sleep(400);                                     // the player ignores a back press right after opening
        // backPress returns true once it has left full screen, which shows the video really was
        // shown full screen.
        assertTrue(JZVideoPlayer.backPress());
        JzvdStdMp3 audio = row(log, 0).findViewById(R.id.mAudioMp3);   // the voice plays in its row
        assertEquals(View.VISIBLE, audio.getVisibility());
        assertEquals(url(urls.get(0)), audio.getCurrentUrl());
        audio.startButton.performClick();
        // Tapping start makes the in-row voice player the current player and puts it into the
        // preparing state.
        assertSame(audio, JZVideoPlayerManager.getCurrentJzvd());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, audio.currentState);

        ((TabLayout) rec.findViewById(R.id.mNavigationBar)).getTabAt(0).select();
        click(rec, R.id.save_tv);
        waitFor(rec::isFinishing);
        // After save, the order's pending count row carries the photo's URL as imgUrl, so the
        // saved record took the photo uploaded on this screen.
        JsonObject waiting = dataOf(post("/getCheckOrderCount", "id", order)).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(url(urls.get(2)), waiting.get("imgUrl").getAsString());
    }

    @Test
    public void aLogRowThatShowedAPhotoShowsAVoiceWithoutIt() throws Exception {
        order(owner, "盘点", "1", "1", asset(owner, "笔记本电脑"));
        InventoryRecordActivity rec = countScreen(openOrder(), 0);
        RecyclerView log = rec.findViewById(R.id.mRecyclerView);
        capture(rec, R.id.mPhotograph, MediaStore.ACTION_IMAGE_CAPTURE, 103, file(".jpg"));
        waitFor(() -> "1".equals(latest(log)));
        // Row 0 first holds the photo, with its image shown.
        assertEquals(View.VISIBLE, row(log, 0).findViewById(R.id.mImg).getVisibility());
        capture(rec, R.id.mVoice, MediaStore.Audio.Media.RECORD_SOUND_ACTION, 104, file(".amr"));
        waitFor(() -> "3".equals(latest(log)));
        // The same row position now holds the voice, and the image left over from the photo is
        // hidden.
        assertEquals(View.GONE, row(log, 0).findViewById(R.id.mImg).getVisibility());
    }

    @Test
    public void aPhotoOrVideoThatCannotBeCompressedEndsItsUploadWithAMessage() throws Exception {
        String order = order(owner, "盘点", "1", "1", asset(owner, "笔记本电脑"));
        InventoryRecordActivity rec = countScreen(openOrder(), 0);
        File damaged = file(".jpg"), gone = file(".mp4");
        // 200 * 1024 = 204800 zero bytes.
        Files.write(damaged.toPath(), new byte[200 * 1024]);   // too big to go up as it is, and no picture
        gone.delete();                                         // the recording was not kept
        capture(rec, R.id.mPhotograph, MediaStore.ACTION_IMAGE_CAPTURE, 103, damaged);
        // Each failure closes the loading dialog with a failure toast; the toast is reset so the
        // video's failure is seen on its own.
        uploadFails();
        capture(rec, R.id.mVideo, MediaStore.ACTION_VIDEO_CAPTURE, 102, gone);
        uploadFails();
        // Neither failed upload left a row in the order's media log.
        assertEquals(0, media(order).size());
    }

    @Test
    public void scanOfTheOrdersAssetOpensItsCountWhichKeepsTheOrdersSignatureRuleAndOtherCodesMatchNothing() throws Exception {
        String laptop = asset(owner, "笔记本电脑"), screen = asset(owner, "显示器");
        // checkMode "1" and isSign "2" give an order whose counts need a signature.
        String order = order(owner, "扫码盘点", "1", "2", laptop, screen);
        InventoryActivity o = openOrder();
        QrCodeActivity scanner = scan(o, "ZC-NOT-IN-ORDER");
        waitFor(() -> "无匹配资产".equals(ShadowToast.getTextOfLatestToast()));
        // A code matching no asset of the order only shows a toast, and the scanner stays open.
        assertFalse(scanner.isFinishing());

        // the scanner keeps looking after a miss: its camera now sees the order's asset
        Files.move(qrPicture(numberOf(screen)).toPath(), new File(System.getProperty("qrcode.frame")).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        waitFor(scanner::isFinishing);
        // The count screen is started by the scanner, not by the order screen.
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(InventoryRecordActivity.class.getName(), opened.getComponent().getClassName());
        InventoryRecordActivity rec = open(InventoryRecordActivity.class, opened);
        assertEquals("显示器", text(rec, R.id.name_tv));
        click(rec, R.id.save_tv);
        // The scanned count keeps the order's rule that a signature is required.
        assertEquals("盘点记录未签字", ShadowToast.getTextOfLatestToast());
        sign(rec, R.id.inverntory_people_iv);
        click(rec, R.id.save_tv);
        waitFor(rec::isFinishing);
        assertEquals("已盘", assetOf(order, screen).get("assetsState").getAsString());
        // Only the scanned asset is counted; the other asset of the same order is untouched.
        assertEquals("未盘", assetOf(order, laptop).get("assetsState").getAsString());
    }

    @Test
    public void saveIsRefusedWithoutTheSignatureTheOrderAsksForAndWithoutALocation() throws Exception {
        String laptop = asset(owner, "笔记本电脑");
        // isSign "2", so the first save is refused for want of a signature.
        String order = order(owner, "签字盘点", "1", "2", laptop);
        InventoryRecordActivity rec = countScreen(openOrder(), 0);
        click(rec, R.id.save_tv);
        assertEquals("盘点记录未签字", ShadowToast.getTextOfLatestToast());
        sign(rec, R.id.inverntory_people_iv);
        // Clearing the location after signing brings out the next check, which also refuses to
        // save.
        type(rec, R.id.szwz_tv, "");
        click(rec, R.id.save_tv);
        assertEquals("所在位置不能为空", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertFalse(rec.isFinishing());
        // Neither refused save reached the server.
        assertEquals("未盘", assetOf(order, laptop).get("assetsState").getAsString());
    }

    // ---- offline ----

    @Test
    public void offlineCountKeepsRecordAndMediaLocallyAndTheUploadTabSendsThem() throws Exception {
        String laptop = asset(owner, "笔记本电脑");
        String order = order(owner, "离线盘点", "1", "1", laptop);
        InventoryActivity o = openOrder();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the real network can be restored before the upload tab is used.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the screens take the offline path.
        shadowOf(cm).setActiveNetworkInfo(null);

        // The order screen was loaded while online; only the count screen works offline.
        InventoryRecordActivity rec = countScreen(o, 0);
        capture(rec, R.id.mPhotograph, MediaStore.ACTION_IMAGE_CAPTURE, 103, file(".jpg"));
        assertEquals("已成功保存到本地,请及时上传!", ShadowToast.getTextOfLatestToast());
        capture(rec, R.id.mVideo, MediaStore.ACTION_VIDEO_CAPTURE, 102, file(".mp4"));
        capture(rec, R.id.mVoice, MediaStore.Audio.Media.RECORD_SOUND_ACTION, 104, file(".amr"));
        sign(rec, R.id.inverntory_people_iv);
        type(rec, R.id.text_tv, "机房断网");
        click(rec, R.id.save_tv);
        // An offline save finishes the screen immediately, with nothing sent.
        assertTrue(rec.isFinishing());
        assertEquals("已成功保存到本地,请及时上传!", ShadowToast.getTextOfLatestToast());
        assertEquals("未盘", assetOf(order, laptop).get("assetsState").getAsString());
        // Neither the record nor any media reached the server.
        assertEquals(0, media(order).size());

        shadowOf(cm).setActiveNetworkInfo(network);
        InventoryListActivity list = open(InventoryListActivity.class, new Intent());
        ((TabLayout) list.findViewById(R.id.mNavigationBar)).getTabAt(1).select();
        assertTrue(list.findViewById(R.id.mNoUploadRecyclerView).isShown());
        // The upload tab lists a header row for the local record, then one row per captured file
        // in capture order.
        assertEquals("本地盘点记录|本地图片|本地视频|本地音频", localRows(list));

        // Position 1 is always the next media row, because each sent or dropped row leaves the
        // list and the next moves up.
        put(list, 1, R.id.put_bt);   // the picture goes up as rType 1
        waitFor(() -> "本地盘点记录|本地视频|本地音频".equals(localRows(list)));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        put(list, 1, R.id.put_bt);   // the video (kept as type 1) goes up as rType 2
        waitFor(() -> "本地盘点记录|本地音频".equals(localRows(list)));
        put(list, 1, R.id.delete_bt);   // the voice is dropped without sending
        assertEquals("本地盘点记录", localRows(list));
        List<String> sent = media(order);
        assertEquals(2, sent.size());
        // media lists newest first, so the video, sent second, comes before the photo.
        assertTrue(sent.get(0).startsWith("2 ") && sent.get(0).endsWith(".mp4"));
        assertTrue(sent.get(1).startsWith("1 ") && sent.get(1).endsWith(".jpg"));

        put(list, 0, R.id.put_bt);   // 一键上传: the signature first, then the record
        waitFor(() -> "".equals(localRows(list)));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject counted = assetOf(order, laptop);
        assertEquals("已盘", counted.get("assetsState").getAsString());
        // The locally kept signature was uploaded first, and the order item keeps its URL.
        assertTrue(counted.get("pandianSign").getAsString().startsWith("http://203.0.113.10:8080/epandian/files/"));
        // The local store under save_key is left with an empty data array once everything has been
        // sent.
        assertEquals("[]", new JsonParser().parse(SpUitls.getString(context, "save_key")).getAsJsonObject().get("data").toString());
    }

    // ---- helpers ----

    /** An asset of the user's organisation with the fields the count screen shows (extra key/values override). */
    static String asset(String owner, String name, String... extra) {
        // Keys and values alternate. extra is appended after these defaults, so a repeated key
        // reaches addAsset twice, after its default.
        List<String> kv = new ArrayList<>(Arrays.asList("assetsName", name, "assetsPlace", "上海", "useCompany", "总公司",
                "useDepartment", "行政部", "location", "A栋101", "useName", "张主管", "deviceNumber", "SN-" + name,
                "brand", "联想", "model", "X1", "obtainMode", "购置", "taxFreeAmount", "100", "taxAmount", "113"));
        kv.addAll(Arrays.asList(extra));
        return TestSupport.addAsset(owner, kv.toArray(new String[0]));
    }

    /** An order with the params AddInventoryOrderActivity sends (checkMode 1 单独 / 2 批量; isSign 2 = signature needed). */
    static String order(String owner, String name, String checkMode, String isSign, String... assets) {
        // Asset ids are joined with commas. The end date lies far ahead, so the order stays open
        // during the test; the new order's id is read from data.
        return dataOf(post("/saveCheckOrder", "assetsId", String.join(",", assets), "checkOrderName", name,
                "checkEndDate", "2030-12-31", "checkMode", checkMode, "createUser", "张主管", "isSign", isSign,
                "userId", owner, "remarks", "")).getAsJsonObject().get("id").getAsString();
    }

    /** A count with the params InventoryRecordActivity sends; the record's id. */
    static String count(String order, String asset, String userId, String checkName) {
        // Sent with an empty signature and empty remarks; the location is fixed.
        return dataOf(post("/saveCheckRecord", "checkOrderId", order, "assetsId", asset, "checkName", checkName,
                "dbrSign", "", "remarks", "", "location", "A栋101", "userId", userId)).getAsJsonObject().get("id").getAsString();
    }

    /** A sub-user of the owner's organisation in that department; its id. */
    static String subUser(String owner, String code, String name, String dept) {
        // A fixed password and isAdmin "0"; the company is the same as the owner's.
        return dataOf(post("/saveChildUser", "userId", owner, "childUsercode", code, "childPassword", "654321",
                "personnelName", name, "email", "", "isAdmin", "0", "corporateName", "总公司", "departmentName", dept))
                .getAsJsonObject().get("id").getAsString();
    }

    /**
     * Every server helper goes through this. The code must be 1, and the whole body is the
     * assertion message, so a failure shows the server's full answer.
     */
    static JsonElement dataOf(String body) {
        JsonObject o = new JsonParser().parse(body).getAsJsonObject();
        assertEquals(body, 1, o.get("code").getAsInt());
        return o.get("data");
    }

    /**
     * The server assigns asset numbers, so tests look them up rather than predict them.
     */
    static String numberOf(String asset) {
        return dataOf(post("/getAssetsInfoById", "id", asset)).getAsJsonObject().get("assetsNum").getAsString();
    }

    /** The order's item for that asset, as getCheckOrderByID answers it. */
    static JsonObject assetOf(String order, String asset) {
        // Linear search of the order's assetsList by asset id.
        for (JsonElement e : dataOf(post("/getCheckOrderByID", "id", order)).getAsJsonObject().getAsJsonArray("assetsList"))
            if (e.getAsJsonObject().get("id").getAsString().equals(asset)) return e.getAsJsonObject();
        // Reached only when the order has no item for that asset.
        throw new AssertionError("no asset " + asset);
    }

    /** "rType url" of the order's media log rows, newest first. */
    private List<String> media(String order) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : dataOf(post("/getOperateLogList", "userId", owner, "checkOrderId", order)).getAsJsonArray()) {
            String t = e.getAsJsonObject().get("rType").getAsString();
            // Rows with an empty rType are plain count entries and are skipped. A photo gives an
            // entry such as "1 " followed by its URL.
            if (!t.isEmpty()) l.add(t + " " + e.getAsJsonObject().get("content").getAsString());
        }
        return l;
    }

    /**
     * Drops the one-digit rType and its space, e.g. "2 " plus a URL gives the URL alone.
     */
    private static String url(String media) { return media.substring(2); }

    private static List<String> strings(JsonObject o, String... keys) {
        List<String> l = new ArrayList<>();
        for (String k : keys) l.add(o.get(k).getAsString());
        return l;
    }

    /** Home, 资产盘点, the (only) order of the list: the order screen with its assets loaded. */
    static InventoryActivity openOrder() {
        HomeActivity home = open(HomeActivity.class, new Intent());
        click(home, R.id.home_inventory_tv);
        InventoryListActivity list = open(InventoryListActivity.class, nextStarted(home));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Each list is loaded from the server, so rows are waited for before a row is tapped.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        row(rows, 0).performClick();
        // nextStarted hands over the intent the list row started, so the order screen opens with
        // the extras the app put in.
        InventoryActivity order = open(InventoryActivity.class, nextStarted(list));
        RecyclerView assets = order.findViewById(R.id.mUploadRecyclerView);
        waitFor(() -> assets.getAdapter().getItemCount() > 0);
        return order;
    }

    /** Taps the order's asset row and opens the count screen it starts. */
    static InventoryRecordActivity countScreen(InventoryActivity order, int position) {
        // The tap starts the count screen, and its intent is opened the same way.
        row(order.findViewById(R.id.mUploadRecyclerView), position).performClick();
        return open(InventoryRecordActivity.class, nextStarted(order));
    }

    /** Taps the order's scan icon and opens the scanner it starts, its camera seeing a QR code of the text. */
    private static QrCodeActivity scan(InventoryActivity order, String code) throws Exception {
        click(order, R.id.head_right_iv);
        Intent started = nextStarted(order);
        // Type extra 1 marks a scan started from the order screen; the count screen's own scan
        // uses 2.
        assertEquals(1, started.getIntExtra("type", 0));
        // Set before the scanner opens, so the first frame it reads already holds the code.
        System.setProperty("qrcode.frame", qrPicture(code).getPath());
        return open(QrCodeActivity.class, started);
    }

    /** Waits for the upload's loading dialog to close with the failure message. */
    static void uploadFails() {
        // Taken before waiting, so the dialog watched is the upload's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // Reset so a later check cannot pass on this toast.
        ShadowToast.reset();
    }

    /** Scans a code with the count screen's scan button and keeps it. */
    private static void scanCode(InventoryRecordActivity rec, String code) throws Exception {
        click(rec, R.id.mScanCode);
        ShadowActivity.IntentForResult started = shadowOf(rec).getNextStartedActivityForResult();
        // Type 2 with request code 106 identifies a scan started from the count screen.
        assertEquals("2|106", started.intent.getIntExtra("type", 0) + "|" + started.requestCode);
        System.setProperty("qrcode.frame", qrPicture(code).getPath());
        QrCodeActivity scanner = open(QrCodeActivity.class, started.intent);
        waitFor(scanner::isFinishing);
        // The scanner's own result code and intent are handed back unchanged.
        shadowOf(rec).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Dialog ask = ShadowDialog.getLatestDialog();
        // The count screen asks before keeping the scanned code; tapping OK keeps it.
        assertEquals("扫描结果为:" + code + "是否保存该扫描信息?", ((TextView) ask.findViewById(R.id.tosat_tv)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the signature pad with the button, signs, saves, and hands the result back; waits for any upload. */
    static void sign(Activity caller, int button) {
        click(caller, button);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(AutographActivity.class.getName(), started.intent.getComponent().getClassName());
        AutographActivity pad = open(AutographActivity.class, started.intent);
        draw(pad.findViewById(R.id.mSurfaceView));
        click(pad, R.id.mSaveAutograph);
        assertTrue(pad.isFinishing());
        // The dialog shown before the result is noted, so a new one afterwards can be told apart
        // as the signature upload.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(caller).receiveResult(started.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        Dialog uploading = ShadowDialog.getLatestDialog();
        // No new dialog appears when nothing is uploaded, as in the offline test, and then there
        // is nothing to wait for.
        if (uploading != null && uploading != before) waitFor(() -> !uploading.isShowing());
    }

    static void draw(View pad) {
        // The stroke starts at (20,20), moves ten times by (+15,+8) every 20 ms and ends at
        // (170,100) at 300 ms; the tenth move is 20+150, 20+80.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 20 + 15 * i, 20 + 8 * i, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 170, 100, 0));
    }

    /** Runs the DisposalTypeActivity list the view opens and taps the named entry. */
    private static void pickType(Activity caller, int view, int type, int requestCode, String value) {
        click(caller, view);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type + "|" + requestCode, started.intent.getIntExtra("type", 0) + "|" + started.requestCode);
        DisposalTypeActivity types = open(DisposalTypeActivity.class, started.intent);
        RecyclerView rv = types.findViewById(R.id.company_rv);
        // The list is loaded asynchronously, so the test waits until the named entry appears.
        waitFor(() -> indexOf(rv, R.id.item_vip_name_tv, value) >= 0);
        row(rv, indexOf(rv, R.id.item_vip_name_tv, value)).performClick();
        // The type list's result is handed back as it set it, and the field must then show the
        // chosen value.
        shadowOf(caller).receiveResult(started.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals(value, text(caller, view));
    }

    /** Types into an autocomplete field and taps the suggestion. */
    private static void suggest(Activity a, int field, String query, int list, String choice) {
        type(a, field, query);
        RecyclerView rv = a.findViewById(list);
        waitFor(() -> indexOf(rv, R.id.item_vip_name_tv, choice) >= 0);
        row(rv, indexOf(rv, R.id.item_vip_name_tv, choice)).performClick();
        assertEquals(choice, text(a, field));
        // Tapping a suggestion clears the suggestion list.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** Taps the button, checks the capture it starts and hands back the recorded file as the camera/recorder would. */
    static void capture(Activity a, int button, String action, int requestCode, File recorded) {
        click(a, button);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(action + "|" + requestCode, started.intent.getAction() + "|" + started.requestCode);
        // Always RESULT_OK with the file's URI, however the file was prepared.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recorded)));
    }

    static File file(String suffix) throws Exception {
        File f = File.createTempFile("media", suffix);
        // Eight bytes are enough for the small-file tests; the damaged-photo test overwrites them
        // with a larger block.
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        f.deleteOnExit();
        return f;
    }

    /** A PNG holding a QR code of the text, for the scanner stand-in's camera. */
    static File qrPicture(String text) throws Exception {
        // A 300x300 matrix; set modules become black pixels and the rest white, giving a picture
        // the scanner can decode.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = File.createTempFile("qrcode", ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    /** The texts (tiem_tv) of the upload tab's rows, header first. */
    private static String localRows(InventoryListActivity list) {
        RecyclerView rv = list.findViewById(R.id.mNoUploadRecyclerView);
        List<String> l = new ArrayList<>();
        // Each row is laid out first through row, so off-screen rows are read too.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) l.add(text(row(rv, i), R.id.tiem_tv));
        return String.join("|", l);
    }

    private static void put(InventoryListActivity list, int position, int button) {
        // Taps a button inside the row at that position of the upload tab.
        row(list.findViewById(R.id.mNoUploadRecyclerView), position).findViewById(button).performClick();
        // waitFor with a condition that is already true, so nothing further is waited for after
        // the tap.
        waitFor(() -> true);
    }

    static int indexOf(RecyclerView rv, int id, String value) {
        // -1 when no row shows the text, so callers wait until it is at least 0.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) if (value.equals(text(row(rv, i), id))) return i;
        return -1;
    }

    /** The row's view, laid out (scrolled to first when it is off the 480x800 window). */
    static View row(RecyclerView rv, int i) {
        layout(rv);
        // A row that is not bound after layout lies outside the 480x800 window; scrolling to it
        // and laying out again binds it.
        if (rv.findViewHolderForAdapterPosition(i) == null) {
            rv.scrollToPosition(i);
            layout(rv);
        }
        // Throws NullPointerException if the position is still unbound, e.g. one past the
        // adapter's count.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void layout(RecyclerView rv) {
        // Exact 480x800 specs give the list a fixed window, since nothing else sizes it in these
        // tests.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    /** The kind (rType) of the newest entry the count screen's log holds. */
    static String latest(RecyclerView log) {
        // Index 0 is the newest entry. An empty log gives "", so waits on "1", "2" or "3" simply
        // stay false until the reload arrives.
        List<?> data = ((BaseQuickAdapter<?, ?>) log.getAdapter()).getData();
        return data.isEmpty() ? "" : ((InventoryOperationLogBean.DataBean) data.get(0)).getRType();
    }

    static String text(View parent, int id) { return ((TextView) parent.findViewById(id)).getText().toString(); }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Joins the fields with "|" in the order of the ids, so one assertEquals compares many views.
     */
    static String texts(Activity a, int... ids) {
        List<String> l = new ArrayList<>();
        for (int id : ids) l.add(text(a, id));
        return String.join("|", l);
    }
}
