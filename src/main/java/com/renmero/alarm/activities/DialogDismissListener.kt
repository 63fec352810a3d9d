package com.renmero.alarm.activities

import com.afollestad.materialdialogs.MaterialDialog as d

internal class DialogDismissListener : (d) -> Unit {

    override fun invoke(dialog: d) {
        dismissDialog(dialog)
    }

    private fun dismissDialog(dialog: d) {
        dialog.dismiss()
    }

    companion object {
        /**
         * One shared instance; it only dismisses the dialog it receives.
         */
        val instance = DialogDismissListener()
    }
}
