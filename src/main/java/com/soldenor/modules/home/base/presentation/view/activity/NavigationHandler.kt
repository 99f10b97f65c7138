/*
 * Maps an AppScreensNavigation request onto the HomeScreens router: None pops the top screen,
 * EditReport becomes HomeScreens.EditReport with its reportID, and any other request is wrapped in
 * HomeScreens.Navigation.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.c
import com.arkivanov.decompose.router.stack.pop
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import r5.b_2

internal class NavigationHandler(private val router: b_2<HomeScreens>) : (AppScreensNavigation) -> Unit {
    override fun invoke(navigation: AppScreensNavigation) {
        // Returns right after the pop, so None never reaches router.c.
        if (navigation is AppScreensNavigation.None) {
            router.pop()
            return
        }
        return router.c(
            if (navigation is AppScreensNavigation.EditReport)
                HomeScreens.EditReport(navigation.reportID) else HomeScreens.Navigation(navigation)
        )
    }
}
