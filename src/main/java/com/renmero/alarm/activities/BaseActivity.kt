/*
 * Base activity with shared behaviour for the app's screens: Firebase analytics setup on release
 * builds, a star-rating prompt, a ringtone picker and a battery-optimization exemption request.
 * Coroutines launched through scope are children of one Job that is canceled in onDestroy, so none
 * of them outlive the activity. The rating dialog reports each button back through the
 * RatingDialogListener callbacks, which write preference flags, log analytics events, open the
 * store listing or send feedback. The picker and the exemption request return their results
 * through startActivityForResult under request codes 1 and 3.
 */
package com.renmero.alarm.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renmero.alarm.Application
import com.renmero.alarm.BuildConfig
import com.renmero.alarm.R
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.sendFeedback
import com.renmero.alarm.util.showLongToast
import com.renmero.alarm.util.showShortToast
import com.google.firebase.analytics.FirebaseAnalytics
import com.stepstone.apprating.AppRatingDialog
import com.stepstone.apprating.listener.RatingDialogListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KLogging
import xyz.aprildown.ultimateringtonepicker.RingtonePickerActivity
import xyz.aprildown.ultimateringtonepicker.UltimateRingtonePicker

/**
 * Implementing RatingDialogListener lets this same activity receive the button clicks of the
 * dialog created in showRateDialog with create(this).
 */
abstract class BaseActivity() : AppCompatActivity(), RatingDialogListener {
    companion object : KLogging()

    private var view: View? = null
    /**
     * Parent of every coroutine started through scope; canceling it stops them all at once.
     */
    private val job = Job()
    protected var isEditingAlarm = false

