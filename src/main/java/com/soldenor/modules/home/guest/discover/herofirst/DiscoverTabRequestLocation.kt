/*
 * Runs the location permission flow once, guarded by a shared flag on LocationErrorHandler. It
 * maps the current status to a result, sets permissionGranted to true when granted and otherwise
 * opens settings, then marks the flow as requested and completed.
 */
package com.soldenor.modules.home.guest.discover.herofirst

import androidx.compose.runtime.MutableState
import com.obberex.location.LocationPermissionChecker
import com.obberex.location.PermissionFlowResult
import locationstate.LocationErrorHandler

suspend fun requestLocationPermission(
    checker: LocationPermissionChecker,
    permissionGranted: MutableState<Boolean?>
) {
    // Skip if the permission flow has already run
    if (LocationErrorHandler.permissionRequested) {
        return
    }

    val status = checker.permissionManager.getPermissionStatus()
    val result = when {
        status.isGranted -> PermissionFlowResult.Granted
        status.shouldShowRationale -> PermissionFlowResult.ShouldShowRationale
        status.isDenied -> PermissionFlowResult.Denied
        else -> PermissionFlowResult.DeniedPermanently
    }

    when (result) {
        com.obberex.location.PermissionFlowResult.Granted -> permissionGranted.value = true
        else -> checker.openSettings()
    }

    // Set on every path past the guard, so later calls return early.
    LocationErrorHandler.permissionRequested = true
    LocationErrorHandler.permissionFlowCompleted.value = true
}
