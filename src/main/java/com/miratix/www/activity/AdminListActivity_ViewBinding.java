/*
 * Binds AdminListActivity's header view and company RecyclerView by ID, and clears both fields on
 * unbind. Neither view gets a listener here.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AdminListActivity_ViewBinding implements Unbinder {
    private AdminListActivity target;

    @UiThread
    public AdminListActivity_ViewBinding(AdminListActivity target) {
        // The decor view is the root that is searched, so the content layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdminListActivity_ViewBinding(AdminListActivity target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
        target.companyRv = Utils.findRequiredViewAsType(source, R.id.company_rv, "field 'companyRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdminListActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadView = null;
        target.companyRv = null;
    }
}
