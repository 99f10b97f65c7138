package com.soldenor.modules.home.base.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NurseriesConstrainBelowAction(
    private val ref_info: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val anchor = ref_info.e
        // Both sides are linked to the same anchor of the banner reference, with every offset and
        // bias argument at zero.
        ConstrainScope.a(constrainAs, anchor, anchor, 0f, 0f, 0f, 0f, 0f, 124)
        val parent = constrainAs.c
        ConstrainScope.b(constrainAs, parent.b, parent.d, 0f, 0f, 0f, 0f, 0f, 124)
    }
}
