/*
 * Connects AutographActivity to its layout. The constructor stores the signature pad in the
 * activity's field and routes clicks on the save, clear and cancel views to onViewClicked. unbind
 * clears the field and detaches all three listeners. The one-argument constructor looks inside the
 * window's decor view.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.miratix.www.R;

public class AutographActivity_ViewBinding implements Unbinder {
  private AutographActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener later.
   */
  private View view2131296785;

  private View view2131296674;

  private View view2131296671;

  @UiThread
  public AutographActivity_ViewBinding(AutographActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutographActivity_ViewBinding(final AutographActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view is of another
    // type, so the layout must contain a SignaturePad with this id.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", SignaturePad.class);
    view = Utils.findRequiredView(source, R.id.mSaveAutograph, "method 'onViewClicked'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mClearScreen, "method 'onViewClicked'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCancel, "method 'onViewClicked'");
    view2131296671 = view;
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
    AutographActivity target = this.target;
    // Nulling target before the views means a second call throws instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;

    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296671.setOnClickListener(null);
    view2131296671 = null;
  }
}
