package com.renmero.alarm.recycler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f_2;

import java.util.List;

import kotlin.g0.c.p_2;
import kotlin.g0.d.k_2;

public interface AdapterDiffer {

  final class AutoNotifyHelper {
    /**
     * The callback reads oldList and newList by index, so neither may change while f_2.a runs. b
     * defers to compare, while a checks the same pair with k_2.a. d reports the new size and e the
     * old.
     */
    public static final <T> void autoNotify(AdapterDiffer differ, final RecyclerView.g_2<?> adapter, final List<? extends T> oldList, final List<? extends T> newList, final p_2<? super T, ? super T, Boolean> compare) {
      k_2.e(adapter, "$this$autoNotify");
      k_2.e(oldList, "old");
      k_2.e(newList, "new");
      k_2.e(compare, "compare");
      f_2.c diffResult = f_2.a(new f_2.b() {
        @Override
        public boolean b(int oldPosition, int newPosition) {
          return (Boolean)compare.l(oldList.get(oldPosition), newList.get(newPosition));
        }

        @Override
        public boolean a(int oldPosition, int newPosition) {
          return k_2.a(oldList.get(oldPosition), newList.get(newPosition));
        }

        @Override
        public int d() {
          return newList.size();
        }

        @Override
        public int e() {
          return oldList.size();
        }
      });
      k_2.d(diffResult, "DiffUtil.calculateDiff(o…e() = new.size\n        })");
      diffResult.e(adapter);
    }
  }

}
