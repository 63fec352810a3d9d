package com.renmero.alarm.alarms.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each message re-arms the loop only while the countdown runs. Once it stops, nothing is posted
 * again and the loop ends.
 */
public final class CountdownHandler extends Handler {

  final AlarmCountdown countdown;

  CountdownHandler(AlarmCountdown countdown, Looper looper) {
    super(looper);
    this.countdown = countdown;
  }

  @Override
  public void handleMessage(Message msg) {
    Intrinsics.checkNotNullParameter(msg, "msg");
    super.handleMessage(msg);
    // Re-posts itself once a minute while the countdown is running
    if (AlarmCountdown.isRunning(this.countdown)) {
      // The text is redrawn before the next message is queued 60000 ms (one minute) later.
      AlarmCountdown.updateText(this.countdown, System.currentTimeMillis());
      this.sendMessageDelayed(Message.obtain(this, AlarmCountdown.getUpdateMessageId(this.countdown)), 60000L);
    }
  }

}
