/*
 * Constraint lambda that places an element against a banner reference given at construction and
 * centres it horizontally in the parent.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NurseriesConstrainBelowAction(
    private val bannerRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val anchor = bannerRef.bottom
        // Top and bottom share one anchor, so the element centres on the banner's bottom edge.
        scope.linkTo(top = anchor, bottom = anchor)
        val parent = scope.parent
        scope.linkTo(start = parent.start, end = parent.end)
    }
}
