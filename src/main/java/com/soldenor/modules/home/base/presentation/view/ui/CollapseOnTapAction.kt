/*
 * When invoked with no arguments, passes the shared expanded state and false to setExpanded.
 */
package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.runtime.MutableState

internal class CollapseOnTapAction(
    val expanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        setExpanded(expanded, false)
    }
}
