/*
 * Wires CreateUserActivity's fields to views found in a root view and routes clicks on five of
 * those views to onViewClicked. The constructor looks up each view and assigns it to the matching
 * field. For the clickable views it also keeps the view in a field of its own, so unbind can
 * detach the listener later. unbind nulls the target reference first, then every view field, and
 * finally each kept view's listener, so a second call throws instead of repeating the work.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class CreateUserActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings are already gone.
     */
    private CreateUserActivity target;

    /**
     * These are kept only so unbind can remove the click listeners. In order they hold the company
     * row, department row, create button, account field and password field, matching the
     * constructor.
     */
    private View view2131296402;

    private View view2131296404;

    private View view2131296407;

    private View view2131296398;

    private View view2131296376;

    @UiThread
    public CreateUserActivity_ViewBinding(CreateUserActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateUserActivity_ViewBinding(final CreateUserActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, throws with the quoted field text in the
        // message.
        target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", HeadTitleLinearView.class);
        target.mCreateUserCompanyTv = Utils.findRequiredViewAsType(source, R.id.create_user_company_tv, "field 'mCreateUserCompanyTv'", EditText.class);
        // For clickable views the lookup and the cast are split, so the same View can both fill
        // the field and take the listener.
        view = Utils.findRequiredView(source, R.id.create_user_company_rl, "field 'mCreateUserCompanyRl' and method 'onViewClicked'");
        target.mCreateUserCompanyRl = Utils.castView(view, R.id.create_user_company_rl, "field 'mCreateUserCompanyRl'", RelativeLayout.class);
        view2131296402 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked,
        // which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.create_user_department_rl, "field 'mCreateUserDepartmentRl' and method 'onViewClicked'");
        target.mCreateUserDepartmentRl = Utils.castView(view, R.id.create_user_department_rl, "field 'mCreateUserDepartmentRl'", RelativeLayout.class);
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCreateUserNameTv = Utils.findRequiredViewAsType(source, R.id.create_user_name_tv, "field 'mCreateUserNameTv'", EditText.class);
        target.mCreateUserAdminRb = Utils.findRequiredViewAsType(source, R.id.create_user_admin_rb, "field 'mCreateUserAdminRb'", RadioButton.class);
        target.mCreateUserAdminRb1 = Utils.findRequiredViewAsType(source, R.id.create_user_admin_rb1, "field 'mCreateUserAdminRb1'", RadioButton.class);
        target.mCreateUserAdminRg = Utils.findRequiredViewAsType(source, R.id.create_user_admin_rg, "field 'mCreateUserAdminRg'", RadioGroup.class);
        // Clicks on the create button reach the submit branch of onViewClicked through this
        // listener.
        view = Utils.findRequiredView(source, R.id.create_user_tv, "field 'mCreateUserTv' and method 'onViewClicked'");
        target.mCreateUserTv = Utils.castView(view, R.id.create_user_tv, "field 'mCreateUserTv'", TextView.class);
        view2131296407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.createGsTv = Utils.findRequiredViewAsType(source, R.id.create_gs_tv, "field 'createGsTv'", TextView.class);
        target.createBmEt = Utils.findRequiredViewAsType(source, R.id.create_bm_et, "field 'createBmEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.create_user_account_tv, "field 'createUserAccountTv' and method 'onViewClicked'");
        target.createUserAccountTv = Utils.castView(view, R.id.create_user_account_tv, "field 'createUserAccountTv'", TextView.class);
        view2131296398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.createUserEmailTv = Utils.findRequiredViewAsType(source, R.id.create_user_email_tv, "field 'createUserEmailTv'", EditText.class);
        // The password field is clickable as well; its click triggers createPwd through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.click_create_pwd, "field 'clickCreatePwd' and method 'onViewClicked'");
        target.clickCreatePwd = Utils.castView(view, R.id.click_create_pwd, "field 'clickCreatePwd'", TextView.class);
        view2131296376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields, so the check above fails on any later call.
        this.target = null;

        target.mMHeadView = null;
        target.mCreateUserCompanyTv = null;
        target.mCreateUserCompanyRl = null;
        target.mCreateUserDepartmentRl = null;
        target.mCreateUserNameTv = null;
        target.mCreateUserAdminRb = null;
        target.mCreateUserAdminRb1 = null;
        target.mCreateUserAdminRg = null;
        target.mCreateUserTv = null;
        target.createGsTv = null;
        target.createBmEt = null;
        target.createUserAccountTv = null;
        target.createUserEmailTv = null;
        target.clickCreatePwd = null;

        // Detaching the listeners releases the views' references to the activity, which the
        // listeners hold.
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131296407.setOnClickListener(null);
        view2131296407 = null;
        view2131296398.setOnClickListener(null);
        view2131296398 = null;
        view2131296376.setOnClickListener(null);
        view2131296376 = null;
    }
}
