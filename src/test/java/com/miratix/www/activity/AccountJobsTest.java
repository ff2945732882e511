/*
 * Robolectric tests that drive the account screens (registration, forgotten password, changing the
 * bound phone, settings and logout, the Mine tab, the profile) against the stub server from
 * TestSupport. They check toasts, started intents and saved preferences. They also check server
 * state through direct posts such as loginId and userInfo, which go around the UI. Screens are
 * opened through the private open, which records each controller in opened so that closeScreens
 * can close them after every test. sendCode gets a real code through the screen, and wrong turns
 * it into a different one. held makes chosen server replies wait until the screens have closed.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.type;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miratix.www.R;
import com.miratix.www.TestSupport;
import com.miratix.www.utils.SpUitls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import cn.smssdk.SMSSDK;
import stubserver.StubServer;

/** Register, forgotten password, bound phone, settings and logout, the Mine tab and the profile (issue 3). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The toast that follows a sent code: sendCode waits for it, and badPhone checks that it never
     * appeared.
     */
    private static final String SENT = "验证码发送成功！";
    /**
     * The one blank-field toast that the register, forgotten-password and phone-change screens are
     * all expected to show.
     */
    private static final String EMPTY = "手机号、验证码、密码不能为空！";
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Controllers in opening order; held clears this list after closing them itself, so
     * closeScreens does not close the same screens again.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Starts or reuses the server, lets requests left by an earlier test finish, resets toasts
        // and points the proxy at this sandbox's server.
        TestSupport.server();
    }

    /** Closes every screen, so no SMS handler of this test hears the next test's codes. */
    @After
    public void closeScreens() {
        // Walks backwards, so a screen is closed before the screen that started it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).close();
    }

    @Test
    public void registerFromLoginChecksTheSmsCodeCreatesTheAccountAndOpensHome() {
        // Uses the private open with no Intent, so the screen is recorded in opened and closed
        // after the test.
        LoginActivity login = open(LoginActivity.class, null).get();
        click(login, R.id.mRegister);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        String code = sendCode(reg, R.id.mUserPhone, R.id.mSendCode, "13760030001");
        // After a code is sent, the send button is expected to stay disabled.
        assertFalse(reg.findViewById(R.id.mSendCode).isEnabled());
        type(reg, R.id.mUserCode, code);
        type(reg, R.id.mUserpwd, "pw1");
        type(reg, R.id.mReUserpwd, "pw1");
        click(reg, R.id.mRegisterButton);

        Intent home = nextStarted(reg);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // HomeActivity is expected to receive the extra "type" set to 1 after a registration.
        assertEquals(1, home.getIntExtra("type", 0));
        assertTrue(reg.isFinishing());
        assertEquals("1", SpUitls.getString(reg, "user_type"));
        // loginId asks the server directly, so this proves the account exists with pw1 and that
        // the saved user_id is the id the server gives for it.
        assertEquals(loginId("13760030001", "pw1", "1"),
                SpUitls.getString(reg, "user_id"));
    }

    @Test
    public void registerRefusesMismatchedPasswordsEmptyFieldsAndAWrongCodeAndCreatesNothing() {
        RegisterActivity reg = open(RegisterActivity.class, null).get();
        type(reg, R.id.mUserPhone, "13760030002");
        type(reg, R.id.mUserpwd, "pw");
        type(reg, R.id.mReUserpwd, "pw2");
        // The code field is still empty here, yet the mismatch toast is expected rather than
        // EMPTY.
        click(reg, R.id.mRegisterButton);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.mReUserpwd, "pw");
        // The passwords now match but the code is still blank, so the blank-field toast follows.
        click(reg, R.id.mRegisterButton);
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());

        String code = sendCode(reg, R.id.mUserPhone, R.id.mSendCode, "13760030002");
        type(reg, R.id.mUserCode, wrong(code));
        click(reg, R.id.mRegisterButton);
        // A wrong code is only refused by the server reply, so the test waits instead of asserting
        // at once.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(reg).getNextStartedActivity());
        // The server knows no such account, which shows that the refused attempt created nothing.
        assertEquals("refused: 账号不存在", loginId("13760030002", "pw", "1"));
    }

    @Test
    public void registerWithAPhoneAlreadyRegisteredShowsTheServerMessageAndKeepsTheOldAccount() {
        // Creates the account directly on the server with password "old", before the screen is
        // opened.
        String id = register("13760030003", "old");
        RegisterActivity reg = open(RegisterActivity.class, null).get();
        type(reg, R.id.mUserCode, sendCode(reg, R.id.mUserPhone, R.id.mSendCode, "13760030003"));
        type(reg, R.id.mUserpwd, "new");
        type(reg, R.id.mReUserpwd, "new");
        click(reg, R.id.mRegisterButton);

        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(reg).getNextStartedActivity());
        // The old password still opens the same account id, and the next line shows the new one
        // was never stored.
        assertEquals(id, loginId("13760030003", "old", "1"));
        assertEquals("refused: 账号或密码错误", loginId("13760030003", "new", "1"));
    }

    @Test
    public void forgotPasswordFromLoginSetsTheNewPasswordAndTheOldOneNoLongerLogsIn() {
        register("13760030004", "old");
        LoginActivity login = open(LoginActivity.class, null).get();
        click(login, R.id.mForgetPwd);
        ForGetActivity forget = follow(login, ForGetActivity.class);
        type(forget, R.id.mUserCode, sendCode(forget, R.id.mUserPhone, R.id.mSendCode, "13760030004"));
        type(forget, R.id.mUserpwd, "new");
        click(forget, R.id.mRegisterButton);

        // follow checks that the forgotten-password screen started LoginActivity, then opens that
        // screen.
        LoginActivity again = follow(forget, LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        type(again, R.id.mUserPhone, "13760030004");
        type(again, R.id.mUserPwd, "old");
        click(again, R.id.mLoginButton);
        // The old password is refused by the server reply, and no screen may start afterwards.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());

        type(again, R.id.mUserPwd, "new");
        click(again, R.id.mLoginButton);
        // With the new password, the same login screen goes on to HomeActivity.
        assertEquals(HomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void phoneChangeAndForgotPasswordRefuseEmptyFieldsAndAWrongCodeAndALeftPhoneChangeStaysUndone() {
        String id = register("13760030011", "pw");
        loggedInAs(id, "1");
        // The controller is kept so this screen can be closed before the forgotten-password screen
        // sends its own code.
        ActivityController<AmendPhoneActivity> amendScreen = open(AmendPhoneActivity.class, null);
        AmendPhoneActivity amend = amendScreen.get();
        type(amend, R.id.mNewLoginPwd, "pw");
        click(amend, R.id.mVerification);
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        // The code goes to a new number, 13760030012, and is then made wrong, so the phone change
        // must fail.
        type(amend, R.id.mCode, wrong(sendCode(amend, R.id.mPhone, R.id.mGetCode, "13760030012")));
        click(amend, R.id.mVerification);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Closing here means this screen's SMS handling cannot react to the code that the next
        // screen requests.
        amendScreen.close();

        ForGetActivity forget = open(ForGetActivity.class, null).get();
        type(forget, R.id.mUserpwd, "new");
        click(forget, R.id.mRegisterButton);
        assertEquals(EMPTY, ShadowToast.getTextOfLatestToast());
        // This code is for the registered number, so the same code works once it is typed
        // correctly below.
        String code = sendCode(forget, R.id.mUserPhone, R.id.mSendCode, "13760030011");
        type(forget, R.id.mUserCode, wrong(code));
        click(forget, R.id.mRegisterButton);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forget).getNextStartedActivity());

        type(forget, R.id.mUserCode, code);
        click(forget, R.id.mRegisterButton);
        assertEquals(LoginActivity.class.getName(), nextStarted(forget).getComponent().getClassName());
        // The id matches, so the password change reached the same account; the next line shows the
        // refused phone change left 13760030012 unknown.
        assertEquals(id, loginId("13760030011", "new", "1"));
        assertEquals("refused: 账号不存在", loginId("13760030012", "pw", "1"));
    }

    @Test
    public void changingTheBoundPhoneFromSettingLetsTheAccountLogInWithTheNewPhone() {
        String id = register("13760030005", "pw");
        loggedInAs(id, "1");
        SettingActivity setting = open(SettingActivity.class, null).get();
        click(setting, R.id.user_phone_rl);
        AmendPhoneActivity amend = follow(setting, AmendPhoneActivity.class);
        // The code is sent to the new number 13760030006; the password field carries the current
        // password "pw".
        type(amend, R.id.mCode, sendCode(amend, R.id.mPhone, R.id.mGetCode, "13760030006"));
        type(amend, R.id.mNewLoginPwd, "pw");
        click(amend, R.id.mVerification);

        // The screen finishes only after the server's reply, so the test waits for that.
        waitFor(amend::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The same id now logs in with the new number, and the old number no longer exists.
        assertEquals(id, loginId("13760030006", "pw", "1"));
        assertEquals("refused: 账号不存在", loginId("13760030005", "pw", "1"));
    }

    @Test
    public void settingsFromTheMineTabLeadToPasswordAndPhoneAndLogoutClosesEveryScreen() {
        loggedInAs(register("13760030007", "pw"), "1");
        HomeActivity home = open(HomeActivity.class, null).get();
        click(home, R.id.ll_mine);
        // Waits for the Mine tab's user-info reply to fill the VIP text, then opens settings.
        waitFor(() -> !text(home, R.id.my_user_vip_tv).isEmpty());
        click(home, R.id.mUserSetting);
        SettingActivity setting = follow(home, SettingActivity.class);

        click(setting, R.id.user_pwd_rl);
        // Each nextStarted call takes the next started Intent, so every row's target is checked on
        // its own.
        assertEquals(ForGetActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        click(setting, R.id.user_phone_rl);
        assertEquals(AmendPhoneActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        click(setting, R.id.setting_exit_tv);
        assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // Logout is expected to finish HomeActivity too, not only SettingActivity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void mineTabShowsTheAccountAndStorageSavesThePreferencesAndOpensProfileAndAbout() {
        String id = register("13760030008", "pw");
        // Fills the profile on the server, so the Mine tab has name, company and department to
        // show and save.
        post("/updateUserInfo", "id", id, "username", "李四", "orgname", "星辰公司", "deptname", "行政部",
                "email", "li@example.com", "userType", "1");
        // One stored asset, so the count text below reads 1.
        post("/saveAssets", "userId", id, "assetsName", "笔记本电脑", "assetsType", "电子设备", "useCompany", "星辰公司",
                "useDepartment", "行政部", "useState", "在用");
        loggedInAs(id, "1");
        HomeActivity home = open(HomeActivity.class, null).get();
        click(home, R.id.ll_mine);
        waitFor(() -> "李四".equals(text(home, R.id.my_user_name_tv)));
        // Fetched directly after the name appears, so the screen's values can be compared with
        // what the server returns.
        JsonObject user = userInfo(id);
        JsonObject space = new JsonParser().parse(post("/getStorageSpace", "userId", id)).getAsJsonObject();
        // A "/" in the total text shows that the storage reply has been applied; the assertions
        // below depend on it.
        waitFor(() -> text(home, R.id.my_all_tv).contains("/"));

        assertEquals("已储存资产1/20000条", text(home, R.id.my_user_info_tv));
        // The VIP line joins memberNo and member with three spaces.
        assertEquals("会员号:" + user.get("memberNo").getAsString() + "   " + user.get("member").getAsString(),
                text(home, R.id.my_user_vip_tv));
        assertEquals(space.get("ycSpace").getAsString() + "MB/" + space.get("userSpace").getAsString() + "MB",
                text(home, R.id.my_all_tv));
        assertEquals(space.get("tpSpace").getAsString() + "MB", text(home, R.id.my_photo_tv));
        // The progress bar's maximum is userSpace read as an int.
        assertEquals(space.get("userSpace").getAsInt(), ((ProgressBar) home.findViewById(R.id.mCommodityProgressBar)).getMax());
        // An administrator account sees the settings button and the VIP row.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mUserSetting).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_vips_rl).getVisibility());
        // The Mine tab copies the server profile into the preferences that other screens read.
        assertEquals("李四", SpUitls.getString(home, "user_name"));
        assertEquals("星辰公司", SpUitls.getString(home, "org_name"));
        assertEquals("行政部", SpUitls.getString(home, "dept_name"));
        assertEquals("1", SpUitls.getString(home, "user_isadmin"));

        click(home, R.id.user_info_rl);
        assertEquals(UserInfoActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home, R.id.user_me_rl);
        AboutUsActivity about = follow(home, AboutUsActivity.class);
        assertTrue(text(about, R.id.about_version_tv).startsWith("版本号"));
    }

    @Test
    public void profileEditsUploadsAPhotoSavesAndTheMineTabShowsTheNewValues() throws Exception {
        String id = register("13760030009", "pw");
        loggedInAs(id, "1");
        // The controller is kept so that home can be paused and resumed after the profile is
        // saved.
        ActivityController<HomeActivity> homeScreen = open(HomeActivity.class, null);
        HomeActivity home = homeScreen.get();
        click(home, R.id.ll_mine);
        click(home, R.id.user_info_rl);
        UserInfoActivity info = follow(home, UserInfoActivity.class);
        // Waits for the profile reply; the account and phone rows both show the registered number.
        waitFor(() -> "13760030009".equals(text(info, R.id.muserdata_zh_tv)));
        assertEquals("13760030009", text(info, R.id.muserdata_phone_tv));

        edit(info, R.id.muserdata_name_rl, "王五");
        edit(info, R.id.muserdata_company_rl, "云帆公司");
        edit(info, R.id.muserdata_department_rl, "研发部");
        edit(info, R.id.muserdata_email_rl, "wang@example.com");
        click(info, R.id.muserdata_photo_rl);
        // Tapping the photo row starts an ACTION_GET_CONTENT request for a result.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(info.getCacheDir(), "avatar.png");
        Files.write(png.toPath(), PNG);
        // Hands back a file URI to the written PNG bytes, as a picker would.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // A save before the upload reply is expected to be refused with a toast, leaving the
        // screen open.
        info.findViewById(R.id.head_right_tv).performClick();   // before the upload's reply
        assertEquals("头像上传中,请稍后保存", ShadowToast.getTextOfLatestToast());
        // Reads the private mTxurl by reflection; String.valueOf turns a null into "null", so the
        // loop waits until the upload reply has stored the URL.
        waitFor(() -> String.valueOf(field(info, "mTxurl")).endsWith("avatar.png"));
        info.findViewById(R.id.head_right_tv).performClick();

        waitFor(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming makes home reload the profile, so the Mine tab shows the saved
        // values.
        homeScreen.pause().resume();
        waitFor(() -> "王五".equals(text(home, R.id.my_user_name_tv)));
        assertEquals("云帆公司", SpUitls.getString(home, "org_name"));
        assertEquals("研发部", SpUitls.getString(home, "dept_name"));
        JsonObject user = userInfo(id);
        assertEquals("wang@example.com", user.get("email").getAsString());
        // The stored photo URL serves exactly the bytes that were picked.
        assertArrayEquals(PNG, fetch(user.get("txurl").getAsString()));
    }

    @Test
    public void subAccountSeesNoSettingsAndIsRefusedCompanyAndDepartmentEdits() {
        String owner = register("13760030010", "pw");
        // A child account with isAdmin "0", so every login below is a sub-account login.
        post("/saveChildUser", "userId", owner, "childUsercode", "QAC30010", "childPassword", "123456",
                "personnelName", "赵六", "email", "", "isAdmin", "0", "corporateName", "总部", "departmentName", "仓储部");
        // Logs in with userType "2" to get the child's id, then saves the preferences for that
        // type.
        loggedInAs(loginId("QAC30010", "123456", "2"), "2");
        HomeActivity home = open(HomeActivity.class, null).get();
        click(home, R.id.ll_mine);
        waitFor(() -> "赵六".equals(text(home, R.id.my_user_name_tv)));
        // A sub-account sees the settings button INVISIBLE and the VIP row GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.mUserSetting).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.user_vips_rl).getVisibility());
        assertEquals("0", SpUitls.getString(home, "user_isadmin"));

        click(home, R.id.user_info_rl);
        UserInfoActivity info = follow(home, UserInfoActivity.class);
        waitFor(() -> "QAC30010".equals(text(info, R.id.muserdata_zh_tv)));
        click(info, R.id.muserdata_company_rl);
        assertEquals("子用户不可修改公司", ShadowToast.getTextOfLatestToast());
        click(info, R.id.muserdata_department_rl);
        assertEquals("子用户不可修改部门", ShadowToast.getTextOfLatestToast());
        // Neither refused row opened a dialog; the email row below still opens one.
        assertNull(ShadowDialog.getLatestDialog());
        edit(info, R.id.muserdata_email_rl, "zhao@example.com");
        // The company shown is still the one given at creation.
        assertEquals("总部", text(info, R.id.muserdata_company_tv));
    }

    @Test
    public void aCodeAskedForAnInvalidPhoneIsNotReportedAsSent() {
        // Each screen is closed by badPhone before the next one opens; showedToast looks at every
        // toast since the reset, so the second check also covers the first screen.
        badPhone(open(RegisterActivity.class, null), R.id.mUserPhone, R.id.mSendCode);
        badPhone(open(AmendPhoneActivity.class, null), R.id.mPhone, R.id.mGetCode);
    }

    @Test
    public void leavingTheMineTabProfileOrMembershipBeforeTheirRepliesCrashesNothing() {
        loggedInAs(register("13760030013", "pw"), "1");
        // User info replies are held while home, profile and VIP open and close, so each reply
        // arrives at a closed screen.
        held(() -> {
            HomeActivity home = open(HomeActivity.class, null).get();
            click(home, R.id.user_info_rl);
            open(UserInfoActivity.class, nextStarted(home));
            click(home, R.id.user_vips_rl);
            open(UserVIPActivity.class, nextStarted(home));
        }, "/getUserInfoById", "/queryUserInfo");
        // This time only the storage reply is held: the user-info reply fills the VIP text, then
        // the screen closes before the storage reply lands.
        held(() -> {
            HomeActivity home = open(HomeActivity.class, null).get();
            waitFor(() -> !text(home, R.id.my_user_vip_tv).isEmpty());
        }, "/getStorageSpace");
    }

    // ---- helpers ----

    /** Asks for a code for a too short number, then leaves the screen. */
    private static void badPhone(ActivityController<?> screen, int phoneId, int sendId) {
        // Seven digits, too short for a phone number.
        type(screen.get(), phoneId, "1376003");
        click(screen.get(), sendId);
        waitFor(() -> "请填写正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowToast.showedToast(SENT));
        screen.close();
    }

    /** Opens screens while the stand-in holds its replies on the paths, leaves them, then lets the replies in. */
    private void held(Runnable screens, String... paths) {
        // Released only after the screens have closed, so each held handler answers after that.
        CountDownLatch gate = new CountDownLatch(1);
        // Runs inside every replaced handler; it clears opened after closing, so the @After step
        // does not close these screens again.
        Runnable body = () -> {
            screens.run();
            closeScreens();
            opened.clear();
            gate.countDown();
            AssetListTest.settled();
        };
        // Wraps body once per path: for paths A and B it becomes whileAnswering(B,
        // whileAnswering(A, screens)), so all paths are held while the screens run.
        for (String path : paths) {
            StubServer.Handler h = TestSupport.server().handler(path);
            // body changes on every pass, so the lambda below captures this copy and not the
            // variable.
            Runnable inner = body;
            // The handler blocks a server thread on the latch, then returns the original handler's
            // reply for that path.
            body = () -> TestSupport.whileAnswering(path, r -> { gate.await(); return h.handle(r); }, inner);
        }
        body.run();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before it is recorded.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c;
    }

    /** Opens the screen that the activity has just started, after checking it is the expected one. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        // Fails unless the started Intent names the expected class.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next).get();
    }

    /** Types the phone, taps the send-code button and reads the "text message" the stand-in kept. */
    private static String sendCode(Activity a, int phoneId, int sendId, String phone) {
        type(a, phoneId, phone);
        click(a, sendId);
        waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code that SMSSDK.lastCode kept for this phone; the toast wait means a code has
        // been requested.
        return SMSSDK.lastCode(phone);
    }

    private static String wrong(String code) {
        // Adds one and wraps at four digits: "0999" gives "1000" and "9999" gives "0000", so the
        // result never equals a four-digit code.
        return String.format(Locale.US, "%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    /** Taps a profile row and confirms its dialog with the value. */
    private static void edit(Activity a, int row, String value) {
        click(a, row);
        // The dialog that this row's tap has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.info)).setText(value);
        dialog.findViewById(R.id.btn_ok).performClick();
        // Confirming must close the dialog, so a refused value fails here.
        assertFalse(dialog.isShowing());
    }

    private static String register(String phone, String pwd) {
        return new JsonParser().parse(post("/api/appRegister", "usercode", phone, "password", pwd))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    /** The user id a login answers, or the server's refusal. */
    private static String loginId(String code, String pwd, String userType) {
        JsonObject answer = new JsonParser().parse(post("/api/appLogin", "usercode", code, "password", pwd,
                "userType", userType)).getAsJsonObject();
        // Only code 1 counts as success; any other answer becomes "refused: " plus the server
        // message, and the tests compare against that string.
        return answer.get("code").getAsInt() == 1 ? answer.getAsJsonObject("data").get("id").getAsString()
                : "refused: " + answer.get("msg").getAsString();
    }

    private static JsonObject userInfo(String id) {
        return new JsonParser().parse(post("/getUserInfoById", "id", id)).getAsJsonObject().getAsJsonObject("data");
    }

    /** The preferences LoginActivity leaves after a login. */
    private static void loggedInAs(String id, String userType) {
        // Only these two keys are set; login leaves them for the screens to read.
        SpUitls.setString(RuntimeEnvironment.getApplication(), "user_type", userType);
        SpUitls.setString(RuntimeEnvironment.getApplication(), "user_id", id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not at its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
