/*
 * Abstract base for TestBinding that takes eighteen views as positional constructor arguments and
 * exposes twelve of them as public fields. TestBinding casts each slot of its mapped view array to
 * the matching parameter type and passes the views in this constructor's declared order.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Base for the wake-test card binding. The view fields are final and assigned once here, so a binding
 * never switches to other views after it is built.
 */
public abstract class AbstractTestBinding extends ViewDataBinding {
    public final MaterialButton flashButton;
    public final AppCompatTextView mathComplexityLabel;
    /**
     * mathSeekBar and shakeSeekBar share the DiscreteSeekBar type, so which one is which depends
     * only on argument position.
     */
    public final DiscreteSeekBar mathSeekBar;
    public final AppCompatTextView qrCodeData;
    public final AppCompatTextView qrCodeLabel;
    public final MaterialButton scanButton;
    public final ZXingScannerView scanner;
    public final AppCompatTextView shakeComplexityLabel;
    public final DiscreteSeekBar shakeSeekBar;
    public final ChipGroup testChipGroup;
    /**
     * This is the layout root. TestBinding fills it from slot 0 of its mapped array and clears its
     * tag right after this constructor returns.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The field is named tryTest but is filled from the last constructor argument, tryTestButton.
     * TestBinding passes slot 17, the R.id.try_test view.
     */
    public final MaterialButton tryTest;

    /**
     * Argument order is the only check here. mathComplexityLabel, qrCodeData, qrCodeLabel and
     * shakeComplexityLabel are all AppCompatTextView, and flashButton, scanButton and
     * tryTestButton are all MaterialButton. Swapping two of them still compiles but binds the
     * wrong view.
     */
    protected AbstractTestBinding(Object component, View view, int i,
            Chip colorChip, MaterialButton flashButton, ProgressBar loadingPanel,
            Chip mathChip, AppCompatTextView mathComplexityLabel, DiscreteSeekBar mathSeekBar,
            Chip qrChip, AppCompatTextView qrCodeData, AppCompatTextView qrCodeLabel,
            MaterialButton scanButton, ZXingScannerView scanner, Chip shakeChip,
            AppCompatTextView shakeComplexityLabel, DiscreteSeekBar shakeSeekBar,
            ChipGroup testChipGroup, ConstraintLayout rootLayout, MaterialTextView testTitle,
            MaterialButton tryTestButton) {
        super(component, view, i);
        this.flashButton = flashButton;
        this.mathComplexityLabel = mathComplexityLabel;
        this.mathSeekBar = mathSeekBar;
        this.qrCodeData = qrCodeData;
        this.qrCodeLabel = qrCodeLabel;
        this.scanButton = scanButton;
        this.scanner = scanner;
        this.shakeComplexityLabel = shakeComplexityLabel;
        this.shakeSeekBar = shakeSeekBar;
        this.testChipGroup = testChipGroup;
        this.rootLayout = rootLayout;
        this.tryTest = tryTestButton;
    }
}
