/*
 * Concrete binding for a forecast list item: it maps the temperature, icon and date views by id,
 * casts them into ForecastItemBindingBase's fields and keeps the root ConstraintLayout. No values
 * are bound from expressions, so a binding pass only resets the dirty flags.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.textview.MaterialTextView;

public class ForecastItemBinding extends ForecastItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.temperature, 1);
    sViewsWithIds.put(R.id.weather_icon, 2);
    sViewsWithIds.put(R.id.date_time, 3);
  }

  private final ConstraintLayout mRootView;

  /**
   * Every bit is set at start, so hasPendingBindings() returns true before the first executeBindings().
   */
  private long mDirtyFlags = -1L;

  public ForecastItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root in 0, then temperature, weather_icon and date_time in 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ForecastItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is dateTime, temperature, weatherIcon, so slots 3, 1, 2; swapping the two
    // text-view slots would still compile but put each value in the other view.
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        );
    this.mRootView = (ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag() registers this binding.
    this.mRootView.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x1 and schedules the first pass.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables; every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
