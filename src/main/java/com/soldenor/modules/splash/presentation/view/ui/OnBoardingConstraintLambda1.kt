/*
 * Centers a child in its parent on both axes by linking top to bottom and start to end without
 * margins, and lets it size itself to its content.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object OnBoardingConstraintLambda1 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
                    scope.linkTo(scope.parent.top, scope.parent.bottom)
                    scope.linkTo(scope.parent.start, scope.parent.end)
                    scope.width = Dimension.wrapContent
                    scope.height = Dimension.wrapContent

    }
}
