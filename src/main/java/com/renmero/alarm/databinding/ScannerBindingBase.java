/*
 * Abstract holder for the scanner screen views, exposing the date view, main layout, QR data text
 * and ZXingScannerView as public fields for a subclass to fill. Its constructor forwards the
 * component, root and local field count to ViewDataBinding before storing them.
 */
package com.renmero.alarm.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class ScannerBindingBase extends ViewDataBinding {
  /**
   * Typed as a plain View, so any view class satisfies it.
   */
  public final View dateTime;

  public final ConstraintLayout mainLayout;

  public final AppCompatTextView qrCodeData;

  public final ZXingScannerView scanner;

  protected ScannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View dateTime, ConstraintLayout mainLayout, AppCompatTextView qrCodeData,
      AppCompatTextView scanQr, ZXingScannerView scanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTime = dateTime;
    this.mainLayout = mainLayout;
    this.qrCodeData = qrCodeData;
    this.scanner = scanner;
  }
}
