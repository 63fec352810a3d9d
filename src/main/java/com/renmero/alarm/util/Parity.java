/*
 * Two constants, EVEN then ODD, so their ordinals are 0 and 1.
 */
package com.renmero.alarm.util;

public enum Parity {
    EVEN,ODD
}
