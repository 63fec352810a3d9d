/*
 * Holds a fixed maximum selection size of 100, read through getMaxSelection.
 */
package com.renmero.alarm.selection;

public final class SelectionConfig {
    private static int maxSelection;

    static {
        maxSelection = 100;
    }

    public static final int getMaxSelection() {
        return maxSelection;
    }

}
