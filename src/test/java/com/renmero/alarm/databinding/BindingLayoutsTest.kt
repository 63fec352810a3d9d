/*
 * Checks that each layout inflates through DataBindingUtil into its expected generated binding
 * class, and that every view the binding refers to is present. For each binding class and its
 * superclasses up to ViewDataBinding, every instance field holding a view or a nested binding must
 * be non-null. Every id in the class's static SparseIntArray fields must also be found under the
 * root. A second test attaches an item_lap row to an activity window, binds a LapView and idles
 * the looper. It then reads the three texts and binds another lap to the same row.
 */
package com.renmero.alarm.databinding

import android.app.Activity
import android.os.Looper
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.renmero.alarm.R
import com.renmero.alarm.lap.adapter.LapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * The inflater is themed with AppTheme, so layouts that use theme attributes inflate as they
     * do in the app.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /** Each layout of the mapper with the binding class it must give. */
    private val layouts = mapOf(
        R.layout.activity_add_alarm to AlarmEditorBindingImpl::class.java,
        R.layout.activity_alarm_page to AlarmRingBindingImpl::class.java,
        R.layout.activity_bed_time to SleepSettingsBinding::class.java,
        R.layout.activity_doki to DokiContentBinding::class.java,
        R.layout.activity_edit_timer to AlarmSettingsBinding::class.java,
        R.layout.activity_main to MainPagerBinding::class.java,
        R.layout.activity_night_clock to WeatherCardBinding::class.java,
        R.layout.activity_payment_screen to PaymentBinding::class.java,
        R.layout.activity_qr_solve_test_screen to ScanQrBinding::class.java,
        R.layout.activity_ringtone to RingtoneProgressLayoutBinding::class.java,
        R.layout.activity_timer to RestartStopDialogBinding::class.java,
        R.layout.dialog_app_usage_type to PremiumDialogBinding::class.java,
        R.layout.dialog_edit_time_zone to TimeZoneDialogFormBinding::class.java,
        R.layout.dialog_select_time_zones to TimeZoneListBindingImpl::class.java,
        R.layout.fragment_alarm_main to AlarmListBindingImpl::class.java,
        R.layout.fragment_stopwatch to StopwatchBindingImpl::class.java,
        R.layout.fragment_timer_list to TimerBinding::class.java,
        R.layout.fragment_weather to WeatherBinding::class.java,
        R.layout.fragment_world_time to WorldTimeBindingImpl::class.java,
        R.layout.item_alarm to AlarmItemBinding::class.java,
        R.layout.item_forecast_view to ForecastItemBinding::class.java,
        R.layout.item_lap to LapItemBinding::class.java,
        R.layout.item_native_ad to NativeAdCardBinding::class.java,
        R.layout.item_select_timezone to SelectTimezoneItemWithTimeBinding::class.java,
        R.layout.item_timer to TimerItemControlsBinding::class.java,
        R.layout.item_timezone to ClockSelectionBinding::class.java,
        R.layout.native_small_ad to NativeAdBindingImpl::class.java,
        R.layout.sound_picker to SoundSettingsBindingImpl::class.java,
        R.layout.wake_tests to TestBinding::class.java,
        R.layout.week_date_picker to WeekdaysAlarmBinding::class.java,
    )

    @Test
    fun everyLayoutInflatesIntoItsBindingWithEachBoundView() {
        for ((layout, bindingClass) in layouts) {
            // The resource entry name labels each failure message with the layout it came from.
            val name = RuntimeEnvironment.getApplication().resources.getResourceEntryName(layout)
            // A wrong or missing root tag throws here; a missing binding_N view fails the constructor.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            // assertSame compares classes exactly, so a subclass or a different binding class
            // fails.
            assertSame(name, bindingClass, binding.javaClass)
            // Every view the binding keeps is there...
            var type: Class<*>? = bindingClass
            // The walk stops at ViewDataBinding, so only the generated classes' own fields are
            // checked.
            while (type != null && type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    // Static fields are skipped, and so are fields that are neither views nor
                    // nested bindings from included layouts.
                    if (Modifier.isStatic(field.modifiers) ||
                        !(View::class.java.isAssignableFrom(field.type) || ViewDataBinding::class.java.isAssignableFrom(field.type))) continue
                    field.isAccessible = true
                    assertNotNull("$name: ${field.name}", field.get(binding))
                }
                type = type.superclass
            }
            // ...and so is every view the binding finds by id, kept or not.
            for (field in bindingClass.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == SparseIntArray::class.java }) {
                field.isAccessible = true
                // A null array is skipped.
                val ids = field.get(null) as SparseIntArray? ?: continue
                for (i in 0 until ids.size()) {
                    val id = ids.keyAt(i)
                    // The failure message names the missing view by its id's entry name.
                    assertNotNull("$name: ${binding.root.resources.getResourceEntryName(id)}", binding.root.findViewById(id))
                }
            }
        }
    }

    @Test
    fun lapRowShowsItsLapAfterTheBindingsRun() {
        // The FrameLayout only supplies layout params, because the row is not attached to it.
        val binding = ItemLapBinding.inflate(inflater, FrameLayout(inflater.context), false)
        // Bindings run on the next frame once the row is in a window, as in the stopwatch's list.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(binding.root)
        binding.setLap(LapView(3, "00:05.20", "01:15.60"))
        // Runs the queued frame, so the bound texts are set before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("3", binding.lapIndex.text.toString())
        assertEquals("00:05.20", binding.lapTime.text.toString())
        assertEquals("01:15.60", binding.lapTotal.text.toString())
        // A row taken over by another lap shows the new one.
        binding.setVariable(1, LapView(4, "00:01.00", "01:16.60"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4", binding.lapIndex.text.toString())
        assertEquals("01:16.60", binding.lapTotal.text.toString())
    }
}
