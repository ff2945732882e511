/*
 * Binds InventorySearchResultActivity's views and click handlers in ButterKnife's generated style.
 * The constructor looks up each bound id under the source view, casts it to the field's type and
 * assigns it. It also routes clicks on the three batch buttons to the activity's onViewClicked.
 * unbind clears every reference and listener, and can succeed only once per binding.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class InventorySearchResultActivity_ViewBinding implements Unbinder {
    private InventorySearchResultActivity target;

    /**
     * These button references are kept only so unbind can detach their listeners.
     */
    private View mBatchAudioView;
    private View mBatchVideoView;
    private View mBatchPictureView;

    @UiThread
    public InventorySearchResultActivity_ViewBinding(InventorySearchResultActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's content
        // view is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventorySearchResultActivity_ViewBinding(final InventorySearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method for that error. castView then checks that the view is a FloatingActionButton.
        view = Utils.findRequiredView(source, R.id.mBatchAudio, "field 'mBatchAudio' and method 'onViewClicked'");
        target.mBatchAudio = Utils.castView(view, R.id.mBatchAudio, "field 'mBatchAudio'", FloatingActionButton.class);
        mBatchAudioView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap starts one capture, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBatchVideo, "field 'mBatchVideo' and method 'onViewClicked'");
        target.mBatchVideo = Utils.castView(view, R.id.mBatchVideo, "field 'mBatchVideo'", FloatingActionButton.class);
        mBatchVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mBatchPicture, "field 'mBatchPicture' and method 'onViewClicked'");
        target.mBatchPicture = Utils.castView(view, R.id.mBatchPicture, "field 'mBatchPicture'", FloatingActionButton.class);
        mBatchPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMainMenu = Utils.findRequiredViewAsType(source, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
        target.mAssetNum = Utils.findRequiredViewAsType(source, R.id.mAssetNum, "field 'mAssetNum'", TextView.class);
        target.mTotalNoTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalNoTaxMoney, "field 'mTotalNoTaxMoney'", TextView.class);
        target.mTotalHaveTaxMoney = Utils.findRequiredViewAsType(source, R.id.mTotalHaveTaxMoney, "field 'mTotalHaveTaxMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled first, so a second unbind call sees null and throws
        // IllegalStateException.
        InventorySearchResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadView = null;
        target.mRecyclerView = null;
        target.mBatchAudio = null;
        target.mBatchVideo = null;
        target.mBatchPicture = null;
        target.mMainMenu = null;
        target.mAssetNum = null;
        target.mTotalNoTaxMoney = null;
        target.mTotalHaveTaxMoney = null;

        // Clearing the listeners stops the buttons from calling into the activity after unbinding.
        mBatchAudioView.setOnClickListener(null);
        mBatchAudioView = null;
        mBatchVideoView.setOnClickListener(null);
        mBatchVideoView = null;
        mBatchPictureView.setOnClickListener(null);
        mBatchPictureView = null;
    }
}
