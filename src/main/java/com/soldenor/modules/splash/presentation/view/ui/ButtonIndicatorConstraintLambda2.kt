/*
 * Anchors a child near the parent's bottom end corner, 16 dp above the bottom and 10 dp in from
 * the end edge.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ButtonIndicatorConstraintLambda2 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
                        scope.bottom.linkTo(scope.parent.bottom, 16.dp)
                        scope.end.linkTo(scope.parent.end, 10.dp)

    }
}
