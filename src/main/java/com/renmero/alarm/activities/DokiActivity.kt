/*
 * Opens a screen of numbered fix chips, one per intent from DokiIntents, that launch those
 * intents. It also records that the screen has been shown and clears notification 9999. Intents
 * are collected into a list before the chips are built, and each chip's click handler looks up its
 * intent by position in that list.
 */
package com.renmero.alarm.activities

import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import com.renmero.alarm.R
import com.renmero.alarm.databinding.AbstractDokiContentBinding
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.showShortToast
import com.google.android.material.chip.Chip

/**
 * Each intent from DokiIntents becomes one numbered chip.
 */
class DokiActivity : ThemedActivity() {
    private lateinit var binding: AbstractDokiContentBinding
    private val intents = mutableListOf<Intent>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every open, before the layout is inflated.
        AppPreferences.instance.setDokiShowed(true)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_doki)
        binding.dokiContent.setOnCloseListener { supportFinishAfterTransition() }
        binding.dokiContent.loadContent()

        // Filled before addFixChips, which creates one chip per entry and reads this list by index
        // on click.
        intents.addAll(DokiIntents.getAvailable(this))
        addFixChips()

        val mNotificationManager = NotificationManagerCompat.from(application)
        // Removes any notification posted under id 9999 once this screen is open; nothing happens
        // if none is showing.
        mNotificationManager.cancel(9999)
    }

    private fun addFixChips() {
        val padding = resources.getDimension(R.dimen._20mdp).toInt()
        repeat(intents.size) { index ->
            val chip = Chip(this).apply {
                // Labels are one-based, so the chip at index 0 reads "Fix #1".
                text = "Fix #${index + 1}"
                val chipPadding = padding
                setPadding(chipPadding, chipPadding, chipPadding, chipPadding)
                textSize = resources.getDimension(R.dimen._8font_mdp)
                setOnClickListener {
                    try {
                        // Any launch failure, for example no activity able to handle the intent,
                        // shows a toast instead of crashing.
                        startActivity(intents[index])
                    } catch (exc: Exception) {
                        showShortToast(this@DokiActivity, getString(R.string.doki_activity_error))
                    }
                }
            }

            binding.fixGroups.addView(chip)
        }
    }
}
