/*
 * Applies two constraint calls to the given ConstrainScope, with floats of 16f and 10f. Only the
 * members in the second call differ from IndicatorConstraints.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import p2.k_2
import p2.n_2

private object NextButtonConstraints : (ConstrainScope) -> Unit {

    override fun invoke(createHorizontalChain: ConstrainScope) {
        k_2.a_2.a(createHorizontalChain.g, createHorizontalChain.c.e, 16f, 0.0f, 4, null)
        n_2.a_2.a(createHorizontalChain.f, createHorizontalChain.c.d, 10f, 0.0f, 4, null)
    }
}
