/*
 * Resets the view model's trackers and cache and connects the real-time subscriber before
 * subscribing, sets the initial loading state between two short pauses, then launches observers
 * and loaders concurrently. It returns after the second pause without waiting for launched work.
 */
package com.obberex.chat.presentation.conversation

import androidx.lifecycle.viewModelScope
import com.obberex.core.extensions.LoadingType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.continueInitialization(viewModel: ConversationViewModel) {
  viewModel.presenceTracker.reset()
  viewModel.realTimeSubscriber.connect()
  viewModel.messageCache.reset()
  viewModel.readReceiptTracker.reset()

  launch { viewModel.realTimeSubscriber.subscribe(viewModel.conversationId) }

  delay(50L)

  viewModel.setLoadingState(LoadingType.INITIAL)

  delay(100L)

  // The observer runs in viewModelScope on the IO dispatcher, so it is not a child of this scope
  // and is not cancelled with it.
  launch {
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewModel.observeNetworkConnectivity()
    }
  }

  launch {
    viewModel.viewModelScope.launch(Dispatchers.IO) {
      viewModel.observeRealTimeMessages()
    }
  }

  launch { viewModel.loadInitialMessages() }

  launch { viewModel.loadMessageHistory() }

  launch { viewModel.loadParticipants() }

  launch { viewModel.loadAttachments() }
}
