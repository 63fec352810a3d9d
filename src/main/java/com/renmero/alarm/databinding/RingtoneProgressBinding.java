/*
 * Abstract binding base for a ringtone picker layout, holding the bottom-controls view, the picker
 * container and a circular progress bar as public final fields set once by the constructor.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

abstract public class RingtoneProgressBinding extends ViewDataBinding {
    /** Databinding base class for the ringtone selector view. */

    public final View includedBottomControls;
    public final FrameLayout layoutRingtonePicker;
    public final ProgressBar progressCircular;

    protected RingtoneProgressBinding(Object bindingComponent, View root, int localFieldCount
            , View includedBottomControls
            , FrameLayout layoutRingtonePicker
            , ProgressBar progressCircular
    ) {
        super(bindingComponent, root, localFieldCount);
        // Kept as a plain View, so only View methods are available on it without a cast.
        this.includedBottomControls = includedBottomControls;
        this.layoutRingtonePicker = layoutRingtonePicker;
        this.progressCircular = progressCircular;
    }
}
