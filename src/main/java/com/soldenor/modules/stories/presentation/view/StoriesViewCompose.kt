/*
 * Renders a horizontal, scrollable row of story cards, or three empty placeholder cards while
 * loading. StoriesViewCompose picks the mode from isLoading and hands each StoryUIModel and both
 * callbacks to StoryItem. StoryItem draws a cropped preview of the model's first story, an
 * optional round avatar at the top left, and the name over a gradient strip at the bottom. A model
 * with an empty id is the entry for adding a story: a click on it calls onAddStory instead of
 * onStoryClick, and a label covers its bottom. StoryShimmerItem is a blank card with the same size
 * and shape.
 */
package com.soldenor.modules.stories.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.addCircleStroke
import theme.AppColors
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel

@Composable
fun StoriesViewCompose(
    modifier: Modifier,
    list: List<StoryUIModel>,
    onAddStory: () -> Unit,
    isLoading: Boolean = false,
    onStoryClick: (StoryUIModel) -> Unit,
) {
    Box(
        modifier = modifier
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            // While isLoading is true the list is ignored and exactly three placeholders appear.
            // An empty list with isLoading false gives an empty row.
            if (!isLoading) {
                items(list.size) {
                    // Padding comes before background and size, so the 5dp gap lies outside the
                    // rounded surface. Each card is 100 by 150 dp and takes 110 by 160 dp in the
                    // row.
                    StoryItem(
                        Modifier.padding(5.dp)
                            .background(
                                color = AppColors.surface,
                                shape = RoundedCornerShape(10.dp)
                            )
                            .size(100.dp, 150.dp),
                        list[it],
                        onAddStory = onAddStory,
                        onStoryClick = onStoryClick
                    )
                }
            } else {
                items(3) {
                    // Here size comes before background, unlike the real items. The footprint is
                    // still 110 by 160 dp because padding comes first in both chains.
                    StoryShimmerItem(
                        Modifier.padding(5.dp)
                            .size(100.dp, 150.dp)
                            .background(
                                AppColors.surface,
                                RoundedCornerShape(10.dp),
                            )
                    )
                }
            }
        }
    }
}

@Composable
fun StoryItem(
    modifier: Modifier,
    uiModel: StoryUIModel,
    onAddStory: () -> Unit,
    onStoryClick: (StoryUIModel) -> Unit,
) {
    Card(
        modifier = modifier.clickable {
            // An empty id marks the "add story" entry
            if (uiModel.id.isEmpty()) {
                onAddStory()
            } else {
                onStoryClick(uiModel)
            }
        },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.surface
        ),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Only the first story is previewed. With no stories the url passed to InstaImage is
            // null.
            val story = uiModel.stories.firstOrNull()
            InstaImage(
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)),
                url = story?.storyPath,
                contentScale = ContentScale.Crop
            )
            // The avatar is drawn only when image is non-null. It is declared after the preview,
            // so it sits on top of it.
            uiModel.image?.let { image ->
                InstaImage(
                    modifier = Modifier
                        .padding(3.dp)
                        .size(40.dp)
                        .align(Alignment.TopStart)
                        .clip(CircleShape)
                        .addCircleStroke(1.dp),
                    url = image,
                )
            }
            // Declared after both images, so this name strip overlays the bottom of the preview.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                AppColors.gradient1,
                                AppColors.gradient2,
                                AppColors.gradient3,
                                AppColors.gradient4
                            )
                        ),
                        RoundedCornerShape(bottomStart = 10.dp, bottomEnd = 10.dp)
                    )
                    .padding(5.dp)
                    .align(Alignment.BottomStart)
            ) {
                MessageText(
                    modifier = Modifier.fillMaxWidth(),
                    text = uiModel.name,
                    maxLines = 2,
                    textColor = AppColors.surface
                )
            }
            // For the add entry, an opaque box is drawn last at the bottom. It covers the name
            // strip with the add-story label, and its 25dp vertical padding makes it taller than
            // that strip.
            if (uiModel.id.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.surface)
                        .padding(horizontal = 5.dp, vertical = 25.dp)
                        .align(Alignment.BottomStart)
                ) {
                    MessageText(
                        modifier = Modifier.fillMaxWidth(),
                        text = LocalStringResources.current.addStory,
                    )
                }
            }
        }
    }
}

/**
 * Has no content and no click handling; it only reserves the card's shape and elevation while
 * loading.
 */
@Composable
fun StoryShimmerItem(
    modifier: Modifier,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.surface
        ),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {}
}
