/*
 * Feeds every non-null settings value from the user data source to onAppSettingsReceived.
 * collectLatest cancels unfinished handling when a newer value arrives.
 */
package com.soldenor.modules.base.presentation.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

internal suspend fun AppSettingsViewModel.observeAppSettings(scope: CoroutineScope) {
    userDataSource.settingsFlow.filter { it != null }
        .collectLatest { settings ->
            onAppSettingsReceived(settings)
        }
}
