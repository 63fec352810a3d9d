package com.renmero.alarm.ui.adapter;

import com.renmero.alarm.alarms.dao.AlarmWithChildren;
import com.renmero.alarm.selection.SelectionListener;

/**
 * Adds edit-request and status-toggle callbacks to selection events. Edit requests also carry the list position.
 */
public interface AlarmListener extends SelectionListener<AlarmWithChildren> {

   void onAlarmEditRequested(AlarmWithChildren alarm, int position);

   void onAlarmStatusToggled(AlarmWithChildren alarm);
}
