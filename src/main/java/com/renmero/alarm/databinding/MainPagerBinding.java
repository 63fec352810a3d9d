/*
 * Binding for the main pager screen: it maps the coordinator, pager, ad container and tab bar by
 * id, passes them to MainPagerBindingBase and keeps the root ConstraintLayout. No expressions are
 * bound, so its dirty flags only record that one empty pass is pending after construction or
 * invalidateAll().
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.renmero.alarm.R;
import com.google.android.material.tabs.TabLayout;

public class MainPagerBinding extends MainPagerBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // root_view in slot 1 is the CoordinatorLayout child; the layout root itself is slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_view, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
    sViewsWithIds.put(R.id.ad_container, 3);
    sViewsWithIds.put(R.id.bottom_tabs, 4);
  }

  private final ConstraintLayout mRootView;

  /**
   * -1 sets every bit, so work stays pending until executeBindings() clears it.
   */
  private long mDirtyFlags = -1L;

  public MainPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root plus the four ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MainPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order is adContainer, bottomTabs, rootView, viewPager, which means slots 3, 4, 1,
    // 2.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (TabLayout) bindings[4]
        , (CoordinatorLayout) bindings[1]
        , (ViewPager) bindings[2]
        );
    this.mRootView = (ConstraintLayout) bindings[0];
    // The root ConstraintLayout from slot 0 has its tag cleared before setRootTag() registers this
    // binding.
    this.mRootView.setTag(null);
    setRootTag(root);
    // Puts 0x1 in place of the initial -1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags; no view value is computed here.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared; false for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
