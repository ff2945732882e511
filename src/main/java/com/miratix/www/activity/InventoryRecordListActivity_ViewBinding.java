/*
 * Binds InventoryRecordListActivity's header, list and floating-menu fields to views found under a
 * root view, and nulls them again in unbind. No click listeners are attached, so unbind only has
 * to clear the three fields, and it refuses a second call.
 */
package com.miratix.www.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.miratix.www.R;
import com.miratix.www.view.HeadTitleLinearView;

public class InventoryRecordListActivity_ViewBinding implements Unbinder {
  private InventoryRecordListActivity target;

  @UiThread
  public InventoryRecordListActivity_ViewBinding(InventoryRecordListActivity target) {
    // The decor view makes the whole window the search root, so the activity's layout must already
    // be in place or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryRecordListActivity_ViewBinding(InventoryRecordListActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted description if the id is missing or the view is of
    // another type, leaving the later fields unset.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMainMenu = Utils.findRequiredViewAsType(source, R.id.mMainMenu, "field 'mMainMenu'", FloatingActionMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryRecordListActivity target = this.target;
    // A null target means unbind already ran; throwing here exposes a double release instead of
    // silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's fields read as null, so any code touching them after
    // unbind must expect that.
    target.mHeadView = null;
    target.mRecyclerView = null;
    target.mMainMenu = null;
  }
}
