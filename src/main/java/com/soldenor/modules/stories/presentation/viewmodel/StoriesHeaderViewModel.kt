package com.soldenor.modules.stories.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.soldenor.modules.user.data.repository.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import uistate.ErrorState
import uistate.LoadingState
import uistate.SuccessState

/**
 * ViewModel for the stories header.
 * Loads the user's stories for display in the header.
 */
class StoriesHeaderViewModel(

  private val userRepository: UserRepository,
  private val storySourceHolder: StoryDataSourceHolder,
  private val uiState: MutableStateFlow<Any?>,
  private val errorHandler: LocationErrorHandler
) : ViewModel() {

  /**
   * Load user's stories, publishing loading and error states to [uiState].
   */
  fun loadStories() {
    // Loading is published before the user id lookup, so a failure there still replaces it with an
    // error state.
    viewModelScope.launch {
      uiState.value = LoadingState
      try {
        val userId = userRepository.dataSource.getUserId()

        // Each emission replaces the state with a new SuccessState, and the coroutine stays here
        // for as long as the flow keeps emitting.
        storySourceHolder.dataSource.getStories(userId).collect { stories ->
          uiState.value = SuccessState(stories)
        }
      } catch (e: Exception) {
        Logger.log(4, "❌ [StoriesHeader] Error loading stories", e)
        // A failure in the user id lookup or at any point while collecting ends in this single
        // error state.
        uiState.value = ErrorState("Failed to load stories", e)
      }
    }
  }
}
