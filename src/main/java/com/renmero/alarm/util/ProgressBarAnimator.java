/*
 * Shows a fraction on a ProgressBar by setting the bar's maximum to 1000000 and scaling the
 * fraction onto that range, either directly or as an animation down to zero. The maximum is set
 * before the progress, so the scaled value is not clamped by an older, smaller maximum.
 */
package com.renmero.alarm.util;

import android.animation.ObjectAnimator;
import android.widget.ProgressBar;

public final class ProgressBarAnimator {
    public static final ProgressBarAnimator instance = new ProgressBarAnimator();

    private ProgressBarAnimator() {
    }

    // Scales a fraction onto the bar's 1000000-step range.
    private final int toProgressValue(double fraction) {
        // The cast truncates, so 0.25 gives 250000 and 0.0000015 gives 1.
        return (int) (1000000 * fraction);
    }

    public final void setProgressFraction(ProgressBar progressBar, double fraction) {
        progressBar.setMax(1000000);
        progressBar.setProgress(toProgressValue(fraction));
    }

    // Animates the bar from the given fraction down to zero.
    public final ObjectAnimator animateProgress(ProgressBar progressBar, double fraction, long duration) {
        progressBar.setMax(1000000);
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{toProgressValue(fraction), 0});
        // ValueAnimator rejects negative durations, so they become 0.
        if (duration < 0) {
            duration = 0;
        }
        animator.setDuration(duration);
        // A null interpolator makes the animation linear.
        animator.setInterpolator(null);
        animator.start();
        return animator;
    }
}
