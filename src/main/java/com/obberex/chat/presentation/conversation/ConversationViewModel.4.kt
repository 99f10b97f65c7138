/*
 * Sets the view model's loading state to refresh and then runs a sync call. Any exception is
 * logged and not rethrown.
 */
package com.obberex.chat.presentation.conversation

import com.obberex.core.extensions.LoadingType
import io.github.aakira.napier.Napier

private suspend fun syncMissedMessages(viewModel: ConversationViewModel) {
    try {
        viewModel.updateLoading(LoadingType.REFRESH)
        Pl.e_2.a.a()
    } catch (e: Exception) {
        Napier.e("Failed to sync missed messages", e)
    }
}
