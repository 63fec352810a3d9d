/*
 * Builds and posts the app's notifications for alarms, timers, bedtime and cloud messages through
 * one singleton reached as INSTANCE. Most public build and show methods first register their
 * channel on Android O or later. They then fill a NotificationCompat.Builder with the shared icon
 * colour and a content PendingIntent, and add buttons that start AlarmStartService, TimerService
 * or BedTimeService with an action string. The build methods return a Notification for the caller
 * to post or run in the foreground. The show methods post directly under fixed ids (98765 cloud
 * messages, 13336 next alarm, 13337 time remaining, 9999 Doki), and the cancel methods use those
 * same ids.
 */
package com.renmero.alarm.analytics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.renmero.alarm.R;
import com.renmero.alarm.activities.DokiActivity;
import com.renmero.alarm.activities.DokiIntents;
import com.renmero.alarm.activities.MainActivity;
import com.renmero.alarm.activities.PaymentScreenActivity;
import com.renmero.alarm.alarms.dao.ChildAlarmEntity;
import com.renmero.alarm.services.AlarmStartService;
import com.renmero.alarm.services.BedTimeService;
import com.renmero.alarm.timer.data.TimerEntity;
import com.renmero.alarm.timer.service.TimerService;
import com.renmero.alarm.util.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlarmNotifications {
    /**
     * Single shared instance, created in the static initializer. The class holds no other fields,
     * so no call order is needed between its methods beyond what each method does itself.
     */
    public static final AlarmNotifications INSTANCE;


    /**
     * Default importance with the sound removed. This helper, like every other channel helper
     * here, is only called behind an Android O check, because NotificationChannel does not exist
     * below that level.
     */
    private final void createStartAlarmChannel(Context context) {
        // This channel is shared by the start-service, next-alarm and looking-for-next-alarm
        // notifications.
        this.createChannel(context, "com.renmero.alarm.start_alarm_start_service", "Alarm clock Start service notifications", NotificationManager.IMPORTANCE_DEFAULT, true);
    }

    /**
     * Shared by the started-timer foreground notification and the per-timer notifications. It has
     * default importance and no sound, so rebuilding a per-timer notification makes no sound.
     */
    private final void createStartedTimersChannel(Context context) {
        this.createChannel(context, "com.renmero.alarm.started_timers", "Started Timer notifications", NotificationManager.IMPORTANCE_DEFAULT, true);
    }

    /**
     * Builder for cloud messages whose type is neither PROMO nor FEATURE_ANNOUNCE. Tapping opens
     * MainActivity, and BigTextStyle shows the full body when the notification is expanded. The
     * channel id comes from the same string resource that createCloudMessagesChannel registers, so
     * both must keep matching.
     */
    private final NotificationCompat.Builder buildMainNotificationBuilder(Context context, String title, String body) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.notifications_channel_cloud_messages_id));
        builder.setSmallIcon(R.drawable.bottom_view_alarm);
        builder.setLargeIcon(largeIcon);
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setContentTitle(title);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        builder.setStyle(style);
        return builder;
    }

    /**
     * Used for FEATURE_ANNOUNCE messages. It sets up the builder the same way as
     * buildMainNotificationBuilder, opening MainActivity, so a change meant for one type has to be
     * made in each builder separately.
     */
    private final NotificationCompat.Builder buildFeatureAnnounceBuilder(Context context, String title, String body) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.notifications_channel_cloud_messages_id));
        builder.setSmallIcon(R.drawable.bottom_view_alarm);
        builder.setLargeIcon(largeIcon);
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setContentTitle(title);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        builder.setStyle(style);
        return builder;
    }

    /**
     * Promo messages open PaymentScreenActivity instead of MainActivity, with IS_PAYMENT_REDIRECT
     * set to START_PAYMENT. The rest of the builder matches the other cloud-message builders.
     * showCloudMessageNotification only reaches this builder when ads are not removed.
     */
    private final NotificationCompat.Builder buildPromoNotificationBuilder(Context context, String title, String body) {
        Intent paymentIntent = new Intent(context, PaymentScreenActivity.class);
        paymentIntent.putExtra("IS_PAYMENT_REDIRECT", "START_PAYMENT");
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, paymentIntent, 0);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.notifications_channel_cloud_messages_id));
        builder.setSmallIcon(R.drawable.bottom_view_alarm);
        builder.setLargeIcon(largeIcon);
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setContentTitle(title);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(body);
        builder.setStyle(style);
        return builder;
    }

    /**
     * Adds a button that starts AlarmStartService with actionId as the Intent action. The
     * requestCode gives each button its own PendingIntent. Icon 0 means the action carries no
     * icon.
     */
    private final void addNotificationAction(Context context, String actionId, String title, int requestCode, NotificationCompat.Builder builder) {
        Intent serviceIntent = (new Intent(context, AlarmStartService.class)).setAction(actionId);
        PendingIntent servicePendingIntent = PendingIntent.getService(context, requestCode, serviceIntent, 0);
        builder.addAction((new NotificationCompat.Action.Builder(0, title, servicePendingIntent)).build());
    }

    /**
     * Adds a TimerService button whose Intent carries the action, fromNotification=true and the
     * timer id. Extras are not part of PendingIntent matching, so the timer id is also used as the
     * request code. That way the same action for timers 3 and 4 yields two distinct
     * PendingIntents, each with its own timer_id.
     */
    private final void addTimerNotificationAction(Context context, String action, int icon, String title, int id, NotificationCompat.Builder builder) {
        Intent serviceIntent = (new Intent(context, TimerService.class)).setAction(action).putExtra("fromNotification", true).putExtra("timer_id", id);
        PendingIntent servicePendingIntent = PendingIntent.getService(context, id, serviceIntent, 0);
        builder.addAction(icon, title, servicePendingIntent);
    }

    /**
     * Shared layout for a ringing alarm and for the countdown before it. It is ongoing so it
     * cannot be swiped away, uses the alarm category and high priority, and reuses the tap intent
     * as the full-screen intent. onlyAlertOnce keeps re-posts under the same id from alerting
     * again, and showActions adds the dismiss and snooze buttons.
     */
    private final Notification buildFiredAlarmNotification(Context context, Intent activityIntent, String contentText, String contentTitle, boolean onlyAlertOnce, boolean showActions) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.fired_alarms");
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.drawable.bottom_view_alarm);
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setOnlyAlertOnce(onlyAlertOnce);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        // Full-screen display depends on a high-importance channel; fired_alarms is created with
        // high importance.
        builder.setFullScreenIntent(contentIntent, true);
        // Dismiss and snooze both go to AlarmStartService and differ only by action string and by
        // request code, 15500 and 16500.
        if (showActions) {
            String dismissText = context.getString(R.string.dismiss_text);
            this.addNotificationAction(context, "com.renmero.alarm.DISMISS_CURRENT", dismissText, 15500, builder);
            String snoozeText = context.getString(R.string.snooze_text);
            this.addNotificationAction(context, "com.renmero.alarm.SNOOZE_CURRENT", snoozeText, 16500, builder);
        }

        return builder.build();
    }

    /**
     * Cancelling an id with nothing posted under it does nothing, so callers can cancel without
     * checking first.
     */
    private final void cancelById(Context context, int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }

    private final void createFiredAlarmsChannel(Context context) {
        // Used for ringing alarms and the Doki notification.
        this.createChannel(context, "com.renmero.alarm.fired_alarms", "Alarm clock notifications", NotificationManager.IMPORTANCE_HIGH, true);
    }

    /**
     * Low importance. Used by both the bedtime foreground notification and the overlay-enabled
     * notification.
     */
    private final void createBedTimeForegroundChannel(Context context) {
        this.createChannel(context, "com.renmero.alarm.bedtime_foreground_service", "Alarm clock BedTime foreground", NotificationManager.IMPORTANCE_LOW, true);
    }

    private final void createBedTimeChannel(Context context) {
        // The only channel created here that keeps its sound, because muteSound is false. It has
        // high importance and carries the bedtime notification.
        this.createChannel(context, "com.renmero.alarm.bedtime_service", "Alarm clock BedTime notifications", NotificationManager.IMPORTANCE_HIGH, false);
    }

    /**
     * The id and name come from string resources. The id must equal the one the three
     * cloud-message builders pass to NotificationCompat.Builder, or those notifications target a
     * channel that was never created.
     */
    private final void createCloudMessagesChannel(Context context) {
        String channelId = context.getString(R.string.notifications_channel_cloud_messages_id);
        String channelName = context.getString(R.string.notifications_channel_cloud_messages_name);
        this.createChannel(context, channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT, true);
    }

    /**
     * High importance, shared by the ringing-timer notification and the auto-dismiss timer notice.
     */
    private final void createFiredTimersChannel(Context context) {
        this.createChannel(context, "com.renmero.alarm.fired_timers", "Fired Timer notifications", NotificationManager.IMPORTANCE_HIGH, true);
    }

    /**
     * Default importance without sound, for the checking-alarms and no-alarm notifications. Their
     * setDefaults(DEFAULT_ALL) only takes effect below Android O, where channels are not used.
     */
    private final void createNoAlarmsChannel(Context context) {
        this.createChannel(context, "com.renmero.alarm.no_alarms", "Alarms reminder notifications", NotificationManager.IMPORTANCE_DEFAULT, true);
    }

    // Registers a channel visible on the lock screen; muteSound removes the channel's sound.
    private final void createChannel(Context context, String channelId, String channelName, int importance, boolean muteSound) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        // Shows full content on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (muteSound) {
            channel.setSound(null, null);
        }

        // If a channel with this id already exists, the system keeps its importance and sound and
        // only updates its name. Changing these arguments therefore has no effect on devices where
        // the channel was already made.
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Foreground notification for the alarm start service. It is ongoing, has no badge, no title
     * and no text, and sits at minimum priority.
     */
    public final Notification buildStartAlarmNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createStartAlarmChannel(context);
        }

        // The Intent names no component, so every empty-Intent PendingIntent here with request
        // code 0 matches this one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.start_alarm_start_service");
        builder.setSmallIcon(R.drawable.bottom_view_alarm);
        builder.setContentIntent(contentIntent);
        builder.setOngoing(true);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        return builder.build();
    }

    /**
     * Summary notification used while timers run. Tapping opens activityIntent. Unlike the
     * per-timer notification, it shows a small badge icon and has no buttons.
     */
    public final Notification buildStartTimerNotification(Context context, Intent activityIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createStartedTimersChannel(context);
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.started_timers");
        builder.setSmallIcon(R.drawable.bottom_view_timer);
        builder.setContentTitle(context.getString(R.string.timer_foreground_notification_title));
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setOngoing(true);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        return builder.build();
    }

    /**
     * Per-timer notification on the started-timers channel, titled with the timer's label. Three
     * buttons follow in order: add a minute, pause or resume, and stop. Each goes to TimerService
     * with the timer id.
     */
    public final Notification buildTimerNotification(Context context, Intent activityIntent, TimerEntity timer)  {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createStartedTimersChannel(context);
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.started_timers");
        builder.setSmallIcon(R.drawable.bottom_view_timer);
        builder.setContentTitle(timer.getLabel());
        builder.setContentIntent(contentIntent);
        builder.setOngoing(true);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        // Only a running timer shows a chronometer, based on getChronometerBase(). A paused timer
        // shows no time.
        if (timer.isRunning()) {
            builder.setShowWhen(true);
            builder.setUsesChronometer(true);
            builder.setWhen(timer.getChronometerBase());
        }

        String plusMinuteTitle = context.getString(R.string.timer_plus_minute_action);
        this.addTimerNotificationAction(context, "com.renmero.alarm.ADD_MINUTE_TIMER", R.drawable.ic_add_24dp, plusMinuteTitle, timer.getId(), builder);
        // The three isRunning checks pick one consistent set. A running timer gets PAUSE_TIMER,
        // ic_pause and the pause label. A paused timer gets RESUME_TIMER, ic_start and the resume
        // label.
        String action;
        if (timer.isRunning()) {
           action = "com.renmero.alarm.PAUSE_TIMER";
        } else {
            action = "com.renmero.alarm.RESUME_TIMER";
        }
        int icon;
        if (timer.isRunning()) {
           icon = R.drawable.ic_pause;
        } else {
           icon = R.drawable.ic_start;
        }

        String actionTitle;
        if (timer.isRunning()) {
           actionTitle = context.getString(R.string.timer_pause_action);
        } else {
           actionTitle = context.getString(R.string.timer_resume_action);
        }

        // Uses the same timer id as request code as the other two buttons. Its different action
        // string keeps its PendingIntent apart from the add-minute and stop ones.
        this.addTimerNotificationAction(context, action, icon, actionTitle, timer.getId(), builder);
        actionTitle = context.getString(R.string.timer_notification_stop);
        this.addTimerNotificationAction(context, "com.renmero.alarm.STOP_TIMER", R.drawable.ic_stop, actionTitle, timer.getId(), builder);
        return builder.build();
    }

    /**
     * Posts a cloud message under the fixed id 98765, so each new message replaces the previous
     * one. PROMO messages are dropped when ads are removed. A null notificationType throws at the
     * switch.
     */
    public final void showCloudMessageNotification(Context context, String title, String body, com.renmero.alarm.services.NotificationType notificationType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createCloudMessagesChannel(context);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        NotificationCompat.Builder builder;
        switch(notificationType) {
            case PROMO:
                if (AppPreferences.instance.isAdsRemoved()) {
                    return;
                }

                builder = this.buildPromoNotificationBuilder(context, title, body);
                break;
            case FEATURE_ANNOUNCE:
                builder = this.buildFeatureAnnounceBuilder(context, title, body);
                break;
            default:
                builder = this.buildMainNotificationBuilder(context, title, body);
        }

        // These settings apply to whichever builder was chosen: dismissible, small badge and
        // default priority.
        builder.setOngoing(false);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationManager.notify(98765, builder.build());
    }

    /**
     * Posts the next-alarm notice under id 13336 on the start-service channel, replacing any
     * earlier one. alarm.getDate() becomes the when time, so it must be in epoch milliseconds. The
     * chronometer then shows time relative to that moment.
     */
    public final void showNextAlarmNotification(Context context, ChildAlarmEntity alarm) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createStartAlarmChannel(context);
        }


        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.start_alarm_start_service");
        builder.setSmallIcon(R.drawable.bottom_view_alarm);
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setContentText(context.getString(R.string.next_alarm_text));
        builder.setOngoing(true);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setShowWhen(true);
        builder.setUsesChronometer(true);
        builder.setWhen(alarm.getDate());
        notificationManager.notify(13336, builder.build());
    }

    /**
     * Posts the pre-alarm countdown under id 13337, using the fired-alarm layout without dismiss
     * and snooze. onlyAlertOnce is set, so re-posting with a new minute count does not alert
     * again. The text is the prefix string, the minutes and the suffix string joined by single
     * spaces; with 12 minutes left it reads prefix, 12, suffix. description becomes the title.
     */
    public final void showTimeRemainingNotification(Context context, Intent activityIntent, String description, ChildAlarmEntity alarm) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        String prefix = context.getString(R.string.time_remaining_text);
        String suffix = context.getString(R.string.minutes);
        String remainingText = prefix + " " + alarm.getMinutesRemaining() + " " + suffix;
        notificationManager.notify(13337, this.buildFiredAlarmNotification(context, activityIntent, remainingText, description, true, false));
    }

    /**
     * Always runs function first. It then posts the Doki notification under id 9999, but only when
     * DokiIntents.getAvailable returns a non-empty result and the preference says it was not shown
     * yet. The preference is only read here. Posting under the same id replaces an earlier Doki
     * notification instead of adding another.
     */
    public final void withDokiNotification(Context context, Function0<Unit> function) {
        function.invoke();
        if (!DokiIntents.getAvailable(context).isEmpty()) {
            if (AppPreferences.instance.isDokiShowed()) {
                return;
            }

            Notification notification = this.buildDokiNotification(context);
            NotificationManagerCompat.from(context).notify(9999, notification);
        }
    }

    /**
     * Removes the countdown posted by showTimeRemainingNotification under id 13337.
     */
    public final void cancelTimeRemainingNotification(Context context) {
        this.cancelById(context, 13337);
    }

    /**
     * Removes the notice posted by showNextAlarmNotification under id 13336.
     */
    public final void cancelNextAlarmNotification(Context context) {
        this.cancelById(context, 13336);
    }

    /**
     * Public form of cancelById. buildFiredTimerNotification uses it to clear the ids derived from
     * a timer id.
     */
    public final void cancelNotification(Context context, int id) {
        this.cancelById(context, id);
    }

    /**
     * Built on the high-importance fired-alarms channel but not ongoing, so the user can swipe it
     * away. It has only a title and no buttons.
     */
    public final Notification buildAutoDismissAlarmNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createFiredAlarmsChannel(context);
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.fired_alarms");
        builder.setSmallIcon(R.drawable.bottom_view_alarm);
        builder.setContentTitle(context.getString(R.string.auto_dismiss_alarm_notification_title));
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setOngoing(false);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setAutoCancel(false);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return builder.build();
    }

    /**
     * Same shape as the auto-dismiss alarm notice, but on the fired-timers channel with the timer
     * icon and title.
     */
    public final Notification buildAutoDismissTimerNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createFiredTimersChannel(context);
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.fired_timers");
        builder.setSmallIcon(R.drawable.bottom_view_timer);
        builder.setContentTitle(context.getString(R.string.auto_dismiss_timer_notification_title));
        builder.setContentIntent(contentIntent);
        builder.setOngoing(false);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setAutoCancel(false);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return builder.build();
    }

    /**
     * Foreground notification for the bedtime service on the low-importance channel. It is
     * ongoing, has no title and sits at minimum priority.
     */
    public final Notification buildBedTimeForegroundNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createBedTimeForegroundChannel(context);
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.bedtime_foreground_service");
        builder.setSmallIcon(R.drawable.bottom_view_alarm);
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setOngoing(true);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        return builder.build();
    }

    /**
     * Uses the bedtime channel, the only channel here that keeps its sound.
     * setDefaults(DEFAULT_ALL) adds sound, vibration and lights below Android O, where the channel
     * does not apply.
     */
    public final Notification buildBedTimeNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createBedTimeChannel(context);
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.bedtime_service");
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.ic_bedtime_black_24dp);
        builder.setContentTitle(context.getString(R.string.bedtime_receiver_activity_title));
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setOngoing(false);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setAutoCancel(false);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return builder.build();
    }

    /**
     * Ongoing notice on the bedtime foreground channel. Its button starts BedTimeService with
     * OVERLAY_STOP and fromNotification=true. Request code 3333 gives that PendingIntent its own
     * slot.
     */
    public final Notification buildOverlayEnabledNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createBedTimeForegroundChannel(context);
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.bedtime_foreground_service");
        builder.setSmallIcon(R.drawable.bottom_view_alarm);
        builder.setContentTitle(context.getString(R.string.overlay_enabled_notification));
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setOngoing(true);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        Intent stopIntent = (new Intent(context, BedTimeService.class)).setAction("com.renmero.alarm.OVERLAY_STOP").putExtra("fromNotification", true);
        PendingIntent stopPendingIntent = PendingIntent.getService(context, 3333, stopIntent, 0);
        builder.addAction(R.drawable.ic_baseline_remove_red_eye_24, context.getString(R.string.stop_screen_filter), stopPendingIntent);
        return builder.build();
    }

    /**
     * Tapping opens DokiActivity. It uses the fired-alarms channel and so arrives at high
     * importance. Unlike a ringing alarm, it is not ongoing and has no full-screen intent.
     */
    public final Notification buildDokiNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createFiredAlarmsChannel(context);
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, DokiActivity.class), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.fired_alarms");
        builder.setSmallIcon(R.drawable.ic_alert_black_24dp);
        builder.setContentTitle(context.getString(R.string.doki_notification_title));
        builder.setContentText(context.getString(R.string.doki_notification_body));
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setOngoing(false);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return builder.build();
    }

    /**
     * Builds the ringing-timer notification. It first clears any notifications posted under the
     * timer id plus 100 and plus 1000; for timer 7 that is ids 107 and 1007. It then shows an
     * ongoing, full-screen alarm with restart and stop buttons.
     */
    public final Notification buildFiredTimerNotification(Context context, Intent activityIntent, TimerEntity timer)  {
        this.cancelNotification(context, timer.getId() + 100);
        this.cancelNotification(context, timer.getId() + 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createFiredTimersChannel(context);
        }

        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this activityIntent's
        // extras. The tap and the full-screen launch therefore carry the current timer's data.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String label = timer.getLabel();
        String title;
        // An empty label falls back to the generic title string. A null label throws here.
        if (label.length() == 0) {
            title = context.getString(R.string.timer_notification_title);
        } else {
            title = label;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.fired_timers");
        builder.setSmallIcon(R.drawable.bottom_view_timer);
        builder.setShowWhen(false);
        builder.setContentTitle(title);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setContentText(context.getString(R.string.times_up));
        builder.setContentIntent(contentIntent);
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        builder.setFullScreenIntent(contentIntent, true);
        String restartTitle = context.getString(R.string.timer_restart);
        // Both buttons use the timer id as request code, so each timer's restart and stop reach
        // TimerService with that timer's own id.
        this.addTimerNotificationAction(context, "com.renmero.alarm.RESTART_CURRENT_TIMER_ACTION", R.drawable.ic_add_24dp, restartTitle, timer.getId(), builder);
        this.addTimerNotificationAction(context, "com.renmero.alarm.STOP_CURRENT_TIMER", R.drawable.ic_stop, context.getString(R.string.timer_notification_stop), timer.getId(), builder);
        return builder.build();
    }

    /**
     * Ongoing notice on the start-service channel, titled from looking_next_alarm_notification.
     * Tapping opens MainActivity with SELECTED_TAB 0.
     */
    public final Notification buildLookingNextAlarmNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createStartAlarmChannel(context);
        }


        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("SELECTED_TAB", 0);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.start_alarm_start_service");
        builder.setSmallIcon(R.drawable.bottom_view_alarm);
        builder.setContentTitle(context.getString(R.string.looking_next_alarm_notification));
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setContentIntent(contentIntent);
        builder.setOngoing(true);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        return builder.build();
    }

    /**
     * Built like buildNoAlarmNotification on the no-alarms channel, but with the checking title
     * and no content text. FLAG_UPDATE_CURRENT writes SELECTED_TAB 0 into any matching
     * MainActivity PendingIntent.
     */
    public final Notification buildCheckingAlarmsNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createNoAlarmsChannel(context);
        }

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("SELECTED_TAB", 0);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.no_alarms");
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.ic_add_alert_white_24dp);
        builder.setContentTitle(context.getString(R.string.checking_enabled_alarms));
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setOngoing(false);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setAutoCancel(false);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return builder.build();
    }

    /**
     * Dismissible, high-priority notice with its title and text from resources. Tapping opens
     * MainActivity on tab 0.
     */
    public final Notification buildNoAlarmNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createNoAlarmsChannel(context);
        }

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.putExtra("SELECTED_TAB", 0);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.renmero.alarm.no_alarms");
        builder.setDefaults(NotificationCompat.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.ic_add_alert_white_24dp);
        builder.setContentTitle(context.getString(R.string.no_alarm_notification_title));
        builder.setContentText(context.getString(R.string.no_alarm_notification_content_text));
        builder.setContentIntent(contentIntent);
        builder.setColor(ContextCompat.getColor(context, R.color.primary_100));
        builder.setOngoing(false);
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
        builder.setAutoCancel(false);
        builder.setCategory(NotificationCompat.CATEGORY_ALARM);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        return builder.build();
    }

    /**
     * Ringing-alarm notification. It first cancels the countdown under id 13337 so it does not
     * remain beside the ringing alarm. The description becomes the content text, under the
     * tap-to-open title. hideActions set to true leaves out dismiss and snooze, and onlyAlertOnce
     * is false, so every post alerts.
     */
    public final Notification buildAlarmNotification(Context context, Intent activityIntent, String description, boolean hideActions) {
        this.cancelTimeRemainingNotification(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.createFiredAlarmsChannel(context);
        }

        String resolved;
        // An empty description falls back to the default title string. A null description throws
        // at length().
        if (description.length() > 0) {
            resolved = description;
        } else {
            resolved = context.getString(R.string.default_alarm_notifcation_title);
        }

        String contentTitle = context.getString(R.string.tap_to_open_alarm);
        return this.buildFiredAlarmNotification(context, activityIntent, resolved, contentTitle, false, !hideActions);
    }

    /**
     * Private, so INSTANCE is the only instance of this class.
     */
    private AlarmNotifications() {
    }

    static {
        INSTANCE = new AlarmNotifications();
    }
}
