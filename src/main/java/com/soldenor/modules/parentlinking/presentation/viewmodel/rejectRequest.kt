/*
 * Rejects a link request through the remote data source, following acceptRequest's steps but
 * emitting RequestRejected on success.
 */
package com.soldenor.modules.parentlinking.presentation.viewmodel

import domain.LinkRequest
import linking.ErrorMessage
import linking.RequestRejected
import com.soldenor.modules.parentlinking.data.repository.LinkRequestRepositoryImpl
import logging.Logger

suspend fun rejectRequest(
    viewModel: LinkRequestsViewModel,
    request: LinkRequest,
) {
    viewModel.loading.value = true

    // Any exception, including a failed repository cast, is caught here: it is logged,
    // ErrorMessage is emitted and nothing is rethrown.
    try {
        (viewModel.repository as LinkRequestRepositoryImpl).remoteDataSource.rejectRequest(request.id)
        viewModel.setLoading(true)
        viewModel.emitEvent(RequestRejected(request.name))
    } catch (e: Exception) {
        Logger.log(4, "Failed to reject request", e)
        viewModel.emitEvent(ErrorMessage("Failed to reject request"))
    } finally {
        // Resets loading whether the call succeeded or failed.
        viewModel.loading.value = false
    }
}
