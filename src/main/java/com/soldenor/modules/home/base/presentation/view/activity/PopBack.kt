/*
 * Callback with no arguments that pops the top HomeScreens entry off the router, as
 * NavigationHandler does for None.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.pop
import r5.b_2
import com.soldenor.modules.home.base.presentation.view.HomeScreens

internal class PopBack(private val router: b_2<HomeScreens>) : () -> Unit {
    override fun invoke() = router.pop()
}
