package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.screen

import androidx.compose.runtime.MutableState
import com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.viewmodel.UploadMediaViewModel
import media.MediaLocation
import upload.UploadRequest

/**
 * Hands an upload request to the view model when title and uri are set and no request is held yet
 */
internal suspend fun uploadMediaIfNeeded(
	title: String?,
	uri: String?,
	viewModel: UploadMediaViewModel,
	folderId: String,
	uploadState: MutableState<UploadRequest?>
) {
	// A null title or uri, or a request already held, leaves pendingUpload unchanged.
	if(title != null && uri != null && uploadState.value == null) {
		// uri goes both into MediaLocation with folderId and directly.
		val uploadRequest = UploadRequest(
			MediaLocation(folderId, uri),
			title,
			uri,
			""
		)

		viewModel.pendingUpload.value = uploadRequest
	}
}
