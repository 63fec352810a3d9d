/*
 * Hosts a ringtone picker fragment built from the "settings" extra and returns the picked entries
 * to the caller under "result", which parseResult reads back. While the screen is open, audio is
 * in ringtone mode and the music stream is at half its maximum. The old volume is kept in
 * originalVolume so that onDestroy can restore it along with normal mode. The activity also loads
 * a native ad into the bottom controls, hides a progress indicator after three seconds and
 * forwards the bottom button's clicks to the picker, which it finds by its tag.
 */
package com.renmero.alarm.activities

import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.renmero.alarm.R
import com.renmero.alarm.ads.NativeSmallAdType
import com.renmero.alarm.ads.initNativeAd
import com.renmero.alarm.databinding.RingtoneProgressBinding
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.aprildown.ultimateringtonepicker.RingtonePickerFragment
import xyz.aprildown.ultimateringtonepicker.UltimateRingtonePicker

class RingtoneActivity : ThemedActivity(), UltimateRingtonePicker.RingtonePickerListener {

    private lateinit var binding: RingtoneProgressBinding
    private var nativeAd: UnifiedNativeAd? = null
    private lateinit var audioManager: AudioManager
    /**
     * Music stream volume read in onCreate before it is changed; onDestroy writes it back.
     */
    private var originalVolume = 0

    companion object {
        /**
         * Reads the list that onRingtonePicked stores under "result", and throws if that extra is missing.
         */
        fun parseResult(intent: Intent): List<UltimateRingtonePicker.RingtoneEntry> {
            return intent.getParcelableArrayListExtra<UltimateRingtonePicker.RingtoneEntry>("result")!!
        }
    }

    private fun applyWindowFlags() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_ringtone)

        // Set mode to ringtone
        audioManager =
            ContextCompat.getSystemService(this, AudioManager::class.java)!!
        audioManager.mode = AudioManager.MODE_RINGTONE
        // Set volume to 50%, remembering the original volume
        originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Integer division, so a maximum of 15 gives 7. FLAG_SHOW_UI shows the system volume
        // panel.
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, AudioManager.FLAG_SHOW_UI
        )

        // Load ads
        initNativeAd(
            this,
            binding.includedBottomControls.findViewById<FrameLayout>(R.id.ad_container)!!,
            R.string.native_ringtone_activity,
            NativeSmallAdType.instance
        ) {
            // Each newly loaded ad replaces the one held here, and the older ad is destroyed first
            // so that only one stays alive.
            nativeAd?.destroy()
            nativeAd = it
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = intent.getStringExtra("title")
        }

        // Runs only on first creation. After recreation the fragment manager already holds the
        // picker; the progress indicator, shown again by the new layout, is hidden as at first.
        if (savedInstanceState == null) {
            // The settings extra is required; without it the !! throws and creation fails.
            val ringtonePickerSettings =
                intent.getParcelableExtra<UltimateRingtonePicker.Settings>("settings")!!

            val ringtonePickerFragment = ringtonePickerSettings.createFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.layoutRingtonePicker,
                ringtonePickerFragment,
                "ringtone_picker"
            )
            // The button listener below looks the picker up by the tag given here, and the
            // fragment manager keeps that tag across recreation.
            transaction.setPrimaryNavigationFragment(ringtonePickerFragment).commit()
        }

        // Hide the progress indicator after three seconds
        scope.launch(Dispatchers.Main) {
            delay(3000)
            binding.progressCircular.visibility = View.GONE
        }

        val button =
            binding.includedBottomControls.findViewById<MaterialButton>(R.id.btnClearRingtones)
        // The cast assumes a RingtonePickerFragment is registered under that tag. The transaction
        // above does this on first creation, and the fragment manager keeps it afterwards.
        button!!.setOnClickListener {
            val picker =
                supportFragmentManager.findFragmentByTag("ringtone_picker") as RingtonePickerFragment
            picker.onSelectClick()
        }

        applyWindowFlags()
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        // Restores the volume saved in onCreate and the normal audio mode before the activity goes
        // away.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, AudioManager.FLAG_SHOW_UI)
        audioManager.mode = AudioManager.MODE_NORMAL
        super.onDestroy()
    }

    /**
     * Copies the list into an ArrayList because the intent extra needs that type. Sets it as the
     * OK result and closes the screen; the key matches the one parseResult reads.
     */
    override fun onRingtonePicked(ringtones: List<UltimateRingtonePicker.RingtoneEntry>) {
        setResult(
            Activity.RESULT_OK, Intent()
                .putParcelableArrayListExtra(
                    "result",
                    ArrayList(ringtones)
                )
        )
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up closes the picker without setting a result here, so the caller gets no entries.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
