/*
 * Takes a nursery ID and calls router.c with AppScreensNavigation.NurseryProfile for that ID
 * inside HomeScreens.Navigation, so for "n1" the router receives Navigation(NurseryProfile("n1")).
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.c
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import r5.b_2

internal class OpenNurseryProfile(private val router: b_2<HomeScreens>) : (String) -> Unit {
    override fun invoke(nurseryID: String) = router.c(
        HomeScreens.Navigation(AppScreensNavigation.NurseryProfile(nurseryID))
    )
}
