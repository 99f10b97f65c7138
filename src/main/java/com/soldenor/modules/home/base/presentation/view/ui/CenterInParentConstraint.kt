/*
 * Links the bottom of the constrained element to its parent's bottom edge, and sets no other
 * edges.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object CenterInParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
