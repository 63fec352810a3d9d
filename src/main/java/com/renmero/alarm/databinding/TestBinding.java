/*
 * Concrete binding for the wake-test layout, which has a ConstraintLayout root. Seventeen resource
 * ids map to slots 1 through 17 of an 18-slot array built by mapBindings, with the root at slot 0.
 * The private constructor casts each slot and passes the views to AbstractTestBinding in that
 * class's parameter order. It then clears the root's tag, tags the root and marks the binding
 * dirty. There are no variables or observed fields, so executeBindings() only clears the dirty
 * flag.
 */
package com.renmero.alarm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TestBinding extends AbstractTestBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // test_title at slot 1 is cast to MaterialTextView and passed as the testTitle argument.
        viewsWithIds.put(R.id.test_title, 1);
        viewsWithIds.put(R.id.test_chip_group, 2);
        viewsWithIds.put(R.id.math_chip, 3);
        viewsWithIds.put(R.id.color_chip, 4);
        viewsWithIds.put(R.id.shake_chip, 5);
        viewsWithIds.put(R.id.qr_chip, 6);
        viewsWithIds.put(R.id.math_complexity_label, 7);
        viewsWithIds.put(R.id.math_seek_bar, 8);
        viewsWithIds.put(R.id.shake_complexity_label, 9);
        viewsWithIds.put(R.id.shake_seek_bar, 10);
        viewsWithIds.put(R.id.flash_button, 11);
        viewsWithIds.put(R.id.scan_button, 12);
        viewsWithIds.put(R.id.qr_code_label, 13);
        viewsWithIds.put(R.id.qr_code_data, 14);
        // loading_panel at slot 15 is the only ProgressBar, and it goes in as the third
        // constructor argument.
        viewsWithIds.put(R.id.loading_panel, 15);
        viewsWithIds.put(R.id.scanner, 16);
        viewsWithIds.put(R.id.try_test, 17);
    }

    /**
     * The size 18 covers slot 0 for the root plus the seventeen ids registered above. The largest
     * index read below is 17.
     */
    public TestBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewsWithIds));
    }
    private TestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows AbstractTestBinding's parameters, not slot order. Slot 4,
        // R.id.color_chip, goes first, and slot 0, the root, goes in as rootLayout near the end.
        super(bindingComponent, root, 0, (Chip) bindings[4], (MaterialButton) bindings[11],
                (ProgressBar) bindings[15], (Chip) bindings[3], (AppCompatTextView) bindings[7],
                (DiscreteSeekBar) bindings[8], (Chip) bindings[6], (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[13], (MaterialButton) bindings[12], (ZXingScannerView) bindings[16],
                (Chip) bindings[5], (AppCompatTextView) bindings[9], (DiscreteSeekBar) bindings[10],
                (ChipGroup) bindings[2], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[1],
                (MaterialButton) bindings[17]);
        // rootLayout is AbstractTestBinding's field, already set from slot 0 by the super call.
        // That is why its tag can be cleared here, before setRootTag(root).
        this.rootLayout.setTag(null);

        setRootTag(root);
        // By here the field initializer has set every dirty bit. invalidateAll() narrows them to
        // 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets only bit 0x1 under the lock, then calls requestRebind() outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;


    /**
     * Resets to 0, after which hasPendingBindings() returns false until invalidateAll() runs.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The layout declares no variables, so every id is reported as not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Nothing is observed, so no change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
