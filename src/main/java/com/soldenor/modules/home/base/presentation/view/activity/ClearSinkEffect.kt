/*
 * Empties the navigator through HomeNavigation without pushing any new destination.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import navigation.AppNavigator

private suspend fun clearSinkEffect(sink: AppNavigator) {
    HomeNavigation.clear(sink)
}
