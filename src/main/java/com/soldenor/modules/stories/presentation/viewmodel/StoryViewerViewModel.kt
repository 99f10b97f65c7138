/*
 * Holds the story viewer's state in injected mutable flows and merges nine of them into one
 * StoryViewerUiState, whose positional casts must follow the order of the flows passed to combine.
 * loadCreatorStories fetches the current user's story groups, records them with their creator ids
 * and selects the first story of the requested creator. deleteStory removes deleted stories from
 * the open list and picks a neighbour when the shown story was among them. Both paths set
 * currentStoryIndex and currentStory first, then call updateCurrentStory, which resets progress
 * and launches a mark-viewed request. Errors from either path are reported through loadingState.
 */
package com.soldenor.modules.stories.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obberex.base.ui.state.MutableState
import com.obberex.core.extensions.safeCall
import com.soldenor.modules.stories.presentation.model.StoryUI
import com.soldenor.modules.user.data.repository.UserRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import usecase.MarkStoryViewedUseCase
import viewerstate.StoryViewerUiState

/**
 * ViewModel for the story viewer: loads the creators' story groups,
 * tracks the current story and exposes the combined screen state.
 */

class StoryViewerViewModel(
  private val storySourceHolder: StoryDataSourceHolder,
  private val currentStory: MutableStateFlow<StoryUI?>,
  private val currentStories: MutableStateFlow<List<StoryUI>>,
  private val currentStoryIndex: MutableStateFlow<Int>,
  private val currentCreatorIndex: MutableStateFlow<Int>,
  private val storyCount: MutableStateFlow<Int>,
  private val groupsState: MutableStateFlow<List<List<StoryUI>>>,
  private val creatorIdsState: MutableStateFlow<List<String>>,
  private val isNavigating: MutableStateFlow<Boolean>,
  private val progress: MutableStateFlow<Float>,
  private val isPaused: MutableStateFlow<Boolean>,
  private val isLoading: MutableStateFlow<Boolean>,
  private val loadingState : MutableState,
  private val userRepository: UserRepository,
  private val deleteStoriesUseCase: StoryDeleteUseCase,
  private val markStoryViewedUseCase: MarkStoryViewedUseCase
) : ViewModel() {

  /**
   * Combined screen state built from the individual viewer flows.
   */
  @Suppress("UNCHECKED_CAST")
  val uiState = combine(
    currentStory, currentStories, currentStoryIndex, progress, isPaused, isLoading, isNavigating,
    creatorIdsState, currentCreatorIndex
  ) { values ->
    StoryViewerUiState(
      values[0] as? StoryUI,
      values[1] as List<StoryUI>,
      values[2] as Int,
      values[3] as Float,
      values[4] as Boolean,
      values[5] as Boolean,
      values[6] as Boolean,
      values[7] as List<String>,
      values[8] as Int
    )
  }

  /**
   * Reads the current story id and index before the suspending delete, so the check after the
   * delete uses the story that was shown when the call was made.
   */
  fun deleteStory(storyIds: List<String>) {
    viewModelScope.launch {
      loadingState.setLoading()
      val currentStoryId = currentStory.value?.id
      val storyIndex = currentStoryIndex.value

      safeCall(
        operation = { deleteStoriesUseCase.delete(storyIds).first() },
        onSuccess = { result ->
          if (result) {
            if (storyIds.contains(currentStoryId)) {
              // Bounded by the stories left after deletion: the index stays if still in range,
              // otherwise it moves back by one.
              val remaining = currentStories.value.filterNot { it.id in storyIds }
              currentStories.value = remaining
              storyCount.value = remaining.size
              val nextIndex = if (storyIndex < remaining.size) storyIndex else storyIndex - 1
              // Example: with five stories and the fourth (index 3) deleted, four remain and index
              // 3 stays, showing the story that followed; deleting the last (index 4) gives 4,
              // which is not below 4, so the index becomes 3. If nothing remains, -1 fails this
              // check and the current story is left as it was.
              if (nextIndex in remaining.indices) {
                currentStoryIndex.value = nextIndex
                currentStory.value = remaining[nextIndex]
                updateCurrentStory()
              }
            }
          }
        },
        onError = { exception ->
          loadingState.setError(exception.message ?: "Failed to delete story")
        }
      )
    }
  }

  fun loadCreatorStories(creatorId: String) {
    viewModelScope.launch {
      loadingState.hideError()

      // Only the first emission of the stories flow is used, so later changes to the source do not
      // update the viewer.
      val creatorStoriesData = try {
        val userId = userRepository.dataSource.currentUser.first()?.id
        storySourceHolder.dataSource.getStories(userId).first()
      } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation ends the launch instead of being shown as a load
        // error.
        throw e
      } catch (e: Exception) {
        loadingState.setError(e.message ?: "Failed to load stories")
        return@launch
      }
      val storyGroups = creatorStoriesData.map { it.stories }
      groupsState.value = storyGroups

      // Creator of each group, taken from its first story
      val storyCreatorIds = storyGroups.mapNotNull { it.firstOrNull()?.creatorId }
      // mapNotNull drops empty groups, so this list can be shorter than groupsState and its
      // positions then stop matching group indices.
      creatorIdsState.value = storyCreatorIds

      val targetGroupIndex = storyGroups.indexOfFirst { group ->
        group.firstOrNull()?.creatorId == creatorId
      }

      // When no group belongs to the requested creator, only the groups and creator ids change and
      // the previous selection stays.
      if (targetGroupIndex != -1) {
        currentCreatorIndex.value = targetGroupIndex
        val stories = storyGroups[targetGroupIndex]
        currentStories.value = stories
        storyCount.value = stories.size
        if(stories.isNotEmpty()) {
          currentStoryIndex.value = 0
          currentStory.value = stories[0]
          updateCurrentStory()
        }
      }
    }
  }

  /**
   * Launched without waiting for the result, and both outcomes are ignored, so a failed mark
   * leaves no trace in the viewer state.
   */
  fun markCurrentStoryViewed(story: StoryUI) {
    viewModelScope.launch {
      safeCall(
        operation = {

          markStoryViewedUseCase.dataSource.markViewed(story.id)
        },
        onSuccess = {
          // Story marked as viewed
        },
        onError = {
          // Failed to mark story as viewed
        }
      )
    }
  }


  /**
   * Only clears isNavigating after 450 ms; it does not change the creator or story indices.
   */
  fun moveToNextCreator() {
    viewModelScope.launch {
      delay(450)
      isNavigating.value = false
    }
  }

  /**
   * Restarts playback for the story now in [currentStory].
   */
  private fun updateCurrentStory() {
    // Callers must set currentStory before calling, since the new story is read from it here.
    progress.value = 0f
    currentStory.value?.let { markCurrentStoryViewed(it) }
  }
}
