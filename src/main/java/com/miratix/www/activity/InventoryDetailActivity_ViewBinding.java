/*
 * Wires an InventoryDetailActivity to its layout: the constructor finds four views by id, stores
 * them in the activity's fields, and hooks the update button, save button and main menu to the
 * activity's single onViewClicked handler, while unbind reverses every step. Each lookup is
 * required and fails if the id is absent, so the activity's content must be set before this
 * binding is built. The binding keeps its own references to the three clickable views so unbind
 * can still remove their listeners after clearing the activity's fields, and unbind may run only
 * once.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class InventoryDetailActivity_ViewBinding implements Unbinder {
  private InventoryDetailActivity target;

  private View mUpdateView;

  private View mSaveView;

  private View mMainMenuView;

  @UiThread
  public InventoryDetailActivity_ViewBinding(InventoryDetailActivity target) {
    // Searches from the window's decor view, so a view anywhere in the activity's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryDetailActivity_ViewBinding(final InventoryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.mHeadTitle, "field 'mHeadTitle'", HeadTitleLinearView.class);
    view = Utils.findRequiredView(source, R.id.mUpdate, "field 'mUpdate' and method 'onViewClicked'");
    target.mUpdate = Utils.castView(view, R.id.mUpdate, "field 'mUpdate'", FloatingActionButton.class);
    mUpdateView = view;
    // All three listeners call the same method, so onViewClicked must tell the sources apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSave, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.mSave, "field 'mSave'", FloatingActionButton.class);
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMainMenu, "field 'mMainMenu' and method 'onViewClicked'");
    target.mMainMenu = Utils.castView(view, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
    mMainMenuView = view;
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
    InventoryDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitle = null;
    target.mUpdate = null;
    target.mSave = null;
    target.mMainMenu = null;

    mUpdateView.setOnClickListener(null);
    mUpdateView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;
    mMainMenuView.setOnClickListener(null);
    mMainMenuView = null;
  }
}
