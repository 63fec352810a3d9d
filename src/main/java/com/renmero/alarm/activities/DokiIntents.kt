package com.renmero.alarm.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * The device makers' autostart and battery settings screens where the app can be let run in the
 * background, so its alarms are not killed. DokiActivity shows one "Fix" chip per screen, and the
 * Doki notification is posted only when there is one.
 */
object DokiIntents {

    private val components = listOf(
        "com.miui.securitycenter" to "com.miui.permcenter.autostart.AutoStartManagementActivity",
        "com.letv.android.letvsafe" to "com.letv.android.letvsafe.AutobootManageActivity",
        "com.huawei.systemmanager" to "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
        "com.huawei.systemmanager" to "com.huawei.systemmanager.optimize.process.ProtectActivity",
        "com.huawei.systemmanager" to "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity",
        "com.coloros.safecenter" to "com.coloros.safecenter.permission.startup.StartupAppListActivity",
        "com.coloros.safecenter" to "com.coloros.safecenter.startupapp.StartupAppListActivity",
        "com.oppo.safe" to "com.oppo.safe.permission.startup.StartupAppListActivity",
        "com.iqoo.secure" to "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity",
        "com.iqoo.secure" to "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager",
        "com.vivo.permissionmanager" to "com.vivo.permissionmanager.activity.BgStartUpManagerActivity",
        "com.samsung.android.lool" to "com.samsung.android.sm.ui.battery.BatteryActivity",
        "com.htc.pitroad" to "com.htc.pitroad.landingpage.activity.LandingPageActivity",
        "com.asus.mobilemanager" to "com.asus.mobilemanager.MainActivity"
    )

    /** The screens of this list that an activity on this device answers. */
    @JvmStatic
    fun getAvailable(context: Context): List<Intent> = components
        .map { (pkg, cls) -> Intent().setComponent(ComponentName(pkg, cls)) }
        .filter { context.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null }
}
