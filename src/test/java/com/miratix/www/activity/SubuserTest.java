/*
 * Exercises the sub-user features end to end under Robolectric: creating a child account from the
 * Mine tab or CreateUserActivity, promoting, disabling and re-enabling children on the list
 * screen, and resetting a child's password. Each test first makes a fresh main account with
 * logInMain. That helper registers and logs in through the endpoints and writes the preference
 * keys the screens read, so screens open as that account without going through LoginActivity.
 * Results are checked both on screen (toasts, row text) and by posting straight to the child-user
 * endpoints through children and login.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.open;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.type;
import static com.miratix.www.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Create a sub-user, the sub-user list (administrator, disable, re-enable) and the password reset (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class SubuserTest {
    /**
     * Shared by logInMain and code. It is static, so it keeps counting across the per-test
     * instances and every phone number and account code in a run is distinct. Starting from 0,
     * logInMain yields 15304040001 and a following code() yields SUB00002.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    @Before
    public void setUp() {
        // Runs before each test, ahead of the helpers' post calls.
        TestSupport.server();
    }

    @Test
    public void mainAccountCreatesSubUserFromMineTabAndTheSubUserLogsIn() {
        String owner = logInMain("王总", "星河公司");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.ll_mine);
        waitFor(() -> "星河公司".equals(SpUitls.getString(home, "org_name")));
        click(home, R.id.user_vip_rl);
        // The intent started by the Mine tab's button is what open builds the create screen from.
        CreateUserActivity create = open(CreateUserActivity.class, nextStarted(home));
        // The company field shows the org_name stored for the owner.
        assertEquals("星河公司", text(create, R.id.create_gs_tv));

        type(create, R.id.create_user_name_tv, "李四");
        type(create, R.id.create_bm_et, "财务部");
        click(create, R.id.create_user_admin_rb);
        // Tapping the account and password views generates their values, which are read back from
        // the same views.
        click(create, R.id.create_user_account_tv);
        click(create, R.id.click_create_pwd);
        String account = text(create, R.id.create_user_account_tv), pwd = text(create, R.id.click_create_pwd);
        // Generated accounts are three capital letters and five digits; passwords are six digits.
        assertTrue(account, account.matches("[A-Z]{3}[0-9]{5}"));
        assertTrue(pwd, pwd.matches("[0-9]{6}"));
        click(create, R.id.create_user_tv);
        // The save is asynchronous, so the test waits until the screen finishes before checking
        // the success toast.
        waitFor(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // The owner had no children before, so the new child is the first entry returned by the
        // endpoint.
        JsonObject child = children(owner).get(0).getAsJsonObject();
        assertEquals(account, child.get("childUsercode").getAsString());
        assertEquals("星河公司", child.get("corporateName").getAsString());   // company left empty: the default one
        assertEquals("财务部", child.get("departmentName").getAsString());
        assertEquals("1", child.get("isAdmin").getAsString());

        LoginActivity login = subLogin(account, pwd);
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // After a sub-account login, user_id holds the child's id, not the owner's.
        assertEquals(child.get("id").getAsString(), SpUitls.getString(login, "user_id"));
    }

    @Test
    public void mineTabOpensCreateForAnAdministratorSubUserButTurnsAPlainOneAway() {
        String owner = logInMain("王总", "星河公司");
        // Two children of the same owner differ only in isAdmin, so the Mine tab's behaviour can
        // be compared between them.
        String admin = addChild(owner, code(), "111111", "李管", "1");
        String plain = addChild(owner, code(), "111111", "张三", "0");
        android.content.Context c = RuntimeEnvironment.getApplication();
        SpUitls.setString(c, "user_type", "2");   // as the sub-account login leaves it

        // Pointing user_id at the admin child makes the Mine tab load that child's record.
        SpUitls.setString(c, "user_id", admin);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.ll_mine);
        waitFor(() -> "1".equals(SpUitls.getString(c, "user_isadmin")));
        click(home, R.id.user_vip_rl);
        assertEquals(CreateUserActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // A new HomeActivity for the plain child. The wait for "0" passes only once that child's
        // flag has replaced the "1" stored in the previous step.
        SpUitls.setString(c, "user_id", plain);
        HomeActivity other = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(other, R.id.ll_mine);
        waitFor(() -> "0".equals(SpUitls.getString(c, "user_isadmin")));
        click(other, R.id.user_vip_rl);
        assertEquals("子用户不可操作!", ShadowToast.getTextOfLatestToast());
        // The plain child gets a refusal toast and nothing is started.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void createChecksNameDepartmentAccountPasswordInThatOrderBeforeSending() {
        String owner = logInMain("王总", "星河公司");
        // Built from an empty intent, with the owner's preferences already in place.
        CreateUserActivity create = open(CreateUserActivity.class, new Intent());
        // Each click is made with the next required field still empty, so the toasts fix the
        // order: name, department, account, password. Company is never filled, so it is not
        // checked.
        click(create, R.id.create_user_tv);
        assertEquals("请输入用户姓名", ShadowToast.getTextOfLatestToast());
        type(create, R.id.create_user_name_tv, "李四");
        click(create, R.id.create_user_tv);
        assertEquals("请输入部门", ShadowToast.getTextOfLatestToast());
        type(create, R.id.create_bm_et, "财务部");
        click(create, R.id.create_user_tv);
        assertEquals("请随机生成一个账号名", ShadowToast.getTextOfLatestToast());
        click(create, R.id.create_user_account_tv);
        click(create, R.id.create_user_tv);
        assertEquals("请随机生成一个密码", ShadowToast.getTextOfLatestToast());

        assertFalse(create.isFinishing());
        // No child on the server shows that no refused attempt was sent.
        assertEquals(0, children(owner).size());
    }

    @Test
    public void anAccountCodeThatExistsIsRefusedByTheServer() {
        String owner = logInMain("王总", "星河公司");
        CreateUserActivity create = open(CreateUserActivity.class, new Intent());
        type(create, R.id.create_user_name_tv, "李四");
        type(create, R.id.create_bm_et, "财务部");
        type(create, R.id.create_user_company_tv, "分公司");
        click(create, R.id.create_user_account_tv);
        click(create, R.id.click_create_pwd);
        // Saves the generated code on the server before submitting, so only the server can detect
        // the duplicate.
        addChild(owner, text(create, R.id.create_user_account_tv), "111111", "张三", "0");

        click(create, R.id.create_user_tv);
        waitFor(() -> "该账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        // Only the directly added child exists.
        assertEquals(1, children(owner).size());
    }

    @Test
    public void listMakesASubUserAnAdministrator() {
        String owner = logInMain("王总", "星河公司");
        addChild(owner, code(), "111111", "张三", "0");
        SubuserListActivity list = openList();
        // The row is read after row() lays out the list, since view holders exist only once the
        // list has been measured and laid out.
        View row = row(list, 0);
        assertEquals("是否管理员：否", text(row, R.id.item_type_tv));
        assertEquals("创建人：王总", text(row, R.id.item_c_name_tv));
        assertEquals("公司：星河公司", text(row, R.id.item_namegs_tv));

        row.findViewById(R.id.set_tv).performClick();
        // The row is looked up again on each poll, because a refresh can bind position 0 to a
        // different view.
        waitFor(() -> "是否管理员：是".equals(text(row(list, 0), R.id.item_type_tv)));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Administrators no longer show the set button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.set_tv).getVisibility());
        assertEquals("1", children(owner).get(0).getAsJsonObject().get("isAdmin").getAsString());
    }

    @Test
    public void disablingNeedsConfirmationKeepsTheRowStopsLoginAndTappingAgainReEnables() {
        String owner = logInMain("王总", "星河公司");
        String code = code();
        addChild(owner, code, "222222", "张三", "0");
        SubuserListActivity list = openList();
        TextView delete = row(list, 0).findViewById(R.id.delet_tv);
        assertEquals("禁  用", delete.getText().toString());

        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否禁用该子用户?", ((TextView) confirm.findViewById(R.id.tosat_tv)).getText().toString());
        // Cancelling closes the dialog, and the server still has isTrue "1" for the child.
        confirm.findViewById(R.id.btn_no).performClick();
        assertFalse(confirm.isShowing());
        assertEquals("1", children(owner).get(0).getAsJsonObject().get("isTrue").getAsString());

        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "已禁用".equals(text(row(list, 0), R.id.delet_tv)));
        // Disabling keeps the row in the list rather than removing it.
        assertEquals(1, list.<RecyclerView>findViewById(R.id.mRecyclerView).getAdapter().getItemCount());
        LoginActivity refused = subLogin(code, "222222");
        waitFor(() -> "该账号已被禁用".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getNextStartedActivity());

        // The latest dialog is captured so the test can tell whether tapping again opens another
        // one.
        Dialog shown = ShadowDialog.getLatestDialog();
        row(list, 0).findViewById(R.id.delet_tv).performClick();
        assertTrue(shown == ShadowDialog.getLatestDialog());   // no confirmation to re-enable
        waitFor(() -> "禁  用".equals(text(row(list, 0), R.id.delet_tv)));
        LoginActivity allowed = subLogin(code, "222222");
        assertEquals(HomeActivity.class.getName(), nextStarted(allowed).getComponent().getClassName());
    }

    @Test
    public void resetPasswordFromTheListSendsANewOneTheSubUserLogsInWith() {
        String owner = logInMain("王总", "星河公司");
        String code = code();
        addChild(owner, code, "333333", "张三", "0");
        SubuserListActivity list = openList();
        row(list, 0).findViewById(R.id.update_pwd_tv).performClick();
        SonGetForActivity reset = open(SonGetForActivity.class, nextStarted(list));
        assertEquals("子账号:" + code, text(reset, R.id.number_tv));
        click(reset, R.id.mRegisterButton);
        assertEquals("请点击重置密码", ShadowToast.getTextOfLatestToast());

        click(reset, R.id.mSendCode);
        String pwd = text(reset, R.id.mUserCode);
        assertTrue(pwd, pwd.matches("[0-9]{6}"));
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A login response's code field tells the cases apart: 1 with the new password, 0 with the
        // old one.
        assertEquals(1, login(code, pwd, "2").get("code").getAsInt());
        assertEquals(0, login(code, "333333", "2").get("code").getAsInt());
    }

    // ---- helpers ----

    /** A new main account with a name and company, logged in: the preferences login and the Mine tab leave. */
    static String logInMain(String name, String company) {
        // A sequence value of 7 gives phone 15304040007.
        String phone = String.format("1530404%04d", SEQ.incrementAndGet());
        post("/api/appRegister", "usercode", phone, "password", "pw");
        String id = login(phone, "pw", "1").getAsJsonObject("data").get("id").getAsString();
        // Sets the name and company that rows show as creator and company and that the create
        // screen shows as its default company.
        post("/updateUserInfo", "id", id, "userType", "1", "username", name, "orgname", company);
        android.content.Context c = RuntimeEnvironment.getApplication();
        // Writes the preferences a main-account login and the Mine tab would leave, including the
        // admin flag, so screens act as this owner.
        SpUitls.setString(c, "user_type", "1");
        SpUitls.setString(c, "user_id", id);
        SpUitls.setString(c, "user_name", name);
        SpUitls.setString(c, "org_name", company);
        SpUitls.setString(c, "user_isadmin", "1");
        return id;
    }

    /**
     * Returns the whole response so callers can read either code or data.
     */
    static JsonObject login(String code, String pwd, String userType) {
        return new JsonParser().parse(post("/api/appLogin", "usercode", code, "password", pwd, "userType", userType))
                .getAsJsonObject();
    }

    static String addChild(String owner, String code, String pwd, String name, String isAdmin) {
        // corporateName is sent empty and the department is fixed. The returned value is the new
        // child's data.id.
        return new JsonParser().parse(post("/saveChildUser", "userId", owner, "childUsercode", code, "childPassword", pwd,
                "personnelName", name, "email", "", "isAdmin", isAdmin, "corporateName", "", "departmentName", "财务部"))
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
    }

    static String code() {
        // Value 12 gives SUB00012, which matches the same letters-then-five-digits shape as
        // generated accounts.
        return String.format("SUB%05d", SEQ.incrementAndGet());
    }

    private static JsonArray children(String owner) {
        // The data array of the owner's children as the server holds them.
        return new JsonParser().parse(post("/getChildUserInfo", "userId", owner)).getAsJsonObject().getAsJsonArray("data");
    }

    /** The list as CreateUser's header button opens it, once its rows have arrived. */
    private static SubuserListActivity openList() {
        CreateUserActivity create = open(CreateUserActivity.class, new Intent());
        // The header's right button opens the list.
        create.findViewById(R.id.head_right_tv).performClick();
        SubuserListActivity list = open(SubuserListActivity.class, nextStarted(create));
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        // Waits for rows so row() can find a holder at position 0.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Returns without waiting; callers check for a started activity or a toast.
     */
    private static LoginActivity subLogin(String code, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mzUserPhone, code);
        type(login, R.id.mzUserPwd, pwd);
        click(login, R.id.mzLoginButton);
        return login;
    }

    /** The item view at a position, after laying the list out. */
    static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        // Falls back to company_rv for screens whose list uses that id.
        if (rv == null) rv = a.findViewById(R.id.company_rv);
        // Exact 1000 by 5000 sizing gives the list room to bind rows. Without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        // Runs pending main-looper work before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // A position that is not laid out gives a null holder, and this line then throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity a, int id) {
        // Throws if the view with that id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
