/*
 * Refreshes the user's profile with the current auth token, retrying transient failures with a
 * growing delay. A null or empty token quietly ends the job. An unauthenticated error hands off to
 * handleUnauthorized with no retry. Other failures retry until retryCount reaches 3.
 */
package com.soldenor.modules.user.presentation.viewmodel

import com.obberex.base.data.CustomException
import com.obberex.core.extensions.toCustomException
import com.soldenor.modules.profile.data.ProfileDataRepository
import io.github.aakira.napier.LogLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger

class UserViewModelRequestProfileJob(
    private val viewModel: UserViewModel,
    private val retryCount: Int,
) {
    suspend operator fun invoke() {
        try {
            val token = viewModel.userRepository.authSource.fetchToken()
            if (token.isNullOrEmpty()) {
                return
            }
            (viewModel.profileRepository as ProfileDataRepository).refresh(token)
        } catch (e: Exception) {
            val ex = e.toCustomException()
            if (ex.kind == CustomException.Kind.NOT_AUTHENTICATED) {
                Logger.log(LogLevel.DEBUG, "🔴 requestMyProfile() - not authorized: $ex")
                viewModel.handleUnauthorized()
                return
            }
            // Retry numbers 1 to 3 come after the first attempt, so there are at most four
            // attempts in all.
            if (retryCount >= 3) {
                Logger.log(LogLevel.ERROR, "🔴 requestMyProfile() failed after 3 retries, giving up")
                return
            }
            // The wait grows linearly: retryCount 0 waits 3000 ms, 1 waits 6000 ms and 2 waits
            // 9000 ms.
            val delay = 3000 * (retryCount + 1)
            Logger.log(LogLevel.DEBUG, "⚠️ requestMyProfile() failed, retry ${retryCount + 1}/3 in ${delay}ms")
            delay(delay.toLong())
            // The retry runs as a new job on the view model's scope and is not awaited, so this
            // call returns right after launching it.
            viewModel.scope.launch(Dispatchers.IO) {
                UserViewModelRequestProfileJob(viewModel, retryCount + 1).invoke()
            }
        }
    }
}
