/*
 * Binds DisposalTypeActivity's header and list fields to their views by id and throws if either is
 * missing or of the wrong type. unbind clears both fields and throws if called a second time.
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

public class DisposalTypeActivity_ViewBinding implements Unbinder {
    private DisposalTypeActivity target;

    @UiThread
    public DisposalTypeActivity_ViewBinding(DisposalTypeActivity target) {
        // Looks the views up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisposalTypeActivity_ViewBinding(DisposalTypeActivity target, View source) {
        this.target = target;

        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
        target.companyRv = Utils.findRequiredViewAsType(source, R.id.company_rv, "field 'companyRv'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DisposalTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadView = null;
        target.companyRv = null;
    }
}
