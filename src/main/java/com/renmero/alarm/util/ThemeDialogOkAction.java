/*
 * Runs when the theme dialog's OK button is pressed: it marks a theme as chosen, dismisses the
 * dialog, then stores the index of the first checked item among 0, 1 and 2 and logs one analytics
 * event naming that theme.
 */
package com.renmero.alarm.util;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.renmero.alarm.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThemeDialogOkAction extends Lambda implements Function1 {
    public static final ThemeDialogOkAction instance = new ThemeDialogOkAction();

    ThemeDialogOkAction() {
        super(1);
    }

    public final void applyThemeChoice(MaterialDialog dialog) {
        Analytics analytics;
        String event;
        AppPreferences appPreferences = AppPreferences.instance;
        // The chosen flag is written before the checks, so it is set even when no item is checked;
        // in that case the method returns without storing a theme or logging.
        appPreferences.setThemeChosen(true);
        dialog.dismiss();
        if (DialogSingleChoiceExtKt.isItemChecked(dialog, 0)) {
            appPreferences.setTheme(0);
            analytics = Analytics.INSTANCE;
            event = "ThemeChanged_NightSky";
        } else if (DialogSingleChoiceExtKt.isItemChecked(dialog, 1)) {
            appPreferences.setTheme(1);
            analytics = Analytics.INSTANCE;
            event = "ThemeChanged_DarkPlain";
        } else if (DialogSingleChoiceExtKt.isItemChecked(dialog, 2)) {
            appPreferences.setTheme(2);
            analytics = Analytics.INSTANCE;
            event = "ThemeChanged_Galactic";
        } else {
            return;
        }
        analytics.logEvent(event, null);
    }

    @Override
    public Object invoke(Object dialog) {
        applyThemeChoice((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }
}
