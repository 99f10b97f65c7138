/*
 * A send callback for one chat: invoking it with text stores the text as the last sent message,
 * then starts a scroll to the first list item, then asks the view model to add the message for
 * this user. It implements (String) -> Unit, so it can be passed anywhere a plain send function is
 * expected.
 */
package com.soldenor.modules.chat.presentation.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendMessageAction(
    val chatUiModel: ChatUIModel,
    val sentMessageText: MutableState<String>,
    val viewModelScope: CoroutineScope,
    val viewModel: ChatViewModel,
    val userId: String,
    val listState: LazyListState
) : (String) -> Unit {

    override fun invoke(message: String) {
        sentMessageText.value = message
        // Bring the message list back into view after sending
        viewModelScope.launch {
            listState.animateScrollToItem(0)
        }
        // This runs as soon as launch returns, without waiting for the scroll animation to finish.
        viewModel.addMessage(chatUiModel.id, userId, message)
    }
}
