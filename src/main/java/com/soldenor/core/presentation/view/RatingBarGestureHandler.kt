/*
 * Pointer callback for a rating bar, usable wherever a (PointerInputChange, Offset) -> Unit is
 * expected. positionToRating turns the x coordinate of each touch event into a rating from the bar
 * geometry, and the rating is snapped onto the shared Animatable before the listener is told.
 */
package com.soldenor.core.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RatingBarGestureHandler(
    private val positions: List<Float>,
    private val barStart: Float,
    private val stepWidth: Float,
    private val steps: Int,
    private val scope: CoroutineScope,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val onRatingChanged: ((rating: Float) -> Unit)?
) : (PointerInputChange, Offset) -> Unit {

    override fun invoke(change: PointerInputChange, offset: Offset) {
        // The position occupied by the finger
        val positionX = change.position.x

        // Convert the touch position to a rating
        val rating = positionToRating(positionX, positions, barStart, stepWidth, steps)

        // invoke is not a suspend function but snapTo is, so the update runs in a coroutine
        // launched on the supplied scope.
        scope.launch {
            animatable.snapTo(rating)
            onRatingChanged?.invoke(animatable.value)
        }
    }
}
