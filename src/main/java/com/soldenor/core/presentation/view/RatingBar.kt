/*
 * Draws a row of star icons filled up to a fractional rating and, when enabled, lets taps and
 * horizontal drags set that rating. RatingBar builds a draw lambda that paints each empty star and
 * clips a tinted filled star over it, then passes that lambda and the painter's intrinsic size to
 * RatingBarImpl. RatingBarImpl sizes the bar and keeps the shown rating in an Animatable that the
 * draw phase reads. It turns pointer positions into ratings through positionToRating and reports
 * them to onRatingChanged.
 */
package com.soldenor.core.presentation.view

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.hk_star_16
import resources.hk_star_border_24

/**
 * Default for starColor; it tints only the filled stars, while the empty stars keep their painter
 * colours.
 */
val StarColor = Color(0xFFFFB300)

@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Float,
    painterEmpty: Painter = painterResource(Res.drawable.hk_star_border_24),
    painterFilled: Painter = painterResource(Res.drawable.hk_star_16),
    starColor: Color? = StarColor,
    starSize: Dp = Dp.Unspecified,
    isAnimated: Boolean = true,
    isEnabled: Boolean = true,
    numOfStars: Int = 5,
    spaceBetween: Dp = 0.dp,
    onRatingChanged: ((Float) -> Unit)? = null
) {
    // Always null, so empty stars draw in their own colours, and filled stars do too when
    // starColor is null.
    val colorFilter = remember<ColorFilter?> { null }
    val drawStars = remember(painterEmpty, painterFilled, colorFilter) {
        // Space is in pixels, and each star gets an equal share of the width left after the gaps,
        // e.g. 256 px with 5 stars and 8 px gaps gives (256 - 32) / 5 = 44.8 px.
        val block: DrawScope.(Float, Float) -> Unit = { currentRating, space ->
            val starWidth = (size.width - (numOfStars - 1) * space) / numOfStars
            val itemSize = Size(starWidth, size.height)
            repeat(numOfStars) { index ->
                translate(left = index * (starWidth + space)) {
                    with(painterEmpty) { draw(itemSize, colorFilter = colorFilter) }
                    // With rating 2.5, stars 0 and 1 get 1, star 2 gets 0.5 and is half filled,
                    // and star 3 gets -0.5, clamped to 0, so it stays empty.
                    val fraction = (currentRating - index).coerceIn(0f, 1f)
                    if (fraction > 0f) {
                        // The filled star is clipped from the left over the empty one, so a
                        // partial rating fills left to right.
                        clipRect(right = starWidth * fraction) {
                            with(painterFilled) {
                                draw(itemSize, colorFilter = starColor?.let { ColorFilter.tint(it) } ?: colorFilter)
                            }
                        }
                    }
                }
            }
        }
        block
    }
    // Intrinsic sizes are in pixels and set the star size only when starSize is unspecified.
    RatingBarImpl(
        modifier = modifier,
        rating = rating,
        starSize = starSize,
        starWidth = painterEmpty.intrinsicSize.width,
        starHeight = painterEmpty.intrinsicSize.height,
        isAnimated = isAnimated,
        isEnabled = isEnabled,
        numOfStars = numOfStars,
        spaceBetween = spaceBetween,
        drawStars = drawStars,
        onRatingChanged = onRatingChanged
    )
}

