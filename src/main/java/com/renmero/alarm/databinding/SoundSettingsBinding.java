/*
 * Holds the sound settings card's views as final fields: the fade switch, the ringtone row and its
 * value text, the vibrate toggle, the volume icon and slider, and the root. The constructor
 * receives nine views but stores only seven. The fade label and the title text are not kept.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SoundSettingsBinding extends ViewDataBinding {

    public final SwitchMaterial fadeVolume;
    public final ConstraintLayout selectedRingtonesLayout;
    public final AppCompatTextView selectedRingtonesValue;
    public final ConstraintLayout rootLayout;
    public final ToggleButton vibrateMode;
    public final AppCompatImageView volumeIcon;
    public final Slider volumeLevel;

    /**
     * fadeVolumeSwitch, vibrateToggle and volumeSlider are stored under different field names. The
     * paired AppCompatTextView and ConstraintLayout parameters can be swapped without a compile
     * error.
     */
    protected SoundSettingsBinding(Object obj, View root, int vId, SwitchMaterial fadeVolumeSwitch,
                                   AppCompatTextView fadeVolumeLabel, ConstraintLayout selectedRingtonesLayout,
                                   AppCompatTextView selectedRingtonesValue, ConstraintLayout rootLayout,
                                   AppCompatTextView soundTitle, ToggleButton vibrateToggle,
                                   AppCompatImageView volumeIcon, Slider volumeSlider) {
        super(obj, root, vId);
        this.fadeVolume = fadeVolumeSwitch;
        this.selectedRingtonesLayout = selectedRingtonesLayout;
        this.selectedRingtonesValue = selectedRingtonesValue;
        this.rootLayout = rootLayout;
        this.vibrateMode = vibrateToggle;
        this.volumeIcon = volumeIcon;
        this.volumeLevel = volumeSlider;
    }

}
