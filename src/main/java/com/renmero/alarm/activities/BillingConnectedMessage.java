/*
 * A single shared zero-argument function whose invoke returns the same fixed text reporting a
 * successful billing-client connection on every call.
 */
package com.renmero.alarm.activities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BillingConnectedMessage extends Lambda<Object> implements Function0<Object> {
  public static final BillingConnectedMessage
      INSTANCE = new BillingConnectedMessage();

  BillingConnectedMessage() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return "Billing client has been successfully connected";
  }
}
