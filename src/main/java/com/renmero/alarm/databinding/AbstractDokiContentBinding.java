/*
 * Abstract data-binding base that keeps two views, a DokiContentView and a ChipGroup, as public
 * final fields assigned once in the constructor. DokiContentBinding supplies them from slots 1 and
 * 2 of its mapped view array.
 */
package com.renmero.alarm.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import dev.doubledot.doki.views.DokiContentView;

public abstract class AbstractDokiContentBinding extends ViewDataBinding {
    public final DokiContentView dokiContent;
    public final ChipGroup fixGroups;

    protected AbstractDokiContentBinding(Object component, View view, int i, DokiContentView dokiContent,
            ChipGroup fixGroups) {
        super(component, view, i);
        this.dokiContent = dokiContent;
        this.fixGroups = fixGroups;
    }
}
