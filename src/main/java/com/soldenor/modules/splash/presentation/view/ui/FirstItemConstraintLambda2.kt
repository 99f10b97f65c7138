/*
 * Anchors only a child's bottom edge 100 dp above the parent's bottom, leaving its other edges and
 * size unconstrained.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object FirstItemConstraintLambda2 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
                            scope.bottom.linkTo(scope.parent.bottom, 100.dp)

    }
}
