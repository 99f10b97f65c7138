/*
 * Callback with no arguments that calls router.e with HomeScreens.Menu; it takes no data.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.e
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import r5.b_2

internal class OpenMenu(private val router: b_2<HomeScreens>) : () -> Unit {
    override fun invoke() = router.e(HomeScreens.Menu)
}
