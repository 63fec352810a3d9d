package com.renmero.alarm.worldtime.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Thin layer over WorldTimeDao; writes pass straight through.
 */
public final class WorldTimeRepository {
    private final WorldTimeDao dao;
    /**
     * Obtained once in the constructor, so all observers share one LiveData and one table watcher.
     */
    private final LiveData<List<WorldTime>> allWorldTimes;

    @NonNull
    public final LiveData<List<WorldTime>> getAllWorldTimes() {
        return this.allWorldTimes;
    }

    @Nullable
    public final Object insert(@NonNull WorldTime worldTime, @NonNull Continuation<? super Unit> $completion) {
        Object result = this.dao.insert(worldTime, $completion);
        // Passes the suspension marker through so the caller suspends; otherwise the call already
        // finished and Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Nullable
    public final Object delete(@NonNull WorldTime worldTime, @NonNull Continuation<? super Unit> $completion) {
        Object result = this.dao.delete(worldTime, $completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Nullable
    public final Object update(@NonNull WorldTime worldTime, @NonNull Continuation<? super Unit> $completion) {
        Object result = this.dao.update(worldTime, $completion);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public WorldTimeRepository(@NonNull WorldTimeDao dao) {
        super();
        this.dao = dao;
        this.allWorldTimes = this.dao.getAll();
    }
}
