/*
 * Exercises record screens that are opened directly with hand-built intents under Robolectric,
 * checking their titles, the fields a history record shows, and what their buttons start, hide or
 * show. Each test signs in a fresh main account in setUp. It builds assets, orders and counts on
 * the server through InventoryRecordTest's static helpers, opens the screen with TestSupport.open,
 * and reads views back through the shared text and texts helpers.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.open;
import static com.miratix.www.activity.InventoryRecordTest.asset;
import static com.miratix.www.activity.InventoryRecordTest.count;
import static com.miratix.www.activity.InventoryRecordTest.file;
import static com.miratix.www.activity.InventoryRecordTest.numberOf;
import static com.miratix.www.activity.InventoryRecordTest.order;
import static com.miratix.www.activity.InventoryRecordTest.text;
import static com.miratix.www.activity.InventoryRecordTest.texts;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Stock-taking records (issue 11): the record screens that nothing in the app starts. */
@RunWith(RobolectricTestRunner.class)
public class InventoryRecordScreensTest {
    /**
     * Static because JUnit creates a new instance for each test. It is incremented before each
     * sign-in, so every test gets its own phone number: the first test signs in as 15913000001.
     * The 15913 prefix differs from InventoryRecordTest's 15911, which keeps the two classes'
     * accounts apart.
     */
    private static int phones = 0;

    /**
     * Id of the signed-in main account, passed as owner and userId to every server helper.
     */
    private String owner;

    @Before
    public void setUp() {
        owner = TestSupport.signInMainAccount(String.format("15913%06d", ++phones), "张主管", "总公司", "行政部");
    }

    @Test
    public void historyRecordScreenShowsTheCountRecordItIsStartedWith() {
        // The extra pairs add useNum, useDate, postingDate, specifications and useState to asset's
        // defaults, so each of the seventeen fields checked below has a value.
        String laptop = asset(owner, "笔记本电脑", "useNum", "U-07", "useDate", "2024-03-01", "postingDate", "2024-02-20",
                "specifications", "14寸", "useState", "闲置");
        // count returns the new record's id, and that id is the only extra the history screen
        // receives.
        String record = count(order(owner, "盘点", "1", "1", laptop), laptop, owner, "张主管");
        HistoryCheckRecordInfoctivity h = open(HistoryCheckRecordInfoctivity.class,
                new Intent().putExtra(HistoryCheckRecordInfoctivity.ID, record));
        // The record arrives asynchronously; once the name field is filled, the other fields read
        // below are set too.
        waitFor(() -> text(h, R.id.name_tv).length() > 0);
        assertEquals("历史盘点记录", text(h, R.id.head_title_tv));
        // Expected values follow asset's defaults and the overrides above, in the order of the
        // view ids. The asset number is looked up through numberOf because the server assigns it.
        assertEquals("笔记本电脑|" + numberOf(laptop) + "|上海|电子设备|总公司|行政部|A栋101|闲置|张主管|U-07|2024-03-01|购置|2024-02-20"
                        + "|SN-笔记本电脑|联想|X1|14寸",
                texts(h, R.id.name_tv, R.id.number_tv, R.id.wz_tv, R.id.asset_type_tv, R.id.gs_tv, R.id.bm_tv, R.id.szwz_tv,
                        R.id.sy_tv, R.id.people_tv, R.id.people_number_tv, R.id.sy_time_tv, R.id.pay_type_tv,
                        R.id.pay_time_tv, R.id.asset_number_tv, R.id.pb_tv, R.id.xh_tv, R.id.gg_tv));
        click(h, R.id.audio_tv);   // both do nothing
        click(h, R.id.video_iv);
        // getNextStartedActivity returns null here, showing that neither tap queued an activity
        // start.
        assertNull(shadowOf(h).getNextStartedActivity());
    }

    @Test
    public void leftoverRecordScreensOpenAndTheirButtonsDoWhatTheirCodeSays() throws Exception {
        // Opened with an empty intent, so only the static title is checked.
        InventoryRecordListActivity records = open(InventoryRecordListActivity.class, new Intent());
        assertEquals("盘点记录列表", text(records, R.id.head_title_tv));

        InventoryDetailActivity detail = open(InventoryDetailActivity.class, new Intent());
        assertEquals("盘点单详情", text(detail, R.id.head_title_tv));
        ((FloatingActionMenu) detail.findViewById(R.id.mMainMenu)).open(false);
        click(detail, R.id.mUpdate);
        // Tapping edit swaps the menu's edit item for its save item.
        assertEquals(View.GONE, detail.findViewById(R.id.mUpdate).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mSave).getVisibility());
        click(detail, R.id.mSave);
        assertEquals("保存中。。。", ShadowToast.getTextOfLatestToast());
        // Save shows its toast and finishes the screen straight away, with nothing to wait for.
        assertTrue(detail.isFinishing());

        AddInventoryRecordActivity add = open(AddInventoryRecordActivity.class, new Intent());
        assertEquals("添加盘点记录|完成", texts(add, R.id.head_title_tv, R.id.head_right_tv));
        ((TabLayout) add.findViewById(R.id.mNavigationBar)).getTabAt(1).select();
        assertEquals(View.VISIBLE, add.findViewById(R.id.mRecyclerView).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.mAssetDetailContent).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.head_right_tv).getVisibility());
        ((TabLayout) add.findViewById(R.id.mNavigationBar)).getTabAt(0).select();
        assertEquals(View.VISIBLE, add.findViewById(R.id.head_right_tv).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.mAssetDetailContent).getVisibility());

        click(add, R.id.mAddImage);   // the gallery pick; its picture is read back and not used further
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // Action and request code are joined into one string, so a single assertEquals checks
        // both.
        assertEquals(Intent.ACTION_GET_CONTENT + "|909", pick.intent.getAction() + "|" + pick.requestCode);
        // Delivers RESULT_OK with a file URI, in the way a gallery answers the pick.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".jpg"))));
        click(add, R.id.mAutographBtn);
        // Each button's started intent is popped in turn, so this check sees only the signature
        // pad and the next one sees only the position picker.
        assertEquals(AutographActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        click(add, R.id.mAssetPositionBtn);
        assertEquals(AssetPositionActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }
}
