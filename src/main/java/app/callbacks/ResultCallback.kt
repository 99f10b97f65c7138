/*
 * Routes one activity result to the MediaPickerManager held in view, and caseIndex fixes both the
 * result type it expects and how that result is handled. Cases 0, 1, 7 and 9 take a single
 * nullable Uri, while cases 2 and 8 and any unmatched index take a list of Uri; any non-null,
 * non-empty pick goes to handleMediaResult as a list. Cases 5 and 6 take a map from permission
 * name to granted flag, then either run and clear view.pendingAction or report the denial. Cases 3
 * and 4 only cast the result to Boolean. A result whose runtime type does not fit its case throws
 * ClassCastException at the cast.
 */
package app.callbacks

import android.Manifest
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import app.util.toUriList
import com.soldenor.android.base.presentation.view.MediaPickerManager
import com.soldenor.modules.posts.presentation.uimodel.MediaType

/**
 * Activity result callback for media picking and permission requests, chosen by [caseIndex].
 */
class ResultCallback(val view: MediaPickerManager, val caseIndex: Int) :
    androidx.activity.result.ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (caseIndex) {
            0 -> {
                // A null Uri skips the handler, and a non-null one is wrapped by toUriList, so the
                // handler always receives a list.
                val uri = result as Uri?
                uri.toString()
                if (uri != null) {
                    uri.toString()
                    view.handleMediaResult(uri.toUriList())
                }
            }
            1 -> {
                val uri = result as Uri?
                uri.toString()
                if (uri != null) {
                    uri.toString()
                    view.handleMediaResult(uri.toUriList())
                }
            }
            2 -> {
                // The cast is to a non-nullable list, so a null result throws here; an empty list
                // is ignored.
                val uris = result as List<Uri>
                uris.toString()
                if (uris.isNotEmpty()) {
                    uris.size
                    view.handleMediaResult(uris)
                }
            }

            3 -> {
                result as Boolean
            }
            4 -> {
                result as Boolean
            }
            5 -> {
                val permissions = result as Map<String, Boolean>
                // An empty map also passes this all-granted check and runs the pending action.
                if (permissions.values.all { it }) {
                    view.pendingAction?.invoke()
                    view.pendingAction = null
                } else if (permissions.values.any { !it }) {
                    val deniedPermissions =
                        permissions.filterValues { !it }
                            .keys
                    // a denied permission without rationale can only be granted from settings
                    if (deniedPermissions.any { !ActivityCompat.shouldShowRequestPermissionRationale(view.activity, it) }) {
                        view.showSettingsDialog("Camera permission is required. Please enable it in app settings.")
                    } else {
                        view.onPermissionResult("Camera permission denied.")
                    }
                    // The action is cleared on denial as well as on grant, so a later result
                    // cannot run the same stored action.
                    view.pendingAction = null
                }
            }
            6 -> {
                val permissions = result as Map<String, Boolean>
                // On Android 13 (TIRAMISU) and later, one permission decides: READ_MEDIA_IMAGES
                // whenever images are among mediaTypes, even if video is too, and otherwise
                // READ_MEDIA_VIDEO for video. Below that level, or with neither type, every entry
                // in the map must be granted.
                val hasPermission = when {
                    view.mediaTypes.contains(MediaType.IMAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        permissions[Manifest.permission.READ_MEDIA_IMAGES] == true

                    view.mediaTypes.contains(MediaType.VIDEO) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        permissions[Manifest.permission.READ_MEDIA_VIDEO] == true

                    else -> permissions.values.all { it }
                }

                if (hasPermission) {
                    view.pendingAction?.invoke()
                    view.pendingAction = null
                } else {
                    // a denied permission without rationale can only be granted from settings
                    val deniedPermissions =
                        permissions.filterValues { !it }.keys.filter { !ActivityCompat.shouldShowRequestPermissionRationale(view.activity, it) }
                    // The settings dialog is shown if any single denied permission lacks a
                    // rationale. For example, images denied with no rationale and video denied
                    // with one still lead to the dialog.
                    if (deniedPermissions.isNotEmpty()) {
                        view.showSettingsDialog("Storage permission is required. Please enable it in app settings.")
                    } else {
                        view.onPermissionResult("Storage permission denied.")
                    }
                    view.pendingAction = null
                }
            }
            7 -> {
                val uri = result as Uri?
                if (uri != null) {
                    view.handleMediaResult(uri.toUriList())
                }
            }
            8 -> {
                val uris = result as List<Uri>
                if (uris.isNotEmpty()) {
                    view.handleMediaResult(uris)
                }
            }

            9 -> {
                val uri = result as Uri?
                uri.toString()
                if (uri != null) {
                    uri.toString()
                    view.handleMediaResult(uri.toUriList())
                }
            }
            else -> {
                // Any index not matched above is handled like case 2, so a null result throws here
                // as well.
                val uris = result as List<Uri>
                uris.toString()
                if (uris.isNotEmpty()) {
                    uris.size
                    view.handleMediaResult(uris)
                }
            }
        }
    }
}
