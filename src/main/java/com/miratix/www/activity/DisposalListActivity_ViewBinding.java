/*
 * Connects DisposalListActivity's annotated fields and its click handler to views in the layout:
 * the constructor looks up each view by id and assigns it to the activity's field, and unbind
 * releases them again. The one-argument constructor searches the activity window's decor view.
 * Both mReset and mSearchDisposal send their clicks to onViewClicked, and their views are kept so
 * unbind can detach those listeners. unbind may be called only once per binding.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DisposalListActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private DisposalListActivity target;

    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View resetView;
    private View searchDisposalView;

    @UiThread
    public DisposalListActivity_ViewBinding(DisposalListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisposalListActivity_ViewBinding(final DisposalListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from source or the view is not of the
        // given type, naming the field in the message.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mPutBlogMenu = Utils.findRequiredViewAsType(source, R.id.mPutBlogMenu, "field 'mPutBlogMenu'", FloatingActionMenu.class);
        target.mMainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mMainLinearLayout, "field 'mMainLinearLayout'", RelativeLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.mRightFilter = Utils.findRequiredViewAsType(source, R.id.mRightFilter, "field 'mRightFilter'", RelativeLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mDisposalNo = Utils.findRequiredViewAsType(source, R.id.mDisposalNo, "field 'mDisposalNo'", EditText.class);
        target.mDisposalSpinner = Utils.findRequiredViewAsType(source, R.id.mDisposalSpinner, "field 'mDisposalSpinner'", Spinner.class);
        target.czRl = Utils.findRequiredViewAsType(source, R.id.cz_rl, "field 'czRl'", RelativeLayout.class);
        // The view is looked up as a plain View first, so the same instance can be cast into the
        // field, stored for unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.mReset, "field 'mReset' and method 'onViewClicked'");
        target.mReset = Utils.castView(view, R.id.mReset, "field 'mReset'", TextView.class);
        resetView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mSearchDisposal, "field 'mSearchDisposal' and method 'onViewClicked'");
        target.mSearchDisposal = Utils.castView(view, R.id.mSearchDisposal, "field 'mSearchDisposal'", TextView.class);
        searchDisposalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLinearLayout, "field 'mBottomLinearLayout'", LinearLayout.class);
        target.mAdminSpinner = Utils.findRequiredViewAsType(source, R.id.mAdminSpinner, "field 'mAdminSpinner'", Spinner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DisposalListActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mHeadView = null;
        target.mRecyclerView = null;
        target.mPutBlogMenu = null;
        target.mMainLinearLayout = null;
        target.drawerLayout = null;
        target.mRightFilter = null;
        target.mSmartRefreshLayout = null;
        target.mDisposalNo = null;
        target.mDisposalSpinner = null;
        target.czRl = null;
        target.mReset = null;
        target.mSearchDisposal = null;
        target.mBottomLinearLayout = null;
        target.mAdminSpinner = null;

        // Detaches the handlers so these views no longer call back into the activity.
        resetView.setOnClickListener(null);
        resetView = null;
        searchDisposalView.setOnClickListener(null);
        searchDisposalView = null;
    }
}
