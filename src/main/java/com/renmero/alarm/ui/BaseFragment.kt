package com.renmero.alarm.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import com.renmero.alarm.R
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.showLongToast

abstract class BaseFragment: Fragment() {

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Clearing here stops the cache from holding views of a destroyed view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * function runs at once only when the app is already exempt, an earlier failure was recorded
     * or neither settings screen opens. When a settings screen is opened, it is not invoked here,
     * and the outcome returns under request code 3.
     */
    protected fun requestBatteryOptimizationExemption(function: () -> Unit) {
        if(AppPreferences.instance.isBatteryOptimizationFailed()) {
            //If pre-flagged as an error, continue with flow.
            function.invoke()
        }else {
            val intent = Intent()
            val packageName = requireContext().packageName
            val pm = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager

            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                function.invoke()
            }else {
                try {
                    intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    intent.data = Uri.parse("package:$packageName")
                    startActivityForResult(intent, 3)
                    requireContext().showLongToast(getString(R.string.please_ignore_battery_optimization))
                } catch (e: ActivityNotFoundException) {
                    //The standard dialog is not available, revert to advanced settings and show message
                    try {
                        // Fallback when the request dialog is absent. The settings list takes no
                        // package data.
                        intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                        intent.data = null
                        startActivityForResult(intent, 3)
                        requireContext().showLongToast(getString(R.string.please_ignore_battery_optimization))
                    }catch (e: Exception) {
                        // Neither screen could be opened. The flag makes later calls run function
                        // directly, and this call runs it too.
                        AppPreferences.instance.setBatteryOptimizationFailed(true)
                        function.invoke()
                    }
                }
            }
        }
    }
}
