/*
 * Composes one pager page by passing the page number, the selection flag and its callback to
 * OnBoardingPage. It first records whether the page number changed, and it skips recomposition
 * when nothing tracked changed. The constructor field pageIndex and the invoke parameter share a
 * name: the parameter is the page shown, and this.pageIndex only supplies flag bits.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class PagerPageContent(
    private val isSelected: Boolean,
    private val onSelected: (Boolean) -> Unit,
    val pageIndex: Int
) : (Int, Composer, Int) -> Unit {
    override fun invoke(
        pageIndex: Int,
        page: Composer,
        index: Int
    ) {
        var index = index
        // mark whether the page index changed since the last composition
        if (index and 0xe == 0) {
            index = index or if (page.changed(pageIndex)) {
                0x4
            } else {
                0x2
            }
        }
        // Incoming 0x10 plus 2 for an unchanged page gives 0x12, which matches, so the page is
        // skipped. A changed page adds 4, giving 0x14, and 0x14 masked with 0x5b is 0x10, so it
        // recomposes.
        if (index and 0x5b == 0x12 && page.skipping) {
            page.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -974014919,
                    index,
                    -1,
                    "com.soldenor.modules.get_demo.presentation.view.ui.NurseryOwnerOnBoarding.<anonymous>.<anonymous>.<anonymous> (NurseryOwnerOnBoarding.kt:105)"
                )
            }
            OnBoardingPage(
                pageIndex,
                isSelected,
                onSelected,
                page,
                index and 0xe or (this.pageIndex shl 3 and 0x70) or (this.pageIndex and 0x380)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
