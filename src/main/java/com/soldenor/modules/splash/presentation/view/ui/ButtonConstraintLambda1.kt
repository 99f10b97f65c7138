/*
 * Pins a ConstraintLayout child 16 dp above the parent's bottom and centers it horizontally
 * between the parent's start and end with 20 dp margins, sized to its own content width.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ButtonConstraintLambda1 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
                    scope.bottom.linkTo(scope.parent.bottom, 16.dp)
                    scope.linkTo(scope.parent.start, scope.parent.end, 20.dp, 20.dp)
                    scope.width = Dimension.wrapContent

    }
}
