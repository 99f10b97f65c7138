/*
 * Constraint block for ConstraintLayout that pins a composable's end edge to its parent's end
 * edge.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object OwnerOnBoardingThirdScreenConstrainAs : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
