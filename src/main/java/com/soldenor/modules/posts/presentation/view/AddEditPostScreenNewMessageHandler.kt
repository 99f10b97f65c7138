/*
 * Shows an emitted message in the error banner, using the event's own text only when isEditMode is
 * true and the generic error label otherwise.
 */
package com.soldenor.modules.posts.presentation.view

import events.MessageEvent
import labels.ChildMemoriesLabels
import permissions.PermissionRequester
import state.MutableState2

/**
 * Shows an emitted message in the error banner.
 */
internal class AddEditPostScreenNewMessageHandler(
    private val screenState: ChildMemoriesLabels,
    private val isEditMode: PermissionRequester,
    private val messageState: MutableState2<String>,
    private val errorVisibleState: MutableState2<Boolean>
) {
    suspend operator fun invoke(result: MessageEvent) {
        messageState.value = if (isEditMode.value) result.message else screenState.genericErrorMessage
        setErrorVisible(errorVisibleState, true)
    }
}
