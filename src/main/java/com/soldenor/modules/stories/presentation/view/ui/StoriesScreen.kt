package com.soldenor.modules.stories.presentation.view.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel

import t1.c_2

@Composable
fun StoriesScreen(
    story: StoryUIModel,
    isPaused: Boolean,
    onFinish: () -> Unit,
    onEdit: () -> Unit
) {
    // Stories passes an index to content that is used directly on story.stories, so it must stay
    // below totalStories.
    Stories(
        onFinish = onFinish,
        onEdit = onEdit,
        totalStories = story.stories.size,
        isPaused = isPaused,
        content = {
            InstaImage(
                modifier = Modifier.fillMaxSize(),
                imageUrl = story.stories[it].storyPath,
                contentScale = c_2.a_2.e
            )
        }
    )
}
