package com.soldenor.modules.home.base.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NurseriesConstrainBelowAction(
    private val ref_info: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val anchor = ref_info.bottom
        // Both sides are linked to the same anchor of the banner reference, with every offset and
        // bias argument at zero.
        constrainAs.linkTo(top = anchor, bottom = anchor)
        val parent = constrainAs.parent
        constrainAs.linkTo(start = parent.start, end = parent.end)
    }
}
