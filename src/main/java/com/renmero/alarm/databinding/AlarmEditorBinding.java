/*
 * Holds typed references to the views of the alarm editor screen, one final field per view, so
 * callers reach the cards, the scroll container and the included sections without lookups.
 * AlarmEditorBindingImpl finds the views and passes them to the constructor, which stores each one
 * once; the fields do not change afterwards.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AlarmEditorBinding extends ViewDataBinding {

    public final MaterialCardView adCard;
    public final FrameLayout dummyFocus;
    /**
     * The five included sections are typed only as View, so a caller that needs a specific type
     * has to cast.
     */
    public final View includedBedtime;
    public final View includedBottomControls;
    public final View includedName;
    public final View includedSnooze;
    public final View includedTime;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final MaterialCardView soundCard;
    public final ConstraintLayout rootLayout;
    public final MaterialCardView wakeTestsCard;
    public final MaterialCardView weekDatePickerCard;

    /**
     * Arguments arrive in a fixed order that the subclass casts must match. rootLayout comes
     * before contentLayout here, although the fields list them the other way round. There are four
     * MaterialCardView parameters, so swapping two of them still compiles.
     */
    protected AlarmEditorBinding(Object obj, View root, int vId, MaterialCardView adCard, FrameLayout dummyFocus,
                                 View includedBedtime, View includedBottomControls, View includedName,
                                 View includedSnooze, View includedTime, ConstraintLayout rootLayout,
                                 LinearLayout contentLayout, ScrollView scrollView, MaterialCardView soundCard,
                                 MaterialCardView wakeTestsCard, MaterialCardView weekDatePickerCard) {
        super(obj, root, vId);
        this.adCard = adCard;
        this.dummyFocus = dummyFocus;
        this.includedBedtime = includedBedtime;
        this.includedBottomControls = includedBottomControls;
        this.includedName = includedName;
        this.includedSnooze = includedSnooze;
        this.includedTime = includedTime;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.soundCard = soundCard;
        this.wakeTestsCard = wakeTestsCard;
        this.weekDatePickerCard = weekDatePickerCard;
    }

}
