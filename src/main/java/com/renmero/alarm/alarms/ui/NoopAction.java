/*
 * Offers one shared zero-argument callback with no effect, for places where a Function0 must be
 * supplied but nothing should happen.
 */
package com.renmero.alarm.alarms.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared action that does nothing. invoke always returns Unit.INSTANCE.
 */
final class NoopAction extends Lambda implements Function0 {

  public static final NoopAction instance = new NoopAction();

  NoopAction() {
    // super(0) records an arity of zero, matching Function0.
    super(0);
  }

  @Override
  public Object invoke() {
    this.doNothing();
    return Unit.INSTANCE;
  }

  public final void doNothing() {
  }
}
