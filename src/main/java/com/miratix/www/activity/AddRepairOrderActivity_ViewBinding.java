/*
 * Connects an AddRepairOrderActivity to the views of its layout using Butter Knife. The
 * constructor looks up ten views by ID and stores each one in a field of the activity. It also
 * hooks three of them (mQrCode, mFinishDateTxt and mSearchAsset) to the activity's single
 * onViewClicked handler. Those three views are kept in this object as well, so that unbind can
 * later detach their listeners. The layout must already be in place when the constructor runs, and
 * unbind may run only once, after which the activity's view fields are null.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AddRepairOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null here is how a second unbind call is detected.
     */
    private AddRepairOrderActivity target;

    /**
     * This field and the two below hold the three clickable views so unbind can clear their
     * listeners. Each listener captures the activity passed to the constructor.
     */
    private View view7f0800aa;

    private View view7f08021b;

    private View view7f08018f;

    @UiThread
    public AddRepairOrderActivity_ViewBinding(AddRepairOrderActivity target) {
        // The window's decor view is the search root, so setContentView must already have run or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRepairOrderActivity_ViewBinding(final AddRepairOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the ID is absent
        // from the layout. The typed lookups also throw if the view has a different class, so a
        // layout change shows up here at bind time rather than as a later null.
        target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", HeadTitleLinearView.class);
        view = Utils.findRequiredView(source, R.id.mQrCode, "field 'mQrCode' and method 'onViewClicked'");
        target.mQrCode = Utils.castView(view, R.id.mQrCode, "field 'mQrCode'", TextView.class);
        view7f08021b = view;
        // All three click targets forward to the same onViewClicked and pass the clicked view,
        // which is what lets the activity tell them apart. The debouncing base class drops a click
        // on any debounced view until the main thread has re-enabled clicks after the previous
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mDamageExplain = Utils.findRequiredViewAsType(source, R.id.mDamageExplain, "field 'mDamageExplain'", EditText.class);
        target.mRepairAMT = Utils.findRequiredViewAsType(source, R.id.mRepairAMT, "field 'mRepairAMT'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mFinishDateTxt, "field 'mFinishDateTxt' and method 'onViewClicked'");
        target.mFinishDateTxt = Utils.castView(view, R.id.mFinishDateTxt, "field 'mFinishDateTxt'", TextView.class);
        view7f0800aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRemarks = Utils.findRequiredViewAsType(source, R.id.mRemarks, "field 'mRemarks'", EditText.class);
        view = Utils.findRequiredView(source, R.id.mSearchAsset, "field 'mSearchAsset' and method 'onViewClicked'");
        target.mSearchAsset = Utils.castView(view, R.id.mSearchAsset, "field 'mSearchAsset'", TextView.class);
        view7f08018f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLinearLayout, "field 'mBottomLinearLayout'", LinearLayout.class);
        target.mRepairState = Utils.findRequiredViewAsType(source, R.id.mRepairState, "field 'mRepairState'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddRepairOrderActivity target = this.target;
        // A second call fails here instead of working on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadTitle = null;
        target.mQrCode = null;
        target.mRecyclerView = null;
        target.mDamageExplain = null;
        target.mRepairAMT = null;
        target.mFinishDateTxt = null;
        target.mRemarks = null;
        target.mSearchAsset = null;
        target.mBottomLinearLayout = null;
        target.mRepairState = null;

        // Removing each listener releases the anonymous class that holds the activity; the holder
        // field is nulled right after.
        view7f08021b.setOnClickListener(null);
        view7f08021b = null;
        view7f0800aa.setOnClickListener(null);
        view7f0800aa = null;
        view7f08018f.setOnClickListener(null);
        view7f08018f = null;
    }
}
