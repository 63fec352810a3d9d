package com.renmero.alarm.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class ScannerBindingBase extends ViewDataBinding {
  public final View overlay;

  public final ConstraintLayout scannerContainer;

  public final AppCompatTextView statusText;

  public final ZXingScannerView scannerView;

  protected ScannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View overlay, ConstraintLayout scannerContainer, AppCompatTextView statusText,
      AppCompatTextView title, ZXingScannerView scannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.scannerContainer = scannerContainer;
    this.statusText = statusText;
    this.scannerView = scannerView;
  }
}
