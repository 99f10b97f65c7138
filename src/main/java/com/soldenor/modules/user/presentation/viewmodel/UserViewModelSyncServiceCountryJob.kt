/*
 * Syncs the service country only when the country API reports one pending. Any Exception from the
 * check or from the sync is logged as a warning and swallowed, so the caller never sees it.
 */
package com.soldenor.modules.user.presentation.viewmodel

import logging.Logger

class UserViewModelSyncServiceCountryJob(private val viewModel: UserViewModel) {
    suspend operator fun invoke() {
        try {
            val hasPending = viewModel.countryDataSource.countryApi.hasPendingServiceCountry()
            // With nothing pending, no sync call is made and nothing is logged.
            if (hasPending) {
                Logger.info("[UserVM] 📤 Found pending service country sync, syncing after login...")
                viewModel.countryDataSource.syncServiceCountry()
                Logger.info("[UserVM] ✅ Service country sync completed successfully after login")
            }
        } catch (e: Exception) {
            Logger.warn("[UserVM] ⚠️ Service country sync failed after login, will retry on next launch: ${e.message}")
        }
    }
}
