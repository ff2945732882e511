/*
 * Wires an AllocationDetailActivity to its layout with Butter Knife. The constructor finds
 * twenty-eight views by ID and assigns each one to a field of the activity. Eight of those views
 * get a debounced click listener, and every one of these listeners calls the activity's single
 * onViewClicked with the clicked view. The eight clickable views are also kept in fields here so
 * that unbind can detach their listeners before dropping them. Lookups fail at bind time if an ID
 * is missing or a view has an unexpected class. unbind nulls all of the activity's bound fields
 * and may run only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;

public class AllocationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and a null here means the bindings are already cleared.
     */
    private AllocationDetailActivity target;

    /**
     * This field and the seven below each hold one clickable view, so unbind can still reach it
     * after the activity's own fields are cleared. The constructor decides which view goes where;
     * for example, this one gets mUpdate and view7f080025 gets mSearchAsset.
     */
    private View view7f080194;

    private View view7f080192;

    private View view7f0801b5;

    private View view7f0800aa;

    private View view7f0800f9;

    private View view7f0802da;

    private View view7f080025;

    private View view7f08014a;

    @UiThread
    public AllocationDetailActivity_ViewBinding(AllocationDetailActivity target) {
        // The search starts from the window's decor view, so the activity's content view must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllocationDetailActivity_ViewBinding(final AllocationDetailActivity target, View source) {
        this.target = target;

        View view;
        // mTopView is looked up without a type, so the code only checks that it exists and never
        // casts it to a View subclass.
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", LinearLayout.class);
        target.mRightName = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'mRightName'", TextView.class);
        target.mRightNames = Utils.findRequiredViewAsType(source, R.id.right_names, "field 'mRightNames'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mUpdate, "field 'mUpdate' and method 'onViewClicked'");
        // castView throws IllegalStateException naming the field if the found view is not a
        // FloatingActionButton.
        target.mUpdate = Utils.castView(view, R.id.mUpdate, "field 'mUpdate'", FloatingActionButton.class);
        view7f080194 = view;
        // Every listener in this constructor forwards to the same onViewClicked, and the view
        // passed in is the only thing telling the eight sources apart. The debouncing base class
        // ignores a click on any debounced view until the main thread has re-enabled clicks after
        // the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mSave, "field 'mSave' and method 'onViewClicked'");
        target.mSave = Utils.castView(view, R.id.mSave, "field 'mSave'", FloatingActionButton.class);
        view7f080192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mMainMenu, "field 'mMainMenu' and method 'onViewClicked'");
        // The floating menu gets its own click listener, separate from the two buttons bound
        // above.
        target.mMainMenu = Utils.castView(view, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
        view7f0801b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The scroll container and the asset RecyclerView get fields but no listeners.
        target.mAllocationDetailContent = Utils.findRequiredViewAsType(source, R.id.mAllocationDetailContent, "field 'mAllocationDetailContent'", ScrollView.class);
        target.mAssetRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAssetRecyclerView, "field 'mAssetRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mSearchAsset, "field 'mSearchAsset' and method 'onViewClicked'");
        target.mSearchAsset = Utils.castView(view, R.id.mSearchAsset, "field 'mSearchAsset'", TextView.class);
        view7f080025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAllocationNo = Utils.findRequiredViewAsType(source, R.id.mAllocationNo, "field 'mAllocationNo'", TextView.class);
        target.mCreatedTime = Utils.findRequiredViewAsType(source, R.id.mCreatedTime, "field 'mCreatedTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mAllocationCompany, "field 'mAllocationCompany' and method 'onViewClicked'");
        // mAllocationCompany is an EditText that also carries a click listener, and the same holds
        // for mAreaPosition below.
        target.mAllocationCompany = Utils.castView(view, R.id.mAllocationCompany, "field 'mAllocationCompany'", EditText.class);
        view7f0800aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAllocationDepartment = Utils.findRequiredViewAsType(source, R.id.mAllocationDepartment, "field 'mAllocationDepartment'", EditText.class);
        target.mAllocationPosition = Utils.findRequiredViewAsType(source, R.id.mAllocationPosition, "field 'mAllocationPosition'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mAreaPosition, "field 'mAreaPosition' and method 'onViewClicked'");
        target.mAreaPosition = Utils.castView(view, R.id.mAreaPosition, "field 'mAreaPosition'", EditText.class);
        view7f0800f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mUsePeople, "field 'mUsePeople' and method 'onViewClicked'");
        target.mUsePeople = Utils.castView(view, R.id.mUsePeople, "field 'mUsePeople'", TextView.class);
        view7f0802da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views from here on get fields only, apart from qiqrBt, which also gets a listener.
        target.mAutographBtn = Utils.findRequiredViewAsType(source, R.id.mAutographBtn, "field 'mAutographBtn'", ImageView.class);
        target.mRemarks = Utils.findRequiredViewAsType(source, R.id.mRemarks, "field 'mRemarks'", EditText.class);
        target.mAssetNum = Utils.findRequiredViewAsType(source, R.id.mAssetNum, "field 'mAssetNum'", TextView.class);
        target.mTotalNoTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalNoTaxMoney, "field 'mTotalNoTaxMoney'", TextView.class);
        target.mTotalHaveTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalHaveTaxMoney, "field 'mTotalHaveTaxMoney'", TextView.class);
        target.mAll = Utils.findRequiredViewAsType(source, R.id.mAll, "field 'mAll'", RelativeLayout.class);
        // mHeadTitle is looked up as a RelativeLayout here, so the activity's field has to accept
        // that class.
        target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", RelativeLayout.class);
        // qiqrBt is the last clickable view, and its holder field is view7f08014a.
        view = Utils.findRequiredView(source, R.id.qiqr_bt, "field 'qiqrBt' and method 'onViewClicked'");
        target.qiqrBt = Utils.castView(view, R.id.qiqr_bt, "field 'qiqrBt'", Button.class);
        view7f08014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.qzqrRl = Utils.findRequiredViewAsType(source, R.id.qzqr_rl, "field 'qzqrRl'", RelativeLayout.class);
        target.qzImageRl = Utils.findRequiredViewAsType(source, R.id.qz_image_rl, "field 'qzImageRl'", RelativeLayout.class);
        target.lookCxrIv = Utils.findRequiredViewAsType(source, R.id.look_cxr_iv, "field 'lookCxrIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllocationDetailActivity target = this.target;
        // target is cleared before any other work, so a later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity holds no bound views, so any of its code that
        // touches these fields after unbind gets a NullPointerException.
        target.mTopView = null;
        target.mBtnBack = null;
        target.mRightName = null;
        target.mRightNames = null;
        target.mUpdate = null;
        target.mSave = null;
        target.mMainMenu = null;
        target.mAllocationDetailContent = null;
        target.mAssetRecyclerView = null;
        target.mSearchAsset = null;
        target.mAllocationNo = null;
        target.mCreatedTime = null;
        target.mAllocationCompany = null;
        target.mAllocationDepartment = null;
        target.mAllocationPosition = null;
        target.mAreaPosition = null;
        target.mUsePeople = null;
        target.mAutographBtn = null;
        target.mRemarks = null;
        target.mAssetNum = null;
        target.mTotalNoTaxMoney = null;
        target.mTotalHaveTaxMoney = null;
        target.mAll = null;
        target.mHeadTitle = null;
        target.qiqrBt = null;
        target.qzqrRl = null;
        target.qzImageRl = null;
        target.lookCxrIv = null;

        // Listeners are removed in a different order from the one used in the constructor. Each
        // removal is independent, so the order does not matter. Each holder is nulled right after
        // its listener is detached, which releases the anonymous listener that holds the activity.
        view7f080194.setOnClickListener(null);
        view7f080194 = null;
        view7f080192.setOnClickListener(null);
        view7f080192 = null;
        view7f0801b5.setOnClickListener(null);
        view7f0801b5 = null;
        view7f080025.setOnClickListener(null);
        view7f080025 = null;
        view7f0800aa.setOnClickListener(null);
        view7f0800aa = null;
        view7f0800f9.setOnClickListener(null);
        view7f0800f9 = null;
        view7f0802da.setOnClickListener(null);
        view7f0802da = null;
        view7f08014a.setOnClickListener(null);
        view7f08014a = null;
    }
}
