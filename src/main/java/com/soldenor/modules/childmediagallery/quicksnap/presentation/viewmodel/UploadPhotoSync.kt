/*
 * Turns the callback-based asset upload into a suspend call that waits until onSuccess or onError
 * resumes it. The result is (url, null) on success and (null, error) on failure.
 */
package com.soldenor.modules.childmediagallery.quicksnap.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.obberex.core.image.MediaType
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import media.MediaFile

internal suspend fun QuickSnapViewModel.uploadPhotoSync(photo: MediaFile): Pair<String?, String?> =
    suspendCoroutine { continuation ->
        val folder = uploadFolder
        viewModelScope.launch {
            assetsUploadManager.upload(
                items = listOf(photo),
                path = folder,
                onSuccess = continuation::resumeWithFirstItem,
                onError = continuation::resumeWithUploadError,
            )
        }
    }
