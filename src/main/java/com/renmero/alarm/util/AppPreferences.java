/*
 * Keeps the app's saved settings and small pieces of state in one SharedPreferences file, reached
 * through the single instance. The file handle is a static field that initPreferences fills, so
 * that call has to come first: until then each getter returns its fallback, and each setter or
 * listener call does nothing. Every getter uses the same fallback whether the file is not open yet
 * or the key has no entry, so callers cannot tell the two apart. Each key has a fixed type
 * (boolean, int, long or String) and must be read with the type it was written with, or
 * SharedPreferences throws ClassCastException.
 */
package com.renmero.alarm.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.SetsKt;

public final class AppPreferences {
    /**
     * This is the only instance, since the constructor is private; it has no fields of its own, so
     * every member works on the static prefs.
     */
    public static final AppPreferences instance = new AppPreferences();

    /**
     * Null until initPreferences runs. Each member copies it into a local before testing it, so
     * the null check and the later call use the same reference even if another thread assigns it
     * in between.
     */
    private static SharedPreferences prefs;

    private AppPreferences() {
    }

    // Falls back to the default while the preferences are not initialized.
    private final String getStringOrDefault(String key, String defaultValue) {
        String value;
        SharedPreferences sharedPreferences = prefs;
        // Returns the stored text, or defaultValue when the file is not open or the key has no
        // entry; for example getSnoozeDuration gives "10" with no entry and "5" once "5" has been
        // stored.
        if (sharedPreferences != null) {
            value = sharedPreferences.getString(key, defaultValue);
            // This check keeps the result non-null, given that every caller in this class passes a
            // non-null default.
            if (value != null) {
                return value;
            }
        }
        return defaultValue;
    }

    /**
     * MODE_PRIVATE limits the file to this app. Calling this again only reassigns prefs; nothing
     * else is reset.
     */
    public final void initPreferences(Context context) {
        // This file name is the only one the class reads or writes.
        prefs = context.getSharedPreferences("com.renmero.alarm.settings", Context.MODE_PRIVATE);
    }

