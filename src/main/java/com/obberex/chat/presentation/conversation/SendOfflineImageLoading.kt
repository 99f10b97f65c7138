/*
 * Emits a loading placeholder for an image sent while offline, attributed to the current user's
 * userId.
 */
package com.obberex.chat.presentation.conversation

import account.SessionHolder
import uistate.LoadingState

/**
 * Shows an offline image loading placeholder.
 */
class SendOfflineImageLoading(private val viewModel: ConversationViewModel) {
    suspend operator fun invoke() {
        val offlineId = N.a_2.i(Pl.e_2.a.a().b(), "offline_")
        viewModel.loadingFlow.emit(
            LoadingState(
                messageId = offlineId,
                senderId = SessionHolder.sessionManager.session.value.userId,
                isTextMessage = false
            )
        )
    }
}
