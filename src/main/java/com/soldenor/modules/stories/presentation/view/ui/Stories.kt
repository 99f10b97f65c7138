/*
 * Shows a full-screen story pager with a header of segmented progress indicators, a close icon and
 * an optional edit button. Stories owns the PagerState, a pause flag and the current page index,
 * and passes them to StoryImage for the page content and to ListOfIndicators for the header. When
 * an indicator's animation ends, the shared pager moves on one page, and when the last indicator
 * ends, onComplete is called. A page index reported through StoryImage's onPageChanged rebuilds
 * the indicator row from that page, so the indicators restart in step with the pager.
 */
package com.soldenor.modules.stories.presentation.view.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.soldenor.R
import modifiers.noRippleClickable
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.view.ui.ActionButton as actionButtonWithStroke
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors

@Composable
fun RowScope.ListOfIndicators(
    pageCount: Int,
    modifier: Modifier,
    activeColor: Color,
    inactiveColor: Color,
    animationDurationInSecond: Long,
    isPaused: Boolean,
    isAnimationHidden: Boolean,
    scope: CoroutineScope,
    pagerState: PagerState,
    spacing: Dp,
    initialPage: Int = 0,
    onPageChanged: ((Int) -> Unit)? = null,
    onLastPage: () -> Unit,
) {
    // Index of the indicator that is running. Indicators before it show full progress and those
    // after it show none, so with pageCount 4 and index 2 the row reads full, full, running,
    // empty.
    var indicatorIndex by remember { mutableStateOf(initialPage) }
    // Follows pager moves that don't come from onAnimationEnd, such as a swipe, so the running
    // indicator matches the visible page.
    LaunchedEffect(key1 = pagerState.currentPage) {
        indicatorIndex = pagerState.currentPage
    }
    // Keying on the index throws away and recreates every LinearIndicator whenever the index
    // changes, so the new current indicator starts its animation from zero instead of keeping old
    // state.
    key(indicatorIndex) {
        repeat(pageCount) { index ->
            LinearIndicator(
                modifier = modifier.weight(1f),
                isStarted = (index == indicatorIndex),
                color = activeColor,
                trackColor = inactiveColor,
                animationDurationInSecond = animationDurationInSecond,
                isPaused = isPaused,
                isAnimationHidden = isAnimationHidden,
                progress = if (index < indicatorIndex) 1f else 0f,
                onAnimationEnd = {
                    scope.launch {
                        // The index moves first, so both checks below see the next page; the
                        // caller's scope lets animateScrollToPage suspend.
                        indicatorIndex++
                        if (indicatorIndex < pageCount) {
                            onPageChanged?.invoke(indicatorIndex)
                            pagerState.animateScrollToPage(indicatorIndex)
                        }
                        // Past the final page no scroll happens: with pageCount 3, the end of page
                        // 2 makes the index 3 and calls onLastPage.
                        if (indicatorIndex == pageCount) {
                            onLastPage()
                        }
                    }
                },
            )

            // Padding on all sides gives a horizontal gap of twice spacing, also after the
            // last indicator.
            Spacer(modifier = Modifier.padding(spacing))
        }
    }
}

@Composable
fun Stories(
    pageCount: Int,
    isVisible: Boolean,
    modifier: Modifier = Modifier
        .padding(top = 12.dp, bottom = 12.dp)
        .clip(RoundedCornerShape(12.dp)),
    spacing: Dp = 4.dp,
    activeColor: Color = Color.DarkGray,
    inactiveColor: Color = Color.Gray,
    colors: List<Color> = emptyList(),
    animationDurationInSecond: Long = 5L,
    shouldShowLoading: Boolean = true,
    showCloseButton: Boolean = false,
    onPageChanged: ((Int) -> Unit)? = null,
    onComplete: () -> Unit,
    onEditClick: () -> Unit,
    content: @Composable (Int) -> Unit,
) {
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val coroutineScope = rememberCoroutineScope()
    // True pauses the indicator animation. StoryImage's tap callback sets it only when
    // shouldShowLoading is on, and that lambda's isVisible parameter is the tap value, not the
    // isVisible argument of Stories.
    val isVideoPage = remember { mutableStateOf(false) }
    // Page last reported by StoryImage, used as the starting page of the indicator row.
    var currentPageIndex by remember { mutableStateOf(0) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.storyBackground),
    ) {
        StoryImage(pageCount, pagerState, onTap = { isVisible -> if (shouldShowLoading) isVideoPage.value = isVisible }, content, onPageChanged = { page -> currentPageIndex = page })
        // The gradient overlay is only drawn when the close button mode is off.
        var headerModifier = Modifier.fillMaxWidth()
        if (!showCloseButton) {
            // An empty colors list falls back to a black-to-red vertical gradient.
            val gradientColors = if (colors.isEmpty()) listOf(Color.Black, Color.Red) else colors
            headerModifier = headerModifier.background(Brush.verticalGradient(gradientColors))
        }
        // The same header modifier is applied to both the Column and the Row, so the gradient is
        // painted on both.
        Column(modifier = headerModifier) {
            Row(
                modifier = headerModifier,
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // Leading gap of twice spacing, matching the gap each indicator leaves after
                // itself.
                Spacer(modifier = Modifier.padding(spacing))
                // A new page index recreates the whole indicator row with that page as
                // initialPage, because ListOfIndicators reads initialPage only when its state is
                // first remembered.
                key(currentPageIndex) {
                    // Each indicator gets the Stories modifier plus weight 1, so the indicators
                    // split the row width equally; when showCloseButton is on, their animation is
                    // hidden.
                    ListOfIndicators(
                        pageCount = pageCount,
                        modifier = modifier,
                        activeColor = activeColor,
                        inactiveColor = inactiveColor,
                        animationDurationInSecond = animationDurationInSecond,
                        isPaused = isVideoPage.value,
                        isAnimationHidden = showCloseButton,
                        scope = coroutineScope,
                        pagerState = pagerState,
                        spacing = spacing,
                        initialPage = currentPageIndex,
                        onPageChanged = onPageChanged,
                        onLastPage = onComplete,
                    )
                }
            }
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The close icon ends the stories through the same onComplete that runs when the
                // last page finishes.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = LocalStringResources.current.exit,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(10.dp)
                        .shadow(
                            elevation = 10.dp,
                            ambientColor = AppColors.shadowColor,
                            spotColor = AppColors.shadowColor,
                        )
                        .noRippleClickable { onComplete() },
                )
                // The edit button depends only on the isVisible parameter, not on the pause flag.
                if (isVisible) {
                    actionButtonWithStroke(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(10.dp)
                            .shadow(
                                elevation = 10.dp,
                                ambientColor = AppColors.shadowColor,
                                spotColor = AppColors.shadowColor,
                            ),
                        text = LocalStringResources.current.edit,
                        onClick = onEditClick,
                    )
                }
            }
        }
    }
}
