/*
 * Callback with no arguments that calls router.c with AppScreensNavigation.AddReport wrapped in
 * HomeScreens.Navigation, the same wrapping NavigationHandler gives most requests.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.c
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import r5.b_2

internal class OpenAddReport(private val router: b_2<HomeScreens>) : () -> Unit {
    override fun invoke() = router.c(HomeScreens.Navigation(AppScreensNavigation.AddReport))
}