    /**
     * Runs on the main thread by default, so launched blocks may touch views unless they switch
     * dispatcher.
     */
    protected val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Debug builds never create the FirebaseAnalytics instance, so Application.analytics stays
        // null there. The null check keeps the first instance that any activity creates.
        if (BuildConfig.BUILD_TYPE == "release") {
            scope.launch(Dispatchers.Default) {
                withContext(Dispatchers.Default) {
                    if (Application.analytics == null) {
                        Application.analytics = FirebaseAnalytics.getInstance(this@BaseActivity)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the analytics setup coroutine if it has not finished before the activity goes
        // away.
        job.cancel()
    }

    /**
     * Builds the store URL from this app's package name. When no activity handles the VIEW intent,
     * only a toast appears, and the event is logged in both cases.
     */
    private fun openPlayStore(context: Context) {
        val appPackageName = packageName
        try {
            context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"))
            )
        } catch (exception: ActivityNotFoundException) {
            showShortToast(this, "Couldn't find PlayStore on this device")
        }

        Analytics.logEvent("OpenPlayStore")
    }

    /**
     * The dialog cannot be dismissed by back or an outside touch, so it closes only through one of
     * the three buttons below.
     */
    protected fun showRateDialog() {
        val builder = AppRatingDialog.Builder()
        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)
        builder.setNumberOfStars(5)
        // Starts with zero stars selected.
        builder.setDefaultRating(0)
        builder.setCommentBackgroundColor(R.color.surface_100)
        builder.setHint(getString(R.string.feedback_hint))
        builder.setCommentInputEnabled(false)
        builder.setPositiveButtonText(R.string.rate_positive)
        builder.setNegativeButtonText(R.string.rate_negative)
        builder.setNeutralButtonText(R.string.rate_neutral)
        builder.setTitle(R.string.rate_dialog_title)
        builder.setDescription(R.string.rate_dialog_text)
        builder.create(this).show()
    }

    // Rating dialog: never show again
    override fun onNegativeButtonClicked() {
        AppPreferences.instance.isNeverShowRateMe = true
        Analytics.logEvent("RateMe_Never_Show")
    }

    // Rating dialog: ask later
    override fun onNeutralButtonClicked() {
        Analytics.logEvent("RateMe_Later")
    }

    // Rating dialog: rating submitted
    override fun onPositiveButtonClicked(rate: Int, comment: String) {
        // Ratings of 4 or 5 stop future prompts and open the store. Lower ratings leave
        // isNeverShowRateMe unchanged, so the prompt can appear again. Example: rate 3 with a
        // blank comment shows the thanks toast, while rate 2 with text sends the feedback and logs
        // the rate and comment.
        if (rate >= 4) {
            AppPreferences.instance.isNeverShowRateMe = true
            openPlayStore(this)
        } else if (comment.isBlank()) {
            Toast.makeText(this, getString(R.string.rate_thanks), Toast.LENGTH_SHORT).show()
        } else {
            sendFeedback(this, comment)
            val bundle = Bundle()
            bundle.putInt("rate", rate)
            bundle.putString("comment", comment)
            Analytics.logEvent("RateMe_Rate", bundle)
        }
    }

    protected fun setView(view: View?) {
        this.view = view
    }

    /**
     * Lists bundled raw sounds, with Zenith as the default, together with system ringtone and
     * alarm sounds and device audio browsed by all, artist, album and folder. The current
     * selection is preselected and previews play on the music stream.
     */
    protected fun showRingtonePicker(context: Context, selectedRingtoneUri: Uri) {
        val customSection = UltimateRingtonePicker.SystemRingtonePicker.CustomSection(false, true, true)
        val defaultSection = UltimateRingtonePicker.SystemRingtonePicker.DefaultSection(true, UltimateRingtonePicker.createRawRingtoneUri(this, R.raw.zenith), "Zenith",
                listOf(
                        UltimateRingtonePicker.RingtoneEntry(UltimateRingtonePicker.createRawRingtoneUri(this, R.raw.controversia), "Controversia"),
                        UltimateRingtonePicker.RingtoneEntry(UltimateRingtonePicker.createRawRingtoneUri(this, R.raw.n2po), "n2po"),
                        UltimateRingtonePicker.RingtoneEntry(UltimateRingtonePicker.createRawRingtoneUri(this, R.raw.neon_lights), "Neon Lights"),
                        UltimateRingtonePicker.RingtoneEntry(UltimateRingtonePicker.createRawRingtoneUri(this, R.raw.red), "Red")
                )
        )

        val systemPicker = UltimateRingtonePicker.SystemRingtonePicker(customSection, defaultSection,
                listOf(RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM))
        val devicePicker = UltimateRingtonePicker.DeviceRingtonePicker(listOf(UltimateRingtonePicker.RingtoneCategoryType.All, UltimateRingtonePicker.RingtoneCategoryType.Artist, UltimateRingtonePicker.RingtoneCategoryType.Album,
                UltimateRingtonePicker.RingtoneCategoryType.Folder), false)
        val settings = UltimateRingtonePicker.Settings(listOf(selectedRingtoneUri), false, AudioManager.STREAM_MUSIC, systemPicker, devicePicker)

        val intent = RingtonePickerActivity.getIntent(context, settings, getString(R.string.title_alarm_ringtone_select))
        // Keeps the extras built by getIntent but starts RingtoneActivity instead of the library's
        // own activity.
        intent.setClass(this, RingtoneActivity::class.java)
        // Request code of the ringtone picker
        startActivityForResult(intent, 1)
    }

    /**
     * The callback runs directly when the app is already exempt, when an earlier attempt failed,
     * or when neither settings screen can open.
     */
    protected fun requestBatteryOptimizationExemption(function: () -> Unit) {
        // After both settings intents have failed once, later calls skip the attempt and run the
        // callback at once.
        if (AppPreferences.instance.isBatteryOptimizationFailed) {
            function()
            return
        }

        // The same Intent serves both attempts, so the fallback must change its action and clear
        // its data.
        val intent = Intent()
        val packageName = packageName
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // function runs here only when the app is already exempt or neither settings screen opens.
        // When a settings screen opens, it is not called; the result comes back with request code 3.
        if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
            function()
        } else {
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:$packageName")
            // Request code 3 marks the battery optimization request
            try {
                startActivityForResult(intent, 3)
                showLongToast(this, getString(R.string.please_ignore_battery_optimization))
            } catch (activityNotFoundException: ActivityNotFoundException) {
                try {
                    // Fallback when no activity handles the direct request. It opens the general
                    // optimization list, which takes no package data.
                    intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                    intent.data = null
                    startActivityForResult(intent, 3)
                    showLongToast(this, getString(R.string.please_ignore_battery_optimization))
                } catch (exception: Exception) {
                    // The flag routes later calls to the early return; this call goes on at once.
                    AppPreferences.instance.isBatteryOptimizationFailed = true
                    function()
                }
            }
        }
    }
}
