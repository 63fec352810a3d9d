/*
 * Abstract data-binding base for a dialog layout with a title, two description texts, a picture
 * and two buttons; a subclass maps these views and passes them in.
 */
package com.renmero.alarm.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

abstract public class DialogTextBinding extends ViewDataBinding {
    /** Databinding class with the text options. */

    protected DialogTextBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialTextView dialogDescriptionFirstSentence
            , MaterialTextView dialogDescriptionSecondSentece
            , AppCompatImageView dialogPicture
            , MaterialTextView dialogTitle
            , MaterialButton freeVersion
            , MaterialButton removeAds
    ) {
        // Only the component, root and local field count go on to ViewDataBinding; this class
        // keeps none of the six view arguments in a field.
        super(bindingComponent, root, localFieldCount);
    }
}
