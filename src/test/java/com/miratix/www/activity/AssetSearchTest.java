/*
 * Drives the asset search screen in Robolectric against accounts and assets set up through
 * TestSupport's server calls. Robolectric does not run a started activity by itself, so each test
 * builds the next screen from the intent the previous one recorded, acts on it, and passes its
 * result code and intent back with receiveResult. A plain search returns its filtered result to
 * the asset list. With type "102" the search instead opens a result screen for picking, and relays
 * the picks to its caller. The private helpers wait for a started activity, select a spinner entry
 * by its text, and confirm a date in the picker dialog.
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

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.model.AssetListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AssetSearchTest {

    @Test
    public void searchFromTheListSendsTheChosenFiltersAndTheListShowsTheMatches() {
        // The main account and the child user created next belong to different companies and
        // departments, so each filter below has an asset to exclude.
        String me = signInMainAccount("13900006101", "孙一", "甲公司", "行政部");
        post("/saveChildUser", "userId", me, "childUsercode", "AS6101", "childPassword", "123456",
                "personnelName", "周二", "isAdmin", "0", "corporateName", "乙公司", "departmentName", "研发部");
        // Only this asset passes all three filters: 交换机 fails the department, 投影仪 the company and
        // 显示器 the person. So the list must end with one row, and this asset's 800 and 900 as its
        // totals.
        String server = addAsset(me, "assetsName", "服务器", "useCompany", "甲公司", "useDepartment", "研发部",
                "useName", "孙一", "taxFreeAmount", "800", "taxAmount", "900");
        addAsset(me, "assetsName", "交换机", "useCompany", "甲公司", "useDepartment", "行政部", "useName", "孙一");
        addAsset(me, "assetsName", "投影仪", "useCompany", "乙公司", "useDepartment", "研发部", "useName", "孙一");
        addAsset(me, "assetsName", "显示器", "useCompany", "甲公司", "useDepartment", "研发部", "useName", "周二");

        AssetManagementActivity list = Robolectric.setupActivity(AssetManagementActivity.class);
        click(list, R.id.mSearch);
        // getNextStartedActivityForResult removes the recorded start, so it is read once and kept
        // both to build the search and to return its result.
        ShadowActivity.IntentForResult toSearch = shadowOf(list).getNextStartedActivityForResult();
        AssetSearchActivity search = Robolectric.buildActivity(AssetSearchActivity.class, toSearch.intent).setup().get();
        choose(search, R.id.mCompanySpinner, "甲公司");
        choose(search, R.id.mPeopleSpinner, "孙一");

        click(search, R.id.mDeptTxt);
        ShadowActivity.IntentForResult toDept = shadowOf(search).getNextStartedActivityForResult();
        UserDeptSelectedActivity depts = Robolectric.buildActivity(UserDeptSelectedActivity.class, toDept.intent).setup().get();
        RecyclerView rv = depts.findViewById(R.id.mRecyclerView);
        // Waits for the department list to load its two rows. Row 1 must be 研发部, or the server
        // asset would be filtered out at the end.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        AssetListTest.row(rv, 1).performClick();
        // Confirming finishes the department picker with its result. receiveResult then delivers
        // that result to the search screen, whose label counts the one chosen department.
        click(depts, R.id.head_right_tv);
        shadowOf(search).receiveResult(toDept.intent, shadowOf(depts).getResultCode(), shadowOf(depts).getResultIntent());
        assertEquals("你共选择1个部门   >", ((TextView) search.findViewById(R.id.mDeptTxt)).getText().toString());

        // Begin and end are both today, the day the assets were just added, so the date range
        // keeps them.
        Calendar today = Calendar.getInstance();
        pickDate(search, R.id.begin_date_tv, today);
        pickDate(search, R.id.end_date_tv, today);
        // %tF formats the calendar as yyyy-MM-dd, the form the begin-date label is expected to
        // show.
        String day = String.format("%tF", today);
        assertEquals(day, ((TextView) search.findViewById(R.id.begin_date_tv)).getText().toString());

        click(search, R.id.mSearch);
        // The search finishes itself once matches come back, so finishing marks the end of the
        // filtered query.
        waitFor(search::isFinishing);
        shadowOf(list).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        RecyclerView assets = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> assets.getAdapter().getItemCount() == 1);
        // The adapter is cast to AssetAdapter to read the row's bean id, which is compared with
        // the id addAsset returned for the server.
        assertEquals(server, ((com.miratix.www.adapter.AssetAdapter) assets.getAdapter()).getItem(0).getId());
        assertEquals("1", AssetListTest.text(list, R.id.mAssetNum));
        assertEquals("800", AssetListTest.text(list, R.id.mTotalNoTaxMoney));
        assertEquals("900", AssetListTest.text(list, R.id.mTotalHaveTaxMoney));
    }

    @Test
    public void nothingFoundIsToldAndTheSearchStaysOpen() {
        String me = signInMainAccount("13900006102", "李三", "甲公司", "行政部");
        // Only 服务器 exists, so the typed name matches nothing.
        addAsset(me, "assetsName", "服务器");
        AssetSearchActivity search = Robolectric.buildActivity(AssetSearchActivity.class,
                new Intent().putExtra("type", "101")).setup().get();
        type(search, R.id.mAssetName, "不存在的资产");
        click(search, R.id.mSearch);
        // The toast follows the server's reply, so the test waits for its text instead of reading
        // it right after the click.
        waitFor(() -> "未找到符合条件的资产".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(search.isFinishing());
        // Inside whileOffline the request fails. The loading dialog is fetched right after the
        // click, so it must already be shown by then, and its hiding marks the end of the failed
        // call.
        TestSupport.whileOffline(() -> {
            click(search, R.id.mSearch);
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor(() -> !loading.isShowing());
        });
        // Both the empty reply and the network error leave the search open for another try.
        assertEquals("网络请求错误", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
    }

    @Test
    public void scrollingToTheEndOfTheSearchResultsAddsNoOtherAssets() {
        String me = signInMainAccount("13900006104", "郑五", "甲公司", "行政部");
        addAsset(me, "assetsName", "桌子");
        // Twelve assets in all, eleven of them named 椅子1 to 椅子11. The unfiltered list fills a
        // first page of ten, and the search for 椅子 matches eleven.
        for (int i = 1; i <= 11; i++) addAsset(me, "assetsName", "椅子" + i);
        AssetManagementActivity list = Robolectric.setupActivity(AssetManagementActivity.class);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        click(list, R.id.mSearch);
        ShadowActivity.IntentForResult toSearch = shadowOf(list).getNextStartedActivityForResult();
        AssetSearchActivity search = Robolectric.buildActivity(AssetSearchActivity.class, toSearch.intent).setup().get();
        type(search, R.id.mAssetName, "椅子");
        click(search, R.id.mSearch);
        waitFor(search::isFinishing);
        shadowOf(list).receiveResult(toSearch.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The returned row is discarded; the call is made only for its effect on the list before
        // the scroll.
        AssetListTest.row(rv, 0);
        rv.scrollBy(0, 100000);
        AssetListTest.settled();
        // The count is still eleven after scrolling to the end. Loading more search results must
        // not append assets the search excluded, such as 桌子.
        assertEquals(11, rv.getAdapter().getItemCount());
    }

    @Test
    public void pickingNeedsOneAssetAndTheCallerReceivesTheChosenOnes() {
        String me = signInMainAccount("13900006103", "吴四", "甲公司", "行政部");
        String first = addAsset(me, "assetsName", "桌子");
        addAsset(me, "assetsName", "柜子");
        String third = addAsset(me, "assetsName", "沙发");
        // Type "102" makes the search open a result screen for picking instead of finishing with
        // the matches.
        AssetSearchActivity search = Robolectric.buildActivity(AssetSearchActivity.class,
                new Intent().putExtra("type", "102")).setup().get();
        click(search, R.id.mSearch);
        ShadowActivity.IntentForResult toResult = waitForStarted(search);
        assertEquals(AssetSearchResultActivity.class.getName(), toResult.intent.getComponent().getClassName());
        AssetSearchResultActivity result = Robolectric.buildActivity(AssetSearchResultActivity.class, toResult.intent)
                .setup().get();
        RecyclerView rv = result.findViewById(R.id.mRecyclerView);
        // No filter was set, so all three assets are listed.
        assertEquals(3, rv.getAdapter().getItemCount());

        // Confirming with nothing selected shows the toast and keeps the picker open.
        click(result, R.id.head_right_tv);
        assertEquals("请选择至少一个资产", ShadowToast.getTextOfLatestToast());
        assertFalse(result.isFinishing());
        // Select-all followed by cancel should leave no row selected, so only the two taps below
        // decide the picks.
        click(result, R.id.mSelectAll);
        click(result, R.id.mSelectCancel);
        // Rows 2 and 0 are the outer rows. They hold 桌子 and 沙发 whichever way the list is sorted,
        // because 柜子 was added between them.
        AssetListTest.row(rv, 2).performClick();
        AssetListTest.row(rv, 0).performClick();
        click(result, R.id.head_right_tv);
        assertTrue(result.isFinishing());

        // The picks pass from the result screen through the search back to its caller. The result
        // code is 10001 and the beans travel as a JSON array under assetList.
        shadowOf(search).receiveResult(toResult.intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertTrue(search.isFinishing());
        assertEquals(10001, shadowOf(search).getResultCode());
        AssetListBean.DataBean[] picked = new Gson().fromJson(
                shadowOf(search).getResultIntent().getStringExtra("assetList"), AssetListBean.DataBean[].class);
        assertEquals(2, picked.length);
        // The picks are expected first-added first, although row 2 was tapped before row 0.
        assertEquals(first, picked[0].getId());
        assertEquals(third, picked[1].getId());
    }

    private static ShadowActivity.IntentForResult waitForStarted(android.app.Activity a) {
        // A one-element array lets the lambda keep the start it polled. The wait ends at the first
        // recorded start, whatever its class.
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    /** Waits for the spinner to offer the text and selects it. */
    private static void choose(AssetSearchActivity a, int id, String text) {
        Spinner s = a.findViewById(id);
        int[] at = {-1};
        waitFor(() -> {
            // The scan keeps the last matching position, and the condition ignores position 0. So
            // text that sits only at position 0 is never chosen, and the wait ends only once the
            // text appears at position 1 or later.
            for (int i = 0; i < s.getCount(); i++) if (text.equals(s.getItemAtPosition(i))) at[0] = i;
            return at[0] > 0;
        });
        s.setSelection(at[0]);
        // Passes waitFor a condition that already holds, so the call serves only for what waitFor
        // does before testing it, after the selection has been made.
        TestSupport.waitFor(() -> true);
    }

    private static void pickDate(AssetSearchActivity a, int id, Calendar day) {
        click(a, id);
        // The click is expected to show the date picker at once, so the latest dialog is that
        // picker.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH counts from 0, as DatePickerDialog.updateDate does, so the month passes
        // through unchanged.
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true);
    }
}
