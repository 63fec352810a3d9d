/*
 * Holds the binding for one lap row. On bind it converts the Lap through LapMapper and sets the
 * resulting LapView as the binding's lap.
 */
package com.renmero.alarm.lap.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.databinding.ItemLapBinding;
import com.renmero.alarm.stopwatch.data.Lap;

import kotlin.jvm.internal.Intrinsics;

public final class LapViewHolder extends RecyclerView.ViewHolder {

    private final ItemLapBinding binding;

    public LapViewHolder(ItemLapBinding binding) {
        // The binding's root view becomes this holder's item view.
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(Lap lap) {
        Intrinsics.checkNotNullParameter(lap, "lap");
        this.binding.setLap(LapMapper.toLapView(lap));
    }
}
