/*
 * Applies one scan event to screen state: a scanned code stops scanning and is handed to the
 * caller, while a scan error only sets the message.
 */
package com.soldenor.modules.parentlinking.presentation.view.screens

import androidx.compose.runtime.MutableState
import linking.QrCodeScanned
import linking.QrScanError
import linking.ScanEvent

internal suspend fun handleScanEvent(
    event: ScanEvent,
    onScanned: (String, String) -> Unit,
    onDismiss: () -> Unit,
    scanning: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
) {
    when (event) {
        is QrCodeScanned -> {
            // Scanning is cleared first, so the screen has already stopped scanning when onScanned
            // runs.
            scanning.value = false
            onScanned(event.value, event.format)
        }
        is QrScanError -> {
            errorMessage.value = event.message
        }
    }
}
