package com.renmero.alarm.ui.adapter;

import com.renmero.alarm.alarms.dao.AlarmWithChildren;
import com.renmero.alarm.selection.SelectionListener;

/**
 * Adds update and removal callbacks to selection events. Updates also carry the list position.
 */
public interface AlarmListener extends SelectionListener<AlarmWithChildren> {

   void onAlarmUpdated(AlarmWithChildren alarm, int position);

   void onAlarmRemoved(AlarmWithChildren alarm);
}
