/*
 * Builds the sound settings binding from an inflated root. Eight ids map to indices 1 to 8,
 * mapBindings returns a nine-slot array with the root at 0, and the constructor casts the slots in
 * base-constructor order. There are no variables or observable fields, so the callbacks refuse
 * every request and executeBindings only clears the flag.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class SoundSettingsBindingImpl extends SoundSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    /**
     * -1 sets every bit, so hasPendingBindings() reports dirty until executeBindings() first runs.
     */
    private long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Ids match the field names; only the parameter names differ: volumeSlider (5), vibrateToggle
        // (6), fadeVolumeSwitch (8).
        sparseIntArray.put(R.id.selectedRingtonesLayout, 1);
        // Index 2 (sound_title) and index 7 (fadeVolumeLabel) are mapped and cast even though the
        // base class does not keep them.
        sparseIntArray.put(R.id.sound_title, 2);
        sparseIntArray.put(R.id.selectedRingtonesValue, 3);
        sparseIntArray.put(R.id.volumeIcon, 4);
        sparseIntArray.put(R.id.volumeLevel, 5);
        sparseIntArray.put(R.id.vibrateMode, 6);
        sparseIntArray.put(R.id.fadeVolumeLabel, 7);
        sparseIntArray.put(R.id.fadeVolume, 8);
    }

    public SoundSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 covers slots 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedViews, viewsWithIds));
    }

    private SoundSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // To trace one slot: 8 is R.id.fadeVolume, which is cast to SwitchMaterial and passed as
        // the first view, where the base stores it in fadeVolume.
        super(bindingComponent, root, 0, (SwitchMaterial) bindings[8], (AppCompatTextView) bindings[7],
                (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[2], (ToggleButton) bindings[6], (AppCompatImageView) bindings[4],
                (Slider) bindings[5]);
        // rootLayout is slot 0, the root itself, so this clears the root's tag before setRootTag
        // stores the binding on it.
        rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags becomes 1 and the first pass is requested.
        invalidateAll();
    }

    // Executes the bindings; there are no expressions, so only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    // Reports whether any binding is still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // Marks all bindings dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
