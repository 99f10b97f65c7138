/*
 * Requests settings from the repository and discards the result. When the failure maps to a
 * network error, it waits 10 seconds and runs the whole check again, repeating for as long as
 * network errors continue; any other failure is only logged.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import logging.AppLogger
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.logAndMapException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

internal fun AppSettingsViewModel.checkForAppUpdate() {
    viewModelScope.launch {
        try {
            appSettingsRepository.getSettings()
        } catch (e: Exception) {
            AppLogger.d("AppDebug: checkOfAppUpdate $e")
            if (logAndMapException(e).kind == CustomException.Kind.NETWORK) {
                delay(10.seconds)
                checkForAppUpdate()
            }
        }
    }
}
