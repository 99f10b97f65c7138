/*
 * Takes a report ID and calls router.c with AppScreensNavigation.ReportDetails wrapped in
 * HomeScreens.Navigation, so for "r7" the router receives Navigation(ReportDetails("r7")).
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.c
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import r5.b_2

internal class OpenReportDetails(private val router: b_2<HomeScreens>) : (String) -> Unit {
    override fun invoke(reportID: String) = router.c(
        HomeScreens.Navigation(AppScreensNavigation.ReportDetails(reportID))
    )
}
