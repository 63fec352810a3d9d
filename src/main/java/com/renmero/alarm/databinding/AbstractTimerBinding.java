/*
 * Abstract data-binding base that keeps the emptyText TextView, a floating action button and a
 * RecyclerView as public final fields, set once in the constructor. TimerBinding supplies them
 * from slots 2, 3 and 1 of its mapped array.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractTimerBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final FloatingActionButton fab;
    public final RecyclerView timerList;

    protected AbstractTimerBinding(Object component, View view, int i, TextView emptyText,
            FloatingActionButton fab, RecyclerView timerList) {
        super(component, view, i);
        this.emptyText = emptyText;
        this.fab = fab;
        this.timerList = timerList;
    }
}
