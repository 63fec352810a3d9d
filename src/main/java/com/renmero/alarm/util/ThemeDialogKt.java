package com.renmero.alarm.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.renmero.alarm.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import lazyvalue.LazyValue;
import lazyvalue.factory.LazyValues;

public final class ThemeDialogKt {
    private static final LazyValue themeValuesLazy = LazyValues.create(ThemeDialogEmptyAction.instance);

    public static final void showThemeDialog(final Activity activity) {
        h.a.b.d dialog = new h.a.b.d(activity, null, 2, null);
        dialog.b(false);
        dialog.a(false);
        h.a.b.d.y(dialog, R.string.theme_dialog_title, null, 2, null);
        h.a.b.d.v(dialog, R.string.ok_text, null, ThemeDialogOkAction.instance, 2, null);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // With zero dim the activity behind the dialog stays fully visible, including the
            // background that applyBackground changes.
            attributes.dimAmount = 0.0f;
        }
        final class ThemeChoiceAction extends Lambda implements Function3 {
            ThemeChoiceAction() {
                super(3);
            }

            /**
             * Indices follow ThemeDialogOkAction: 0 is the dark sky, 1 the plain dark colour, 2
             * galactic. Any other index leaves the window unchanged. Only the activity window
             * changes here, never the stored theme.
             */
            public final void applyBackground(h.a.b.d dialog, int index, CharSequence text) {
                Window window;
                int background = R.color.simple_dark_background;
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
                applyBackground((h.a.b.d) dialog, ((Number) index).intValue(), (CharSequence) text);
                return Unit.INSTANCE;
            }
        }
        // Passes the stored theme as an index, so getTheme and the theme_values array must share
        // the 0-2 numbering.
        h.a.b.s.b.c(dialog, R.array.theme_values, null, null, AppPreferences.instance.getTheme(), false, new ThemeChoiceAction(), 6, null);
        dialog.show();
    }
}
