/*
 * Empty marker type with no fields or methods; only its type carries meaning.
 */
package com.renmero.alarm.ui.model;

public final class AlarmDismissedEvent {
}
