/*
 * Attaches the top of a constrained composable to its parent's top with a 10 dp margin, for use as
 * a ConstraintLayout constrain block.
 */
package com.soldenor.modules.reports.add_report.presentation.view.fragment

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

private object ConstrainTopLambda : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 10.dp)
    }
}
