/*
 * Exposes the stopwatch screen's views: the chronometer with milliseconds, the lap and stop
 * buttons, the lap list, and the start/pause floating button. Each is assigned once in the
 * constructor and unchanged afterwards.
 */
package com.renmero.alarm.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.stopwatch.chronometer.ChronometerWithMillis;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class StopwatchBinding extends ViewDataBinding {

    public final ChronometerWithMillis chronometer;
    public final MaterialButton lapButton;
    public final RecyclerView lapList;
    public final FloatingActionButton startPause;
    public final MaterialButton stopButton;

    /**
     * lapButton and stopButton are both MaterialButton. Swapping them compiles but wires
     * the wrong action.
     */
    protected StopwatchBinding(Object obj, View root, int vId, ChronometerWithMillis chronometer,
                               MaterialButton lapButton, RecyclerView lapList,
                               FloatingActionButton startPause, MaterialButton stopButton) {
        // Arguments are stored in the order received with no checks, so a null view stays null in
        // its field.
        super(obj, root, vId);
        this.chronometer = chronometer;
        this.lapButton = lapButton;
        this.lapList = lapList;
        this.startPause = startPause;
        this.stopButton = stopButton;
    }

}
