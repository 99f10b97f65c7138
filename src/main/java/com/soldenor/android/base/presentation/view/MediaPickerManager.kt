package com.soldenor.android.base.presentation.view

import android.Manifest
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.callbacks.MediaPickerCallback
import app.callbacks.PermissionDialogListener
import app.callbacks.ResultCallback
import app.gallery.serializers.MediaUploadModel
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import kotlinx.coroutines.launch
import java.io.File

/**
 * Picks images and videos for the screens: the system photo picker (one or several items), with
 * the document pickers as fallback, after the storage permissions they need. Picked media become
 * MediaUploadModels (processUri) handed to [resultHandler]; progress goes to [reportProgress]
 * (null when done) and problems to [reportProblem] as a message. The launchers are registered
 * when it is built, so it must be built before the activity starts.
 */
class MediaPickerManager(
    @JvmField val activity: ComponentActivity,
    @JvmField val resultHandler: (List<MediaUploadModel>) -> Unit,
    @JvmField val reportProgress: (Float?, String) -> Unit,
    @JvmField val reportProblem: (String) -> Unit,
) {
    /** The kinds of media the next pick asks for. */
    var selectedMediaTypes: List<MediaType> = listOf(MediaType.IMAGE)
    val mediaTypes: List<MediaType> get() = selectedMediaTypes

    /** Runs once the permissions it waits for are granted; cleared on denial. */
    @JvmField
    var pendingAction: (() -> Unit)? = null

    /** The cache folder picked files are copied into ("media_picker"). */
    val cacheFolder: Lazy<File> = lazy { MediaPickerCallback(this, 3).invoke() as File }

    val singleMediaLauncher =
        activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia(), callback(0))
    val multipleMediaLauncher =
        activity.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(), callback(2))
    private val videoLauncher = activity.registerForActivityResult(ActivityResultContracts.GetContent(), callback(1))
    private val imageLauncher = activity.registerForActivityResult(ActivityResultContracts.GetContent(), callback(7))
    private val imagesLauncher =
        activity.registerForActivityResult(ActivityResultContracts.GetMultipleContents(), callback(8))
    val storagePermissionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback(6))

    @Suppress("UNCHECKED_CAST")
    private fun <O> callback(kind: Int) = ResultCallback(this, kind) as ActivityResultCallback<O>

    fun pickVideo() = withStoragePermission { videoLauncher.launch("video/*") }

    fun pickImage() = withStoragePermission { imageLauncher.launch("image/*") }

    fun pickImages() = withStoragePermission { imagesLauncher.launch("image/*") }

    fun pickImageFromGallery() =
        singleMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

    /** Converts the picked [uris] and hands them on (see handleSingleMediaResult). */
    fun handleMediaResult(uris: List<Uri>) {
        activity.lifecycleScope.launch { handleSingleMediaResult(uris) }
    }

    fun onPermissionResult(message: String) = reportProblem(message)

    /** Asks the user to grant a denied permission in the app's settings. */
    fun showSettingsDialog(message: String) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, PermissionDialogListener(this, 0))
            .setNegativeButton(android.R.string.cancel, PermissionDialogListener(this, 2))
            .show()
    }

    private fun withStoragePermission(action: () -> Unit) {
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> buildList {
                if (MediaType.IMAGE in mediaTypes) add(Manifest.permission.READ_MEDIA_IMAGES)
                if (MediaType.VIDEO in mediaTypes) add(Manifest.permission.READ_MEDIA_VIDEO)
            }
            else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != android.content.pm.PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            action()
        } else {
            pendingAction = action
            storagePermissionLauncher.launch(missing.toTypedArray())
        }
    }

    internal fun getFileSize(uri: Uri): Long =
        activity.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else 0L
        } ?: uri.path?.let { File(it).length() } ?: 0L

    internal fun getMimeType(uri: Uri): String = activity.contentResolver.getType(uri)
        // A file Uri has no provider to ask: its name tells the type.
        ?: java.net.URLConnection.guessContentTypeFromName(uri.toString()) ?: "application/octet-stream"

    internal fun getDisplayName(uri: Uri): String =
        activity.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
        } ?: uri.lastPathSegment.orEmpty()

    /** The video's length in milliseconds, null when it can't be read. */
    internal fun getVideoDuration(uri: Uri): Long? = try {
        MediaMetadataRetriever().run {
            try {
                setDataSource(activity, uri)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            } finally {
                release()
            }
        }
    } catch (e: Exception) {
        null
    }
}
