/*
 * Builds a constraint block that passes a fixed 100 to the scope's helpers and sets one size from
 * screenSize scaled by 60 over 100.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import p2.k_2

internal class OnBoardingForthItemSizeConstraints(private val screenSize: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val longField = 100f
        val intValue = 60
        k_2.a_2.a(scope.g, scope.c.e, longField, 0.0f, 4, null)
        ConstrainScope.b(scope, scope.c.b, scope.c.d, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 124)
        // Example: a screenSize of 400 gives 400 * 60 / 100 = 240.
        val function12 = Dimension.Companion.a.b((screenSize * intValue) / longField)
        scope.c(function12)
        scope.d(Dimension.Companion.a.a())
    }
}