@Composable
fun RatingBarImpl(
    modifier: Modifier,
    rating: Float,
    starSize: Dp,
    starWidth: Float,
    starHeight: Float,
    isAnimated: Boolean,
    isEnabled: Boolean,
    numOfStars: Int,
    spaceBetween: Dp,
    drawStars: DrawScope.(Float, Float) -> Unit,
    onRatingChanged: ((Float) -> Unit)?
) {
    // The whole bar is rebuilt whenever the caller supplies a different rating
    key(rating) {
        Box(modifier = modifier) {
            val height = if (starSize != Dp.Unspecified) {
                starSize
            } else {
                with(LocalDensity.current) { starHeight.toDp() }
            }
            val space = with(LocalDensity.current) { spaceBetween.toPx() }
            // A given starSize makes the stars square, since the same Dp sets both width and
            // height.
            val starWidthPx = if (starSize != Dp.Unspecified) {
                with(LocalDensity.current) { starSize.toPx() }
            } else {
                starWidth
            }
            val starWidthDp = with(LocalDensity.current) { starWidthPx.toDp() }
            // With 5 stars of 24 dp and 4 dp gaps, this gives 4 * 4 + 24 * 5 = 136 dp.
            val ratingBarWidth = (numOfStars - 1) * spaceBetween + starWidthDp * numOfStars
            // These are the pixel spans of each star, used for hit tests, e.g. with 48 px stars
            // and 8 px gaps, star 2 spans 112..160. The list has no remember keys, so it is
            // rebuilt only when key(rating) recreates this subtree.
            val positions = remember {
                val positionList = ArrayList<ClosedFloatingPointRange<Float>>()
                repeat(numOfStars) { index ->
                    val start = index * space + starWidthPx * index
                    positionList.add(start..(start + starWidthPx))
                }
                positionList
            }
            val coercedRating = rating.coerceIn(0f, numOfStars.toFloat())
            val scope = rememberCoroutineScope()
            // When animated, the value starts at 0, so each new rating replays the fill from
            // empty, because key(rating) creates a fresh Animatable.
            val selectedRatingAnimatable = remember { Animatable(if (!isAnimated) coercedRating else 0f) }

            // An interactive bar syncs once, an indicator follows every rating change
            LaunchedEffect(if (isEnabled) Unit else coercedRating) {
                if (isAnimated) {
                    selectedRatingAnimatable.animateTo(coercedRating)
                } else {
                    selectedRatingAnimatable.snapTo(coercedRating)
                }
            }

            val gestureModifier = Modifier
                .pointerInput(Unit) {
                    detectTapGestures { offset ->
                        val newValue = positionToRating(
                            xPosition = offset.x,
                            positions = positions,
                            ratingBarWidth = size.width.toFloat(),
                            spaceBetween = space,
                            numOfStars = numOfStars
                        )
                        scope.launch { selectedRatingAnimatable.snapTo(newValue) }
                        onRatingChanged?.invoke(newValue)
                    }
                }
                .pointerInput(Unit) {
                    // Every drag event calls onRatingChanged, so one drag reports many values.
                    detectHorizontalDragGestures { change, _ ->
                        change.consume()
                        val newValue = positionToRating(
                            xPosition = change.position.x,
                            positions = positions,
                            ratingBarWidth = size.width.toFloat(),
                            spaceBetween = space,
                            numOfStars = numOfStars
                        )
                        scope.launch {
                            if (isAnimated) {
                                selectedRatingAnimatable.animateTo(newValue)
                            } else {
                                selectedRatingAnimatable.snapTo(newValue)
                            }
                        }
                        onRatingChanged?.invoke(newValue)
                    }
                }

            // Reading the Animatable in drawBehind redraws each animation frame without
            // recomposing.
            Box(
                modifier = (if (isEnabled) gestureModifier else Modifier)
                    .width(ratingBarWidth)
                    .height(height)
                    .drawBehind { drawStars(selectedRatingAnimatable.value, space) }
            )
        }
    }
}

// Maps a horizontal touch position to a rating; outside any star it rounds to whole stars
fun positionToRating(
    xPosition: Float,
    positions: List<ClosedFloatingPointRange<Float>>,
    ratingBarWidth: Float,
    spaceBetween: Float,
    numOfStars: Int
): Float {
    // Star width is taken from the measured width, e.g. 272 px with 5 stars and 8 px gaps gives 48
    // px.
    val starWidth = (ratingBarWidth - (numOfStars - 1) * spaceBetween) / numOfStars
    val starWithSpace = spaceBetween + starWidth
    var isInside = false
    var rating = 0f
    positions.forEachIndexed { index, closedFloatingPointRange ->
        if (xPosition >= closedFloatingPointRange.start && xPosition <= closedFloatingPointRange.endInclusive) {
            // Inside a star the rating is fractional, e.g. x = 136 in 112..160 gives 24 / 48 + 2 =
            // 2.5.
            rating = (xPosition - closedFloatingPointRange.start) / starWidth + index
            isInside = true
        }
    }
    if (!isInside) {
        // In a gap or past the ends, truncation yields whole stars, e.g. x = 164 gives 164 / 56 +
        // 1 = 3.93, so 3, and x = 400 gives 8, capped at numOfStars.
        val actualRating = (xPosition / starWithSpace + 1).toInt()

        rating =
            if (actualRating <= numOfStars) {
                actualRating.toFloat()
            } else {
                numOfStars.toFloat()
            }
    }

    // Far-left touches such as x = -120 truncate to -1 above and are clamped to 0 here.
    return rating.coerceIn(0f, numOfStars.toFloat())
}
