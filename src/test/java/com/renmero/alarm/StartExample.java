/*
 * Starts one app screen on the JVM. main picks the screen, runs the nested JUnit test under
 * Robolectric and exits with that test's outcome. The test resolves the intent, takes the activity
 * through its full start-up and idles the main looper, then prints the visible texts and draws the
 * window into a bitmap.
 */
package com.renmero.alarm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmero.alarm.activities.AddAlarmActivity;
import com.renmero.alarm.activities.BaseActivity;
import com.renmero.alarm.activities.RingtoneActivity;
import com.renmero.alarm.alarms.dao.AlarmEntity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (not a test): does Android's part of starting the app under Robolectric.
 * It starts the launcher activity by its intent, or the activity named as the first argument,
 * lets it settle, prints what its window shows (or why it refused to start) and saves a PNG of
 * the window under target/.
 */
public class StartExample {

    public static void main(String[] args) {
        String name = args.length > 0 ? args[0] : "launcher";
        // The name travels through a system property because runClasses passes no arguments to a
        // test, and the property is visible JVM-wide to the test that Robolectric runs.
        System.setProperty("start.activity", name);
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 1 only when the test throws; the not-in-build and refused paths return
        // normally and so exit with 0.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void start() throws Exception {
            String name = System.getProperty("start.activity", "launcher");
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = "launcher".equals(name)
                    ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    : new Intent().setClassName(context, name);
            String className = intent.getComponent().getClassName();
            // Replaces the bare intent with the one recorded from the caller.
            if (RingtoneActivity.class.getName().equals(className)) intent = callersIntent();
            Class<? extends Activity> activityClass;
            try {
                activityClass = Class.forName(className).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println(className + " is not in the build yet.");
                return;
            }
            Activity activity;
            try {
                // setup() runs create, start, postCreate, resume and visible in that order, so a
                // refusal in any of them lands in the catch.
                activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            } catch (Throwable refusal) {
                Throwable cause = refusal;
                while (cause.getCause() != null) cause = cause.getCause();
                System.out.println(className + " refused to start: " + cause);
                return;
            }
            // The paused main looper runs posted work, including delayed tasks that fall due
            // within two seconds of simulated time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            View root = activity.getWindow().getDecorView();
            System.out.println(className + " shows:");
            printTexts(root);
            // A window that was never laid out has zero width, and createBitmap rejects zero
            // sizes, so the window is measured and laid out at a fixed 480 by 800.
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 480, 800);
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist or opening the stream fails.
            File png = new File("target", "start-" + activityClass.getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        }

        /**
         * RingtoneActivity is only started by its caller, with the picker settings as an extra: the
         * intent is the one the alarm editor sends through BaseActivity.showRingtonePicker for a
         * new alarm's ringtone.
         */
        private static Intent callersIntent() throws Exception {
            Activity caller = Robolectric.buildActivity(AddAlarmActivity.class).setup().get();
            // getDeclaredMethod looks only at methods that BaseActivity itself declares;
            // setAccessible allows the call whatever the method's access level.
            Method ask = BaseActivity.class.getDeclaredMethod("showRingtonePicker", Context.class, Uri.class);
            ask.setAccessible(true);
            ask.invoke(caller, caller, Uri.parse(new AlarmEntity().getRingtoneUri()));
            // Robolectric records the start instead of performing it, so this returns the intent
            // that the picker call tried to start.
            return shadowOf(caller).getNextStartedActivity();
        }

        private static void printTexts(View view) {
            // Any view that is not VISIBLE is skipped together with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Children are visited depth-first in index order, so texts print in view-tree
                // order, not screen order.
                for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
            }
        }
    }
}
