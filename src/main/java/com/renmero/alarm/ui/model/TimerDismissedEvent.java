/*
 * Empty marker type holding no state; it is told apart only by its type.
 */
package com.renmero.alarm.ui.model;

public final class TimerDismissedEvent {
}
