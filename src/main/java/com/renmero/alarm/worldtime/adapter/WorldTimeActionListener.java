package com.renmero.alarm.worldtime.adapter;

import com.renmero.alarm.selection.SelectionListener;
import com.renmero.alarm.worldtime.data.WorldTime;

/**
 * Selection callbacks for world-time rows, plus an edit request with the item and its position.
 */
public interface WorldTimeActionListener extends SelectionListener<WorldTime> {
    void onWorldTimeEditRequested(WorldTime worldTime, int position);
}
