/*
 * Builds a constraint block with a fixed 150 passed to the scope's helpers, with one size set to
 * 45 percent of screenSize.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import p2.k_2

internal class OnBoardingSecondItemSizeConstraints(private val screenSize: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val longField = 150f
        k_2.a_2.a(scope.g, scope.c.e, longField, 0.0f, 4, null)
        ConstrainScope.b(scope, scope.c.b, scope.c.d, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 124)
        // Example: a screenSize of 800 gives 800 * 45 / 100 = 360.
        val function12 = Dimension.Companion.a.b((screenSize * 45) / 100)
        scope.c(function12)
        scope.d(Dimension.Companion.a.a())
    }
}
