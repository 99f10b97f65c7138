/*
 * Applies two constraint calls to the given ConstrainScope, with floats of 16f and 10f.
 * NextButtonConstraints repeats the first call and differs only in the second.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import p2.k_2
import p2.n_2

private object IndicatorConstraints : (ConstrainScope) -> Unit {

    override fun invoke(createHorizontalChain: ConstrainScope) {
        k_2.a_2.a(createHorizontalChain.g, createHorizontalChain.c.e, 16f, 0.0f, 4, null)
        n_2.a_2.a(createHorizontalChain.d, createHorizontalChain.c.b, 10f, 0.0f, 4, null)
    }
}
