// Stand-in for AppRatingDialog (com.stepstone.apprating), which no registry serves: a platform
// AlertDialog with a title, a description, a RatingBar and an optional comment field, with the
// builder members this app calls. Its buttons call the RatingDialogListener that the activity
// given to create() implements.
package com.stepstone.apprating;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

public final class AppRatingDialog {
    private final FragmentActivity activity;
    private final Builder settings;

    private AppRatingDialog(FragmentActivity activity, Builder settings) {
        this.activity = activity;
        this.settings = settings;
    }

    public void show() {
        // Shows a plain AlertDialog; the library shows a DialogFragment, which is restored after a
        // configuration change, while this dialog is gone after a rotation.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, 0);

        TextView description = new TextView(activity);
        if (settings.descriptionRes != 0) description.setText(settings.descriptionRes);
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(settings.numberOfStars);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(settings.defaultRating);
        EditText comment = new EditText(activity);
        comment.setHint(settings.hint);
        if (settings.commentBackgroundColorRes != 0) {
            comment.setBackgroundColor(ContextCompat.getColor(activity, settings.commentBackgroundColorRes));
        }
        content.addView(description);
        content.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (settings.commentInputEnabled) content.addView(comment);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(content);
        if (settings.titleRes != 0) builder.setTitle(settings.titleRes);
        if (settings.positiveTextRes != 0) {
            builder.setPositiveButton(settings.positiveTextRes, (dialog, which) -> {
                RatingDialogListener listener = listener();
                String text = settings.commentInputEnabled ? comment.getText().toString() : "";
                if (listener != null) listener.onPositiveButtonClicked((int) ratingBar.getRating(), text);
            });
        }
        if (settings.negativeTextRes != 0) {
            builder.setNegativeButton(settings.negativeTextRes, (dialog, which) -> {
                RatingDialogListener listener = listener();
                if (listener != null) listener.onNegativeButtonClicked();
            });
        }
        if (settings.neutralTextRes != 0) {
            builder.setNeutralButton(settings.neutralTextRes, (dialog, which) -> {
                RatingDialogListener listener = listener();
                if (listener != null) listener.onNeutralButtonClicked();
            });
        }
        builder.setCancelable(settings.cancelable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(settings.canceledOnTouchOutside);
        dialog.show();
    }

    private RatingDialogListener listener() {
        // Only the activity is asked; the library can also call a target fragment set on the
        // dialog, which this stub has no way to set.
        return activity instanceof RatingDialogListener ? (RatingDialogListener) activity : null;
    }

    public static final class Builder {
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int numberOfStars = 5;
        private int defaultRating = 0;
        private int commentBackgroundColorRes;
        private String hint = "";
        private boolean commentInputEnabled = true;
        private int positiveTextRes;
        private int negativeTextRes;
        private int neutralTextRes;
        private int titleRes;
        private int descriptionRes;

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setNumberOfStars(int numberOfStars) {
            this.numberOfStars = numberOfStars;
            return this;
        }

        public Builder setDefaultRating(int defaultRating) {
            this.defaultRating = defaultRating;
            return this;
        }

        /** A colour resource. */
        public Builder setCommentBackgroundColor(int colorRes) {
            commentBackgroundColorRes = colorRes;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setCommentInputEnabled(boolean enabled) {
            commentInputEnabled = enabled;
            return this;
        }

        public Builder setPositiveButtonText(int textRes) {
            positiveTextRes = textRes;
            return this;
        }

        public Builder setNegativeButtonText(int textRes) {
            negativeTextRes = textRes;
            return this;
        }

        public Builder setNeutralButtonText(int textRes) {
            neutralTextRes = textRes;
            return this;
        }

        public Builder setTitle(int textRes) {
            titleRes = textRes;
            return this;
        }

        public Builder setDescription(int textRes) {
            descriptionRes = textRes;
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
