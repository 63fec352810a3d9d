/*
 * Abstract holder for a lap row: three text views plus the LapView the row shows. LapItemBinding's
 * setLap() stores the item in lap, marks it dirty and schedules a rebind that writes the lap's
 * values into the three views.
 */
package com.renmero.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.renmero.alarm.lap.adapter.LapView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemLapBinding extends ViewDataBinding {
  public final MaterialTextView lapTotal;

  public final MaterialTextView lapIndex;

  public final MaterialTextView lapTime;

  /**
   * The current item; null until setLap() is called, and read by the subclass when binding.
   */
  protected LapView lap;

  protected ItemLapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView lapTotal, MaterialTextView lapIndex, MaterialTextView lapTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lapTotal = lapTotal;
    this.lapIndex = lapIndex;
    this.lapTime = lapTime;
  }

  public static ItemLapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.item_lap and returns the binding made for it, typed as this base.
    return ViewDataBinding.<ItemLapBinding>inflateInternal(inflater, R.layout.item_lap, root, attachToRoot, component);
  }

  /**
   * Implemented by LapItemBinding; its setVariable() routes variable id 1 here.
   */
  public abstract void setLap(LapView item);
}
