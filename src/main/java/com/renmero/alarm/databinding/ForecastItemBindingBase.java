/*
 * Abstract field holder for the forecast item layout, with two inflate helpers. The three-argument
 * inflate forwards to the four-argument one with the default binding component, which inflates
 * R.layout.item_forecast_view through inflateInternal and returns the binding created for it,
 * typed as this base.
 */
package com.renmero.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.textview.MaterialTextView;

public abstract class ForecastItemBindingBase extends ViewDataBinding {
  public final MaterialTextView dateTime;

  public final MaterialTextView temperature;

  public final AppCompatImageView weatherIcon;

  protected ForecastItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView dateTime, MaterialTextView temperature, AppCompatImageView weatherIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTime = dateTime;
    this.temperature = temperature;
    this.weatherIcon = weatherIcon;
  }

  public static ForecastItemBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForecastItemBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Which concrete subclass comes back is decided by the data binding mapper for this layout,
    // not here; with attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ForecastItemBindingBase>inflateInternal(inflater, R.layout.item_forecast_view, root, attachToRoot, component);
  }
}
