/*
 * Accepts a link request through the remote data source and reports the outcome as a view event
 * while the loading flag is held.
 */
package com.soldenor.modules.parentlinking.presentation.viewmodel

import domain.LinkRequest
import linking.ErrorMessage
import linking.RequestAccepted
import com.soldenor.modules.parentlinking.data.repository.LinkRequestRepositoryImpl
import logging.Logger

suspend fun acceptRequest(
    viewModel: LinkRequestsViewModel,
    request: LinkRequest,
) {
    viewModel.loading.value = true

    // A failed cast or remote call lands in catch, which logs it and emits ErrorMessage instead of
    // rethrowing.
    try {
        (viewModel.repository as LinkRequestRepositoryImpl).remoteDataSource.acceptRequest(request.id)
        viewModel.setLoading(true)
        viewModel.emitEvent(RequestAccepted(request.name))
    } catch (e: Exception) {
        Logger.log(4, "Failed to accept request", e)
        viewModel.emitEvent(ErrorMessage("Failed to accept request"))
    } finally {
        // Runs on success and failure alike, so loading ends false either way.
        viewModel.loading.value = false
    }
}
