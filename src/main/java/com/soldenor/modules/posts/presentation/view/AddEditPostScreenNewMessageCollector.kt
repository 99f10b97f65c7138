/*
 * Streams the view model's messages into the error banner. One handler is built from the labels,
 * mode flag and states, then given every emitted MessageEvent. invoke suspends for as long as that
 * collection runs.
 */
package com.soldenor.modules.posts.presentation.view

import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import kotlinx.coroutines.flow.collectLatest
import labels.ChildMemoriesLabels
import permissions.PermissionRequester
import state.MutableState2

private class AddEditPostScreenNewMessageCollector(
    private val viewModel: AddEditPostViewModel,
    private val screenState: ChildMemoriesLabels,
    private val isEditMode: PermissionRequester,
    private val messageState: MutableState2<String>,
    private val errorVisibleState: MutableState2<Boolean>
) {
    suspend operator fun invoke() {
        val handler = AddEditPostScreenNewMessageHandler(
            screenState = screenState,
            isEditMode = isEditMode,
            messageState = messageState,
            errorVisibleState = errorVisibleState
        )
        // collectLatest cancels a handler call still running when a newer message arrives.
        viewModel.messages.collectLatest { result ->
            handler(result)
        }
    }
}
