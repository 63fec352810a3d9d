/*
 * Receives the selected items together with the action mode the action came from.
 */
package com.renmero.alarm.selection;

import androidx.appcompat.view.ActionMode;

import java.util.List;

public interface SelectionListener<T> {
    void onSelectionAction(List<? extends T> selectedItems, ActionMode mode);
}
