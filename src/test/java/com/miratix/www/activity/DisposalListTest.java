/*
 * Checks the disposal order list against orders saved through DisposalOrderTest's server helpers.
 * It covers the login and home screens that lead to the list, row content in newest-first order,
 * paging by scrolling, refreshing by a pull, and the filter drawer. Robolectric neither lays out
 * nor animates by itself. So screen lays the list out in a fixed box before scrolling, toggle
 * advances the drawer's slide by hand, and touch feeds raw motion events for the pull. choose
 * selects spinner entries by their text, after the spinners have loaded them.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.open;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.type;
import static com.miratix.www.TestSupport.waitFor;
import static com.miratix.www.activity.DisposalOrderTest.asset;
import static com.miratix.www.activity.DisposalOrderTest.row;
import static com.miratix.www.activity.DisposalOrderTest.save;
import static com.miratix.www.activity.DisposalOrderTest.signIn;
import static com.miratix.www.activity.DisposalOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.miratix.www.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The disposal order list (DisposalListActivity): rows, paging, the filter drawer. */
@RunWith(RobolectricTestRunner.class)
public class DisposalListTest {

    @Test
    public void loginThenHomeDisposalEntryListsTheOrdersNewestFirstAndARowOpensIt() {
        String me = signIn("处置员一");
        // The login form takes the account's usercode from the server as its phone field.
        String phone = DisposalOrderTest.data(post("/getUserInfoById", "id", me)).getAsJsonObject()
                .get("usercode").getAsString();
        JsonObject older = save(me, "处置员一", "退租", "100", "租期到了", asset(me, "空调", 2000, 2260));
        // Saved second, this order must head the list, which shows the newest first.
        JsonObject newer = save(me, "处置员一", "捐赠", "0", "捐给学校", asset(me, "书柜", 300, 339));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mUserPhone, phone);
        type(login, R.id.mUserPwd, "pw");
        click(login, R.id.mLoginButton);
        // nextStarted hands over the intent that login started, so HomeActivity is built as if
        // login had opened it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted(login)).setup().get();
        click(home, R.id.home_disposal_tv);
        Intent started = nextStarted(home);
        assertEquals(DisposalListActivity.class.getName(), started.getComponent().getClassName());
        DisposalListActivity list = open(DisposalListActivity.class, started);

        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        View first = row(rows, 0);
        assertEquals("处置单编号：" + newer.get("disposalNo").getAsString() + "|处置类型：捐赠|经办人：处置员一|处置说明：捐给学校",
                text(first, R.id.mOrderNo) + "|" + text(first, R.id.mDisposalType) + "|"
                        + text(first, R.id.mDisposalPeople) + "|" + text(first, R.id.mDisposalExplain));
        // Only the century prefix of the creation date is checked, because the exact time depends
        // on when the order was saved.
        assertTrue(text(first, R.id.mCreatedTime).startsWith("创建日期：20"));

        row(rows, 1).performClick();
        Intent detail = nextStarted(list);
        assertEquals(DisposalDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the older order, and the detail screen gets that order's id under the extra
        // "id".
        assertEquals(older.get("id").getAsString(), detail.getStringExtra("id"));
    }

