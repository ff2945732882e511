/*
 * Connects AddAssetDispositionActivity's view fields to the views in its layout and sends clicks
 * on mQrCode, mDispositionType and mSearchAsset to onViewClicked. The constructor finds each view
 * by id under a root, which defaults to the window's decor view. It keeps the three clickable
 * views so unbind can detach their listeners. unbind clears every field and listener and may run
 * only once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class AddAssetDispositionActivity_ViewBinding implements Unbinder {
  private AddAssetDispositionActivity target;

  /**
   * Holds the mQrCode view so that unbind can remove its click listener.
   */
  private View view2131296763;

  private View view2131296704;

  private View view2131296790;

  @UiThread
  public AddAssetDispositionActivity_ViewBinding(AddAssetDispositionActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAssetDispositionActivity_ViewBinding(final AddAssetDispositionActivity target,
      View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing view or one of the wrong type makes ButterKnife throw,
    // naming the field in the quoted text.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    view = Utils.findRequiredView(source, R.id.mQrCode, "field 'mQrCode' and method 'onViewClicked'");
    target.mQrCode = Utils.castView(view, R.id.mQrCode, "field 'mQrCode'", TextView.class);
    view2131296763 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a fast double
    // tap opens only one child screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mDispositionType, "field 'mDispositionType' and method 'onViewClicked'");
    target.mDispositionType = Utils.castView(view, R.id.mDispositionType, "field 'mDispositionType'", TextView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDisposalAMT = Utils.findRequiredViewAsType(source, R.id.mDisposalAMT, "field 'mDisposalAMT'", EditText.class);
    target.mDisposalRemarks = Utils.findRequiredViewAsType(source, R.id.mDisposalRemarks, "field 'mDisposalRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSearchAsset, "field 'mSearchAsset' and method 'onViewClicked'");
    target.mSearchAsset = Utils.castView(view, R.id.mSearchAsset, "field 'mSearchAsset'", TextView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLinearLayout, "field 'mBottomLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAssetDispositionActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mQrCode = null;
    target.mRecyclerView = null;
    target.mDispositionType = null;
    target.mDisposalAMT = null;
    target.mDisposalRemarks = null;
    target.mSearchAsset = null;
    target.mBottomLinearLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
  }
}
