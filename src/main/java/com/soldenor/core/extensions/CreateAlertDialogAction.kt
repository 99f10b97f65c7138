/*
 * Private, so only code in this file can pass it where a Dialog callback is expected.
 */
package com.soldenor.core.extensions

import android.app.Dialog

// No-op dialog callback.
private object CreateAlertDialogAction : ((Dialog) -> Unit) {
    override fun invoke(dialog: Dialog) {}
}
