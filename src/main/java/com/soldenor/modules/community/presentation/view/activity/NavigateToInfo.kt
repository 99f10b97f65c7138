/*
 * Holds a b_2 navigator and, when invoked with no arguments, calls its e with the Info screen.
 */
package com.soldenor.modules.community.presentation.view.activity

import com.arkivanov.decompose.router.stack.e
import r5.b_2

private class NavigateToInfo(
    private val navigator: b_2<NurseryDetailsScreens>,
) : () -> Unit {
    override fun invoke() {
        navigator.e(NurseryDetailsScreens.Info)
    }
}
