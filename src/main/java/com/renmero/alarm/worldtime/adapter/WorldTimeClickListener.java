/*
 * Callback for a tap on a world-time row, given the item and its position.
 */
package com.renmero.alarm.worldtime.adapter;

import com.renmero.alarm.worldtime.data.WorldTime;

public interface WorldTimeClickListener {
    void onWorldTimeClick(WorldTime worldTime, int position);
}
