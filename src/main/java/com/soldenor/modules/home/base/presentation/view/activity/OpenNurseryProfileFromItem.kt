/*
 * Takes a nursery ID and calls router.c with HomeScreens.Navigation of
 * AppScreensNavigation.NurseryProfile for it, the same call OpenNurseryProfile makes, but this
 * class is private to the file.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.c
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import r5.b_2

private class OpenNurseryProfileFromItem(private val router: b_2<HomeScreens>) : (String) -> Unit {
    override fun invoke(nurseryID: String) = router.c(
        HomeScreens.Navigation(AppScreensNavigation.NurseryProfile(nurseryID))
    )
}
