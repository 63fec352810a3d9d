package com.renmero.alarm.util;

/**
 * There are only two values, and the declaration order fixes ordinal(): EVEN is 0 and ODD is 1.
 */
public enum Parity {
    EVEN,ODD
}
