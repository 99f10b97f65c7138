package com.obberex.chat.presentation.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Startet den erneuten Upload der Medien-Nachricht auf dem IO-Dispatcher.
fun ConversationViewModel.retryMediaStarter(messageId: String) {
    // Runs on the IO dispatcher in viewModelScope, so clearing the view model cancels the
    // re-upload.
    viewModelScope.launch(Dispatchers.IO) { resumeMediaReUpload(messageId) }
}
