/*
 * Mirrors image selection for videos. prepareVideoSelection guards on the shared isPickerOpen
 * flag, sets it and loading, then launches either a Photo Picker VideoOnly request or an
 * ACTION_PICK intent on the external video collection, based on the availability value built from
 * T2_2. Both branches return after a successful launch, so the trailing cleanup runs only when a
 * launch threw. processVideoUris keeps URIs whose MIME type is unknown or a video type and
 * converts each through processUri. It then turns loading off and either delivers the files or
 * dismisses.
 */
package com.obberex.mediapicker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.MutableState
import loading.LoadingController
import com.obberex.core.image.MediaType
import hk.a_2
import k6.T2_2

internal suspend fun prepareVideoSelection(
    loadingController: LoadingController,
    context: Context,
    maxSelection: Int,
    photoPickerMultiLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
    photoPickerSingleLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
    pickLauncher: ActivityResultLauncher<Intent>,
    isPickerOpen: MutableState<Boolean>
) {
    // A second request while the picker is open returns without changing loading.
    if (isPickerOpen.value) return
    
    isPickerOpen.value = true
    loadingController.setLoading(true)

    val photoPickerAvailable = T2_2.c() || 
        T2_2.a(context) != null

    a_2.b("PrepareVideoSelection: maxSelection=$maxSelection, photoPickerAvailable=$photoPickerAvailable")

    // Each branch either returns or evaluates to the caught exception.
    val error: Exception? = if (photoPickerAvailable) {
        try {
            if (maxSelection > 1) {
                photoPickerMultiLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
            } else {
                photoPickerSingleLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
            }
            return
        } catch (e: Exception) {
            e
        }
    } else {
        try {
            a_2.b("PrepareVideoSelection: Using ACTION_PICK fallback")
            pickLauncher.launch(
                Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI).apply {
                    type = "video/*"
                    if (maxSelection > 1) {
                        // Multiple selection is requested only when more than one item is allowed.
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    }
                }
            )
            return
        } catch (e: Exception) {
            e
        }
    }

    // Reaching here means a launch threw, so the flag is cleared to let a later request open a
    // picker again.
    a_2.c(6, "PrepareVideoSelection: Picker launch failed: ${error?.message}", null)
    loadingController.setLoading(false)
    isPickerOpen.value = false
    loadingController.dismiss()
}

internal suspend fun processVideoUris(
    uris: List<Uri>,
    loadingController: LoadingController,
    context: Context
) {
    val videoUris = uris.filter { uri ->
        val mimeType = context.contentResolver.getType(uri)
        // Example: "video/mp4" stays, "image/jpeg" is dropped, and a null type is kept.
        mimeType == null || mimeType.startsWith("video/")
    }

    val mediaFiles = videoUris.mapNotNull { uri ->
        processUri(context, uri, MediaType.VIDEO)
    }

    // Loading is turned off whether or not any file survived.
    loadingController.setLoading(false)
    if (mediaFiles.isNotEmpty()) {
        loadingController.onResult(mediaFiles)
    } else {
        a_2.c(6, "Failed to process any selected videos", null)
        loadingController.dismiss()
    }
}
