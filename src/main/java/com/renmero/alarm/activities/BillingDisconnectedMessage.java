/*
 * Same shape as the connected message: one shared INSTANCE whose invoke takes no arguments, keeps
 * no state and returns a fixed billing-disconnected text.
 */
package com.renmero.alarm.activities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BillingDisconnectedMessage extends Lambda<Object> implements Function0<Object> {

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
