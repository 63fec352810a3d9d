// Stand-in for the listener of AppRatingDialog (com.stepstone.apprating), which no registry
// serves. The activity that shows the dialog implements it.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    /** The positive button: the stars given and the comment typed ("" when there is none). */
    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
