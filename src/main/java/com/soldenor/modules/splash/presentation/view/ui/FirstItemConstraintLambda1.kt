/*
 * Centers a child in its parent on both axes, with a wrapped width and a fixed height derived from
 * the supplied width.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class FirstItemConstraintLambda1(private val width: Dp) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
                    scope.linkTo(scope.parent.top, scope.parent.bottom)
                    scope.linkTo(scope.parent.start, scope.parent.end)
                    // Height is 55% of the width, e.g. a width of 400 dp gives 220 dp.
                    scope.height = Dimension.value(width * 55 / 100)
                    scope.width = Dimension.wrapContent

    }
}
