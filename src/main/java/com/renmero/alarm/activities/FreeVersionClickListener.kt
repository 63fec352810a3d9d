/*
 * Closes the app-usage dialog for the free-version choice and logs that choice.
 */
package com.renmero.alarm.activities

import android.view.View
import com.renmero.alarm.analytics.Analytics

internal class FreeVersionClickListener(private val dialog: com.afollestad.materialdialogs.MaterialDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The isShowing guard means a second tap after closing sends no duplicate event.
        if (dialog.isShowing) {
            dialog.cancel()
            Analytics.sendEventAsync("Free_App_Clicked_Dialog")
        }
    }
}
