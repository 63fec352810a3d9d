/*
 * Hides a floating action button while the user drags a RecyclerView and shows it again when the
 * drag ends.
 */
package com.renmero.alarm.util;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RecyclerViewKt {
    public static final void addFabListener(RecyclerView recyclerView, final FloatingActionButton floatingActionButton) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Any other state, including settling after a fling, shows the button again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    floatingActionButton.hide();
                } else {
                    floatingActionButton.show();
                }
            }
        });
    }
}