    @Test
    public void pullingDownReloadsTheFirstPageAndScrollingToTheEndLoadsTheNext() {
        String me = signIn("处置员二");
        // Eleven orders, one more than the first page of ten. Batch 1 is the oldest, so it comes
        // last.
        for (int i = 1; i <= 11; i++) save(me, "处置员二", "报废清理", "" + i, "批次" + i, asset(me, "椅子" + i, 10, 11));
        DisposalListActivity list = open(DisposalListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        // Without a sized layout the list has no height to scroll. The 100000-pixel scroll reaches
        // its end and should load the next page.
        screen(rows).scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // Row 10, the eleventh row, is the oldest order, 批次1.
        assertEquals("处置说明：批次1", text(row(rows, 10), R.id.mDisposalExplain));

        // A twelfth order added after the list loaded appears only once the first page is fetched
        // again.
        save(me, "处置员二", "其他", "5", "新的一批", asset(me, "桌子", 10, 11));
        screen(rows).scrollToPosition(0);
        // Laying out again applies the jump to the top, so the list sits at its start before the
        // pull.
        screen(rows);
        View pull = list.findViewById(R.id.mSmartRefreshLayout);
        // A press at y 50 is dragged to y 450 in two steps and then released. That moves the
        // finger 400 pixels down, enough to set off the refresh.
        touch(pull, MotionEvent.ACTION_DOWN, 50);
        touch(pull, MotionEvent.ACTION_MOVE, 250);
        touch(pull, MotionEvent.ACTION_MOVE, 450);
        touch(pull, MotionEvent.ACTION_UP, 450);
        // Refreshing reloads only the first page. The count drops from 11 to 10 although 12 orders
        // exist, and the new order comes first.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("处置说明：新的一批", text(row(rows, 0), R.id.mDisposalExplain));
    }

    @Test
    public void filterByTypeHandlerAndNumberAndResetClearsTheChoices() {
        String me = signIn("处置主管");
        post("/saveChildUser", "userId", me, "childUsercode", "DSP" + me, "childPassword", "123456",
                "personnelName", "李经办", "isAdmin", "1", "corporateName", "总公司", "departmentName", "行政部");
        // Three orders: two 退租 orders, one per handler, and one 捐赠 order by 李经办. So each filter
        // below narrows the list by a known count.
        JsonObject mine = save(me, "处置主管", "退租", "10", "", asset(me, "电脑", 10, 11));
        save(me, "李经办", "捐赠", "20", "", asset(me, "桌子", 10, 11));
        JsonObject his = save(me, "李经办", "退租", "30", "", asset(me, "椅子", 10, 11));
        DisposalListActivity list = open(DisposalListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout);

        toggle(list, R.id.head_right_tv, drawer);   // 筛选
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // Type 退租 and handler 李经办 together leave only his order.
        choose(list.findViewById(R.id.mDisposalSpinner), "退租");
        choose(list.findViewById(R.id.mAdminSpinner), "李经办");
        toggle(list, R.id.mSearchDisposal, drawer);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("处置单编号：" + his.get("disposalNo").getAsString(), text(row(rows, 0), R.id.mOrderNo));
        // Running the search closes the drawer again.
        assertFalse(drawer.isDrawerOpen(Gravity.END));

        toggle(list, R.id.head_right_tv, drawer);
        // Reset clears the earlier choices before the number is typed, so only the number filters
        // this search.
        click(list, R.id.mReset);
        type(list, R.id.mDisposalNo, mine.get("disposalNo").getAsString());
        toggle(list, R.id.mSearchDisposal, drawer);
        // The number check is needed because the earlier result also had exactly one row, so a
        // count alone would pass too soon.
        waitFor(() -> rows.getAdapter().getItemCount() == 1
                && text(row(rows, 0), R.id.mOrderNo).endsWith(mine.get("disposalNo").getAsString()));

        toggle(list, R.id.head_right_tv, drawer);
        click(list, R.id.mReset);
        Spinner types = list.findViewById(R.id.mDisposalSpinner), admins = list.findViewById(R.id.mAdminSpinner);
        // After a reset the number field is empty and both spinners are back at position 0.
        assertEquals("|0|0", text(list, R.id.mDisposalNo) + "|" + types.getSelectedItemPosition() + "|"
                + admins.getSelectedItemPosition());
        choose(types, "退租");
        toggle(list, R.id.mSearchDisposal, drawer);
        // 退租 alone matches the two orders of that type.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);

        toggle(list, R.id.head_right_tv, drawer);
        // The type spinner still holds 退租, so adding the handler leaves one order.
        choose(admins, "李经办");
        toggle(list, R.id.mSearchDisposal, drawer);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        toggle(list, R.id.head_right_tv, drawer);   // both back to 请选择: no filter on either
        // Position 0 on both spinners means no filter, so all three orders come back.
        types.setSelection(0);
        admins.setSelection(0);
        waitFor(() -> true);
        toggle(list, R.id.mSearchDisposal, drawer);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
    }

    /** Taps a view that opens or closes the drawer, and lets the drawer's slide run to its end. */
    private static void toggle(DisposalListActivity list, int id, DrawerLayout drawer) {
        click(list, id);
        for (int i = 0; i < 3; i++) {   // the slide advances on each drawn frame
            // Each round moves the looper clock 500 ms ahead and then calls computeScroll by hand,
            // since nothing draws here to call it. Three rounds give the slide 1.5 s to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            drawer.computeScroll();
        }
    }

    /** Lays the list out in a phone-sized box, so that ten rows overflow it. */
    private static RecyclerView screen(RecyclerView rv) {
        // An exact 480 by 800 pixel box, so the ten rows overflow it and the list can scroll.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /** Waits for the spinner to offer the text and selects it. */
    private static void choose(Spinner s, String text) {
        int[] at = {-1};
        waitFor(() -> {
            // The last match wins and position 0 never counts, so the wait ends only once the text
            // appears at position 1 or later.
            for (int i = 0; i < s.getCount(); i++) if (text.equals(s.getItemAtPosition(i))) at[0] = i;
            return at[0] > 0;
        });
        s.setSelection(at[0]);
        // A condition that already holds: the call serves only for what waitFor does before
        // testing it.
        waitFor(() -> true);
    }

    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now. x is fixed at 100, only y changes, and the meta
        // state is 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, 100, y, 0);
        v.dispatchTouchEvent(e);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        e.recycle();
    }
}
