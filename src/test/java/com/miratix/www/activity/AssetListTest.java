/*
 * Drives the asset list screen through Robolectric against the server set up by TestSupport. Each
 * test signs in with a different phone number, seeds its own assets with addAsset, then opens
 * AssetManagementActivity and checks its counters, its RecyclerView rows and the screens those
 * rows and buttons start. The helpers settled, text and row read that state: settled waits for the
 * HTTP client to go idle, and row lays the list out first so that view holders exist to be
 * returned.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.lzy.okgo.OkGo;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.adapter.AssetAdapter;
import com.miratix.www.utils.SpUitls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AssetListTest {

    @Test
    public void loginThenHomeAssetEntryListsTheAssetsWithCountAndTotals() {
        // The returned id is passed as the first argument of every addAsset call in this test.
        String me = signInMainAccount("13900006001", "王五", "总公司", "行政部");
        // The totals checked below are sums over both seeds: untaxed 900 + 450 = 1350 and taxed
        // 1000 + 500 = 1500.
        addAsset(me, "assetsName", "笔记本电脑", "taxFreeAmount", "900", "taxMoney", "100", "taxAmount", "1000");
        // The printer's id is kept because it is seeded last, shows as the first row, and that row
        // must open its detail.
        String printer = addAsset(me, "assetsName", "打印机", "taxFreeAmount", "450", "taxMoney", "50", "taxAmount", "500");
        SpUitls.setString(RuntimeEnvironment.getApplication(), "user_isadmin", "");   // left by the Mine tab

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mUserPhone, "13900006001");
        type(login, R.id.mUserPwd, "pw");
        click(login, R.id.mLoginButton);
        // nextStarted(login) is the intent the login click started, so building from it gives the
        // home screen the same extras.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted(login)).setup().get();
        // The flag was just emptied, so seeing "1" proves the sign-in reply was handled before the
        // asset entry is tapped.
        waitFor(() -> "1".equals(SpUitls.getString(home, "user_isadmin")));
        click(home, R.id.home_asset_tv);
        Intent started = nextStarted(home);
        assertEquals(AssetManagementActivity.class.getName(), started.getComponent().getClassName());

        AssetManagementActivity list = Robolectric.buildActivity(AssetManagementActivity.class, started).setup().get();
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // The list loads asynchronously; both seeded rows must be bound before the counters are
        // read.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("2", text(list, R.id.mAssetNum));
        assertEquals("1350", text(list, R.id.mTotalNoTaxMoney));
        assertEquals("1500", text(list, R.id.mTotalHaveTaxMoney));
        // Rows come newest first, so position 0 holds the printer even though it was added second.
        View first = row(rv, 0);
        assertEquals("资产名称：打印机", ((TextView) first.findViewById(R.id.mAssetType)).getText().toString());

        first.performClick();
        Intent detail = nextStarted(list);
        assertEquals(AssetDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped asset's id in the "id" extra.
        assertEquals(printer, detail.getStringExtra("id"));
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageAndScrollingToTheEndLoadsTheNextTen() {
        String me = signInMainAccount("13900006002", "赵六", "总公司", "行政部");
        for (int i = 1; i <= 11; i++) addAsset(me, "assetsName", "椅子" + i);
        AssetManagementActivity list = Robolectric.setupActivity(AssetManagementActivity.class);
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // Eleven assets are seeded but the first page holds 10, while the counter below still
        // shows the full 11.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("11", text(list, R.id.mAssetNum));

        // Added after the first load, so only a refresh can bring this twelfth asset in.
        addAsset(me, "assetsName", "椅子12");
        View pull = list.findViewById(R.id.mSmartRefreshLayout);
        // A 400 px downward drag, from y 50 to y 450 at a fixed x; the ACTION_UP ends the pull and
        // starts the refresh.
        touch(pull, MotionEvent.ACTION_DOWN, 50);
        touch(pull, MotionEvent.ACTION_MOVE, 250);
        touch(pull, MotionEvent.ACTION_MOVE, 450);
        touch(pull, MotionEvent.ACTION_UP, 450);
        waitFor(() -> "12".equals(text(list, R.id.mAssetNum)));
        // A refresh replaces the first page rather than appending, so the adapter stays at 10 rows
        // while the counter reads 12.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("资产名称：椅子12", ((TextView) row(rv, 0).findViewById(R.id.mAssetType)).getText().toString());

        // Scrolling far past the end reaches the last row and loads the next page; only 2 of the
        // 12 remain, so the adapter grows to 12 and the oldest chair sits at index 11.
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("椅子1", ((AssetAdapter) rv.getAdapter()).getItem(11).getAssetsName());
    }

    @Test
    public void onlyAnAdministratorMayOpenTheAddForm() throws Exception {
        signInMainAccount("13900006003", "钱七", "总公司", "行政部");
        AssetManagementActivity list = Robolectric.setupActivity(AssetManagementActivity.class);
        menuButton(list).performClick();
        // A freshly signed-in main account opens the add form; nextStarted consumes that intent,
        // so the null check below sees only the second tap.
        assertEquals(AddAssetActivity.class.getName(), nextStarted(list).getComponent().getClassName());

        // The flag is changed on the live screen with no restart, so the tap is expected to read
        // it at click time.
        SpUitls.setString(list, "user_isadmin", "0");
        menuButton(list).performClick();
        assertEquals("子用户无法新增资产", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void aPageWithoutADataListShowsNoAssets() {
        signInMainAccount("13900006004", "孙八", "总公司", "行政部");
        // The /getAssetsList reply is replaced with code 1 and null data only while this block
        // runs.
        TestSupport.whileAnswering("/getAssetsList", r -> StubServer.json("code", 1, "msg", "查询成功", "data", null), () -> {
            AssetManagementActivity list = Robolectric.setupActivity(AssetManagementActivity.class);
            // Waiting on the item count would not work here: the expected 0 is also the count
            // before any reply, so the test waits for the network to go idle instead.
            settled();
            assertEquals(0, ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        });
    }

    /** Waits until the app's requests have answered and their callbacks have run. */
    static void settled() {
        // Idle means no call is running or queued on the dispatcher of OkGo's shared OkHttpClient.
        waitFor(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() + OkGo.getOkHttpClient().dispatcher().queuedCallsCount() == 0);
    }

    private static View menuButton(AssetManagementActivity list) throws Exception {
        // FloatingActionMenu's inner button is read from its private mMenuButton field by
        // reflection; the lookup throws NoSuchFieldException if the field is absent.
        Field f = FloatingActionMenu.class.getDeclaredField("mMenuButton");
        f.setAccessible(true);
        return (View) f.get(list.findViewById(R.id.mMainMenu));
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime; x stays at 100 so only y moves the
        // gesture.
        MotionEvent e = MotionEvent.obtain(t, t, action, 100, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the id does not name a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView rv, int position) {
        // An exact 1000 by 2000 measure and layout make the RecyclerView create holders for the
        // visible positions; a position that is not laid out gives a null holder and a
        // NullPointerException here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
