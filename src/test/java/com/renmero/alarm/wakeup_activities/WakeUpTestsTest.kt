/*
 * Starts each wake-up activity — math, colour, shake and QR — first as a ringing alarm would and
 * then in test mode, and solves it through its own views, sensor or camera input. A wrong attempt
 * must leave the activity open. A solved one must finish and, only for a ringing alarm, start
 * AlarmReceiverActivity with the alarm's description. Sensors, cameras and toasts come from
 * Robolectric shadows, and the main looper is idled where the activity posts its result.
 */
package com.renmero.alarm.wakeup_activities

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.renmero.alarm.R
import com.renmero.alarm.settle
import com.renmero.alarm.wakeup_activities.impl.AlarmMathTest
import com.renmero.alarm.wakeup_activities.impl.ColorTest
import com.renmero.alarm.wakeup_activities.impl.QRCodeTest
import com.renmero.alarm.wakeup_activities.impl.ShakeTest
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.CameraWrapper
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/** Each wake-up test as the ringing alarm starts it, and in the editor's "try" mode (IS_TEST). */
@RunWith(RobolectricTestRunner::class)
class WakeUpTestsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A String value is put as a String extra; any other value is cast to Int, so it must be an
     * Int.
     */
    private fun <T : Activity> start(type: Class<T>, isTest: Boolean, key: String = "", value: Any = 0): T {
        val intent = Intent(app, type).putExtra("alarm_description", "work").putExtra("IS_TEST", isTest)
        if (value is String) intent.putExtra(key, value) else intent.putExtra(key, value as Int)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A solved test closes; for a ringing alarm it hands its extras on to the ringing screen. */
    private fun assertSolved(activity: Activity, isTest: Boolean) {
        // Idling first lets any finish or start the activity posted take effect.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        // In test mode, nothing may be started after the test is solved.
        if (isTest) return assertNull(next)
        assertEquals(AlarmReceiverActivity::class.java.name, next.component!!.className)
        assertEquals("work", next.getStringExtra("alarm_description"))
    }

    @Test
    fun mathTestRefusesAWrongAnswerAndAcceptsTheRightOne() {
        for (isTest in listOf(false, true)) {
            val test = start(AlarmMathTest::class.java, isTest, "TEST_MATH_DIFFICULT", 1)
            // Difficulty 1 is "a ± b ± c = ?".
            val terms = test.findViewById<TextView>(R.id.expression).text.removeSuffix(" = ?").split(" ")
            val answer = (1 until terms.size step 2).fold(terms[0].toInt()) { sum, i ->
                if (terms[i] == "+") sum + terms[i + 1].toInt() else sum - terms[i + 1].toInt()
            }
            val field = test.findViewById<EditText>(R.id.answer)
            field.setText("${answer + 1}")
            // A wrong answer is only checked on Enter, and it shows the incorrect toast.
            field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            assertEquals(app.getString(R.string.incorrect_answer), ShadowToast.getTextOfLatestToast())
            assertFalse(test.isFinishing)
            // The right answer is accepted as soon as it is typed, with no Enter.
            field.setText("$answer")
            assertEquals(app.getString(R.string.correct_answer), ShadowToast.getTextOfLatestToast())
            assertSolved(test, isTest)
        }
    }

    @Test
    fun colourTestAcceptsTheTargetColour() {
        for (isTest in listOf(false, true)) {
            val test = start(ColorTest::class.java, isTest)
            val grid = test.findViewById<GridView>(R.id.color_grid)
            fun pick(match: Boolean) {
                // The target colour is held in the tag of color_view_find. pick() clicks the first
                // grid cell whose colour does or does not match it.
                val target = test.findViewById<android.view.View>(R.id.color_view_find).tag as Int
                val position = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) == target) == match }
                grid.performItemClick(grid.adapter.getView(position, null, grid), position, 0)
            }
            pick(false)
            assertFalse(test.isFinishing)
            pick(true)
            assertSolved(test, isTest)
        }
    }

    @Test
    fun shakeTestCountsShakesToItsTarget() {
        val sensors = app.getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        var time = 0L
        for (isTest in listOf(false, true)) {
            // Difficulty 0 needs 10 shakes, as the starting "0/10" shows.
            val test = start(ShakeTest::class.java, isTest, "TEST_SHAKE_DIFFICULT", 0)
            val count = test.findViewById<TextView>(R.id.shake_time)
            assertEquals("0/10", count.text)
            // One shake: strong movement for over a quarter of a second.
            repeat(10) { shake ->
                assertFalse(test.isFinishing)
                repeat(5) {
                    // Timestamps are in nanoseconds. Five readings 70 ms apart span 350 ms, more
                    // than the quarter second one shake needs.
                    time += 70_000_000L
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(accelerometer).setValues(floatArrayOf(30f, 0f, 0f)).setTimestamp(time).build())
                }
                assertEquals("${shake + 1}/10", count.text)
            }
            assertSolved(test, isTest)
            // A one-second gap between runs keeps the second run's readings apart in time from the
            // first run's.
            time += 1_000_000_000L
        }
    }

    @Test
    fun qrTestAcceptsTheMatchingCode() {
        // A back camera mounted at 90 degrees gives a 640×480 landscape preview, which the scanner
        // turns for the portrait screen.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        val camera = Camera.open()
        camera.parameters = camera.parameters.apply { setPreviewSize(640, 480) }
        // The same code is solved once as a ringing alarm and once in test mode, and then a
        // different code is shown.
        for ((code, isTest) in listOf("bathroom" to false, "bathroom" to true, "kitchen" to false)) {
            val test = start(QRCodeTest::class.java, isTest, "TEST_QR_DATA", "bathroom")
            val scanner = test.findViewById<ZXingScannerView>(R.id.scanner)
            // The camera's landscape frame, which the scanner turns a quarter for the portrait
            // screen, shows the code inside the scanner's frame.
            val rect = scanner.getFramingRectInPreview(480, 640)
            val side = minOf(rect.width(), rect.height())
            val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side)
            // The buffer has room for a YUV 4:2:0 frame, 1.5 bytes per pixel, but only its first
            // 640×480 bytes (brightness) are drawn.
            val frame = ByteArray(640 * 480 * 3 / 2) { -128 }
            for (y in 0 until 480) for (x in 0 until 640) {
                // Maps each landscape pixel to a code cell in the portrait framing rect. Code
                // modules are drawn dark (0) and everything else light (-1, which is 255).
                val qx = 479 - y - rect.left
                val qy = x - rect.top
                frame[y * 640 + x] = if (qx in 0 until side && qy in 0 until side && matrix.get(qx, qy)) 0 else -1
            }
            scanner.onPreviewFrame(frame, camera)
            shadowOf(Looper.getMainLooper()).idle()
            if (code != "bathroom") {
                assertEquals(app.getString(R.string.qr_code_wrong), ShadowToast.getTextOfLatestToast())
                assertFalse(test.isFinishing)
            } else assertSolved(test, isTest)
        }

        // Sent to the background, the screen frees the camera its scanner holds.
        val away = Robolectric.buildActivity(QRCodeTest::class.java, Intent(app, QRCodeTest::class.java).putExtra("TEST_QR_DATA", "bathroom")).setup()
        val scanner = away.get().findViewById<ZXingScannerView>(R.id.scanner)
        val held = BarcodeScannerView::class.java.getDeclaredField("mCameraWrapper").apply { isAccessible = true }
        // The scanner opens its camera after setup returns, so the test waits until its camera
        // wrapper is set, then lets pending main-looper work run.
        settle("camera opened") { held.get(scanner) != null }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        val inUse = (held.get(scanner) as CameraWrapper).mCamera
        away.pause()
        // Pausing the activity releases the camera the scanner opened.
        assertTrue(shadowOf(inUse).isReleased)
    }
}
