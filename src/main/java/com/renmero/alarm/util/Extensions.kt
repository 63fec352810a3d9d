/*
 * Each function forwards its arguments unchanged to one static method of a Java helper class and
 * returns that method's result, so any behavior lives only in the helpers. A Kotlin extension
 * compiles to a static method that takes its receiver as the first parameter, which gives it the
 * same JVM signature as its plain twin in this file class. Every extension that has a plain twin
 * therefore carries @JvmName.
 */
package com.renmero.alarm.util

import android.app.Activity
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/*
The util functions written in the Java *Kt classes, in the plain and extension forms the Kotlin
callers use.
 */

fun performHaptic(view: View) = HapticFeedbackKt.performHaptic(view)

/**
 * Without this name, both performHaptic forms would compile to performHaptic(View) and the file
 * would not compile.
 */
@JvmName("performHapticOf")
fun View.performHaptic() = HapticFeedbackKt.performHaptic(this)

fun showShortToast(context: Context, message: String) = ToastKt.showShortToast(context, message)

@JvmName("showShortToastIn")
fun Context.showShortToast(message: String) = ToastKt.showShortToast(this, message)

fun showLongToast(context: Context, message: String) = ToastKt.showLongToast(context, message)

@JvmName("showLongToastIn")
fun Context.showLongToast(message: String) = ToastKt.showLongToast(this, message)

fun Context.showShortToastRes(textId: Int) = ToastKt.showShortToastRes(this, textId)

fun Context.showLongToastRes(textId: Int) = ToastKt.showLongToastRes(this, textId)

fun greeting(context: Context): String = TimeFormatKt.greeting(context)

@JvmName("greetingIn")
fun Context.greeting(): String = TimeFormatKt.greeting(this)

fun padTwoDigits(value: Int): String = TimeFormatKt.padTwoDigits(value)

@JvmName("padTwoDigitsOf")
fun Int.padTwoDigits(): String = TimeFormatKt.padTwoDigits(this)

/**
 * Both patterns are passed on as given; which one applies is left to the helper.
 */
fun formatDateTime(timestamp: Long, context: Context, format24Hours: String, format12Hours: String): String =
    TimeFormatKt.formatDateTime(timestamp, context, format24Hours, format12Hours)

fun is24HourFormat(context: Context) = DateUtilsKt.is24HourFormat(context)

@JvmName("is24HourFormatIn")
fun Context.is24HourFormat() = DateUtilsKt.is24HourFormat(this)

fun isWeekStartingSunday() = DateUtilsKt.isWeekStartingSunday()

fun getWeekParity(): Parity = DateUtilsKt.getWeekParity()

fun oneMinuteMillis() = DurationFormatKt.oneMinuteMillis()

fun formatAbbrev(duration: Long, context: Context): String = DurationFormatKt.formatAbbrev(duration, context)

@JvmName("formatAbbrevOf")
fun Long.formatAbbrev(context: Context): String = DurationFormatKt.formatAbbrev(this, context)

fun addFabListener(recyclerView: RecyclerView, fab: FloatingActionButton) = RecyclerViewKt.addFabListener(recyclerView, fab)

@JvmName("addFabListenerTo")
fun RecyclerView.addFabListener(fab: FloatingActionButton) = RecyclerViewKt.addFabListener(this, fab)

fun Vibrator.vibrateCompat(timings: LongArray) = VibrationKt.vibrateCompat(this, timings)

fun Vibrator.vibrateOneShot() = VibrationKt.vibrateOneShot(this)

/**
 * T is fixed at the call site by doAfter's parameter type and passed on to inflateAsync.
 */
fun <T : ViewDataBinding> AsyncLayoutInflater.inflateBinding(layout: Int, parent: ViewGroup, doAfter: (T) -> Unit) =
    ViewInflaterKt.inflateAsync(this, layout, parent, doAfter)

fun runIfSdkBelow(sdkVersion: Int, function: () -> Unit) = BuildVersionKt.runIfSdkBelow(sdkVersion, function)

fun sendFeedback(context: Context, text: CharSequence) = FeedbackMailerKt.sendFeedback(context, text)

fun showThemeDialog(activity: Activity) = ThemeDialogKt.showThemeDialog(activity)

/**
 * Arguments go on in the same order, longitude before latitude for each point, so callers must not
 * pass latitude first.
 */
fun isWithinDistance(longitude1: Double, latitude1: Double, longitude2: Double, latitude2: Double, maxDistance: Float) =
    LocationKt.isWithinDistance(longitude1, latitude1, longitude2, latitude2, maxDistance)
