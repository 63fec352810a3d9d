/*
 * Sets the window background from the theme value stored in AppPreferences each time the activity
 * resumes, so a theme change shows up when the user returns to it.
 */
package com.renmero.alarm.activities

import com.renmero.alarm.R
import com.renmero.alarm.util.AppPreferences

/** base class that applies theme to background */
abstract class ThemedActivity : BaseActivity() {

    private fun applyThemeBackground() {
        // window background follows the selected theme
        val drawableRes = when (AppPreferences.instance.theme) {
            // Theme 0 and any value other than 1 or 2 both use background_light.
            0 -> R.color.background_light
            1 -> R.color.simple_dark_background
            2 -> R.color.light_background
            else -> R.color.background_light
        }
        window.setBackgroundDrawableResource(drawableRes)
    }

    override fun onResume() {
        super.onResume()
        applyThemeBackground()
    }
}
