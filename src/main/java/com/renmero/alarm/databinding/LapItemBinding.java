/*
 * Binds a LapView into a lap row. setLap(), or setVariable() with id 1, stores the item, sets bit
 * 0x1 and schedules a rebind; executeBindings() then copies the lap's number, lap time and
 * accumulated time into the three text views. Bit 0x2 comes from invalidateAll(), and both bits
 * lead to the same full write. The flag word is read and cleared under the instance lock, so a
 * change made during a pass stays pending for the next one.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.lap.adapter.LapView;
import com.google.android.material.textview.MaterialTextView;

public class LapItemBinding extends ItemLapBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id map: the three text views are found through the binding tags in the layout, which the
   * constructor then clears.
   */
  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout mRootView;

  /**
   * -1 has both 0x1 and 0x2 set, so the first executeBindings() fills all three views.
   */
  private long mDirtyFlags = -1L;

  public LapItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root in 0 and the three tagged text views in 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LapItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // lapTotal comes from slot 3, lapIndex from slot 1 and lapTime from slot 2.
    super(bindingComponent, root, 0
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[2]
        );
    // Tags are cleared on the three views and the root before setRootTag() registers this binding.
    this.lapTotal.setTag(null);
    this.lapIndex.setTag(null);
    this.lapTime.setTag(null);
    this.mRootView = (ConstraintLayout) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x2, so the first pass writes all three views even if setLap() is never
    // called.
    invalidateAll();
  }

  @Override
  public void setLap(LapView lap) {
    // Stored before the flag is set, so a pass that sees the bit also sees this lap.
    this.lap = lap;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property id 1, the same id setVariable() accepts.
    notifyPropertyChanged(1);
    // Schedules executeBindings(); repeated calls before it runs collapse into one pass that uses
    // the newest lap.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    String lapTimeText = null;
    int textViewIndex = 0;
    String valueOfLap = null;
    String accumulatedTime = null;

    synchronized(this) {
      // Copy, then clear under the lock; a setLap() arriving after this point sets 0x1 again and
      // gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0x0L;
    }

    // Read once into a local, so all three values come from the same object.
    LapView lap = this.lap;

    // 0x1: lap changed, 0x2: full invalidation
    if (((dirtyFlags & 0x3L) != 0)) {
      // With no lap the index stays 0 and both times stay null, so lapIndex shows "0" and the
      // other two get null text.
      if (lap != null) {
        textViewIndex = lap.getNumber();
        accumulatedTime = lap.getAccumulatedTime();
        lapTimeText = lap.getLapTime();
      }

      // For example, number 3 becomes "3"; this sits outside the null check, so it is set whenever
      // a bit is dirty.
      valueOfLap = String.valueOf(textViewIndex);
    }

    // Same mask as above: with neither bit set, no view is touched.
    if (((dirtyFlags & 0x3L) != 0)) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapTotal, accumulatedTime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapIndex, valueOfLap);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lapTime, lapTimeText);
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
      // Uses bit 0x2, the full invalidation, unlike the other bindings' 0x1. Either bit passes the
      // 0x3 mask in executeBindings().
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 1 is the lap variable; the cast throws ClassCastException for any other object type.
    if (variableId == 1) {
      setLap((LapView) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
