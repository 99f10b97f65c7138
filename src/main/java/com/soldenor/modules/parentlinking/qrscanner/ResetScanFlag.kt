/*
 * Clears the shared scanned flag when delayed is true; otherwise leaves it untouched.
 */
package com.soldenor.modules.parentlinking.qrscanner

import androidx.compose.runtime.MutableState

internal fun resetScanFlag(delayed: Boolean, hasScanned: MutableState<Boolean>) {
    if (delayed) {
        hasScanned.value = false
    }
}
