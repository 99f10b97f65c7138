/*
 * Link-request screen helpers: one clears the view model's refreshing flag, the other turns view
 * model events into snackbars launched in a caller's scope.
 */
package com.soldenor.modules.parentlinking.presentation.view.screens

import model.LinkRequestItem
import events.ErrorMessage
import events.RequestAccepted
import events.RequestRejected
import androidx.compose.material3.SnackbarHostState
import com.soldenor.modules.parentlinking.presentation.viewmodel.LinkRequestsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun resetRefreshing(viewModel: LinkRequestsViewModel) {
    viewModel.setRefreshing(false)
}

// Shows a snackbar for every event the view model emits.
private suspend fun collectLinkRequestEvents(
    viewModel: LinkRequestsViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    request: LinkRequestItem,
) {
    // Each snackbar is launched in scope, so collectLatest cancelling a superseded handler does
    // not cut it short; accepted and rejected events show the passed request's title or message.
    viewModel.events.collectLatest { event ->
        when (event) {
            is RequestAccepted -> scope.launch { snackbarHostState.showSnackbar(request.title) }
            is RequestRejected -> scope.launch { snackbarHostState.showSnackbar(request.message) }
            is ErrorMessage -> scope.launch { snackbarHostState.showSnackbar(event.message) }
        }
    }
}
