/*
 * Drives the add-asset screen end to end under Robolectric, with the backend reached through
 * TestSupport.post. Each test signs in and fills the form by typing, through the list-picker
 * screens, the date and number dialogs and the picture grid. It then taps save and checks the
 * toast or the stored record. The helpers pick, pickDate, addPicture, picture, unreadable and text
 * are package-visible so the detail test can reuse them. A Geocoder shadow, installed through the
 * class Config, answers every reverse lookup. Amounts are typed and focus is moved the way a user
 * would, because the untaxed value follows those focus changes.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.addAsset;
import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.signInMainAccount;
import static com.miratix.www.TestSupport.type;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miratix.www.R;
import com.miratix.www.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AssetAddTest.PlacesNearby.class)
public class AssetAddTest {

    /** The device's geocoder: names the places around any fix (the location stand-in asks it). */
    @Implements(Geocoder.class)
    public static class PlacesNearby {
        /**
         * Returning true lets code that checks for a geocoder go on to call getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            // The coordinates and max are ignored and every call returns this one address, so any
            // fix gives the same feature name, which the first test later expects as a position
            // choice.
            Address a = new Address(Locale.CHINA);
            a.setFeatureName("科技园A座");
            a.setThoroughfare("科苑路");
            List<Address> l = new ArrayList<>();
            l.add(a);
            return l;
        }
    }

    @Test
    public void addingWithEveryPickerAndAPictureSavesAnAssetThatTheListAndSearchShow() throws Exception {
        // Runs before the add screen opens, so the place list that the position picker draws from
        // is already filled.
        locateDevice();
        String me = signInMainAccount("13900006201", "郑一", "总公司", "行政部");
        AddAssetActivity add = Robolectric.setupActivity(AddAssetActivity.class);
        type(add, R.id.mAssetName, "台式电脑");
        type(add, R.id.mAssetType, "办公设备");
        type(add, R.id.mUseDepartment, "行政部");
        type(add, R.id.mUsePosition, "二楼");
        type(add, R.id.mDeviceSerialNo, "SN-6201");

        // Each pick opens the named list screen, taps the row with that text and hands the result
        // back; the field then shows the choice followed by two spaces and ">".
        pick(add, R.id.mAssetPositionBtn, AssetPositionActivity.class, "科技园A座");
        pick(add, R.id.mGetMethod, DisposalTypeActivity.class, "租赁");
        pick(add, R.id.mUseStatus, DisposalTypeActivity.class, "闲置");
        pick(add, R.id.mUseCompany, DisposalTypeActivity.class, "总公司");
        assertEquals("科技园A座  >", text(add, R.id.mAssetPositionBtn));
        assertEquals("租赁  >", text(add, R.id.mGetMethod));
        // The use date is tomorrow and the posting date is today; the stored useDate is compared
        // below in %tF form (year-month-day).
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        pickDate(add, R.id.mUseDateTxt, tomorrow);
        pickDate(add, R.id.mPostingDateTxt, Calendar.getInstance());
        // A taxed amount of 1000 minus a tax of 130 gives the untaxed 870 that is checked after
        // saving.
        money(add, "1000", "130");
        click(add, R.id.mUseTermTxt);   // 计划使用年限: 1-40 months
        // The dialog's custom view holds the NumberPicker as its first child; value 11 is expected
        // to show as 12 months, so picker values start at 0 for one month.
        AlertDialog months = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) months.findViewById(android.R.id.custom)).getChildAt(0)).setValue(11);
        months.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "12个月  >".equals(text(add, R.id.mUseTermTxt)));

        // The account has no custom rows before this tap, so child 0 is the row just added; its
        // name and value are later stored in ext1 as "name:value".
        click(add, R.id.mNewFieldBtn);
        View field = ((LinearLayout) add.findViewById(R.id.mNewFieldLl)).getChildAt(0);
        ((EditText) field.findViewById(R.id.mFieldName)).setText("颜色");
        ((EditText) field.findViewById(R.id.mFieldValue)).setText("黑色");
        addPicture(add);

        // Saving runs in the background; the screen finishing marks success, and only then is the
        // toast read.
        click(add, R.id.mSure);
        waitFor(add::isFinishing);
        assertEquals("新增资产成功！", ShadowToast.getTextOfLatestToast());

        // The account is new, so the list holds exactly this asset and row 0 gives its id.
        AssetManagementActivity list = Robolectric.setupActivity(AssetManagementActivity.class);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        String id = ((com.miratix.www.adapter.AssetAdapter) rv.getAdapter()).getItem(0).getId();
        // Reads the record back from the backend, so the asserts check what was saved, not what
        // the screen shows.
        JsonObject a = new JsonParser().parse(post("/getAssetsInfoById", "id", id)).getAsJsonObject().getAsJsonObject("data");
        assertTrue(a.get("assetsNum").getAsString().startsWith("ZC"));
        assertEquals("科技园A座", a.get("assetsPlace").getAsString());
        assertEquals("租赁", a.get("obtainMode").getAsString());
        assertEquals("闲置", a.get("useState").getAsString());
        assertEquals("总公司", a.get("useCompany").getAsString());
        assertEquals(String.format("%tF", tomorrow), a.get("useDate").getAsString());
        assertEquals(870, a.get("taxFreeAmount").getAsInt());
        assertEquals("颜色:黑色", a.get("ext1").getAsString());
        // adminCode is expected to hold the signed-in person's name, not the phone used as the
        // account.
        assertEquals("郑一", a.get("adminCode").getAsString());
        assertEquals("12个月  >", a.get("plannedLifespan").getAsString());   // sent as the row shows it
        // A URL under /files/ shows that the picked picture was uploaded before the record was
        // saved.
        assertTrue(a.get("imgUrl").getAsString().matches("http://.*/files/.*"));

        // The search screen is started with type "101"; searching by the generated number finishes
        // it with a result whose JSON contains the asset id.
        AssetSearchActivity search = Robolectric.buildActivity(AssetSearchActivity.class,
                new Intent().putExtra("type", "101")).setup().get();
        type(search, R.id.mAssetNumber, a.get("assetsNum").getAsString());
        click(search, R.id.mSearch);
        waitFor(search::isFinishing);
        assertTrue(shadowOf(search).getResultIntent().getStringExtra("result").contains("\"id\":\"" + id + "\""));
    }

    @Test
    public void suggestionsFillTypeLocationUserAndDepartment() {
        // The seeded asset supplies the type and location suggestions; the department and user
        // suggestions come from the signed-in account itself.
        String me = signInMainAccount("13900006202", "冯二", "总公司", "行政部");
        addAsset(me, "assetsType", "电子设备", "location", "三楼机房");
        AddAssetActivity add = Robolectric.setupActivity(AddAssetActivity.class);

        suggest(add, R.id.mAssetType, "电子", R.id.fl_result_rv);
        assertEquals("电子设备", text(add, R.id.mAssetType));
        suggest(add, R.id.mUsePosition, "三楼", R.id.szwz_result_rv);
        assertEquals("三楼机房", text(add, R.id.mUsePosition));
        suggest(add, R.id.mUseDepartment, "行政", R.id.result_rv);
        assertEquals("行政部", text(add, R.id.mUseDepartment));
        // Picking a user from the suggestions also fills the phone field and hides the suggestion
        // list.
        suggest(add, R.id.mUsePeople, "冯", R.id.syr_result_rv);
        assertEquals("冯二", text(add, R.id.mUsePeople));
        assertEquals("13900006202  >", text(add, R.id.mPeopleNo));
        assertEquals(View.GONE, add.findViewById(R.id.syr_result_ll).getVisibility());
    }

    @Test
    public void theUntaxedAmountIsTaxedMinusTaxAndTheChecksRunInOrder() throws Exception {
        signInMainAccount("13900006203", "陈三", "总公司", "行政部");
        AddAssetActivity add = Robolectric.setupActivity(AddAssetActivity.class);
        // Each refused save shows the toast for the first empty check; filling that field moves
        // the refusal on to the next check, which proves the order.
        sure(add, "请输入资产名称");
        type(add, R.id.mAssetName, "空调");
        sure(add, "请输入资产类别");
        type(add, R.id.mAssetType, "电器");
        sure(add, "请选择使用公司");
        pick(add, R.id.mUseCompany, DisposalTypeActivity.class, "总公司");
        sure(add, "请输入使用部门");
        type(add, R.id.mUseDepartment, "行政部");

        // 100 taxed minus 130 tax shows -30, and the save is refused because of the negative
        // amount.
        money(add, "100", "130");
        assertEquals("-30", text(add, R.id.mNoTaxMoney));
        sure(add, "请输入不含税金额不能为负数");
        // 100 minus 30 gives 70; with the amounts valid, the next refusal is the missing picture.
        money(add, "100", "30");
        assertEquals("70", text(add, R.id.mNoTaxMoney));
        sure(add, "请选择资产图片");

        addPicture(add);
        click(add, R.id.mNewFieldBtn);
        View field = ((LinearLayout) add.findViewById(R.id.mNewFieldLl)).getChildAt(0);
        ((EditText) field.findViewById(R.id.mFieldName)).setText("颜色");
        // Cleared so the zero toast count below proves the half-filled row raised no toast.
        ShadowToast.reset();
        // A custom row with a name and no value marks its value box with the error background and
        // stops the save without a dialog, a toast or finishing.
        click(add, R.id.mSure);
        assertEquals(R.drawable.edit_text_shapes_err,
                shadowOf(field.findViewById(R.id.mFieldValue).getBackground()).getCreatedFromResId());
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(add.isFinishing());
    }

    @Test
    public void anUnreadablePictureEndsTheSaveAndClearedAmountsAreSavedAsTheyStandAtSave() throws Exception {
        String me = signInMainAccount("13900006204", "褚四", "总公司", "行政部");
        AddAssetActivity add = Robolectric.setupActivity(AddAssetActivity.class);
        type(add, R.id.mAssetName, "空调");
        type(add, R.id.mAssetType, "电器");
        pick(add, R.id.mUseCompany, DisposalTypeActivity.class, "总公司");
        type(add, R.id.mUseDepartment, "行政部");
        // The picture is added and then made unreadable before the save, so the save stops at
        // compression; the file is written back afterwards for the later save.
        unreadable(add, R.id.mSure, addPicture(add));

        // The amounts are cleared in turn while each field holds the focus, so the focus is still
        // in the tax field at save time; both amounts are expected to be stored as 0.
        money(add, "1000", "130");
        EditText haveTax = add.findViewById(R.id.mHaveTaxMoney), tax = add.findViewById(R.id.mTaxLimit);
        haveTax.requestFocus();
        haveTax.setText("");
        tax.requestFocus();
        tax.setText("");
        click(add, R.id.mSure);
        waitFor(add::isFinishing);
        // The first entry of the user's asset list is the only asset this account has saved.
        JsonObject a = new JsonParser().parse(post("/getAssetsList", "userId", me)).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("0|0", a.get("taxFreeAmount").getAsString() + "|" + a.get("taxAmount").getAsString());
    }

    /** Makes the picked picture unreadable, taps save: the saving ends with a message; then restores the file. */
    static void unreadable(Activity a, int save, File picture) throws Exception {
        // The bytes are kept so the same file can be rewritten once the failed save has been seen.
        byte[] png = Files.readAllBytes(picture.toPath());
        assertTrue(picture.delete());
        click(a, save);
        // The newest dialog after the tap is the loading dialog; waiting for it to close waits for
        // the save to end.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("图片压缩失败", ShadowToast.getTextOfLatestToast());
        // Only reached when the asserts pass; the restored file lets the caller save again with
        // the same picture.
        Files.write(picture.toPath(), png);
    }

    /**
     * Taps save and expects this text to be the newest toast.
     */
    private static void sure(AddAssetActivity add, String toast) {
        click(add, R.id.mSure);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Types the taxed amount and the tax, moving the focus on as a user does. */
    private static void money(AddAssetActivity add, String taxed, String tax) {
        EditText haveTax = add.findViewById(R.id.mHaveTaxMoney), taxLimit = add.findViewById(R.id.mTaxLimit);
        haveTax.requestFocus();
        haveTax.setText(taxed);
        taxLimit.requestFocus();
        taxLimit.setText(tax);
        // Focus ends on the remarks field, so focus leaves the tax field last; callers read the
        // untaxed amount right after this.
        add.findViewById(R.id.mRemarks).requestFocus();
    }

    /**
     * Types part of a value, waits until the given suggestion list has rows, then taps its first
     * row.
     */
    private static void suggest(AddAssetActivity add, int field, String typed, int listId) {
        type(add, field, typed);
        RecyclerView rv = add.findViewById(listId);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        AssetListTest.row(rv, 0).performClick();
        // The condition is met at once; the call gives the click's follow-up work a pass through
        // waitFor before the caller asserts.
        TestSupport.waitFor(() -> true);
    }

    /** Grants the location permission, gives the device a fix and lets the splash screen start the location. */
    static void locateDevice() {
        Context c = RuntimeEnvironment.getApplication();
        // Permission is granted on the application shadow, and the GPS provider gets a last known
        // fix stamped with the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Starting the splash screen begins the location lookup; the wait ends once the
        // application's position list holds at least one place.
        Robolectric.setupActivity(AdvertisingActivity.class);
        waitFor(() -> !com.miratix.www.app.BaseApplication.getApplication().getLocationPositionList().isEmpty());
    }

    /** Taps a picker field, picks the row with that text in the started list screen and hands the result back. */
    static void pick(Activity caller, int field, Class<? extends Activity> screen, String choice) {
        click(caller, field);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(screen, started.intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.company_rv);
        // A one-element array lets the lambda write the found index; the loop keeps the last
        // matching row, and waitFor repeats until the list has loaded a match.
        int[] at = {-1};
        waitFor(() -> {
            com.chad.library.adapter.base.BaseQuickAdapter<?, ?> ad = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter();
            for (int i = 0; i < ad.getItemCount(); i++) if (choice.equals(ad.getItem(i))) at[0] = i;
            return at[0] >= 0;
        });
        AssetListTest.row(rv, at[0]).performClick();
        // Tapping a row is expected to finish the list screen; its result is handed back to the
        // caller by hand through the shadow.
        assertTrue(list.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    static void pickDate(Activity a, int id, Calendar day) {
        click(a, id);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as DatePickerDialog expects, so the fields are passed
        // through unchanged.
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
    }

    /** Taps the grid's add cell and answers the system picker with a new picture file. */
    static File addPicture(AddAssetActivity add) throws Exception {
        RecyclerView grid = add.findViewById(R.id.mRecyclerViewImage);
        // The grid's last cell is the add cell, so its index is the count minus one; after the
        // answer the count grows by exactly one.
        int before = grid.getAdapter().getItemCount();
        AssetListTest.row(grid, before - 1).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        // The picker must be the system GET_CONTENT request; the answer carries the new file's
        // URI.
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        File picture = picture();
        shadowOf(add).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(before + 1, grid.getAdapter().getItemCount());
        return picture;
    }

    static File picture() throws Exception {
        // A small solid-colour 64 by 48 bitmap written as PNG into a temp file; PNG is lossless,
        // so the quality argument has no effect.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        File f = File.createTempFile("asset", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
