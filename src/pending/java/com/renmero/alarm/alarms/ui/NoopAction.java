package com.renmero.alarm.alarms.ui;

import kotlin.g0.d.l_2;
import kotlin.z;

/**
 * Shared action that does nothing. invoke always returns z.a.
 */
final class NoopAction extends l_2 implements kotlin.g0.c.a {

  public static final NoopAction instance = new NoopAction();

  NoopAction() {
    super(0);
  }

  @Override
  public Object invoke() {
    this.doNothing();
    return z.a;
  }

  public final void doNothing() {
  }
}
