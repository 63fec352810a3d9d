// Stand-in for the picker activity of UltimateRingtonePicker (xyz.aprildown), which no registry
// serves. This app hosts the picker fragment in its own activity, so the stand-in has no activity
// of its own: getIntent only builds the intent's extras ("settings" and "title"), and the caller
// sets the activity class. The host returns the picked entries under "result".
package xyz.aprildown.ultimateringtonepicker;

import android.content.Context;
import android.content.Intent;

public final class RingtonePickerActivity {
    private RingtonePickerActivity() {
    }

    /**
     * Ignores context and names no activity; the library's intent opens its own.
     */
    public static Intent getIntent(Context context, UltimateRingtonePicker.Settings settings, String windowTitle) {
        return new Intent().putExtra("settings", settings).putExtra("title", windowTitle);
    }
}
