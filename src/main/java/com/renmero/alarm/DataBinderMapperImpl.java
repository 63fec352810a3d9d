/*
 * Maps Android layout resource ids and view tag strings to the binding classes that wrap inflated
 * views. A static SparseIntArray turns each R.layout id into a small positive case number.
 * getDataBinder switches on that number and checks the root view's tag string before it constructs
 * the matching binding class. getLayoutId goes the other way, from a tag string to its R.layout
 * id. collectDependencies supplies two further mappers, and convertBrIdToString names variable
 * ids. The case constants, the id lookup and the tag lookup must stay in step, since a layout
 * present in one table but not another makes getDataBinder return null.
 */
package com.renmero.alarm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmero.alarm.databinding.AlarmEditorBindingImpl;
import com.renmero.alarm.databinding.TimeZoneListBindingImpl;
import com.renmero.alarm.databinding.NativeAdBindingImpl;
import com.renmero.alarm.databinding.AlarmListBindingImpl;
import com.renmero.alarm.databinding.SoundSettingsBindingImpl;
import com.renmero.alarm.databinding.StopwatchBindingImpl;
import com.renmero.alarm.databinding.TestBinding;
import com.renmero.alarm.databinding.SleepSettingsBinding;
import com.renmero.alarm.databinding.TimerBinding;
import com.renmero.alarm.databinding.WeekdaysAlarmBinding;
import com.renmero.alarm.databinding.DokiContentBinding;
import com.renmero.alarm.databinding.WeatherBinding;
import com.renmero.alarm.databinding.AlarmSettingsBinding;
import com.renmero.alarm.databinding.WorldTimeBindingImpl;
import com.renmero.alarm.databinding.MainPagerBinding;
import com.renmero.alarm.databinding.AlarmItemBinding;
import com.renmero.alarm.databinding.WeatherCardBinding;
import com.renmero.alarm.databinding.ForecastItemBinding;
import com.renmero.alarm.databinding.PaymentBinding;
import com.renmero.alarm.databinding.LapItemBinding;
import com.renmero.alarm.databinding.ScanQrBinding;
import com.renmero.alarm.databinding.NativeAdCardBinding;
import com.renmero.alarm.databinding.RingtoneProgressLayoutBinding;
import com.renmero.alarm.databinding.SelectTimezoneItemWithTimeBinding;
import com.renmero.alarm.databinding.RestartStopDialogBinding;
import com.renmero.alarm.databinding.PremiumDialogBinding;
import com.renmero.alarm.databinding.TimeZoneDialogFormBinding;
import com.renmero.alarm.databinding.TimerItemControlsBinding;
import com.renmero.alarm.databinding.ClockSelectionBinding;
import com.renmero.alarm.databinding.AlarmRingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once during class initialization, so
 * any instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers for the switch in getDataBinder, one per layout, running from 1 to 30; 0 is kept
   * unused because SparseIntArray.get returns 0 for an absent key, and the > 0 test reads that as
   * an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYADDALARM = 1;

  private static final int LAYOUT_ACTIVITYALARMPAGE = 2;

  private static final int LAYOUT_ACTIVITYBEDTIME = 3;

  private static final int LAYOUT_ACTIVITYDOKI = 4;

  private static final int LAYOUT_ACTIVITYEDITTIMER = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYNIGHTCLOCK = 7;

  private static final int LAYOUT_ACTIVITYPAYMENTSCREEN = 8;

  private static final int LAYOUT_ACTIVITYQRSOLVETESTSCREEN = 9;

  private static final int LAYOUT_ACTIVITYRINGTONE = 10;

  private static final int LAYOUT_ACTIVITYTIMER = 11;

  private static final int LAYOUT_DIALOGAPPUSAGETYPE = 12;

  private static final int LAYOUT_DIALOGEDITTIMEZONE = 13;

  private static final int LAYOUT_DIALOGSELECTTIMEZONES = 14;

  private static final int LAYOUT_FRAGMENTALARMMAIN = 15;

  private static final int LAYOUT_FRAGMENTSTOPWATCH = 16;

  private static final int LAYOUT_FRAGMENTTIMERLIST = 17;

  private static final int LAYOUT_FRAGMENTWEATHER = 18;

  private static final int LAYOUT_FRAGMENTWORLDTIME = 19;

  private static final int LAYOUT_ITEMALARM = 20;

  private static final int LAYOUT_ITEMFORECASTVIEW = 21;

  private static final int LAYOUT_ITEMLAP = 22;

  private static final int LAYOUT_ITEMNATIVEAD = 23;

  private static final int LAYOUT_ITEMSELECTTIMEZONE = 24;

  private static final int LAYOUT_ITEMTIMER = 25;

  private static final int LAYOUT_ITEMTIMEZONE = 26;

  private static final int LAYOUT_NATIVESMALLAD = 27;

  private static final int LAYOUT_SOUNDPICKER = 28;

  private static final int LAYOUT_WAKETESTS = 29;

  private static final int LAYOUT_WEEKDATEPICKER = 30;

  /**
   * Maps R.layout id to case number, with an initial capacity of 30 for the 30 puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each put pairs a layout resource with its case constant; a layout put here with no matching
    // case in the switch would fall through to the null return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_alarm, LAYOUT_ACTIVITYADDALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_page, LAYOUT_ACTIVITYALARMPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bed_time, LAYOUT_ACTIVITYBEDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doki, LAYOUT_ACTIVITYDOKI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_timer, LAYOUT_ACTIVITYEDITTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_night_clock, LAYOUT_ACTIVITYNIGHTCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_screen, LAYOUT_ACTIVITYPAYMENTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_solve_test_screen, LAYOUT_ACTIVITYQRSOLVETESTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ringtone, LAYOUT_ACTIVITYRINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timer, LAYOUT_ACTIVITYTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_usage_type, LAYOUT_DIALOGAPPUSAGETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_time_zone, LAYOUT_DIALOGEDITTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_time_zones, LAYOUT_DIALOGSELECTTIMEZONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_main, LAYOUT_FRAGMENTALARMMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stopwatch, LAYOUT_FRAGMENTSTOPWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_list, LAYOUT_FRAGMENTTIMERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_weather, LAYOUT_FRAGMENTWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_world_time, LAYOUT_FRAGMENTWORLDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_alarm, LAYOUT_ITEMALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forecast_view, LAYOUT_ITEMFORECASTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lap, LAYOUT_ITEMLAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_native_ad, LAYOUT_ITEMNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_timezone, LAYOUT_ITEMSELECTTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timer, LAYOUT_ITEMTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timezone, LAYOUT_ITEMTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_small_ad, LAYOUT_NATIVESMALLAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sound_picker, LAYOUT_SOUNDPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wake_tests, LAYOUT_WAKETESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.week_date_picker, LAYOUT_WEEKDATEPICKER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added; a fresh instance of each is built on every call,
    // so the list is never shared between callers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new it.sephiroth.android.library.numberpicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view: layoutId picks the case, and the view's tag must equal that layout's
   * expected string. Example: R.layout.item_lap looks up to 22, a tag of "layout/item_lap_0"
   * matches, and a new LapItemBinding is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id absent from the table reads as 0 and fails the test below, so unknown layouts return
    // null without the tag being read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view with an unknown layout id does
      // not throw.
      final Object tag = view.getTag();
      // A known layout with no tag is treated as an error rather than a null result, because the
      // view cannot be checked against the expected layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with that layout's string, construct its
      // binding on a match, otherwise throw IllegalArgumentException; each body returns or throws,
      // so none falls through to the next case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDALARM: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the exception below instead of throwing ClassCastException.
          if ("layout/activity_add_alarm_0".equals(tag)) {
            return new AlarmEditorBindingImpl(bindingComponent, view);
          }
          // Reached when the tag names another layout or variant, for example
          // "layout/item_alarm_0" passed with R.layout.activity_add_alarm; the received tag goes
          // into the message.
          throw new IllegalArgumentException("The tag for activity_add_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALARMPAGE: {
          if ("layout/activity_alarm_page_0".equals(tag)) {
            return new AlarmRingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_alarm_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBEDTIME: {
          if ("layout/activity_bed_time_0".equals(tag)) {
            return new SleepSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bed_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOKI: {
          if ("layout/activity_doki_0".equals(tag)) {
            return new DokiContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_doki is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITTIMER: {
          if ("layout/activity_edit_timer_0".equals(tag)) {
            return new AlarmSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNIGHTCLOCK: {
          if ("layout/activity_night_clock_0".equals(tag)) {
            return new WeatherCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_night_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTSCREEN: {
          if ("layout/activity_payment_screen_0".equals(tag)) {
            return new PaymentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSOLVETESTSCREEN: {
          if ("layout/activity_qr_solve_test_screen_0".equals(tag)) {
            return new ScanQrBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_solve_test_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRINGTONE: {
          if ("layout/activity_ringtone_0".equals(tag)) {
            return new RingtoneProgressLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ringtone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMER: {
          if ("layout/activity_timer_0".equals(tag)) {
            return new RestartStopDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPUSAGETYPE: {
          if ("layout/dialog_app_usage_type_0".equals(tag)) {
            return new PremiumDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_usage_type is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDITTIMEZONE: {
          if ("layout/dialog_edit_time_zone_0".equals(tag)) {
            return new TimeZoneDialogFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_time_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTTIMEZONES: {
          if ("layout/dialog_select_time_zones_0".equals(tag)) {
            return new TimeZoneListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_time_zones is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMMAIN: {
          if ("layout/fragment_alarm_main_0".equals(tag)) {
            return new AlarmListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOPWATCH: {
          if ("layout/fragment_stopwatch_0".equals(tag)) {
            return new StopwatchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stopwatch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMERLIST: {
          if ("layout/fragment_timer_list_0".equals(tag)) {
            return new TimerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timer_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEATHER: {
          if ("layout/fragment_weather_0".equals(tag)) {
            return new WeatherBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORLDTIME: {
          if ("layout/fragment_world_time_0".equals(tag)) {
            return new WorldTimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_world_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALARM: {
          if ("layout/item_alarm_0".equals(tag)) {
            return new AlarmItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORECASTVIEW: {
          if ("layout/item_forecast_view_0".equals(tag)) {
            return new ForecastItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_forecast_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAP: {
          if ("layout/item_lap_0".equals(tag)) {
            return new LapItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lap is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNATIVEAD: {
          if ("layout/item_native_ad_0".equals(tag)) {
            return new NativeAdCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTTIMEZONE: {
          if ("layout/item_select_timezone_0".equals(tag)) {
            return new SelectTimezoneItemWithTimeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_select_timezone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMER: {
          if ("layout/item_timer_0".equals(tag)) {
            return new TimerItemControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMEZONE: {
          if ("layout/item_timezone_0".equals(tag)) {
            return new ClockSelectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_timezone is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVESMALLAD: {
          if ("layout/native_small_ad_0".equals(tag)) {
            return new NativeAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for native_small_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_SOUNDPICKER: {
          if ("layout/sound_picker_0".equals(tag)) {
            return new SoundSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sound_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_WAKETESTS: {
          if ("layout/wake_tests_0".equals(tag)) {
            return new TestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wake_tests is invalid. Received: " + tag);
        }
        case  LAYOUT_WEEKDATEPICKER: {
          if ("layout/week_date_picker_0".equals(tag)) {
            return new WeekdaysAlarmBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for week_date_picker is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP and for any looked-up number
    // without a case in the switch.
    return null;
  }

  /**
   * Names of the variable ids the bindings notify with: 1 lap, 2 item and timeZoneItem, 3 timerItem.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 3 are named; 0 gives "_all", and any other value, negative or above 3, gives
    // null.
    switch (localId) {
      case 0: return "_all";
      case 1: return "lap";
      case 2: return "timeZoneItem";
      case 3: return "timerItem";
      default: return null;
    }
  }

  /**
   * Variant for a layout whose root is split over several views; the tag is read from the first
   * view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose first view has no tag throws the same RuntimeException as the
      // single-view method; later views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw returns null, whether the layout is known or not.
    return null;
  }

  /**
   * Inverse of the tag check: a tag such as "layout/item_timer_0" yields R.layout.item_timer. A
   * null or unknown tag yields 0, the same "not found" value the SparseIntArray uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because HashMap accepts a null key, and the caller gets 0 without the lookup
    // map being loaded.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here is what loads the class and runs its static
    // block, so the map is not filled until a tag is looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null check matters: returning tmpVal directly as an int would unbox null and
    // throw NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class that the JVM initializes on first access to sKeys. This keeps its 30 puts out of
   * the outer class's static initializer, which only fills the id-to-case table.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings that getDataBinder compares against; values are R.layout ids,
     * the same ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key must match the literal in its switch case character for character; otherwise
      // getLayoutId would report a layout that getDataBinder then rejects.
      sKeys.put("layout/activity_add_alarm_0", R.layout.activity_add_alarm);
      sKeys.put("layout/activity_alarm_page_0", R.layout.activity_alarm_page);
      sKeys.put("layout/activity_bed_time_0", R.layout.activity_bed_time);
      sKeys.put("layout/activity_doki_0", R.layout.activity_doki);
      sKeys.put("layout/activity_edit_timer_0", R.layout.activity_edit_timer);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_night_clock_0", R.layout.activity_night_clock);
      sKeys.put("layout/activity_payment_screen_0", R.layout.activity_payment_screen);
      sKeys.put("layout/activity_qr_solve_test_screen_0", R.layout.activity_qr_solve_test_screen);
      sKeys.put("layout/activity_ringtone_0", R.layout.activity_ringtone);
      sKeys.put("layout/activity_timer_0", R.layout.activity_timer);
      sKeys.put("layout/dialog_app_usage_type_0", R.layout.dialog_app_usage_type);
      sKeys.put("layout/dialog_edit_time_zone_0", R.layout.dialog_edit_time_zone);
      sKeys.put("layout/dialog_select_time_zones_0", R.layout.dialog_select_time_zones);
      sKeys.put("layout/fragment_alarm_main_0", R.layout.fragment_alarm_main);
      sKeys.put("layout/fragment_stopwatch_0", R.layout.fragment_stopwatch);
      sKeys.put("layout/fragment_timer_list_0", R.layout.fragment_timer_list);
      sKeys.put("layout/fragment_weather_0", R.layout.fragment_weather);
      sKeys.put("layout/fragment_world_time_0", R.layout.fragment_world_time);
      sKeys.put("layout/item_alarm_0", R.layout.item_alarm);
      sKeys.put("layout/item_forecast_view_0", R.layout.item_forecast_view);
      sKeys.put("layout/item_lap_0", R.layout.item_lap);
      sKeys.put("layout/item_native_ad_0", R.layout.item_native_ad);
      sKeys.put("layout/item_select_timezone_0", R.layout.item_select_timezone);
      sKeys.put("layout/item_timer_0", R.layout.item_timer);
      sKeys.put("layout/item_timezone_0", R.layout.item_timezone);
      sKeys.put("layout/native_small_ad_0", R.layout.native_small_ad);
      sKeys.put("layout/sound_picker_0", R.layout.sound_picker);
      sKeys.put("layout/wake_tests_0", R.layout.wake_tests);
      // Last of the 30 entries, one per case constant. Adding a layout needs a constant, an
      // INTERNAL_LAYOUT_ID_LOOKUP put, a switch case and an entry here.
      sKeys.put("layout/week_date_picker_0", R.layout.week_date_picker);
    }
  }
}
