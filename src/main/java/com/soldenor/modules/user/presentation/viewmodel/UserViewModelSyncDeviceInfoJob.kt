/*
 * Forces a device-info sync, discarding any Exception the use case throws so that it never reaches
 * the caller.
 */
package com.soldenor.modules.user.presentation.viewmodel

class UserViewModelSyncDeviceInfoJob(private val viewModel: UserViewModel) {
    suspend operator fun invoke() {
        try {
            viewModel.syncDeviceInfoUseCase.execute(forceSync = true)
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
