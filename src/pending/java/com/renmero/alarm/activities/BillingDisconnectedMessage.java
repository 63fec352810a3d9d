package com.renmero.alarm.activities;

import kotlin.g0.d.l_2;

/**
 * Singleton that produces the disconnection message text each time it is invoked.
 */
final class BillingDisconnectedMessage extends l_2<Object> implements kotlin.g0.c.a<Object> {

  public static final BillingDisconnectedMessage
          INSTANCE = new BillingDisconnectedMessage();

  BillingDisconnectedMessage() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return "Billing client has been disconnected";
  }
}
