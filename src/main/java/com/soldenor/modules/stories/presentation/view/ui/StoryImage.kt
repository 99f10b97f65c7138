/*
 * Shows story pages in a horizontal pager and turns short taps into page steps, forward past the
 * first quarter of the width and back inside it. A remembered index holds the requested page, and
 * changing it restarts an effect that animates the pager there and then reports the page. Each
 * press reports true when it starts and false after release.
 */
package com.soldenor.modules.stories.presentation.view.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

@Composable
fun StoryImage(
    pageCount: Int,
    pagerState: PagerState,
    onTap: (Boolean) -> Unit,
    content: @Composable (Int) -> Unit,
    onPageChanged: (Int) -> Unit,
) {
    // Starts at 0 whatever page pagerState starts on; only taps change it, so swipes leave it
    // behind.
    val currentPageState = remember { mutableStateOf(0) }

    // Also runs once at first composition with 0; onPageChanged fires after the scroll animation
    // returns.
    LaunchedEffect(currentPageState.value) {
        pagerState.animateScrollToPage(currentPageState.value)
        onPageChanged(currentPageState.value)
    }

    HorizontalPager(
        modifier = Modifier.pointerInput(Unit) {
            val width = size.width // Obtenha a largura da imagem

            detectTapGestures(
                onPress = { offset ->
                    val pressStartTime = System.currentTimeMillis()
                    onTap(true)

                    tryAwaitRelease()

                    val pressDuration = System.currentTimeMillis() - pressStartTime
                    val isTap = pressDuration < 200

                    if (isTap) {
                        // Only presses under 200 ms reach here; with width 1080 the split is at
                        // 270 px.
                        if (offset.x > width / 4) {
                            // Toque depois do primeiro quarto da largura: próxima página
                            if (currentPageState.value + 1 < pageCount)
                                currentPageState.value += 1
                        } else {
                            // Toque no primeiro quarto da largura: página anterior
                            if (currentPageState.value - 1 >= 0)
                                currentPageState.value -= 1
                        }
                    }

                    onTap(false)
                }
            )
        },
        state = pagerState,
        pageContent = { page ->
            content(page)
        },
    )


}
