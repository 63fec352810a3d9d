/*
 * Concrete binding for the layout declared by ActivityNightClockBinding: it maps five child views
 * by id, takes the root FrameLayout from slot 0 and passes all six to the base constructor. The
 * layout binds no expressions, so the flag methods only track one pending empty pass.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextClock;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;

public class WeatherCardBinding extends ActivityNightClockBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The ids fill slots 1 to 5; text_clock_time in slot 2 is the TextClock.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.text_clock_time, 2);
    sViewsWithIds.put(R.id.remaining_time, 3);
    sViewsWithIds.put(R.id.main_weather_icon, 4);
    sViewsWithIds.put(R.id.average_temperature, 5);
  }

  /**
   * Starts at -1, then the constructor's invalidateAll() sets 0x1; both are nonzero, so a pass is
   * pending until executeBindings() runs.
   */
  private long mDirtyFlags = -1L;

  public WeatherCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root plus the five ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  /**
   * Arguments follow the base order: temperature (5), content (1), root (0), icon (4), remaining
   * time (3), clock (2).
   */
  private WeatherCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root FrameLayout in slot 0 becomes mainLayout, so no separate root field exists.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (FrameLayout) bindings[0]
        , (AppCompatImageView) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (TextClock) bindings[2]
        );
    // Clears the root's tag through mainLayout, which holds the root.
    this.mainLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view values to compute; clearing the flags ends the pass.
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
      // requestRebind() below then schedules executeBindings().
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables; false for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
