/*
 * Constraint lambda that pins an element's top to its parent's top, shared through one instance.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope

internal class NurseriesConstrainTopAction : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }

    companion object {
        val instance = NurseriesConstrainTopAction()
    }
}
