/*
 * Checks the home screen shell under Robolectric. logIn registers and logs in a phone account
 * through the test server, then writes the returned id and user type into preferences, so every
 * HomeActivity built afterwards starts as that user. One test walks the bottom tabs, checking the
 * pager page, which tab is selected and the first entry of the messages list. The other shows that
 * an update dialog appears only once the server reports a newer version.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.utils.SpUitls;
import com.miratix.www.view.NoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @Before
    public void logIn() {
        TestSupport.server();
        post("/api/appRegister", "usercode", "13900000010", "password", "pw");
        // The login answer nests the account under data, and its id is what the app later reads
        // back from the user_id preference.
        String id = new JsonParser().parse(post("/api/appLogin", "usercode", "13900000010", "password", "pw",
                "userType", "1")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        SpUitls.setString(RuntimeEnvironment.getApplication(), "user_type", "1");
        SpUitls.setString(RuntimeEnvironment.getApplication(), "user_id", id);
    }

    @Test
    public void tabsSwitchPagesAndMessagesTabListsTheUsersMessages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NoScrollViewPager pager = home.findViewById(R.id.mViewPager);
        assertTrue(home.findViewById(R.id.ll_home).isSelected());

        click(home, R.id.ll_message);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.ll_message).isSelected());
        assertFalse(home.findViewById(R.id.ll_home).isSelected());
        RecyclerView messages = home.findViewById(R.id.mRecyclerView);
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0);
        // A RecyclerView binds no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition(0) below would return null.
        messages.measure(0, 0);
        messages.layout(0, 0, 1000, 2000);
        TextView content = messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_message_content);
        // The only message this fresh account has is the one produced by the registration in
        // logIn.
        assertEquals("账号注册成功", content.getText().toString());

        click(home, R.id.ll_mine);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(home.findViewById(R.id.ll_mine).isSelected());
    }

    @Test
    public void updateIsOfferedOnlyWhenTheServerKnowsANewerVersion() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> true);
        // The condition handed to waitFor just above already holds. sleepAndIdle then keeps
        // waitFor polling for 1.5 s, which gives any delayed version check time to show a dialog
        // before asserting there is none.
        sleepAndIdle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        TestSupport.server().setLatestVersion(2, "http://203.0.113.10:8080/epandian/files/app.apk", "修复问题", false);
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(offer.isShowing());
        } finally {
            // Puts version 1 back even when an assertion fails, so the server answers as it did
            // before the test.
            TestSupport.server().setLatestVersion(1, null, null, false);
        }
    }

    private static void sleepAndIdle() {
        // The deadline is fixed once, and waitFor re-evaluates the clock comparison until 1500 ms
        // of wall-clock time have passed.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
