/*
 * Hosts the main tabbed screen and the startup work around it. onCreate counts launches, starts
 * ads, and asks Play for review info asynchronously. It then binds the layout, builds a five-page
 * pager synced with the bottom tabs, starts notifications and messaging topics, and may show the
 * usage dialog. A preference listener hides ads when ad removal is bought. onResume handles
 * payment and service redirects.
 */
package com.renmero.alarm.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import com.renmero.alarm.R
import com.renmero.alarm.ads.NativeSmallAdType
import com.renmero.alarm.ads.initNativeAd
import com.renmero.alarm.alarms.ui.AlarmListFragment
import com.renmero.alarm.analytics.Analytics
import com.renmero.alarm.databinding.MainPagerBindingBase
import com.renmero.alarm.lap.adapter.StopwatchFragment
import com.renmero.alarm.nightclock.NightClockActivity
import com.renmero.alarm.services.AlarmStartService
import com.renmero.alarm.services.NoEnabledAlarmsNotificationService
import com.renmero.alarm.timer.ui.TimerListFragment
import com.renmero.alarm.util.AppPreferences
import com.renmero.alarm.util.appChecks
import com.renmero.alarm.util.getCountryCode
import com.renmero.alarm.util.getStringExtraOrDefault
import com.renmero.alarm.util.performHaptic
import com.renmero.alarm.util.showShortToast
import com.renmero.alarm.util.showThemeDialog
import com.renmero.alarm.util.startNextAlarmNotification
import com.renmero.alarm.weatherui.view.WeatherFragment
import com.renmero.alarm.worldtime.ui.WorldTimeFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import mu.KLogging

class MainActivity : PaymentActivity() {

    /**
     * Supplies the logger used by wakeScreen.
     */
    companion object MainActivityCompanion : KLogging()

    private lateinit var binding: MainPagerBindingBase
    /**
     * Holds the current native ad so that a replacement or onDestroy can release it.
     */
    private var nativeAd: UnifiedNativeAd? = null
    /**
     * Captured in onSupportActionModeStarted so a tab change can close a contextual bar left open
     * by the previous tab.
     */
    private var actionMode: ActionMode? = null
    private var reviewInfo: ReviewInfo? = null
    /**
     * Assigned only in requestReview. reviewInfo is only set from that method's callback, so
     * launchReview reaches this field only after it has been created.
     */
    lateinit var reviewManager: ReviewManager

