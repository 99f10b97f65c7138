/*
 * Resets navigation to the root by emptying the navigator and then pushing the root destination.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import destinations.RootDestination
import navigation.AppNavigator

internal suspend fun resetSinkEffect(sink: AppNavigator) {
    // clear runs before navigate, so the root is pushed after the navigator is emptied rather than
    // before.
    HomeNavigation.clear(sink)
    HomeNavigation.navigate(sink, RootDestination)
}
