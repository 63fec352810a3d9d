/*
 * Diffs an old list against a new one with DiffUtil and sends the resulting insert, remove, move
 * and change notifications to a RecyclerView adapter. The caller's compare decides whether two
 * items are the same entity, and full equality then decides whether that row must be rebound.
 */
package com.renmero.alarm.recycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface AdapterDiffer {

  final class AutoNotifyHelper {
    /**
     * The callback reads oldList and newList by index, so neither may change while calculateDiff
     * runs. areItemsTheSame defers to compare, while areContentsTheSame checks the same pair with
     * Intrinsics.areEqual.
     */
    public static final <T> void autoNotify(AdapterDiffer differ, final RecyclerView.Adapter<?> adapter, final List<? extends T> oldList, final List<? extends T> newList, final Function2<? super T, ? super T, Boolean> compare) {
      Intrinsics.checkNotNullParameter(adapter, "$this$autoNotify");
      Intrinsics.checkNotNullParameter(oldList, "old");
      Intrinsics.checkNotNullParameter(newList, "new");
      Intrinsics.checkNotNullParameter(compare, "compare");
      // calculateDiff runs on the calling thread. For example, with old [A, B], new [B, C] and a
      // compare that matches by identity, the result removes A and inserts C.
      DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
          return compare.invoke(oldList.get(oldPosition), newList.get(newPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
          return Intrinsics.areEqual(oldList.get(oldPosition), newList.get(newPosition));
        }

        @Override
        public int getNewListSize() {
          return newList.size();
        }

        @Override
        public int getOldListSize() {
          return oldList.size();
        }
      });
      Intrinsics.checkNotNullExpressionValue(diffResult, "DiffUtil.calculateDiff(o…e() = new.size\n        })");
      // The adapter must already serve newList when this runs, because the notifications refer to
      // positions in the new list.
      diffResult.dispatchUpdatesTo(adapter);
    }
  }

}
