/*
 * Constraint block for a Compose ConstraintLayout child that places it horizontally between the
 * parent's start edge and the end edge of ref.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class InfoScreenConstraints(
    val ref: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.linkTo(constrainScope.parent.start, ref.end)
        // Wrap content so the child keeps its own width rather than stretching across those two
        // anchors.
        constrainScope.width = Dimension.wrapContent
    }
}
