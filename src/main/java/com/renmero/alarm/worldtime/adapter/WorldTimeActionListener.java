package com.renmero.alarm.worldtime.adapter;

import com.renmero.alarm.selection.SelectionListener;
import com.renmero.alarm.worldtime.data.WorldTime;

/**
 * Selection callbacks for world-time rows, plus a long-click with the item and its position.
 */
public interface WorldTimeActionListener extends SelectionListener<WorldTime> {
    void onWorldTimeLongClick(WorldTime worldTime, int position);
}
