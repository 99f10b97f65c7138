/*
 * Anchors a child near the parent's bottom start corner, 16 dp above the bottom and 10 dp in from
 * the start, mirroring ButtonIndicatorConstraintLambda2.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object OnBoardingIndicatorConstraintLambda3 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
                    scope.bottom.linkTo(scope.parent.bottom, 16.dp)
                    scope.start.linkTo(scope.parent.start, 10.dp)

    }
}
