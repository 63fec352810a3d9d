package com.renmero.alarm.timer.listener;

import com.renmero.alarm.selection.SelectionListener;
import com.renmero.alarm.timer.data.TimerEntity;

/**
 * Actions on a single timer, plus the bulk selection action inherited from SelectionListener.
 */
public interface TimerListener extends SelectionListener<TimerEntity> {
    void onStart(TimerEntity timer);

    void onPause(TimerEntity timer);

    void onResume(TimerEntity timer);

    void onReset(TimerEntity timer);

    void onDelete(TimerEntity timer);

    void onEdit(TimerEntity timer);
}
