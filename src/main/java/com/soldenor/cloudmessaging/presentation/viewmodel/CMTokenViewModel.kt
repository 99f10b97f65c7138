package com.soldenor.cloudmessaging.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldenor.cloudmessaging.data.source.CMTokenRegistration
import kotlinx.coroutines.launch
import logging.AppLogger

/** Sends a new push token of this device to the backend (POST api/update/user). */
class CMTokenViewModel(private val registration: CMTokenRegistration) : ViewModel() {

    /** Fire-and-forget: a failure (no user signed in, no network) is logged and dropped. */
    fun updateToken(token: String) {
        viewModelScope.launch {
            try {
                registration.registerCMToken(token)
            } catch (e: Throwable) {
                AppLogger.log("AppDebug: push token not registered: $e")
            }
        }
    }
}
