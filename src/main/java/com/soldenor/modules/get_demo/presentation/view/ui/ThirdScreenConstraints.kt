/*
 * Applies one constraint call to the given ConstrainScope, the same call PagerConstraints makes
 * first, with zero floats and flag 6.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import p2.k_2

private object ThirdScreenConstraints : (ConstrainScope) -> Unit {

    override fun invoke(createHorizontalChain: ConstrainScope) {
        k_2.a_2.a(createHorizontalChain.e, createHorizontalChain.c.c, 0.0f, 0.0f, 6, null)
    }
}
