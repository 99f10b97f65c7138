/*
 * Publishes the given model as the view model's current story state.
 */
package com.soldenor.modules.stories.presentation.view.ui

import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import stories.StoryViewModel

suspend fun showStory(viewModel: StoryViewModel, model: StoryUIModel) {
    viewModel.storyState.emit(model)
}
