/*
 * Maps the editor layout's eleven id'd views into slots 1 to 11, casts them and passes them to
 * AbstractEditorBinding, keeping only the root ConstraintLayout itself. Its flag methods share one
 * field, mDirtyFlags, guarded by the instance lock: invalidateAll() sets it, hasPendingBindings()
 * reads it and executeBindings() clears it.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the timer editor layout. The root is a ConstraintLayout, and every other view is
 * found by id. No view gets a value from an expression.
 */
public class AlarmSettingsBinding extends AbstractEditorBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must match the casts in the private constructor; for example label in slot 4
    // becomes the AppCompatEditText argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timer_picker, 1);
    sViewsWithIds.put(R.id.bottom_controls, 2);
    sViewsWithIds.put(R.id.label_container, 3);
    sViewsWithIds.put(R.id.label, 4);
    sViewsWithIds.put(R.id.sound_container, 5);
    sViewsWithIds.put(R.id.ringtone, 6);
    sViewsWithIds.put(R.id.ringtoneImage, 7);
    sViewsWithIds.put(R.id.ringtoneText, 8);
    sViewsWithIds.put(R.id.vibrate, 9);
    sViewsWithIds.put(R.id.vibrateImage, 10);
    sViewsWithIds.put(R.id.vibrationModeLabel, 11);
  }

  /**
   * Slot 0 of the bindings array, kept here because the base class receives only the child views.
   */
  private final ConstraintLayout mRootView;

  /**
   * Starts with every bit set, so hasPendingBindings() returns true until executeBindings() first clears it.
   */
  private long mDirtyFlags = -1L;

  public AlarmSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 12 slots: the root plus the 11 mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AlarmSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the base constructor's order, not slot order: bottom_controls (slot 2) comes
    // first and timer_picker (slot 1) eighth, both typed only as View.
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (AppCompatEditText) bindings[4]
        , (MaterialCardView) bindings[3]
        , (LinearLayout) bindings[6]
        , (AppCompatImageView) bindings[7]
        , (MaterialTextView) bindings[8]
        , (MaterialCardView) bindings[5]
        , (View) bindings[1]
        , (LinearLayout) bindings[9]
        , (AppCompatImageView) bindings[10]
        , (MaterialTextView) bindings[11]
        );
    this.mRootView = (ConstraintLayout) bindings[0];
    // The tag is cleared before setRootTag() registers this binding on the root.
    this.mRootView.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x1, so a first pass is scheduled even though it writes nothing.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions to evaluate; resetting the flags ends the pending state.
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero from construction until the first executeBindings().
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
    // No layout variables exist; false tells the caller the id was not used.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
