/*
 * Callback with no arguments that calls router.e with HomeScreens.Home, the same screen
 * HomeScreenRoute passes to a_2.y.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.e
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import r5.b_2

internal class OpenHome(private val router: b_2<HomeScreens>) : () -> Unit {
    override fun invoke() = router.e(HomeScreens.Home)
}
