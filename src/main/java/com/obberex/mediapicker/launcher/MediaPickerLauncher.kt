/*
 * Runs a media picker request: it resolves a permission checker, checks permissions for the
 * request's media type and, unless they are already Granted, requests them. A missing checker or a
 * RequiresSettings status publishes a MediaPickerResult built from the media type and
 * maxSelectionCount into resultState. Every other outcome records the status through
 * dialogController when analyticsEnabled, mapping it to an analytics event, then calls
 * onComplete(null) and clears pendingState. A checker made by the factory is cached in
 * checkerState and reused by later requests.
 */
package com.obberex.mediapicker.launcher

import factory.PermissionCheckerFactory
import permission.PermissionStatus
import result.MediaPickerResult

/**
 * Creates a checker from context only when none was supplied and checkerState is still null.
 */
private suspend fun MediaPickerLauncher.ensurePermissionChecker() {
    if (permissionChecker == null) {
        if (checkerState.value == null) {
            checkerState.value = PermissionCheckerFactory.create(context)
        }
        checkerState.value
    }
}

private suspend fun MediaPickerLauncher.handleMediaPickerRequest() {
    val mediaType = request.mediaType
    val limit = request.maxSelectionCount
    // Without a supplied checker, fall back to the lazily created one
    val checker = permissionChecker ?: run {
        // A null result from the factory leaves checkerState null, so the next request calls the
        // factory again.
        if (checkerState.value == null) {
            checkerState.value = PermissionCheckerFactory.create(context)
        }
        checkerState.value
    }
    if (checker == null) {
        resultState.value = MediaPickerResult(mediaType, limit)
        return
    }
    val status = checker.checkPermissions(mediaType)
    // RequiresSettings skips the request step and publishes the same result as the no-checker
    // case.
    if (status == PermissionStatus.RequiresSettings) {
        resultState.value = MediaPickerResult(mediaType, limit)
        return
    }
    if (status == PermissionStatus.Granted) {
        if (status == PermissionStatus.Denied) {
            if (analyticsEnabled) {
                dialogController.recordStatus(mediaType, status) { status ->
                    when (status) { PermissionStatus.Granted -> analytics.permissionGranted()
                         PermissionStatus.Denied -> analytics.permissionDenied()
                         PermissionStatus.RequiresSettings -> analytics.permissionRequested()
                         else -> Unit
                        }
                }
            }
            onComplete(null)
            pendingState.value = null
        } else {
            if (analyticsEnabled) {
                // The lambda's status shadows the outer one, and its when maps each status to one
                // analytics call while ignoring other values.
                dialogController.recordStatus(mediaType, status) { status ->
                    when (status) { PermissionStatus.Granted -> analytics.permissionGranted()
                         PermissionStatus.Denied -> analytics.permissionDenied()
                         PermissionStatus.RequiresSettings -> analytics.permissionRequested()
                         else -> Unit
                        }
                }
            }
            // pendingState is cleared only after onComplete(null) returns.
            onComplete(null)
            pendingState.value = null
        }
    } else {
        // Reached for any checked status other than Granted or RequiresSettings, so the requested
        // status decides the outcome here.
        val status = checker.requestPermissions(mediaType)
        if (status == PermissionStatus.RequiresSettings) {
            resultState.value = MediaPickerResult(mediaType, limit)
        } else if (status == PermissionStatus.Denied) {
            if (analyticsEnabled) {
                dialogController.recordStatus(mediaType, PermissionStatus.Denied) { status ->
                    when (status) { PermissionStatus.Granted -> analytics.permissionGranted()
                         PermissionStatus.Denied -> analytics.permissionDenied()
                         PermissionStatus.RequiresSettings -> analytics.permissionRequested()
                         else -> Unit
                        }
                }
            }
            onComplete(null)
            pendingState.value = null
        } else {
            if (analyticsEnabled) {
                dialogController.recordStatus(mediaType, status) { status ->
                    when (status) { PermissionStatus.Granted -> analytics.permissionGranted()
                         PermissionStatus.Denied -> analytics.permissionDenied()
                         PermissionStatus.RequiresSettings -> analytics.permissionRequested()
                         else -> Unit }
                }
            }
            // Any other requested status, such as Granted, is recorded as-is before completing.
            onComplete(null)
            pendingState.value = null
        }
    }
}
