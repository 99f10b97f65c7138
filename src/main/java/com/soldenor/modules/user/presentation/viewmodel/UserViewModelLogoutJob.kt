/*
 * Runs logout as a fixed sequence: fetch the push token, sign out remotely with it, log out the
 * repository, clear caches, then publish a true logout status. Each stage has its own try, so a
 * failing stage is logged and the later stages still run.
 */
package com.soldenor.modules.user.presentation.viewmodel

import com.obberex.core.contract.CoreContract
import io.github.aakira.napier.LogLevel
import logging.Logger

class UserViewModelLogoutJob(private val viewModel: UserViewModel) {
    suspend operator fun invoke() {
        // A token failure is not fatal: signOut is called with null instead.
        val fcmToken = try {
            viewModel.tokenProvider.fetchToken()
        } catch (e: Exception) {
            Logger.log(LogLevel.WARNING, "🔐 logout() - could not get FCM token: ${e.message}")
            null
        }

        try {
            viewModel.userRemoteDataSource.signOut(fcmToken)
        } catch (e: Exception) {
            Logger.error("🔴 logout() - error during remote signOut: ${e.message}", e)
        }

        try {
            viewModel.userRepository.logout()
        } catch (e: Exception) {
            Logger.error("🔴 logout() - error during repo logout: ${e.message}", e)
        }

        // These three clears share one try, so if chatRepository.clear throws, both module caches
        // are left uncleared.
        try {
            viewModel.chatRepository.clear()
            viewModel.moduleCache.clear()
            CoreContract.clearModuleCaches()
        } catch (e: Exception) {
            Logger.error("🔴 logout() - error clearing module caches: ${e.message}", e)
        }

        // Reached even when earlier stages threw an Exception, so observers see logout finish
        // regardless.
        viewModel.logoutStatus.showData(true)
        Logger.log(LogLevel.DEBUG, "🔐 logout() - Logout complete")
    }
}
