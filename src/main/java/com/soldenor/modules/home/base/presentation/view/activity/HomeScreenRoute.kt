/*
 * Builds the home route by passing HomeScreens.Home to a_2.y each time it is invoked.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.soldenor.modules.home.base.presentation.view.HomeScreens
import n7.a_2

internal class HomeScreenRoute : () -> Any {

    override fun invoke() = a_2.y(HomeScreens.Home)
}
