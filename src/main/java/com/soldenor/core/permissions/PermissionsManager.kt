/*
 * Compose entry points that ask for runtime permissions through AndroidPermissionsManager and turn
 * its callback into UI state. CheckGalleryAndCameraPermissions asks for camera and gallery
 * together and sends the user to system settings after a denial. requestPermissions shows a
 * rationale dialog per needed permission; confirming one sets it as the required type, which puts
 * AskPermission into composition. A denial shows a message dialog whose buttons report false and
 * clear the required type, and one of them also opens settings. showRationaleDialog and textIn
 * supply the dialog UI and the localized texts.
 */
package com.soldenor.core.permissions

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.localization.LocalizedStrings
import components.MessageDialog
import kotlinx.coroutines.delay
import logging.AppLogger
import permission.model.PermissionCallback
import permission.model.PermissionModel

@Composable
fun CheckGalleryAndCameraPermissions(
    onGranted: (Boolean) -> Unit
) {
    var cameraGranted = remember { mutableStateOf(false) }
    var galleryGranted = remember { mutableStateOf(false) }
    var showAppSettings = remember { mutableStateOf(false) }

    // Remembered so the callback and its launcher survive recomposition; the callback writes the
    // state holders declared above.
    val launcher = remember {
        AndroidPermissionsManager(
            PermissionCallback { permissionType, granted ->
                when (permissionType) {
                    PermissionType.CAMERA -> cameraGranted.value = granted
                    PermissionType.GALLERY -> galleryGranted.value = granted
                    else -> Unit
                }
                // Any denial of either type shows settings and reports false at once.
                if (!granted) {
                    showAppSettings.value = true
                    onGranted(false)
                }
            }
        )
    }


    // Runs during composition, so settings open on each recomposition while the flag stays true;
    // the effect below clears the flag after 500 ms.
    if (showAppSettings.value) {
        launcher.openAppSettings()
    }
    LaunchedEffect(showAppSettings.value) {
        if (showAppSettings.value) {
            delay(500)
            showAppSettings.value = false
        }
    }

    // Both calls enter composition together, so each launches its own system prompt when first
    // composed.
    launcher.AskPermission(PermissionType.CAMERA)
    launcher.AskPermission(PermissionType.GALLERY)


    // Keyed on both flags, so it runs on first composition and again whenever either flag changes.
    LaunchedEffect(cameraGranted.value, galleryGranted.value) {
        AppLogger.log("AppDebug: CheckPermissions true  true")
        onGranted.invoke(true)
    }


}

@Composable
fun requestPermissions(
    neededPermissions: ArrayList<PermissionModel>,
    onGranted: (permission: PermissionType, granted: Boolean) -> Unit
) {
    // Seeded once from neededPermissions; later arguments passed to this call are ignored while it
    // stays composed.
    var missingPermissions by remember { mutableStateOf(neededPermissions) }
    var missingPermissionRequired by remember { mutableStateOf(PermissionType.NONE) }
    var permissionDeniedMessage by remember { mutableStateOf("") }


    val launcher = remember {
        AndroidPermissionsManager(
            PermissionCallback { permissionType, granted ->
                if (granted) {
                    onGranted(permissionType, true)
                } else {
                    permissionDeniedMessage = permissionType.name
                }
            }
        )
    }

    // The title comes from missingPermissionRequired, which still holds the denied type until a
    // button clears it.
    if (permissionDeniedMessage.isNotEmpty()) MessageDialog(
        message = permissionDeniedMessage,
        title = missingPermissionRequired.textIn(LocalizedStrings.strings.permissionNames),
        confirmText = LocalizedStrings.strings.ok,
        onDismiss = remember(launcher) {
            {
                permissionDeniedMessage = ""
                onGranted(missingPermissionRequired, false)
                // Resetting to NONE removes AskPermission from composition, so a later request
                // starts with fresh state and a new launch.
                missingPermissionRequired = PermissionType.NONE
                launcher.openAppSettings()
            }
        },
        onConfirm = remember {
            {
                permissionDeniedMessage = ""
                onGranted(missingPermissionRequired, false)
                missingPermissionRequired = PermissionType.NONE
            }
        }
    )

    // Every remaining permission gets its own dialog in the same pass.
    for (neededPermission in missingPermissions) {
        showRationaleDialog(
            neededPermission,
            onDismiss = remember(neededPermission) {
                {
                    // A new list is assigned because removing from the held list in place writes
                    // no state and would not recompose.
                    missingPermissions = ArrayList(missingPermissions).apply { remove(neededPermission) }
                }
            },
            onOkClick = remember(neededPermission) {
                {
                    missingPermissions = ArrayList(missingPermissions).apply { remove(neededPermission) }
                    // Once this is set, the check at the end composes AskPermission for this type.
                    missingPermissionRequired = neededPermission.type
                }
            }
        )
    }

    if (missingPermissionRequired != PermissionType.NONE) {
        launcher.AskPermission(missingPermissionRequired)
    }
}

@Composable
fun showRationaleDialog(
    neededPermission: PermissionModel,
    onDismiss: () -> Unit,
    onOkClick: () -> Unit,
) {
    // With no dismiss button, only a tap outside or a back press calls onDismiss, which drops the
    // permission without asking for it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onOkClick) {
                Text(text = LocalizedStrings.strings.ok)
            }
        },
        dismissButton = null,
        title = {
            Text(
                text = neededPermission.type.textIn(LocalizedStrings.strings.permissionNames)
            )
        },
        text = {
            Text(
                text = neededPermission.type.textIn(LocalizedStrings.strings.permissionMessages)
            )
        }
    )

}

/** This type's text in one of the tables' per-permission lists (AUDIO reads as MicroPhone); "" if none. */
private fun PermissionType.textIn(texts: List<Pair<PermissionType, String>>): String {
    val type = if (this == PermissionType.AUDIO) PermissionType.MicroPhone else this
    // If a type appears more than once, the first matching pair wins.
    return texts.firstOrNull { it.first == type }?.second.orEmpty()
}
