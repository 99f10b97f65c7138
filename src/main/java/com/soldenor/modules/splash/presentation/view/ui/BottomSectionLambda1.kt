/*
 * Takes an Int pixel argument and ignores it, so invoking it has no effect.
 */
package com.soldenor.modules.splash.presentation.view.ui

object BottomSectionLambda1 : Function1<Int, Unit> {
    override fun invoke(px: Int) {
    }
}
