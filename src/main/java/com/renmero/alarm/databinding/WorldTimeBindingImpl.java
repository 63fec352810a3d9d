/*
 * Concrete binding for the time zone list screen. The public constructor has mapBindings gather
 * the root and the three views with ids into a four-slot array, and the private constructor casts
 * them in the parent's parameter order. With no variables or observed fields, executing the
 * bindings does nothing but clear the dirty flag.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class WorldTimeBindingImpl extends WorldTimeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers decide the indexes read in the constructor; slot 0 is the root.
    sViewsWithIds.put(R.id.timeZone_list, 1);
    sViewsWithIds.put(R.id.emptyText, 2);
    sViewsWithIds.put(R.id.fab, 3);
  }

  private final ConstraintLayout mRootView;

  /**
   * Every bit is set at start, so the first hasPendingBindings() returns true.
   */
  private long mDirtyFlags = -1L;

  public WorldTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root plus three ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WorldTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The RecyclerView is slot 1 but the last argument; its cast and slot must agree.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (FloatingActionButton) bindings[3]
        , (RecyclerView) bindings[1]
        );
    this.mRootView = (ConstraintLayout) bindings[0];
    // The root's tag is cleared and the binding is then recorded on the root through setRootTag;
    // both happen before invalidateAll asks for the first rebind.
    this.mRootView.setTag(null);
    setRootTag(root);
    // Sets the flag to 0x1 and requests a rebind, so hasPendingBindings stays true until
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Nothing can be set, so every variable id is refused with false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Nothing is observed, so no field change ever asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
