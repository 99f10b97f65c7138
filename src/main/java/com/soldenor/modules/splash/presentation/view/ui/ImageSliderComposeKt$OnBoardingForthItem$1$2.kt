/*
 * A single shared object with no state that passes one fixed offset of 100 to a scope helper.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import p2.k_2

internal object OnBoardingForthItemAlignConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        k_2.a_2.a(scope.e, scope.c.c, 100f, 0.0f, 4, null)
    }
}
