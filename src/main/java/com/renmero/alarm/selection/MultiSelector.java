/*
 * Tracks a multi-item selection that is driven by an action mode. onCreateActionMode inflates the
 * delete menu and turns selection mode on. toggleSelection adds or removes items and keeps the bar
 * title showing the count, and a click on any action item hands a copy of the selection to the
 * SelectionListener. When the mode is destroyed, the state is reset and viewHolderNotifier runs,
 * so that notifier must be set before then or an exception is thrown. The actionMode field is
 * supplied from outside through setActionMode; this class only reads it, finishes it and clears
 * it.
 */
package com.renmero.alarm.selection;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import com.renmero.alarm.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MultiSelector<T> implements ActionMode.Callback {

    private final SelectionListener<T> callback;
    /**
     * getSelectedItems returns this live list itself, so callers see every later change, including
     * the clear on destroy.
     */
    private final List<T> selectedItems;

    private ActionMode actionMode;
    private boolean inSelectionMode;

    /**
     * Invoked after the action mode ends, so that rows can be redrawn without their selection
     * marks.
     */
    public Function0<Unit> viewHolderNotifier;

    public MultiSelector(SelectionListener<T> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
        this.selectedItems = new ArrayList();
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        // The flags and the selection are reset before the notifier runs, so the notifier sees an
        // empty selection and selection mode switched off.
        this.inSelectionMode = false;
        this.actionMode = null;
        this.selectedItems.clear();

        Function0<Unit> function0 = this.viewHolderNotifier;
        if (function0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewHolderNotifier");
            throw null;
        }
        function0.invoke();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        mode.getMenuInflater().inflate(R.menu.delete_menu, menu);
        inSelectionMode = true;

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuItem deleteItem = menu.findItem(R.id.delete);
        if (deleteItem != null) {
            // Keeps delete visible in the bar and out of the overflow menu.
            deleteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(item, "item");
        // A snapshot copy is passed, so the listener's list stays unchanged when
        // onDestroyActionMode later clears the selection.
        this.callback.onSelectionAction(CollectionsKt.toList(this.selectedItems), mode);

        return true;
    }

    public final ActionMode getActionMode() {
        return this.actionMode;
    }

    public final boolean isInSelectionMode() {
        return this.inSelectionMode;
    }

    public final List<T> getSelectedItems() {
        return this.selectedItems;
    }

    /**
     * Returns true only when the item was added. Outside selection mode it does nothing and
     * returns false. Removing the last item finishes the action mode and leaves selection mode.
     */
    public final boolean toggleSelection(Context context, T item) {
        Intrinsics.checkNotNullParameter(context, "context");

        if (!this.inSelectionMode) return false;

        if (this.selectedItems.contains(item)) {
            this.selectedItems.remove(item);
            if (this.selectedItems.isEmpty()) {
                ActionMode actionMode = this.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                this.inSelectionMode = false;
                this.actionMode = null;
            }

            // After the last item is removed, actionMode has just been set to null, so this title
            // update is skipped in that case.
            ActionMode actionMode = this.actionMode;
            if (actionMode != null) {
                actionMode.setTitle(context.getString(R.string.action_mode_title, selectedItems.size()));
            }
            return false;
        }

        this.selectedItems.add(item);
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.setTitle(context.getString(R.string.action_mode_title, selectedItems.size()));
        }
        return true;
    }

    public final void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public final void setViewHolderNotifier(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.viewHolderNotifier = function0;
    }
}
