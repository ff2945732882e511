/*
 * Connects BatchApprovalAutographActivity to its layout. The constructor looks up each annotated
 * view in the given root, casts it into the matching activity field, and wires the five clickable
 * views to onViewClicked through debouncing listeners. The clickable views are also held here so
 * unbind can detach their listeners. unbind clears the activity fields and works only once; a
 * second call throws.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class BatchApprovalAutographActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which marks the binding as released.
   */
  private BatchApprovalAutographActivity target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View mDetailView;
  private View mResetAutographView;
  private View mBatchApprovalView;
  private View mBatchcyView;
  private View mBatchbhView;

  @UiThread
  public BatchApprovalAutographActivity_ViewBinding(BatchApprovalAutographActivity target) {
    // Binds against the activity's decor view, so every id is searched for across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchApprovalAutographActivity_ViewBinding(final BatchApprovalAutographActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if an id is missing from the layout, naming the field in its message, so
    // the layout and the fields must stay in step.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mInventory = Utils.findRequiredViewAsType(source, R.id.mInventory, "field 'mInventory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDetail, "field 'mDetail' and method 'onViewClicked'");
    target.mDetail = Utils.castView(view, R.id.mDetail, "field 'mDetail'", TextView.class);
    mDetailView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's reset has
    // run, which keeps a fast double tap from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SignaturePad.class);
    target.topJsRl = Utils.findRequiredViewAsType(source, R.id.top_js_rl, "field 'topJsRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mResetAutograph, "field 'mResetAutograph' and method 'onViewClicked'");
    target.mResetAutograph = Utils.castView(view, R.id.mResetAutograph, "field 'mResetAutograph'", TextView.class);
    mResetAutographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBatchApproval, "field 'mBatchApproval' and method 'onViewClicked'");
    target.mBatchApproval = Utils.castView(view, R.id.mBatchApproval, "field 'mBatchApproval'", TextView.class);
    mBatchApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBatchcy, "field 'mBatchcy' and method 'onViewClicked'");
    target.mBatchcy = Utils.castView(view, R.id.mBatchcy, "field 'mBatchcy'", TextView.class);
    mBatchcyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBatchbh, "field 'mBatchbh' and method 'onViewClicked'");
    target.mBatchbh = Utils.castView(view, R.id.mBatchbh, "field 'mBatchbh'", TextView.class);
    mBatchbhView = view;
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
    BatchApprovalAutographActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mInventory = null;
    target.mDetail = null;
    target.mSurfaceView = null;
    target.topJsRl = null;
    target.mResetAutograph = null;
    target.mBatchApproval = null;
    target.mBatchcy = null;
    target.mBatchbh = null;

    // Listeners are removed so the views no longer reference the activity through them.
    mDetailView.setOnClickListener(null);
    mDetailView = null;
    mResetAutographView.setOnClickListener(null);
    mResetAutographView = null;
    mBatchApprovalView.setOnClickListener(null);
    mBatchApprovalView = null;
    mBatchcyView.setOnClickListener(null);
    mBatchcyView = null;
    mBatchbhView.setOnClickListener(null);
    mBatchbhView = null;
  }
}
