/*
 * Drives the membership screens under Robolectric against the server set up through
 * TestSupport.server(). It covers the centre screen, which shows the member and three packages,
 * and the pay screen it opens with the chosen package's id and price. It also covers the order
 * history, with paging and pull-to-refresh. Each test logs in a main account through
 * SubuserTest.logInMain and walks or opens the activities with TestSupport helpers. It then checks
 * both the views and the server's own data through direct post calls. AnsweringPayTask replaces
 * the Alipay pay call only in the test that configures it.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.open;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.waitFor;
import static com.miratix.www.activity.SubuserTest.logInMain;
import static com.miratix.www.activity.SubuserTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Membership centre, payment and transaction history (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /**
     * Runs before each test, so the post helpers and the activities under test have TestSupport's
     * server to reach.
     */
    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void membershipCentreShowsTheMemberAndPackagesAndOpensPayForTheChosenOne() {
        // logInMain returns the account's user id, which is later used to query the server
        // directly.
        String owner = logInMain("王总", "星河公司");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Reaches the centre through the home screen's mine tab and its membership row, so the
        // real navigation starts it rather than a hand-made intent.
        click(home, R.id.ll_mine);
        click(home, R.id.user_vips_rl);
        UserVIPActivity vip = open(UserVIPActivity.class, nextStarted(home));
        // The user name is filled in after the screen loads, so the test waits for it before
        // reading the other labels.
        waitFor(() -> "王总".equals(text(vip, R.id.vip_username_tv)));
        // The expected member number is read from the server's queryUserInfo data, so the label is
        // compared with what the server holds for this account.
        JsonObject info = vipInfo(owner);
        assertEquals("会员号:" + info.get("memberNo").getAsString(), text(vip, R.id.vip_isvip_tv));
        assertEquals("普通用户   会员到期时间:无", text(vip, R.id.vip_isvips_tv));

        RecyclerView packages = vip.findViewById(R.id.vip_name_rv);
        // The package list fills asynchronously; position 1 of its three rows is the package used
        // below.
        waitFor(() -> packages.getAdapter().getItemCount() == 3);
        View second = row(packages, 1);
        assertEquals("高级版会员", text(second, R.id.item_vip_name_tv));
        assertEquals("原价798元/年", text(second, R.id.item_vip_names_tv));
        // Tapping a row rebinds the list, so the main looper is idled and row is called again to
        // get the rebound holders. The chosen row's name turns white, while row 0 keeps rgb(51,
        // 51, 51).
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, ((TextView) row(packages, 1).findViewById(R.id.item_vip_name_tv)).getCurrentTextColor());
        assertEquals(Color.rgb(51, 51, 51),
                ((TextView) row(packages, 0).findViewById(R.id.item_vip_name_tv)).getCurrentTextColor());

        // The open button passes the chosen package as extras: id "2" and price "598.0" for the
        // second row, not the 798 the row shows as its original price.
        click(vip, R.id.vip_dredge_tv);
        Intent pay = nextStarted(vip);
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("id"));
        assertEquals("598.0", pay.getStringExtra("price"));

        // The other button starts account creation instead of payment.
        click(vip, R.id.vip_user_tv);
        assertEquals(CreateUserActivity.class.getName(), nextStarted(vip).getComponent().getClassName());
    }

    @Test
    public void openingWithoutAChosenPackageAsksForOne() {
        logInMain("王总", "星河公司");
        // An empty intent means no package is preselected, so the open button must only show a
        // toast and start nothing.
        UserVIPActivity vip = open(UserVIPActivity.class, new Intent());
        waitFor(() -> vip.<RecyclerView>findViewById(R.id.vip_name_rv).getAdapter().getItemCount() == 3);
        click(vip, R.id.vip_dredge_tv);
        assertEquals("请先选择套餐类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    @Test
    public void alipayMakesAnUnpaidOrderShowsTheFailureAndMembershipStaysAsItWas() {
        String owner = logInMain("王总", "星河公司");
        PayTypeActivity pay = openPay("1", "298.0");
        assertEquals("298.0", text(pay, R.id.mTeamBattleMoney));
        click(pay, R.id.mSurePay);
        // The pay answer arrives off the test's flow, so the test first waits for any toast and
        // then checks that it is the failure text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // The failed payment still leaves exactly one order on the server, unpaid and titled for
        // goods 1, while the account stays an ordinary user.
        JsonArray orders = orders(owner);
        assertEquals(1, orders.size());
        assertEquals("购买标准版会员", orders.get(0).getAsJsonObject().get("orderTitle").getAsString());
        assertEquals("待支付", orders.get(0).getAsJsonObject().get("orderState").getAsString());
        assertEquals("普通用户", vipInfo(owner).get("member").getAsString());
    }

    @Test
    public void weChatChoiceOnlyPointsToTheWebPortal() {
        String owner = logInMain("王总", "星河公司");
        PayTypeActivity pay = openPay("1", "298.0");
        click(pay, R.id.view_pay_weichat);
        assertTrue(((android.widget.Checkable) pay.findViewById(R.id.view_pay_weichat)).isChecked());
        click(pay, R.id.mSurePay);
        assertEquals("请登录www.payportal.example进行支付", ShadowToast.getTextOfLatestToast());
        // Gives any background request 300 ms to reach the server before checking that this choice
        // made no order. A plain condition wait could pass before a late request landed.
        sleep(300);
        assertEquals(0, orders(owner).size());
    }

    /** Only here, by a test shadow, does Alipay answer "paid" or "cancelled"; the stand-in always answers unpaid. */
    @Test
    @Config(shadows = AnsweringPayTask.class)
    public void alipayPaidClosesWithSuccessAndCancelledStays() {
        logInMain("王总", "星河公司");
        // status is static and read by the shadow's payV2 at pay time, so it must be set before
        // each pay press. This value is the one the test pairs with the success toast and the
        // screen finishing.
        AnsweringPayTask.status = "9000";
        PayTypeActivity paid = openPay("3", "1198.0");
        click(paid, R.id.mSurePay);
        waitFor(paid::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // The earlier success toast is still the latest until the new one shows, so the wait is on
        // the exact cancel text rather than on any toast.
        AnsweringPayTask.status = "6001";
        PayTypeActivity cancelled = openPay("3", "1198.0");
        click(cancelled, R.id.mSurePay);
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancelled.isFinishing());
    }

    @Test
    public void historyListsOrdersNewestFirstLoadsMoreAndRefreshesPageOne() {
        String owner = logInMain("王总", "星河公司");
        // Eleven orders are made directly on the server, ten for goods 1 and the last for goods 3.
        // The newest is the only goods 3 order, and a first page of ten leaves one for loading
        // more.
        for (int i = 0; i < 11; i++) post("/alipaySign", "userId", owner, "goodsId", i == 10 ? "3" : "1");
        UserVIPActivity vip = open(UserVIPActivity.class, new Intent());
        vip.findViewById(R.id.head_right_tv).performClick();
        HistoryOrderActivity history = open(HistoryOrderActivity.class, nextStarted(vip));
        RecyclerView rv = history.findViewById(R.id.rv);
        // Ten rows for eleven orders shows that the first page holds ten.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // The server's order list is newest first as well, so its first createTime is what the top
        // row must show.
        JsonObject newest = orders(owner).get(0).getAsJsonObject();
        View first = row(rv, 0);
        assertEquals("购买企业版会员", text(first, R.id.mName));
        assertEquals("待支付", text(first, R.id.mState));
        assertEquals(newest.get("createTime").getAsString(), text(first, R.id.mDate));

        // Lays the list out at a short 480x300 and scrolls far past its end, which triggers
        // loading the next page with the eleventh order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 300);
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);

        // A twelfth order, for goods 2, is made behind the screen. After scrolling to the top, a
        // pull down reloads page one only, so the count falls from eleven back to ten with the new
        // order on top.
        post("/alipaySign", "userId", owner, "goodsId", "2");
        rv.scrollToPosition(0);
        rv.layout(0, 0, 480, 300);
        SmartRefreshLayout refresh = history.findViewById(R.id.mSmartRefreshLayout);
        pull(refresh, 20, 400);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("购买高级版会员", text(row(rv, 0), R.id.mName));
    }

    // ---- helpers ----

    /** PayTypeActivity with the extras UserVIPActivity gives it. */
    private static PayTypeActivity openPay(String goodsId, String price) {
        // Uses the same extra names, id and price, that the centre screen's open button sends.
        Intent intent = new Intent().putExtra("id", goodsId).putExtra("price", price);
        return open(PayTypeActivity.class, intent);
    }

    private static JsonObject vipInfo(String userId) {
        // Returns the data object of the queryUserInfo reply, which holds fields such as memberNo
        // and member.
        return new JsonParser().parse(post("/queryUserInfo", "userId", userId)).getAsJsonObject().getAsJsonObject("data");
    }

    private static JsonArray orders(String userId) {
        return new JsonParser().parse(post("/queryOrderById", "userId", userId)).getAsJsonObject().getAsJsonArray("data");
    }

    /**
     * Lays the list out at 1000x5000 before each lookup so the wanted position is bound. A
     * position with no bound holder gives null, and the itemView read then fails the test with a
     * NullPointerException.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger pulling the content down from y0 to y1. */
    private static void pull(View v, float y0, float y1) {
        // All events share down time t. Moves step 20 pixels, so pull(refresh, 20, 400) sends a
        // down at 20, 19 moves from 40 to 400, and an up at 400. The main looper is then idled so
        // the refresh can start.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (float y = y0 + 20; y <= y1; y += 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        // Waits at least ms milliseconds by giving waitFor a condition that turns true only once
        // the wall clock passes end.
        long end = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Test-only shadow of the PayTask stand-in: answers the status a test sets. */
    @Implements(PayTask.class)
    public static class AnsweringPayTask {
        /**
         * Static so a test can set it without a shadow instance; volatile so the pay call sees the
         * latest value even if it reads it on another thread.
         */
        static volatile String status;

        /**
         * Replaces payV2: it ignores the order info and returns a map with resultStatus set to the
         * chosen status and empty result and memo.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", status);
            result.put("result", "");
            result.put("memo", "");
            return result;
        }
    }
}
