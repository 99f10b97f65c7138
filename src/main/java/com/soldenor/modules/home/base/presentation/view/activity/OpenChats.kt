/*
 * Callback with no arguments that calls router.c with AppScreensNavigation.Chats wrapped in
 * HomeScreens.Navigation; the router given at construction is its only state.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.c
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import r5.b_2

internal class OpenChats(private val router: b_2<HomeScreens>) : () -> Unit {
    override fun invoke() = router.c(
        HomeScreens.Navigation(
            AppScreensNavigation.Chats
        )
    )
}
