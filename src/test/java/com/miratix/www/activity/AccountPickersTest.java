/*
 * Robolectric tests for the picker screens: the administrator list, the department multi-picker,
 * the company list and the bind-phone buttons. Accounts and children are made with SubuserTest
 * helpers and direct posts to the stub server. Each picker is opened with an empty Intent through
 * TestSupport.open, and the tests read the result code and Intent it leaves on finishing. Rows are
 * reached through SubuserTest.row and read with SubuserTest.text.
 */
package com.miratix.www.activity;

import static com.miratix.www.TestSupport.click;
import static com.miratix.www.TestSupport.nextStarted;
import static com.miratix.www.TestSupport.open;
import static com.miratix.www.TestSupport.post;
import static com.miratix.www.TestSupport.waitFor;
import static com.miratix.www.activity.SubuserTest.addChild;
import static com.miratix.www.activity.SubuserTest.code;
import static com.miratix.www.activity.SubuserTest.logInMain;
import static com.miratix.www.activity.SubuserTest.row;
import static com.miratix.www.activity.SubuserTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.miratix.www.R;
import com.miratix.www.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The administrator and department pickers, CompanyListActivity and BindPhoneActivity (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class AccountPickersTest {

    @Before
    public void setUp() {
        // Reuses the server, lets earlier requests finish and resets toasts before each test.
        TestSupport.server();
    }

    @Test
    public void adminPickerListsTheOrganisationsAdministratorsAndReturnsTheTappedOne() {
        String owner = logInMain("王总", "星河公司");
        // Of the two children, only this one, added with "1", is expected in the list; the one
        // added with "0" is not.
        String admin = addChild(owner, code(), "111111", "李管", "1");
        addChild(owner, code(), "111111", "张三", "0");
        AdminListActivity picker = open(AdminListActivity.class, new Intent());   // as AllocationDetail starts it (106)
        RecyclerView rv = picker.findViewById(R.id.company_rv);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Two rows: the owner first, then the administrator child.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("王总", text(row(picker, 0), R.id.item_vip_name_tv));

        row(picker, 1).performClick();
        ShadowActivity result = shadowOf(picker);
        assertTrue(picker.isFinishing());
        // The picker finishes with result code 1005, and its extras mark a child with type "2".
        assertEquals(1005, result.getResultCode());
        Intent data = result.getResultIntent();   // what AllocationDetailActivity reads for request 106
        assertEquals("2", data.getStringExtra("type"));
        assertEquals(admin, data.getStringExtra("id"));
        assertEquals("李管", data.getStringExtra("name"));
    }

    @Test
    public void deptPickerReturnsTheTickedDepartmentsInListOrder() {
        UserDeptSelectedActivity picker = openDeptPicker();
        // Row 0 is ticked by its row, row 2 by its checkbox, and row 1 is tapped twice, so it ends
        // up unticked.
        row(picker, 0).performClick();
        row(picker, 2).findViewById(R.id.mCheckBox).performClick();
        row(picker, 1).performClick();
        row(picker, 1).performClick();
        assertTrue(checked(picker, 2));
        assertFalse(checked(picker, 1));

        picker.findViewById(R.id.head_right_tv).performClick();
        assertTrue(picker.isFinishing());
        // Result code 10001; the list keeps row order, not tap order, so the result holds rows 0
        // and 2.
        assertEquals(10001, shadowOf(picker).getResultCode());
        // what InventorySearchActivity / AssetSearchActivity read for request 110
        assertEquals(Arrays.asList("总经办", "技术部"), shadowOf(picker).getResultIntent().getStringArrayListExtra("deptList"));
    }

    @Test
    public void deptPickerSelectAllAndNoneAndRefusesAnEmptyChoice() {
        UserDeptSelectedActivity picker = openDeptPicker();
        // Nothing is ticked, so the picker refuses with a toast and stays open.
        picker.findViewById(R.id.head_right_tv).performClick();
        assertEquals("请选择至少一个部门", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        click(picker, R.id.mSelectAll);
        assertTrue(checked(picker, 0) && checked(picker, 1) && checked(picker, 2));
        click(picker, R.id.mSelectCancel);
        assertFalse(checked(picker, 0) || checked(picker, 1) || checked(picker, 2));
        picker.findViewById(R.id.head_right_tv).performClick();
        // Two toasts: the first refusal and this one, which shows that "select none" left nothing
        // ticked.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(picker.isFinishing());

        click(picker, R.id.mSelectAll);
        picker.findViewById(R.id.head_right_tv).performClick();
        // After "select all", all three come back in list order.
        assertEquals(Arrays.asList("总经办", "财务部", "技术部"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("deptList"));
    }

    @Test
    public void companyListAddsANameLocallyAndATapJustCloses() {
        CompanyListActivity companies = open(CompanyListActivity.class, new Intent());
        assertEquals("选择部门", text(companies, R.id.head_title_tv));
        RecyclerView rv = companies.findViewById(R.id.company_rv);
        // Five rows are present from the start, without waiting for any reply.
        assertEquals(5, rv.getAdapter().getItemCount());

        // The right header button opens a name dialog; the name is appended as row 6 with no
        // server call.
        companies.findViewById(R.id.head_right_tv).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.info)).setText("财务部");
        add.findViewById(R.id.btn_ok).performClick();
        assertFalse(add.isShowing());
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("财务部", text(row(companies, 5), R.id.item_vip_name_tv));

        row(companies, 0).performClick();
        assertTrue(companies.isFinishing());
        // A tap closes the screen without setting a result, so the code stays RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(companies).getResultCode());
    }

    @Test
    public void bindPhoneButtonsOpenTheScannerAndHome() {
        BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent());
        assertEquals("绑定手机号码", text(bind, R.id.head_title_tv));
        // The send-code button opens the QR scanner, and the register button opens home.
        click(bind, R.id.mSendCode);
        assertEquals(QrCodeActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
        click(bind, R.id.mRegisterButton);
        assertEquals(HomeActivity.class.getName(), nextStarted(bind).getComponent().getClassName());
    }

    // ---- helpers ----

    /** Departments 总经办 (the owner's), 财务部, 技术部; the picker as the search screens start it (110), loaded. */
    private static UserDeptSelectedActivity openDeptPicker() {
        String owner = logInMain("王总", "星河公司");
        // Gives the owner the department 总经办, which the tests expect first in the list.
        post("/updateUserInfo", "id", owner, "userType", "1", "deptname", "总经办");
        addChild(owner, code(), "111111", "张三", "0");
        // Adds 赵六 in 技术部 by a direct post, since addChild takes no department.
        post("/saveChildUser", "userId", owner, "childUsercode", code(), "childPassword", "111111",
                "personnelName", "赵六", "isAdmin", "0", "departmentName", "技术部");
        UserDeptSelectedActivity picker = open(UserDeptSelectedActivity.class, new Intent());
        RecyclerView rv = picker.findViewById(R.id.mRecyclerView);
        // Waits for exactly three rows, which the tests expect in the order 总经办, 财务部, 技术部.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        return picker;
    }

    private static boolean checked(Activity a, int position) {
        // Reads the checkbox in the row's view, so it reflects both row taps and checkbox taps.
        return ((CheckBox) row(a, position).findViewById(R.id.mCheckBox)).isChecked();
    }
}
