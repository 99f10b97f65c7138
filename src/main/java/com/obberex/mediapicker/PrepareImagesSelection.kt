/*
 * Launches an image picker for one request and turns the chosen URIs into media files for the
 * loading controller. prepareImagesSelection uses the shared isPickerOpen flag to ignore a request
 * while a picker is already open. It then sets the flag and loading and opens either an
 * ACTION_GET_CONTENT chooser or a Photo Picker request, depending on the availability value built
 * from T2_2. The flag is cleared here only when a launch throws. processImageUris handles the
 * result side, converting the selected URIs through processUri and then delivering the files or
 * dismissing.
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
import Ol.l
import hk.a_2
import k6.T2_2

internal suspend fun prepareImagesSelection(
    requestId: String,
    loadingController: LoadingController,
    context: Context,
    maxSelection: Int,
    photoPickerMultiLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
    photoPickerSingleLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
    getContentLauncher: ActivityResultLauncher<Intent>,
    isPickerOpen: MutableState<Boolean>
) {
    a_2.b("📸 [PrepareImages] LaunchedEffect fired: launchSelection=true requestId=$requestId isPickerOpen=${isPickerOpen.value}")
    // A repeated request while open returns before loading is touched.
    if (isPickerOpen.value) return
    
    isPickerOpen.value = true
    loadingController.setLoading(true)

    val photoPickerAvailable = T2_2.c() || 
        T2_2.a(context) != null

    a_2.b("📸 [PrepareImages] Launching picker: maxSelection=${maxSelection}, photoPickerAvailable=$photoPickerAvailable")

    // This yields null when the Photo Picker path is chosen, or the exception thrown by the
    // fallback launch. A successful fallback launch returns, so the code below handles only those
    // two cases.
    val error: Exception? = try {
        if (!photoPickerAvailable) {
            a_2.b("📸 [PrepareImages] Using ACTION_GET_CONTENT fallback")
            getContentLauncher.launch(
                Intent.createChooser(
                    Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                        // Multiple selection is offered only when more than one item is allowed,
                        // and the chooser has no title.
                        if (maxSelection > 1) {
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        }
                    },
                    null
                )
            )
            return
        }
        a_2.b("📸 [PrepareImages] Using Photo Picker API")
        null
    } catch (e: Exception) {
        e
    }

    if (error == null) {
        try {
            if (maxSelection > 1) {
                photoPickerMultiLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                photoPickerSingleLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            // Returning leaves the flag and loading on until a result arrives.
            return
        } catch (e: Exception) {
            a_2.c(6, "📸 [PrepareImages] Picker launch failed: ${e.message}", null)
            loadingController.setLoading(false)
            isPickerOpen.value = false
            loadingController.dismiss()
        }
    } else {
        a_2.c(6, "📸 [PrepareImages] Picker launch failed: ${error.message}", null)
        loadingController.setLoading(false)
        isPickerOpen.value = false
        loadingController.dismiss()
    }
}

internal suspend fun processImageUris(
    uris: List<Uri>,
    loadingController: LoadingController,
    context: Context
) {
    val imageUris = uris.filter { uri ->
        val mimeType = context.contentResolver.getType(uri)
        // A null MIME type is kept. Example: "image/png" stays and "video/mp4" is dropped.
        mimeType == null || mimeType.startsWith("image/")
    }

    // URIs that processUri cannot turn into a file are dropped.
    val mediaFiles = imageUris.mapNotNull { uri ->
        processUri(context, uri, MediaType.IMAGE)
    }

    a_2.b("📸 [PrepareImages] Processed media: count=${mediaFiles.size} first=${mediaFiles.firstOrNull()?.path?.let { l.v0(50, it) }}")
    
    // Loading is turned off before either outcome.
    loadingController.setLoading(false)
    if (mediaFiles.isNotEmpty()) {
        loadingController.onResult(mediaFiles)
    } else {
        a_2.c(6, "📸 [PrepareImages] Failed to process any selected images", null)
        loadingController.dismiss()
    }
}
