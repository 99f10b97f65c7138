/*
 * Opens the location settings screen through the given permission checker.
 */
package com.soldenor.modules.home.guest.discover.herofirst

import com.obberex.location.LocationPermissionChecker

suspend fun openLocationSettings(
    locationHelper: LocationPermissionChecker
) {
    locationHelper.openSettings()
}
