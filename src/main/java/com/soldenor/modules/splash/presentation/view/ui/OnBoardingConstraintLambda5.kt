/*
 * Places a fixed 35 by 35 dp child at the parent's top start corner, 30 dp down from the top and
 * 20 dp in from the start edge.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object OnBoardingConstraintLambda5 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
                    scope.top.linkTo(scope.parent.top, 30.dp)
                    scope.start.linkTo(scope.parent.start, 20.dp)
                    scope.width = Dimension.value(35.dp)
                    scope.height = Dimension.value(35.dp)

    }
}