    /**
     * Reacts only to the "IS_ADS_REMOVED" key. It rebuilds the menu so onCreateOptionsMenu
     * re-evaluates the remove-ads item, and hides the ad container only when the value becomes
     * true. A false value does not show it again.
     */
    private val preferenceListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, s ->
            if (s == "IS_ADS_REMOVED") {
                invalidateOptionsMenu()
                if (sharedPreferences.getBoolean("IS_ADS_REMOVED", false)) {
                    binding.adContainer.visibility = View.GONE
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appChecks()

        val pref = AppPreferences.instance
        // Incremented before showUsageDialog and maybeRequestReview read it, so both see a count
        // that includes this launch.
        pref.incrementMainActivityCounter()
        initAds()
        // The review info arrives later through the callback registered here, which then runs
        // maybeRequestReview.
        requestReview()
        if (!pref.isThemeChosen()) {
            showThemeDialog(this)
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        initNativeAd(
            this,
            binding.adContainer,
            R.string.native_main_activity,
            NativeSmallAdType.instance
        ) { nativeAd ->
            this.nativeAd?.destroy()
            this.nativeAd = nativeAd
        }

        if (intent.getBooleanExtra("NO_SLEEP", false)) {
            wakeScreen()
        }
        pref.registerListener(preferenceListener)
        ContextCompat.getDrawable(this, R.drawable.ic_add_24dp)
        setupViewPager()
        // Runs after setupViewPager because it sets the pager's current item and reads the tab
        // title.
        selectInitialTab()
        if (pref.isShowNextAlarmNotification()) {
            startNextAlarmNotification()
        }
        if (pref.isNoAlarmsNotification()) {
            NoEnabledAlarmsNotificationService.scheduleDailyNoAlarmsCheck(applicationContext)
        }

        // Users who removed ads get no promo topic; the topic name carries the device's country
        // code.
        if (!pref.isAdsRemoved()) {
            FirebaseMessaging.getInstance().subscribeToTopic("dralarm-promo_" + getCountryCode())
        }

        FirebaseMessaging.getInstance().subscribeToTopic("dralarm-feature")
        showUsageDialog()
    }

    private fun showUsageDialog() {
        val pref = AppPreferences.instance
        // Example: with a counter of 2 the method returns; at 3, with the dialog not yet shown and
        // ads not removed, the dialog appears.
        if (pref.isAppTypeShowed() || pref.isAdsRemoved() || pref.getMainActivityCounter() < 3) {
            return
        }

        val dialog = MaterialDialog(this)
        // Back and outside taps are disabled, so the dialog closes only through one of its two
        // buttons.
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)


        val layout = layoutInflater.inflate(R.layout.dialog_app_usage_type, null)
        layout.findViewById<View>(R.id.free_version)!!.setOnClickListener(
            FreeVersionClickListener(dialog)
        )

        layout.findViewById<View>(R.id.remove_ads)!!.setOnClickListener {
            if (dialog.isShowing) {
                dialog.cancel()
                startActivity(Intent(this@MainActivity, PaymentScreenActivity::class.java))
                Analytics.sendEventAsync("Payment_Screen_Clicked")
            }
        }
        // Marked before show(), so the dialog is offered at most once even if it never gets
        // answered.
        pref.setAppTypeShowed(true)
        dialog.setContentView(layout)
        dialog.show()
    }

    private fun maybeRequestReview() {
        val pref = AppPreferences.instance
        if (pref.isNeverShowRateMe()) {
            return
        }

        // The counter is a Long, and a review is launched on launches 5, 10, 15 and so on.
        if (pref.getMainActivityCounter() % 5 == 0L) {
            launchReview()
        }
    }

    private fun handlePaymentRedirect(): Boolean {
        // A missing extra falls back to "", which never equals "START_PAYMENT", so the method
        // returns false.
        return if (getStringExtraOrDefault(intent, "IS_PAYMENT_REDIRECT", "") == "START_PAYMENT") {
            launchBillingFlow("dr.alarm.remove.ads")
            Analytics.sendEventAsync("Remove_Ads_Notification_clicked")
            return true
        } else false
    }

    private fun launchReview() {
        // Does nothing while reviewInfo is null, which is the case before the request succeeds and
        // after it fails.
        reviewInfo?.let {
            val flow = reviewManager.launchReviewFlow(this, it)
            flow.addOnFailureListener { e -> Analytics.sendEventAsync("Review_API_error_launch flow"); showShortToast(this, getString(R.string.try_again_later)) }
            // ReviewCompleteListener runs whether the flow succeeded or not, and it sets the
            // never-show flag.
            flow.addOnCompleteListener(ReviewCompleteListener)
        }
    }

    private fun requestReview() {
        if (AppPreferences.instance.isNeverShowRateMe()) {
            return
        }

        reviewManager = ReviewManagerFactory.create(this)
        // Asynchronous. On success the info is stored and maybeRequestReview decides whether to
        // launch the review now.
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(object : OnCompleteListener<ReviewInfo> {
            override fun onComplete(task: Task<ReviewInfo>) {
                if (task.isSuccessful) {
                    setReviewInfo(task.result)
                    maybeRequestReview()
                } else {
                    Analytics.sendEventAsync("Review_API_error_init")
                    showShortToast(this@MainActivity, getString(R.string.try_again_later))
                }
            }
        })
    }

    private fun initAds() {
        if (!AppPreferences.instance.isAdsRemoved()) {
            // Skipped once ads are removed. AdsInitListener reports the resulting status.
            MobileAds.initialize(this, AdsInitListener)
        }
    }

    private fun setupViewPager() {
        // Only the visible page's fragment is moved to the resumed state. Position 0 and any
        // out-of-range position fall to the else branch and show AlarmListFragment.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = 5

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    1 -> TimerListFragment()
                    2 -> WorldTimeFragment()
                    3 -> StopwatchFragment()
                    4 -> WeatherFragment()
                    else -> AlarmListFragment()
                }
            }
        }
        // Together with the tab listener below, this syncs both ways: swipes move the tab
        // indicator, and tab taps move the pager through the super call.
        binding.viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                binding.bottomTabs
            )
        )
        binding.bottomTabs.addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                tab.view.performHaptic()
                actionMode?.finish()
                supportActionBar?.title = tab.text
                // Tab analytics are skipped when the activity was started with the IS_REDIRECT
                // extra.
                if (!intent.getBooleanExtra("IS_REDIRECT", false)) {
                    val bundle = Bundle().apply {
                        putInt("TabPosition", tab.position)
                    }
                    Analytics.logEvent("Tab_Selected", bundle)
                }
            }
        })

    }

    override fun onSupportActionModeStarted(mode: ActionMode) {
        super.onSupportActionModeStarted(mode)
        actionMode = mode
    }

    private fun wakeScreen() {
        // These window flags are applied on every API level. From API 27 the Activity methods
        // below are also called.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                setTurnScreenOn(true)
                setShowWhenLocked(true)
            } catch (err: NoSuchMethodError) {
                // Some devices report API 27 or newer but lack these methods. The error is logged
                // rather than crashing.
                logger.error(err) { "Looks like some manufacturer error" }
            }

        }
    }

    private fun selectInitialTab() {
        // -1 marks an absent extra, in which case the stored default tab is used.
        val selectedTab = intent.getIntExtra("SELECTED_TAB", -1)
        if (selectedTab != -1) {
            binding.viewPager.currentItem = selectedTab
        } else {
            binding.viewPager.currentItem = AppPreferences.instance.getDefaultTab().toInt()
        }

        // The title is taken from the tab the TabLayout now reports as selected, once the pager
        // has moved.
        supportActionBar?.title = binding.bottomTabs.getTabAt(binding.bottomTabs.selectedTabPosition)?.text
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)

        menu?.findItem(R.id.menu_remove_ads)?.apply {
            // Re-evaluated whenever preferenceListener calls invalidateOptionsMenu.
            isVisible = !AppPreferences.instance.isAdsRemoved()
        }
        return true
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        // Unregistered here because preferenceListener touches this activity's binding.
        AppPreferences.instance.unregisterListener(preferenceListener)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                Analytics.sendEventAsync("Settings_Opened")
            }

            R.id.menu_nightclock -> {
                startActivity(Intent(this, NightClockActivity::class.java))
                Analytics.sendEventAsync("Nightclock_clicked")
            }

            R.id.menu_doki_button -> {
                startActivity(Intent(this, DokiActivity::class.java))
                Analytics.sendEventAsync("Doki_Clicked")
            }

            R.id.menu_remove_ads -> {
                startActivity(Intent(this, PaymentScreenActivity::class.java))
                Analytics.sendEventAsync("Payment_Screen_Clicked")
            }

            R.id.menu_add_feedback -> {
                showRateDialog()
                Analytics.sendEventAsync("Add_Feedback_Clicked")
            }
        }

        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    fun setReviewInfo(reviewInfo: ReviewInfo?) {
        this.reviewInfo = reviewInfo
    }


    override fun onResume() {
        super.onResume()
        handlePaymentRedirect()

        // Launches whatever activity AlarmStartService has queued; a null result means there is
        // nothing to open.
        val serviceIntent = AlarmStartService.getRedirectActivity()
        serviceIntent?.let { startActivity(it) }
    }
}
