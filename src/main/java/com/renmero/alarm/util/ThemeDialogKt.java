/*
 * Builds and shows a modal single-choice dialog with three theme entries, starting on the stored
 * theme index. Each tap immediately changes the activity's window background through the local
 * ThemeChoiceAction. Saving the choice is left to ThemeDialogOkAction, which runs on OK. Back and
 * outside touches cannot cancel the dialog, so OK is the only way to close it.
 */
package com.renmero.alarm.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.renmero.alarm.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ThemeDialogKt {
    private static final Lazy themeValuesLazy = LazyKt.lazy(ThemeDialogEmptyAction.instance);

    public static final void showThemeDialog(final Activity activity) {
        MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
        dialog.cancelable(false);
        dialog.cancelOnTouchOutside(false);
        dialog.title(R.string.theme_dialog_title, null);
        dialog.positiveButton(R.string.ok_text, null, ThemeDialogOkAction.instance);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // The window may be null, hence the guard; a zero dim keeps the activity behind fully
            // visible while its background changes.
            attributes.dimAmount = 0.0f;
        }
        final class ThemeChoiceAction extends Lambda implements Function3 {
            ThemeChoiceAction() {
                super(3);
            }

            public final void applyBackground(MaterialDialog dialog, int index, CharSequence text) {
                Window window;
                int background = R.color.simple_dark_background;
                // Index 0 uses dark_sky_background, 1 keeps the initial simple_dark_background, 2
                // uses galactic_background, and any other index returns without changing anything.
                // Nothing is saved here.
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            background = R.drawable.galactic_background;
                        } else {
                            return;
                        }
                    }
                    window = activity.getWindow();
                } else {
                    window = activity.getWindow();
                    background = R.drawable.dark_sky_background;
                }
                window.setBackgroundDrawableResource(background);
            }

            @Override
            public Object invoke(Object dialog, Object index, Object text) {
                applyBackground((MaterialDialog) dialog, ((Number) index).intValue(), (CharSequence) text);
                return Unit.INSTANCE;
            }
        }
        // The false argument makes the selection callback run on each tap instead of waiting for
        // OK.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, R.array.theme_values, null, null, AppPreferences.instance.getTheme(), false, -1, -1, new ThemeChoiceAction());
        dialog.show();
    }
}
