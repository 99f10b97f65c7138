/*
 * Prepares and starts the bottom-navigation spotlight tour. It first resets a spotlight key when
 * the user data source reports the teacher_bottom_nav flag. Then it registers five nav targets
 * and, unless a tour is already showing, waits briefly and starts it. The flag is the one
 * userDataEffect sets.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.obberex.core.ui.components.spotlight.SpotlightController
import com.soldenor.modules.user.data.source.UserDataSource
import kotlinx.coroutines.delay
import labels.ChildMemoriesLabels
import navbar.NavBarItems
import onboarding.SpotlightTarget
import shared.SpotlightKeys

// Registers the bottom-nav spotlight targets and starts the tour after a short delay unless it is already showing.
internal suspend fun navBarSetupEffect(
    userDataSource: UserDataSource,
    spotlight: SpotlightController,
    navConfig: ChildMemoriesLabels
) {
    // When the flag is already set, the matching SpotlightKeys entry is reset before the targets
    // are registered.
    if (userDataSource.readFlag("teacher_bottom_nav")) {
        SpotlightKeys.reset("teacher_bottom_nav")
    }
    // The targets are listed in the order idi, home, community, reports, menu. Only nav_idi
    // carries a focus title; the others use the default for that parameter.
    spotlight.setTargets(
        listOf(
            SpotlightTarget(
                id = "nav_idi",
                title = navConfig.navIdiTitle,
                description = navConfig.navIdiDescription,
                focusTitle = navConfig.navIdiFocusTitle,
                position = NavBarItems.idi,
            ),
            SpotlightTarget("nav_home", navConfig.navHomeTitle, navConfig.navHomeDescription, position = NavBarItems.home),
            SpotlightTarget("nav_community", navConfig.navCommunityTitle, navConfig.navCommunityDescription, position = NavBarItems.community),
            SpotlightTarget("nav_reports", navConfig.navReportsTitle, navConfig.navReportsDescription, position = NavBarItems.reports),
            SpotlightTarget("nav_menu", navConfig.navMenuTitle, navConfig.navMenuDescription, position = NavBarItems.menu),
        )
    )
    // setTargets runs before this check, so the targets are replaced even while a tour is on
    // screen; only the start is skipped.
    if (spotlight.isShowing()) return
    // delay suspends for 800 ms, so if the calling coroutine is cancelled during the wait, start
    // never runs.
    delay(800)
    spotlight.start()
}
