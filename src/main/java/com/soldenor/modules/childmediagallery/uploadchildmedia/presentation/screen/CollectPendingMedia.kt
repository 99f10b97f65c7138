/*
 * Suspends to collect the view model's mediaEvents flow, handing each emission to one
 * MediaFlowCollector built from the picker, permission requester and two Compose states.
 */
package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.screen

import androidx.compose.runtime.MutableState
import collector.MediaFlowCollector
import com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.viewmodel.UploadMediaViewModel
import media.MediaLocation
import permission.PermissionRequester
import picker.MediaPickerLauncher

/**
 * Collects the view model's media events; never returns
 */
internal suspend fun collectPendingMedia(
	viewModel: UploadMediaViewModel,
	mediaPicker: MediaPickerLauncher,
	permissionRequester: PermissionRequester,
	selectedItems: MutableState<List<MediaLocation>>,
	pendingCount: MutableState<Int>
) {
	// The collector gets the caller's own selectedItems and pendingCount state objects, so any
	// values it writes show up wherever the caller reads them.
	viewModel.mediaEvents.flow.collect(MediaFlowCollector(mediaPicker, permissionRequester, selectedItems, pendingCount))
}
