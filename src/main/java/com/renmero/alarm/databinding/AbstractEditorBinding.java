package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for an editor layout binding. Every view field is final and assigned once in the
 * constructor.
 */
public abstract class AbstractEditorBinding extends ViewDataBinding {
    public final View headerDivider;
    public final AppCompatEditText nameInput;
    public final LinearLayout optionsLayout;
    public final MaterialTextView titleText;
    public final View footerDivider;
    public final LinearLayout actionsLayout;
    public final AppCompatImageView iconImage;
    public final MaterialTextView statusText;

    /**
     * Parameters are positional. iconImageOne and iconImage are both AppCompatImageView, and
     * headerDivider and footerDivider are both View. A caller swapping either pair still compiles,
     * but binds the wrong view.
     */
    protected AbstractEditorBinding(Object component, View view, int i,
            View headerDivider,
            AppCompatEditText nameInput,
            MaterialCardView optionsCard,
            LinearLayout optionsLayout,
            AppCompatImageView iconImageOne,
            MaterialTextView titleText,
            MaterialCardView actionsCard,
            View footerDivider,
            LinearLayout actionsLayout,
            AppCompatImageView iconImage,
            MaterialTextView statusText) {
        super(component, view, i);
        this.headerDivider = headerDivider;
        this.nameInput = nameInput;
        this.optionsLayout = optionsLayout;
        this.titleText = titleText;
        this.footerDivider = footerDivider;
        this.actionsLayout = actionsLayout;
        this.iconImage = iconImage;
        this.statusText = statusText;
    }
}
