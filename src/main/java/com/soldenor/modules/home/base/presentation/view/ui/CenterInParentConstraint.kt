package com.soldenor.modules.home.base.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import p2.k_2

/**
 * A stateless object, so one instance is shared by every use of this constraint.
 */
internal object CenterInParentConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        k_2.a_2.a(scope.g, scope.c.e, 0.0f, 0.0f, 6, null)
    }
}
