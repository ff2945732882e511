/*
 * Drives the splash and login screens under Robolectric against the endpoints reached through
 * TestSupport.post. The splash must register for location updates, then hand over to LoginActivity
 * after a timed delay. Each login form must store user_type and user_id in preferences and open
 * HomeActivity: the main form uses the mUser fields and the sub-account form uses the mz fields.
 * Accounts are seeded by posting registration or child-user requests before the activity is built,
 * so each form logs in data made in the same test. The failure cases check that a server error or
 * blank input shows a toast and leaves the activity open.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.type;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.utils.SpUitls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    /**
     * The Robolectric application, used here to reach system services.
     */
    private Context context;

    @Before
    public void setUp() {
        // Runs before each test, ahead of any post call the test makes.
        TestSupport.server();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void splashStartsLocationThenOpensLogin() {
        // Granted before setup() because the location request is made while the activity is
        // created, and the assertion below checks it right after setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AdvertisingActivity splash = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A registered listener shows the splash asked for location updates during setup.
        assertFalse(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        // Nothing has started yet because the hand-over to login is delayed.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advances the paused main looper by three seconds and runs every message due by then,
        // which includes the splash's delayed start of login.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainAccountLogsInAndOpensHome() {
        // Registers the account directly, so the form logs in an account that already exists.
        post("/api/appRegister", "usercode", "13900000001", "password", "pw1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mUserPhone, "13900000001");
        type(login, R.id.mUserPwd, "pw1");
        click(login, R.id.mLoginButton);

        Intent home = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("1", SpUitls.getString(login, "user_type"));
        // Logs in again directly with the same credentials and reads data.id from the response.
        // The app must have saved that same id as user_id.
        String id = new JsonParser().parse(post("/api/appLogin", "usercode", "13900000001", "password", "pw1",
                "userType", "1")).getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        assertEquals(id, SpUitls.getString(login, "user_id"));
    }

    @Test
    public void subAccountLogsInWithUserType2() {
        // The registration response's data.id is the owner id that saveChildUser needs as userId.
        String owner = new JsonParser().parse(post("/api/appRegister", "usercode", "13900000002", "password", "pw"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        // Creates the child directly with a known code and password, which the sub-account (mz)
        // fields then type.
        post("/saveChildUser", "userId", owner, "childUsercode", "ABC12345", "childPassword", "654321",
                "personnelName", "张三", "email", "", "isAdmin", "0", "corporateName", "总部", "departmentName", "财务部");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mzUserPhone, "ABC12345");
        type(login, R.id.mzUserPwd, "654321");
        click(login, R.id.mzLoginButton);

        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The sub-account form records user_type "2", where the main form records "1".
        assertEquals("2", SpUitls.getString(login, "user_type"));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        post("/api/appRegister", "usercode", "13900000003", "password", "right");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mUserPhone, "13900000003");
        type(login, R.id.mUserPwd, "wrong");
        click(login, R.id.mLoginButton);

        // The toast comes only after the server replies, so the test waits for any toast before it
        // compares the text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeSending() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields are empty here. The toast is checked without waiting, which relies on the
        // check happening before any request is sent.
        click(login, R.id.mLoginButton);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.mzUserPhone, "ABC00000");
        click(login, R.id.mzLoginButton);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // Exactly two toasts, one per click, so neither click produced a further message.
        assertEquals(2, ShadowToast.shownToastCount());
        // No login was recorded. The key may be absent or empty, so both are accepted.
        assertTrue(SpUitls.getString(login, "user_type") == null || SpUitls.getString(login, "user_type").isEmpty());
    }
}
