/*
 * Holds the alarm list screen's RecyclerView, empty-state text and floating add button as final
 * fields, each set once by the constructor that AlarmListBindingImpl calls.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AlarmListBinding extends ViewDataBinding {

    public final RecyclerView alarmList;
    public final TextView emptyText;
    public final FloatingActionButton fab;

    /**
     * The button arrives as addAlarmButton but is stored as fab.
     */
    protected AlarmListBinding(Object obj, View root, int vId, RecyclerView alarmList, TextView emptyText,
                               FloatingActionButton addAlarmButton) {
        super(obj, root, vId);
        this.alarmList = alarmList;
        this.emptyText = emptyText;
        this.fab = addAlarmButton;
    }

}
