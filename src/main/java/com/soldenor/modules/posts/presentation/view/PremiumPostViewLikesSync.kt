/*
 * Turns isLikedState on when the likes count rose and the post is liked, then stores the current
 * count for the next comparison; a falling count never clears the flag.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel

private suspend fun PremiumPostViewLikesSync(model: PostUIModel, previousCount: MutableState<Int>, isLikedState: MutableState<Boolean>) {
    if (model.likesCount > previousCount.value && model.isLiked) isLikedState.value = true
    previousCount.value = model.likesCount
}
