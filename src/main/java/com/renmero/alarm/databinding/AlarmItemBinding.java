/*
 * Concrete binding for one alarm row: it maps the item layout's views into an array and passes
 * them to ItemAlarmBinding, which exposes them as fields. executeBindings() writes no view values,
 * so the flag methods only track whether a rebind is pending. Construction maps the views, clears
 * the card's tag, registers this binding on the root and requests a first pass.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.renmero.alarm.alarms.ui.AlarmCountdown;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public class AlarmItemBinding extends ItemAlarmBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each layout id to its slot in the bindings array; slot 0 is left for the root, so the
    // ids fill 1 to 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.alarm_info_container, 1);
    sViewsWithIds.put(R.id.alarm_time, 2);
    sViewsWithIds.put(R.id.ampm, 3);
    sViewsWithIds.put(R.id.bedTimeImage, 4);
    sViewsWithIds.put(R.id.vibrateImage, 5);
    sViewsWithIds.put(R.id.melodyImage, 6);
    sViewsWithIds.put(R.id.test_image, 7);
    sViewsWithIds.put(R.id.description, 8);
    sViewsWithIds.put(R.id.countdown, 9);
    sViewsWithIds.put(R.id.alar_days, 10);
    sViewsWithIds.put(R.id.week_type, 11);
    sViewsWithIds.put(R.id.status, 12);
    sViewsWithIds.put(R.id.alarm_status_switch_container, 13);
    sViewsWithIds.put(R.id.switch_divider, 14);
    sViewsWithIds.put(R.id.alarm_status_switch, 15);
    sViewsWithIds.put(R.id.removal_selection, 16);
  }

  /**
   * Every bit is set at start, so hasPendingBindings() returns true until executeBindings() runs.
   */
  private long mDirtyFlags = -1L;

  public AlarmItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 17 slots: the root in slot 0 plus the 16 ids above. Changing the map means changing this
    // count and the casts below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private AlarmItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow ItemAlarmBinding's parameter order, not slot order; for example alar_days
    // in slot 10 comes first. A cast to the wrong type throws ClassCastException when the row is
    // inflated.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[10]
        , (MaterialCardView) bindings[0]
        , (ConstraintLayout) bindings[1]
        , (SwitchCompat) bindings[15]
        , (ConstraintLayout) bindings[13]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[3]
        , (AppCompatImageView) bindings[4]
        , (AlarmCountdown) bindings[9]
        , (AppCompatTextView) bindings[8]
        , (ImageView) bindings[6]
        , (MaterialCheckBox) bindings[16]
        , (AppCompatTextView) bindings[12]
        , (View) bindings[14]
        , (ImageView) bindings[7]
        , (AppCompatImageView) bindings[5]
        , (AppCompatTextView) bindings[11]
        );
    // The root is the MaterialCardView in slot 0, reached through alarmCard; its tag is cleared
    // before setRootTag() registers this binding on the root.
    this.alarmCard.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x1; both are nonzero, so a first binding pass stays pending.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to views, so clearing the flags under the lock is the whole
      // pass.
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
      // Any nonzero value marks the binding pending; requestRebind() then schedules
      // executeBindings().
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields passed to super, there are no observables to react to.
    return false;
  }
}
