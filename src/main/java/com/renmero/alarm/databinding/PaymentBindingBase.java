/*
 * Abstract base for the payment binding that receives all six mapped views from PaymentBinding and
 * keeps buyButton as its public field; callers reach the button through it after inflation.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class PaymentBindingBase extends ViewDataBinding {
  public final MaterialButton buyButton;

  protected PaymentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buyButton, MaterialTextView featureOne, MaterialTextView featureTwo,
      ConstraintLayout features, MaterialTextView paymentTitle, ImageView winImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
  }
}
