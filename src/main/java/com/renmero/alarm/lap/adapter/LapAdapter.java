/*
 * Shows stopwatch laps in a RecyclerView with the newest first. Each row is inflated as an
 * ItemLapBinding, and LapViewHolder formats and shows its lap.
 */
package com.renmero.alarm.lap.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renmero.alarm.databinding.ItemLapBinding;
import com.renmero.alarm.stopwatch.data.Lap;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LapAdapter extends RecyclerView.Adapter<LapViewHolder> {

    /**
     * The adapter holds the caller's list by reference and changes it in place through addLap and
     * clearLaps, so that list must allow insertion at the front and clearing.
     */
    private final List<Lap> laps;

    public LapAdapter(List<Lap> laps) {
        Intrinsics.checkNotNullParameter(laps, "laps");
        this.laps = laps;
    }

    /**
     * The lap is inserted at index 0, so the newest lap sits at the top and only that one new row
     * is announced to the view.
     */
    public final void addLap(Lap lap) {
        Intrinsics.checkNotNullParameter(lap, "lap");
        this.laps.add(0, lap);
        notifyItemInserted(0);
    }

    /**
     * This is one more than the count of stored laps, so three laps give 4 and an empty list gives
     * 1.
     */
    public final int getNextLapNumber() {
        return this.laps.size() + 1;
    }

    @Override
    public void onBindViewHolder(LapViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(laps.get(position));
    }

    @Override
    public LapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemLapBinding binding = ItemLapBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ItemLapBinding.inflate(inflater, parent, false)");
        return new LapViewHolder(binding);
    }

    public final void clearLaps() {
        this.laps.clear();
        // Every row disappears at once, so the whole data set is reported as changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return laps.size();
    }
}
