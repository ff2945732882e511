/*
 * Exercises the screens that launch QrCodeActivity: the asset list, the add and edit forms, and
 * three order screens. scan renders the wanted text as a QR code PNG, records its path in the
 * qrcode.frame system property, and builds the scanner with the caller's intent. It then waits
 * until the scanner finishes, shows a dialog or starts another screen. picked and scanFor cover
 * the launching side: they tap the caller's button, take the intent it started for a result, and
 * check the result code and payload. putTheCameraAway removes the property after each test.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.addAsset;
import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.signInMainAccount;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.miratix.www.R;
import com.miratix.www.model.AssetListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetScanTest {

    @After
    public void putTheCameraAway() {
        // Removing the property after each test keeps one test's frame path from reaching the next
        // test.
        System.clearProperty("qrcode.frame");
    }

    @Test
    public void scanningALabelFromTheListOpensThatAsset() throws Exception {
        String me = signInMainAccount("13900006401", "黄一", "总公司", "行政部");
        addAsset(me, "assetsName", "其他资产");
        // Only the second asset has a device number, so the scan must open that asset and not just
        // any.
        String id = addAsset(me, "assetsName", "打印机", "deviceNumber", "DEV-6401");
        AssetManagementActivity list = Robolectric.setupActivity(AssetManagementActivity.class);
        click(list, R.id.head_right_iv);
        Intent toScan = nextStarted(list);
        // The list starts the scanner with type 3.
        assertEquals(3, toScan.getIntExtra("type", 0));

        QrCodeActivity scan = scan(toScan, "DEV-6401");
        Intent detail = nextStarted(scan);
        assertEquals(AssetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void anUnknownLabelOffersToAddTheAsset() throws Exception {
        signInMainAccount("13900006402", "黄二", "总公司", "行政部");
        QrCodeActivity scan = scan(new Intent().putExtra("type", 3), "UNKNOWN-6402");
        // A one-element array lets the lambda store the latest dialog, since a lambda cannot
        // assign a local variable.
        Dialog[] offer = new Dialog[1];
        waitFor(() -> (offer[0] = ShadowDialog.getLatestDialog()) != null);
        assertEquals("未找到资产,是否前往新增?", ((TextView) offer[0].findViewById(R.id.tosat_tv)).getText().toString());
        Dialog declined = offer[0];
        declined.findViewById(R.id.btn_no).performClick();   // the scanner looks again and asks again
        // The comparison is by identity, so the wait ends only when a new dialog object appears.
        waitFor(() -> (offer[0] = ShadowDialog.getLatestDialog()) != declined);
        offer[0].findViewById(R.id.btn_ok).performClick();
        assertEquals(AddAssetActivity.class.getName(), nextStarted(scan).getComponent().getClassName());
        // Accepting the offer opens the add form and closes the scanner.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void scannedTextBecomesACustomFieldInTheAddFormAndInTheEditForm() throws Exception {
        String me = signInMainAccount("13900006403", "黄三", "总公司", "行政部");
        AddAssetActivity add = Robolectric.setupActivity(AddAssetActivity.class);
        scanFor(add, R.id.mClickScan, "标签-6403");
        // In the add form, the scanned text fills the value of the first custom field row.
        EditText value = ((LinearLayout) add.findViewById(R.id.mNewFieldLl)).getChildAt(0).findViewById(R.id.mFieldValue);
        assertEquals("标签-6403", value.getText().toString());

        String id = addAsset(me, "assetsName", "冰箱");
        AssetDetailActivity d = Robolectric.buildActivity(AssetDetailActivity.class, new Intent().putExtra("id", id))
                .setup().get();
        // The edit tap waits until the detail has shown its asset number, so it acts on a loaded
        // asset.
        waitFor(() -> ((TextView) d.findViewById(R.id.mAssetNo)).getText().length() > 0);
        click(d, R.id.mUpdate);
        scanFor(d, R.id.mClickScan, "标签-6403B");
        LinearLayout row = (LinearLayout) ((LinearLayout) d.findViewById(R.id.mNewFieldLl)).getChildAt(0);
        // In the edit form the scan adds a named row as well and shows a success toast.
        assertEquals("扫码识别文本", ((EditText) row.findViewById(R.id.mFieldName)).getText().toString());
        assertEquals("标签-6403B", ((EditText) row.findViewById(R.id.mFieldValue)).getText().toString());
        assertEquals("扫描成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderScreensGetTheScannedAssetsOrAnEmptyList() throws Exception {
        String me = signInMainAccount("13900006404", "黄四", "总公司", "行政部");
        String id = addAsset(me, "assetsName", "电脑", "deviceNumber", "DEV-6404");
        // The asset number is fetched from /getAssetsInfoById so the allocation screen can be
        // matched on it rather than on the device number.
        String number = new com.google.gson.JsonParser().parse(com.miratix.www.TestSupport.post("/getAssetsInfoById",
                "id", id)).getAsJsonObject().getAsJsonObject("data").get("assetsNum").getAsString();

        AddRepairOrderActivity repair = Robolectric.setupActivity(AddRepairOrderActivity.class);
        // The repair screen scans with type 6 and matches on the device number.
        assertEquals(id, picked(repair, 6, "DEV-6404")[0].getId());
        AddAllocationOrderActivity allocation = Robolectric.buildActivity(AddAllocationOrderActivity.class,
                new Intent().putExtra("asset_nuber", "")).setup().get();
        assertEquals(id, picked(allocation, 7, number)[0].getId());
        AddAssetDispositionActivity disposal = Robolectric.setupActivity(AddAssetDispositionActivity.class);
        // The disposal screen scans with type 8; unknown text returns an empty array, yet the
        // toast still reports success.
        assertEquals(0, picked(disposal, 8, "NOTHING-6404").length);
        assertEquals("扫码成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the order screen's scan button, scans the text, and returns the assets the scanner hands back. */
    private static AssetListBean.DataBean[] picked(Activity order, int type, String text) throws Exception {
        click(order, R.id.mQrCode);
        // getNextStartedActivityForResult consumes the intent, so each call sees only the latest
        // launch.
        ShadowActivity.IntentForResult started = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(type, started.intent.getIntExtra("type", 0));
        QrCodeActivity scan = scan(started.intent, text);
        waitFor(scan::isFinishing);
        // The order screens get result code 10001 and a JSON array of assets in the "assetList"
        // extra, parsed here into DataBean objects.
        assertEquals(10001, shadowOf(scan).getResultCode());
        return new Gson().fromJson(shadowOf(scan).getResultIntent().getStringExtra("assetList"),
                AssetListBean.DataBean[].class);
    }

    /** Taps the screen's scan button, scans the text and hands the scanner's result back. */
    private static void scanFor(Activity caller, int button, String text) throws Exception {
        click(caller, button);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        QrCodeActivity scan = scan(started.intent, text);
        waitFor(scan::isFinishing);
        assertEquals(101, shadowOf(scan).getResultCode());
        // receiveResult delivers the scanner's code and intent to the caller's onActivityResult,
        // matched to the request by the started intent.
        shadowOf(caller).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** Puts a QR code of the text before the stand-in camera and opens the scanner. */
    private static QrCodeActivity scan(Intent intent, String text) throws Exception {
        // The UTF-8 hint lets labels with non-ASCII characters survive the encoding; the code is
        // 240 by 240.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
                java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            // Each set module becomes a black pixel and each unset module a white one.
            for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File frame = File.createTempFile("label", ".png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            // PNG at quality 100 keeps the code lossless for decoding.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property is set before the scanner is built from the caller's intent.
        System.setProperty("qrcode.frame", frame.getPath());
        QrCodeActivity scan = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        // The scan can end three ways: the scanner finishes, it shows a dialog, or it starts
        // another screen; the test waits for whichever comes first.
        waitFor(() -> scan.isFinishing() || ShadowDialog.getLatestDialog() != null
                || shadowOf(scan).peekNextStartedActivity() != null);
        return scan;
    }
}
