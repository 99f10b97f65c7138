/*
 * Links the given ConstrainScope between a member of the first reference and a member of the
 * second through ConstrainScope.a with flag 124. It then sets one Dimension from
 * Dimension.Companion.
 */
package com.soldenor.modules.get_demo.presentation.view.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import p2.a_2

private class ThirdScreenLinkConstraints(
    private val first: a_2,
    private val second: a_2
) : (ConstrainScope) -> Unit {
    override fun invoke(createHorizontalChain: ConstrainScope) {
        ConstrainScope.a(createHorizontalChain, first.e, second.c, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 124)
        createHorizontalChain.c(Dimension.Companion.a())
    }
}
