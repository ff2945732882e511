/*
 * Robolectric tests for approving, questioning and rejecting stock counts, one asset at a time
 * from the count screen and in batch from the order, plus the waiting lists those screens open.
 * Each test signs in a fresh main account in setUp and seeds assets, an order and counts through
 * InventoryRecordTest's helpers. It then follows the app's own intents screen by screen, opening
 * each started activity itself. The approval screen needs a drawn signature before it submits, and
 * results are read back from the server with assetOf and compared with the toasts and views. One
 * test also switches the stored session to the counter to read the messages these actions produce.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.open;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.waitFor;
import static com.miratix.www.activity.InventoryRecordTest.asset;
import static com.miratix.www.activity.InventoryRecordTest.assetOf;
import static com.miratix.www.activity.InventoryRecordTest.count;
import static com.miratix.www.activity.InventoryRecordTest.countScreen;
import static com.miratix.www.activity.InventoryRecordTest.dataOf;
import static com.miratix.www.activity.InventoryRecordTest.draw;
import static com.miratix.www.activity.InventoryRecordTest.numberOf;
import static com.miratix.www.activity.InventoryRecordTest.openOrder;
import static com.miratix.www.activity.InventoryRecordTest.order;
import static com.miratix.www.activity.InventoryRecordTest.row;
import static com.miratix.www.activity.InventoryRecordTest.subUser;
import static com.miratix.www.activity.InventoryRecordTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.fragment.MessageFragment;
import com.miratix.www.utils.SpUitls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

/** Stock-taking records (issue 11): approving, questioning and rejecting counts, batch approval, the waiting list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InventoryRecordApprovalTest {
    /**
     * Shared across the class's tests and incremented before each one, so every test signs in with
     * a different number and, in the message test, builds a different sub-user id.
     */
    private static int phones = 0;

    private String owner;

    @Before
    public void setUp() {
        // The account is named 张主管, which is why that name appears as counter and approver in the
        // expected texts.
        owner = TestSupport.signInMainAccount(String.format("15912%06d", ++phones), "张主管", "总公司", "行政部");
    }

    @Test
    public void approveOneCountedAssetWithTheApproversSignatureAndNotAnUncountedOne() throws Exception {
        String laptop = asset(owner, "笔记本电脑"), screen = asset(owner, "显示器");
        String order = order(owner, "单项审核", "1", "1", laptop, screen);
        count(order, laptop, owner, "张主管");
        InventoryActivity o = openOrder();
        // The second row's count screen belongs to the uncounted asset; approving it is refused
        // and starts no screen.
        InventoryRecordActivity uncounted = countScreen(o, 1);
        click(uncounted, R.id.mBatchCheck);
        assertEquals("该资产还未盘点,请盘点后审核", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(uncounted).getNextStartedActivity());

        InventoryRecordActivity rec = countScreen(o, 0);
        assertEquals("盘点人:  张主管", text(rec, R.id.pdr_tv));
        // approvalOf checks the intent and opens the single approval screen for the laptop.
        BatchApprovalAutographActivity approval = approvalOf(rec, order, laptop);
        assertEquals("单项审核", text(approval, R.id.head_title_tv));
        // Submitting before anything is drawn on the signature view is refused.
        click(approval, R.id.mBatchApproval);
        assertEquals("请先签名才能审核", ShadowToast.getTextOfLatestToast());
        draw(approval.findViewById(R.id.mSurfaceView));
        File taken = new File(Environment.getExternalStorageDirectory(), "miraTix");
        assertTrue(taken.createNewFile());   // a file where the signature's folder goes: the signature cannot be saved
        // With the folder path blocked, submitting shows the progress dialog and then, once it
        // closes, the failure toast.
        click(approval, R.id.mBatchApproval);
        Dialog submitting = ShadowDialog.getLatestDialog();
        waitFor(() -> !submitting.isShowing());
        assertEquals("提交审核失败", ShadowToast.getTextOfLatestToast());
        // Removing the blocking file lets the next submit save the signature and finish the
        // screen.
        assertTrue(taken.delete());
        click(approval, R.id.mBatchApproval);
        waitFor(approval::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        JsonObject approved = assetOf(order, laptop);
        // The approver's name is recorded, and the signature is stored as an uploaded file URL.
        assertEquals("已审核|张主管", approved.get("checkState").getAsString() + "|" + approved.get("checkPeople").getAsString());
        assertTrue(approved.get("sign").getAsString().startsWith("http://203.0.113.10:8080/epandian/files/"));
        // The other asset was not approved, so its signature stays empty.
        assertEquals("", assetOf(order, screen).get("sign").getAsString());
    }

    @Test
    public void cancelOneApprovalClearsItAndAnUnapprovedAssetIsRefused() {
        String laptop = asset(owner, "笔记本电脑"), screen = asset(owner, "显示器");
        String order = order(owner, "取消审核", "1", "1", laptop, screen);
        count(order, laptop, owner, "张主管");
        count(order, screen, owner, "张主管");
        // The laptop is approved directly on the server, so its count screen opens showing the
        // signature block and the approver.
        dataOf(post("/updateCheckState", "id", order, "assetsIds", laptop, "exaUserSign",
                "http://203.0.113.10:8080/epandian/files/sign.jpg", "userId", owner));
        InventoryActivity o = openOrder();
        InventoryRecordActivity unapproved = countScreen(o, 1);
        // Cancelling the approval of an asset that was never approved is refused.
        click(unapproved, R.id.mBatchChecks);
        assertEquals("该资产未审核", ShadowToast.getTextOfLatestToast());

        InventoryRecordActivity rec = countScreen(o, 0);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.sing_ll).getVisibility());
        assertEquals("审核人:  张主管", text(rec, R.id.shr_tv));
        // Cancelling clears the laptop's signature, sets it back to 未审核 and writes a log line
        // naming the user and the asset number.
        click(rec, R.id.mBatchChecks);
        waitFor(() -> "取消单项审核成功!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject cancelled = assetOf(order, laptop);
        assertEquals("|未审核", cancelled.get("sign").getAsString() + "|" + cancelled.get("checkState").getAsString());
        ((TabLayout) rec.findViewById(R.id.mNavigationBar)).getTabAt(1).select();
        // After the log tab is selected, its newest line, row 0, must be the cancellation.
        RecyclerView log = rec.findViewById(R.id.mRecyclerView);
        String line = "张主管取消了资产" + numberOf(laptop) + "的审核";
        waitFor(() -> log.getAdapter().getItemCount() > 0 && line.equals(text(row(log, 0), R.id.histor_content_tv)));
    }

    @Test
    public void questionAndRejectSendTheirTypeAndReasonAndTheCounterReadsThemInMessages() {
        // A sub-user does both counts, so the approver's question and rejection are sent to that
        // user.
        String counter = subUser(owner, String.format("U912%04d", phones), "李四", "财务部");
        String laptop = asset(owner, "笔记本电脑"), screen = asset(owner, "显示器");
        String order = order(owner, "存疑驳回", "1", "1", laptop, screen);
        count(order, laptop, counter, "李四");
        count(order, screen, counter, "李四");
        InventoryActivity o = openOrder();

        BatchApprovalAutographActivity question = approvalOf(countScreen(o, 0), order, laptop);
        // The question button opens a dialog titled 存疑 that takes the reason; confirming sends it
        // and closes the screen.
        click(question, R.id.mBatchcy);
        answer("存疑", "位置与账面不符");
        waitFor(question::isFinishing);
        assertEquals("发送成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("存疑", assetOf(order, laptop).get("checkState").getAsString());

        BatchApprovalAutographActivity reject = approvalOf(countScreen(o, 1), order, screen);
        click(reject, R.id.mBatchbh);
        // A rejection may be sent with an empty reason.
        answer("驳回", "");
        waitFor(reject::isFinishing);
        assertEquals("驳回", assetOf(order, screen).get("checkState").getAsString());

        Context context = RuntimeEnvironment.getApplication();
        // Rewriting the stored session makes the home screen load as the counter, a non-admin.
        SpUitls.setString(context, "user_id", counter);   // the counter logs in
        SpUitls.setString(context, "user_name", "李四");
        SpUitls.setString(context, "user_type", "2");
        SpUitls.setString(context, "user_isadmin", "0");
        HomeActivity home = open(HomeActivity.class, new Intent());
        click(home, R.id.ll_message);
        View page = null;
        // The message page is found among the home screen's fragments after the message tab is
        // tapped.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof MessageFragment) page = f.getView();
        RecyclerView messages = page.findViewById(R.id.mRecyclerView);
        // Three messages are expected; the two checked are the newest, the rejection first and
        // then the question with its reason.
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        String prefix = "您在盘点单存疑驳回中盘点的资产";
        assertEquals(prefix + numberOf(screen) + "被张主管驳回", text(row(messages, 0), R.id.item_message_content));
        assertEquals(prefix + numberOf(laptop) + "被张主管存疑,原因:位置与账面不符", text(row(messages, 1), R.id.item_message_content));
        // The question's time is shown as a full date and time to the second.
        assertTrue(text(row(messages, 1), R.id.item_message_day).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void batchApprovalFromTheOrderApprovesEveryCountedAssetWithOneSignatureAndRefusesWhenNoneWait() {
        String a = asset(owner, "椅子"), b = asset(owner, "桌子"), c = asset(owner, "柜子");
        // Only a and b are counted, so the batch covers two records and c stays unapproved.
        String order = order(owner, "批量审核", "2", "1", a, b, c);
        count(order, a, owner, "张主管");
        count(order, b, owner, "张主管");
        InventoryActivity o = openOrder();
        ((FloatingActionMenu) o.findViewById(R.id.mMainMenu)).open(false);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, o.findViewById(R.id.mBatchCheck).getVisibility());
        BatchApprovalAutographActivity batch = batchOf(o, order);
        assertEquals("批量审核", text(batch, R.id.head_title_tv));
        // The batch screen hides the question button that the single screen shows.
        assertEquals(View.GONE, batch.findViewById(R.id.mBatchcy).getVisibility());
        waitFor(() -> "审核盘点记录共2条".equals(text(batch, R.id.mInventory)));
        draw(batch.findViewById(R.id.mSurfaceView));
        click(batch, R.id.mBatchApproval);
        waitFor(batch::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已审核|已审核|未审核", assetOf(order, a).get("checkState").getAsString() + "|"
                + assetOf(order, b).get("checkState").getAsString() + "|" + assetOf(order, c).get("checkState").getAsString());
        // One signature is drawn for the batch, so both approved assets share its URL.
        assertEquals(assetOf(order, a).get("sign").getAsString(), assetOf(order, b).get("sign").getAsString());

        BatchApprovalAutographActivity again = batchOf(o, order);
        // With nothing left to approve, the screen counts 0, refuses to submit and stays open.
        waitFor(() -> "审核盘点记录共0条".equals(text(again, R.id.mInventory)));
        draw(again.findViewById(R.id.mSurfaceView));
        click(again, R.id.mBatchApproval);
        assertEquals("无审核资产记录", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // When the waiting list cannot be loaded, an error toast shows and submitting is refused
        // in the same way as with an empty list.
        TestSupport.whileAnswering("/getCheckOrderCount", r -> StubServer.fail("服务器繁忙"), () -> {
            BatchApprovalAutographActivity failed = batchOf(o, order);   // the waiting list could not be had
            waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            draw(failed.findViewById(R.id.mSurfaceView));
            click(failed, R.id.mBatchApproval);
            assertEquals("无审核资产记录", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void waitingListShowsTheCountedUnapprovedAssetsAndTheSingleApprovalsListPicksOne() {
        String a = asset(owner, "椅子"), b = asset(owner, "桌子"), c = asset(owner, "柜子");
        String order = order(owner, "待审核", "2", "1", a, b, c);
        count(order, a, owner, "张主管");
        count(order, b, owner, "张主管");
        // b is approved here, so of the counted a and b only a still waits.
        dataOf(post("/updateCheckState", "id", order, "assetsIds", b + ",", "exaUserSign",
                "http://203.0.113.10:8080/epandian/files/sign.jpg", "userId", owner));
        InventoryActivity o = openOrder();

        // Type 2 is the list opened from the batch screen; it shows only a, with no checkboxes.
        AssetWaitVerifyActivity all = waitingOf(batchOf(o, order), 2);
        RecyclerView rows = all.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("资产编码：" + numberOf(a) + "|盘点人：张主管", text(row(rows, 0), R.id.mAssetNo) + "|"
                + text(row(rows, 0), R.id.mPdr));
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.mCheckBox).getVisibility());

        // Counting c afterwards gives the single list two waiting assets, a and c.
        count(order, c, owner, "张主管");
        BatchApprovalAutographActivity approval = approvalOf(countScreen(o, 0), order, a);
        // From the single approval screen the list opens with type 1, where a row can be checked.
        AssetWaitVerifyActivity pick = waitingOf(approval, 1);
        RecyclerView choices = pick.findViewById(R.id.mRecyclerView);
        waitFor(() -> choices.getAdapter().getItemCount() == 2);
        assertEquals("资产编码：" + numberOf(c), text(row(choices, 1), R.id.mAssetNo));
        // Confirming with nothing checked is refused.
        click(pick, R.id.head_right_tv);   // 确定
        assertEquals("请选择一条资产", ShadowToast.getTextOfLatestToast());
        row(choices, 1).performClick();
        assertTrue(((CheckBox) row(choices, 1).findViewById(R.id.mCheckBox)).isChecked());
        click(pick, R.id.head_right_tv);
        assertTrue(pick.isFinishing());
        // Robolectric does not pass results between activities on its own, so the picked result is
        // handed back to the approval screen here.
        shadowOf(approval).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        String before = assetOf(order, a).get("checkState").getAsString();
        click(approval, R.id.mBatchcy);   // 存疑 now concerns the picked asset, not the one the screen was opened for
        answer("存疑", "编号不清");
        waitFor(approval::isFinishing);
        // Only c is questioned; a keeps the state it had before.
        assertEquals("存疑|" + before, assetOf(order, c).get("checkState").getAsString() + "|"
                + assetOf(order, a).get("checkState").getAsString());
    }

    // ---- helpers ----

    /** Taps the count screen's 审核 button and opens the single approval screen it starts for that asset. */
    private static BatchApprovalAutographActivity approvalOf(InventoryRecordActivity rec, String order, String asset) {
        click(rec, R.id.mBatchCheck);
        Intent start = nextStarted(rec);
        // The single screen is started with the order id, the asset id and inventory_type 1.
        assertEquals(order + "|" + asset + "|1", start.getStringExtra("inventory_id") + "|"
                + start.getStringExtra("asset_id") + "|" + start.getIntExtra("inventory_type", 0));
        BatchApprovalAutographActivity a = open(BatchApprovalAutographActivity.class, start);
        // The reject button is visible on the single screen.
        assertEquals(View.VISIBLE, a.findViewById(R.id.mBatchbh).getVisibility());
        return a;
    }

    /** Taps the order's 批量审核 button and opens the screen it starts. */
    private static BatchApprovalAutographActivity batchOf(InventoryActivity o, String order) {
        click(o, R.id.mBatchCheck);
        Intent start = nextStarted(o);
        // The batch screen is started with inventory_type 2.
        assertEquals(BatchApprovalAutographActivity.class.getName() + "|" + order + "|2", start.getComponent().getClassName()
                + "|" + start.getStringExtra("inventory_id") + "|" + start.getIntExtra("inventory_type", 0));
        return open(BatchApprovalAutographActivity.class, start);
    }

    /** Taps the approval screen's 查看 link and opens the waiting list it starts. */
    private static AssetWaitVerifyActivity waitingOf(BatchApprovalAutographActivity approval, int type) {
        click(approval, R.id.mDetail);
        Intent start = nextStarted(approval);
        // The type extra tells which list the approval screen asked for.
        assertEquals(type, start.getIntExtra("type", 0));
        return open(AssetWaitVerifyActivity.class, start);
    }

    /** Types the reason into the open 存疑/驳回 dialog and confirms. */
    private static void answer(String title, String reason) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's title tells the question dialog from the reject dialog before the reason is
        // typed.
        assertEquals(title, ((android.widget.TextView) d.findViewById(R.id.mTipTitle)).getText().toString());
        ((EditText) d.findViewById(R.id.info)).setText(reason);
        d.findViewById(R.id.btn_ok).performClick();
    }
}
