package com.obberex.chat.presentation.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Launches the retry work for [messageId] on the IO dispatcher.
 */
class RetryMediaMessageWithReUpload7 internal constructor(private val viewModel: ConversationViewModel, private val messageId: String) {
    suspend fun run(@Suppress("UNUSED_PARAMETER") value: String) {
        // run returns as soon as the job is launched; the retry runs on IO in viewModelScope and
        // stops when that scope is cancelled.
        viewModel.viewModelScope.launch(Dispatchers.IO) { Audio.retryUpload(viewModel, messageId); }
    }
}
