/*
 * Callbacks for actions on timers in the list, each receiving the affected TimerEntity. The
 * selection action is inherited from SelectionListener.
 */
package com.renmero.alarm.timer.listener;

import com.renmero.alarm.selection.SelectionListener;
import com.renmero.alarm.timer.data.TimerEntity;

public interface TimerListener extends SelectionListener<TimerEntity> {
    void onOpenTimer(TimerEntity timer);

    void onStartTimer(TimerEntity timer);

    void onAddMinute(TimerEntity timer);

    void onResumeTimer(TimerEntity timer);

    void onStopTimer(TimerEntity timer);

    void onPauseTimer(TimerEntity timer);
}
