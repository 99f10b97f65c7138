/*
 * Requests one runtime permission from Compose and reports the outcome through the
 * PermissionCallback given at construction, or opens the app's system settings page. AskPermission
 * must be placed in composition. It registers a result launcher, then, on entering composition,
 * maps the PermissionType to a manifest permission and launches the system prompt. The launcher's
 * result goes to the callback together with the type that was asked.
 */
package com.soldenor.core.permissions

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.upload.AppContextProvider
import permission.model.PermissionCallback

class AndroidPermissionsManager(val launcher: PermissionCallback) {
    @Composable
    fun AskPermission(permission: PermissionType) {
        // Remembered across recompositions so the result callback, which runs later, knows which
        // type was asked; starts at NONE.
        var permissionPending by remember { mutableStateOf(PermissionType.NONE) }

        val rmLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = { results ->
                launcher.onPermissionResult(
                    permissionPending,
                    results.isNotEmpty() && results.values.all { it }
                )
            }
        )

        // The constant key makes this run once when this call enters composition, so a later
        // change of permission at the same call site does not ask again.
        LaunchedEffect(true) {
            val permString = when (permission) {
                PermissionType.CAMERA -> Manifest.permission.CAMERA
                // API 33 and up grant image access through READ_MEDIA_IMAGES; older versions use
                // READ_EXTERNAL_STORAGE.
                PermissionType.GALLERY -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
                PermissionType.AUDIO -> Manifest.permission.RECORD_AUDIO
                PermissionType.BLUETOOTH -> Manifest.permission.BLUETOOTH
                else -> ""
            }
            permissionPending = permission
            // Unmapped types such as NONE launch nothing, so no callback follows.
            if (permString.isNotEmpty()) {
                rmLauncher.launch(arrayOf(permString))
            }
        }

    }

    fun openAppSettings() {
        val context = AppContextProvider.context
        val safeUri = Uri.fromParts("package", context.packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, safeUri).apply {
            // NEW_TASK lets the settings screen start from a context that is not an Activity.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        }
        context.startActivity(intent)
    }
}
