/*
 * Runs one location-permission check and sends the outcome either to the caller's callbacks or to
 * grantedState.
 */
package com.soldenor.core.location

import androidx.compose.runtime.MutableState
import com.obberex.location.LocationPermissionChecker
import com.obberex.location.PermissionFlowResult

suspend fun permissionFlowStep(
    permissionChecker: LocationPermissionChecker,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    grantedState: MutableState<Boolean?>,
) {
    permissionChecker.initialize()
    when (permissionChecker.checkPermission()) {
        PermissionFlowResult.Granted -> {
            permissionChecker.onPermissionGranted()
            onGranted()
        }

        // RequestNeeded only sets grantedState to true, and neither callback runs here; every
        // result other than Granted and RequestNeeded calls onDenied.
        PermissionFlowResult.RequestNeeded -> grantedState.value = true
        else -> onDenied()
    }
}
