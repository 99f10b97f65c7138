/*
 * Launches a like count's float-up and fade-out at the same time in the receiver scope.
 */
package com.soldenor.modules.posts.presentation.view.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.runLikeCountAnimations(
    firstAnimatable: Animatable<Float, AnimationVector1D>,
    secondAnimatable: Animatable<Float, AnimationVector1D>
): Job {
    // Only the fade-out job is returned, so this move-up job can be waited on or cancelled only
    // through the parent scope.
    launch {
        moveLikeCountUp(firstAnimatable)
    }
    return launch {
        fadeOutLikeCount(secondAnimatable)
    }
}
