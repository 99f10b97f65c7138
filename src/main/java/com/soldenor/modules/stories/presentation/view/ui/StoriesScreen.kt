package com.soldenor.modules.stories.presentation.view.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel

import androidx.compose.ui.layout.ContentScale

@Composable
fun StoriesScreen(
    story: StoryUIModel,
    isMyStory: Boolean,
    onFinish: () -> Unit,
    onEdit: () -> Unit
) {
    // Stories passes an index to content that is used directly on story.stories, so it must stay
    // below totalStories.
    // The edit button shows only on the user's own story.
    Stories(
        pageCount = story.stories.size,
        isVisible = isMyStory,
        onComplete = onFinish,
        onEditClick = onEdit,
        content = {
            InstaImage(
                modifier = Modifier.fillMaxSize(),
                imageUrl = story.stories[it].storyPath,
                contentScale = ContentScale.Crop
            )
        }
    )
}
