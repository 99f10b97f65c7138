/*
 * Constrains the pager inside a ConstrainScope with a fixed first link, then a second link chosen
 * by the pager's current page, then a parent-based call and two Dimension settings. currentPage is
 * read each time the block runs, so the chosen target follows the page shown at that moment.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.compose.foundation.pager.PagerState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import p2.a_2
import p2.k_2

private class PagerConstraints(
    private val pagerState: PagerState,
    private val anchor: a_2
) : (ConstrainScope) -> Unit {
    override fun invoke(createHorizontalChain: ConstrainScope) {
        k_2.a_2.a(createHorizontalChain.e, createHorizontalChain.c.c, 0.0f, 0.0f, 6, null)
        // the third page links to the parent instead of the anchor
        if (pagerState.currentPage == 2) {
            k_2.a_2.a(createHorizontalChain.g, createHorizontalChain.c.e, 0.0f, 0.0f, 6, null)
        } else {
            // On every page index except 2, the target comes from the anchor reference passed to
            // the constructor.
            k_2.a_2.a(createHorizontalChain.g, anchor.c, 0.0f, 0.0f, 6, null)
        }
        val parent = createHorizontalChain.c
        ConstrainScope.b(createHorizontalChain, parent.b, parent.d, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 124)
        val companion = Dimension.Companion
        createHorizontalChain.d(companion.a())
        createHorizontalChain.c(companion.a())
    }
}