    /**
     * One-time flags such as this one fall back to false, so a flag reads as unset until its
     * setter stores true.
     */
    public final boolean isDokiShowed() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("IS_DOKI_SHOWED", false);
        }
        return false;
    }

    public final boolean isAppTypeShowed() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("IS_APP_TYPE_SHOWED", false);
        }
        return false;
    }

    /**
     * Reads the flag that setAdsRemoved and unsetAdsRemoved write; it is false both before the
     * first write and after unsetAdsRemoved.
     */
    public final boolean isAdsRemoved() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("IS_ADS_REMOVED", false);
        }
        return false;
    }

    public final boolean isNeverShowRateMe() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("NEVER_SHOW_RATE_ME", false);
        }
        return false;
    }

    /**
     * Number-like settings such as this one are stored as strings, so callers receive "0" as text
     * and must parse it; reading this key with getInt would throw ClassCastException.
     */
    public final String getDefaultTab() {
        return getStringOrDefault("key_default_tab", "0");
    }

    public final String getSnoozeDuration() {
        return getStringOrDefault("key_snooze_duration", "10");
    }

    public final String getSilenceAlarmAfter() {
        return getStringOrDefault("key_silence_alarm_after", "10");
    }

    /**
     * This flag falls back to true, as do the no-alarms-notification, both vibrate and redirect
     * flags.
     */
    public final boolean isAlarmFadeVolume() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("key_alarm_fade_volume", true);
        }
        return true;
    }

    public final String getTempUnits() {
        return getStringOrDefault("key_temp_units", "metric");
    }

    public final String getWindSpeedUnits() {
        return getStringOrDefault("key_wind_speed_units", "metric");
    }

    /**
     * The fallback is the text "-1", not a number; callers convert it themselves.
     */
    public final String getFirstDayOfWeek() {
        return getStringOrDefault("key_first_day_of_week", "-1");
    }

    public final boolean isNoAlarmsNotification() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("key_no_alarms_notification", true);
        }
        return true;
    }

    public final boolean isShowNextAlarmNotification() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("key_show_next_alarm_notification", false);
        }
        return false;
    }

    public final boolean isAlarmVibrate() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("key_alarm_vibrate", true);
        }
        return true;
    }

    public final boolean isTimerVibrate() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("key_timer_vibrate", true);
        }
        return true;
    }

    /**
     * Stored as an int, unlike the string-valued durations above; the fallback is 100.
     */
    public final int getAlarmVolume() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getInt("key_alarm_volume", 100);
        }
        return 100;
    }

    public final String getTimerSilenceAfter() {
        return getStringOrDefault("key_timer_silence_after", "10");
    }

    /**
     * Falls back to 2, which the theme dialog then preselects; setTheme keeps stored values within
     * 0 to 2.
     */
    public final int getTheme() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getInt("PREF_THEME", 2);
        }
        return 2;
    }

    /**
     * Read side of the counter that incrementMainActivityCounter advances; 0 until the first
     * increment.
     */
    public final long getMainActivityCounter() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getLong("MAIN_ACTIVITY_COUNTER", 0L);
        }
        return 0L;
    }

    /**
     * Paired with setCurrentVolume; 0 when nothing has been saved.
     */
    public final int getCurrentVolume() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getInt("CURRENT_VOLUME", 0);
        }
        return 0;
    }

    public final boolean isThemeChosen() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("PREF_THEME_CHOSEN", false);
        }
        return false;
    }

    /**
     * Each setter opens an editor, puts one key and calls apply(), which updates the in-memory
     * values at once and writes the file in the background, so a getter called right after sees
     * the new value. Before initPreferences the write is dropped without any error.
     */
    public final void setDokiShowed(boolean showed) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("IS_DOKI_SHOWED", showed);
            edit.apply();
        }
    }

    public final void setAppTypeShowed(boolean showed) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("IS_APP_TYPE_SHOWED", showed);
            edit.apply();
        }
    }

    /**
     * Writes false rather than removing the key; isAdsRemoved returns false in both cases.
     */
    public final void unsetAdsRemoved() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("IS_ADS_REMOVED", false);
            edit.apply();
        }
    }

    public final void setAdsRemoved() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("IS_ADS_REMOVED", true);
            edit.apply();
        }
    }

    public final void setNeverShowRateMe(boolean neverShow) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("NEVER_SHOW_RATE_ME", neverShow);
            edit.apply();
        }
    }

    /**
     * Any int is accepted here without a range check; getAlarmSortOption falls back to 0.
     */
    public final void setAlarmSortOption(int option) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("key_alarm_sort_option", option);
            edit.apply();
        }
    }

    public final int getAlarmSortOption() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getInt("key_alarm_sort_option", 0);
        }
        return 0;
    }

    public final boolean isAlarmRedirectEnabled() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("key_alarm_redirect", true);
        }
        return true;
    }

    public final void setCurrentVolume(int volume) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("CURRENT_VOLUME", volume);
            edit.apply();
        }
    }

    public final void setBatteryOptimizationFailed(boolean failed) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("BATTERY_OPTIMIZATION_FAILED", failed);
            edit.apply();
        }
    }

    /**
     * False until setBatteryOptimizationFailed(true) has been called.
     */
    public final boolean isBatteryOptimizationFailed() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean("BATTERY_OPTIMIZATION_FAILED", false);
        }
        return false;
    }

    // Only the theme indices 0, 1 and 2 are stored.
    public final void setTheme(int theme) {
        // The range test comes before the null check: setTheme(3) or setTheme(-1) returns without
        // writing, so getTheme keeps the previous value, or 2 if none was stored.
        if (!SetsKt.setOf(new Integer[]{0, 1, 2}).contains(Integer.valueOf(theme))) {
            return;
        }
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("PREF_THEME", theme);
            edit.apply();
        }
    }

    /**
     * The theme dialog's OK handler sets this to true before it stores the selected index.
     */
    public final void setThemeChosen(boolean chosen) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("PREF_THEME_CHOSEN", chosen);
            edit.apply();
        }
    }

    /**
     * The string is stored as given; passing null removes the entry, after which
     * getChronometerState reports "OFF".
     */
    public final void setChronometerState(String value) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("PREF_CHRONOMETER_STATE", value);
            edit.apply();
        }
    }

    public final String getChronometerState() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            String state = sharedPreferences.getString("PREF_CHRONOMETER_STATE", "OFF");
            if (state != null) {
                return state;
            }
        }
        return "OFF";
    }

    /**
     * The start, pause and last-lap times are written by separate apply() calls, so each is its
     * own edit; all three read back as 0 when never set.
     */
    public final void setChronometerStartTime(long time) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("PREF_CHRONOMETER_START_TIME", time);
            edit.apply();
        }
    }

    public final long getChronometerStartTime() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getLong("PREF_CHRONOMETER_START_TIME", 0L);
        }
        return 0L;
    }

    public final void setChronometerPauseTime(long time) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("PREF_CHRONOMETER_PAUSE_TIME", time);
            edit.apply();
        }
    }

    public final long getChronometerPauseTime() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getLong("PREF_CHRONOMETER_PAUSE_TIME", 0L);
        }
        return 0L;
    }

    public final void setChronometerLastLapTime(long time) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("PREF_CHRONOMETER_LAST_LAP_TIME", time);
            edit.apply();
        }
    }

    public final long getChronometerLastLapTime() {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            return sharedPreferences.getLong("PREF_CHRONOMETER_LAST_LAP_TIME", 0L);
        }
        return 0L;
    }

    /**
     * Reads the current count and writes count + 1: from no entry, three calls leave 3. When the
     * file is not open, the computed value is discarded.
     */
    public final void incrementAlarmWakeupActivityCounter() {
        SharedPreferences sharedPreferences = prefs;
        long count = sharedPreferences != null ? sharedPreferences.getLong("ALARM_WAKEUP_ACTIVITY_COUNTER", 0L) : 0L;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("ALARM_WAKEUP_ACTIVITY_COUNTER", count + 1);
            edit.apply();
        }
    }

    /**
     * The same read-then-write step, for the counter that getMainActivityCounter returns.
     */
    public final void incrementMainActivityCounter() {
        SharedPreferences sharedPreferences = prefs;
        long count = sharedPreferences != null ? sharedPreferences.getLong("MAIN_ACTIVITY_COUNTER", 0L) : 0L;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("MAIN_ACTIVITY_COUNTER", count + 1);
            edit.apply();
        }
    }

    /**
     * Has no effect before initPreferences, so a listener passed in earlier never fires.
     * SharedPreferences holds listeners only weakly, so the caller must keep its own reference for
     * as long as it wants callbacks.
     */
    public final void registerListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        }
    }

    /**
     * Also does nothing before initPreferences; removing a listener that was never added does
     * nothing as well.
     */
    public final void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        }
    }
}
