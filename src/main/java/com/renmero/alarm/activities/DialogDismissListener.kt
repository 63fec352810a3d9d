/*
 * Function-typed MaterialDialog callback that dismisses whatever dialog it is given; it holds no
 * state, so one shared instance can serve every dialog.
 */
package com.renmero.alarm.activities

import com.afollestad.materialdialogs.MaterialDialog

internal class DialogDismissListener : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dismissDialog(dialog)
    }

    private fun dismissDialog(dialog: MaterialDialog) {
        dialog.dismiss()
    }

    companion object {
        val instance = DialogDismissListener()
    }
}
