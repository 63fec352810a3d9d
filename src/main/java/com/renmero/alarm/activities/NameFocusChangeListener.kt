/*
 * Hides the soft keyboard when the watched view loses focus. Whichever view it is attached to, the
 * window token always comes from the alarmName EditText inside includedName.
 */
package com.renmero.alarm.activities

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.renmero.alarm.R
import com.renmero.alarm.databinding.AlarmEditorBinding

internal class NameFocusChangeListener(
        private val binding: AlarmEditorBinding, private val activity: AddAlarmActivity) :
        View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus does nothing here.
        if (!hasFocus) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flags 0 hides the keyboard even if it was opened explicitly.
            imm.hideSoftInputFromWindow(binding.includedName.findViewById<AppCompatEditText>(R.id.alarmName).windowToken, 0)
        }
    }
}
