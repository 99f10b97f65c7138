package com.soldenor.modules.home.base.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import p2.k_2

internal class NurseriesConstrainTopAction : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Both numeric arguments are zero, so this link adds no margin.
        k_2.a_2.a(constrainAs.e, constrainAs.c.c, 0f, 0f, 6, null)
    }

    companion object {
        val instance = NurseriesConstrainTopAction()
    }
}
