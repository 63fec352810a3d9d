/*
 * Binding for the payment screen layout: it maps six child views by id, passes them to
 * PaymentBindingBase and keeps the root ConstraintLayout. It binds no expressions, so
 * executeBindings() only clears the flag that invalidateAll() set.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class PaymentBinding extends PaymentBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 6, with slot 0 for the root; feature_1 and feature_2 land in slots 4 and 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.win_image, 1);
    sViewsWithIds.put(R.id.payment_title, 2);
    sViewsWithIds.put(R.id.features, 3);
    sViewsWithIds.put(R.id.feature_1, 4);
    sViewsWithIds.put(R.id.feature_2, 5);
    sViewsWithIds.put(R.id.buy_button, 6);
  }

  private final ConstraintLayout mRootView;

  /**
   * -1 marks every bit dirty until executeBindings() clears it.
   */
  private long mDirtyFlags = -1L;

  public PaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 7 slots: the root plus the six ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is the buy button (6), the two features (4, 5), their container (3), the title (2)
    // and the image (1).
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[6]
        , (MaterialTextView) bindings[4]
        , (MaterialTextView) bindings[5]
        , (ConstraintLayout) bindings[3]
        , (MaterialTextView) bindings[2]
        , (ImageView) bindings[1]
        );
    this.mRootView = (ConstraintLayout) bindings[0];
    // The tag is cleared before setRootTag() registers this binding on the root.
    this.mRootView.setTag(null);
    setRootTag(root);
    // Replaces -1 with 0x1 and schedules the first, empty pass.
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
    // No variables in this layout; any id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
