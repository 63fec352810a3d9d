/*
 * Abstract data-binding base that exposes an editor layout's views as public final fields. Each
 * field is assigned once by the constructor from positional arguments, which a concrete binding
 * supplies after mapping its layout. Because the fields are final, a binding keeps the same views
 * for its whole life.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractEditorBinding extends ViewDataBinding {
    /**
     * bottomControls and timerPicker are typed as plain View, so callers must cast them before
     * using any widget-specific method.
     */
    public final View bottomControls;
    public final AppCompatEditText label;
    public final LinearLayout ringtone;
    public final MaterialTextView ringtoneText;
    public final View timerPicker;
    public final LinearLayout vibrate;
    public final AppCompatImageView vibrateImage;
    public final MaterialTextView vibrationModeLabel;

    /**
     * Parameters are positional. iconImageOne and vibrateImage are both AppCompatImageView, and
     * bottomControls and timerPicker are both View. A caller swapping either pair still compiles,
     * but binds the wrong view.
     */
    protected AbstractEditorBinding(Object component, View view, int i,
            View bottomControls,
            AppCompatEditText label,
            MaterialCardView optionsCard,
            LinearLayout ringtone,
            AppCompatImageView iconImageOne,
            MaterialTextView ringtoneText,
            MaterialCardView actionsCard,
            View timerPicker,
            LinearLayout vibrate,
            AppCompatImageView vibrateImage,
            MaterialTextView vibrationModeLabel) {
        // Java requires the superclass call first, so the field stores below only run after
        // ViewDataBinding has received the component, the root view and the int unchanged.
        super(component, view, i);
        this.bottomControls = bottomControls;
        this.label = label;
        this.ringtone = ringtone;
        this.ringtoneText = ringtoneText;
        this.timerPicker = timerPicker;
        this.vibrate = vibrate;
        this.vibrateImage = vibrateImage;
        this.vibrationModeLabel = vibrationModeLabel;
    }
}
