/*
 * Abstract holder for the night-clock views, filled by WeatherCardBinding with the views it maps
 * from the layout. The constructor hands the component, root and local field count to
 * ViewDataBinding, then keeps five view references as public final fields.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextClock;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the night-clock screen views. mainLayout is the layout root (slot 0 in
 * WeatherCardBinding), not a child view.
 */
public abstract class ActivityNightClockBinding extends ViewDataBinding {
  public final AppCompatTextView averageTemperature;

  public final ConstraintLayout contentLayout;

  public final FrameLayout mainLayout;

  public final AppCompatImageView mainWeatherIcon;

  public final AppCompatTextView remainingTime;

  protected ActivityNightClockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView averageTemperature, ConstraintLayout contentLayout,
      FrameLayout weatherContainer, AppCompatImageView mainWeatherIcon,
      AppCompatTextView remainingTime, TextClock textClockTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averageTemperature = averageTemperature;
    this.contentLayout = contentLayout;
    // The weatherContainer argument is stored as mainLayout; WeatherCardBinding passes its root
    // FrameLayout from slot 0 here.
    this.mainLayout = weatherContainer;
    this.mainWeatherIcon = mainWeatherIcon;
    this.remainingTime = remainingTime;
  }
}
