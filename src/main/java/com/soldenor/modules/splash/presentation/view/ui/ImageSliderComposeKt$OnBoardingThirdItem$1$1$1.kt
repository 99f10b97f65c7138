/*
 * Builds a constraint block that calls both ConstrainScope helpers with zero for every float
 * argument, then sets one size to 40 percent of screenSize.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class OnBoardingThirdItemSizeConstraints(private val screenSize: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        ConstrainScope.a(scope, scope.c.c, scope.c.e, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 124)
        ConstrainScope.b(scope, scope.c.b, scope.c.d, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 124)
        // Example: a screenSize of 500 gives 500 * 40 / 100 = 200.
        val function12 = Dimension.Companion.a.b((screenSize * 40) / 100)
        scope.c(function12)
        scope.d(Dimension.Companion.a.a())
    }
}
