/*
 * Base binding for the time zone list screen: WorldTimeBindingImpl maps the views, and this
 * constructor keeps the empty-state text, the floating action button and the list in public final
 * fields.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the time zone list screen's views. The subclass passes them in this parameter order, so
 * keep both sides in step.
 */
public abstract class WorldTimeBinding extends ViewDataBinding {
  public final TextView emptyText;

  public final FloatingActionButton fab;

  public final RecyclerView timeZoneList;

  /**
   * WorldTimeBindingImpl passes 0 as localFieldCount, since this layout observes nothing.
   */
  protected WorldTimeBinding(Object bindingComponent, View root, int localFieldCount,
      TextView emptyText, FloatingActionButton fab, RecyclerView timeZoneList) {
    super(bindingComponent, root, localFieldCount);
    this.emptyText = emptyText;
    this.fab = fab;
    this.timeZoneList = timeZoneList;
  }
}
