package com.obberex.albums.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.obberex.albums.presentation.viewmodel.AlbumDetailsViewModel
import com.obberex.core.download.domain.model.BulkAction
import com.obberex.core.download.domain.model.BulkActionProgress
import strings.AlbumResources

/**
 * Observes the bulk action progress from the ViewModel and reacts to
 * terminal states:
 *
 * - **Error** events set the error message and show it.
 * - **Success** events for DOWNLOAD set a confirmation message and show it.
 * - **Success** events for DELETE store the success count and trigger the
 *   delete confirm dialog.
 *
 * Handled events reset the progress to idle.
 */
@Composable
internal fun observeBulkActionProgress(
    viewModel: AlbumDetailsViewModel,
    resources: AlbumResources,
    progress: MutableState<BulkActionProgress?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    showError: MutableState<Boolean>,
    selectedCount: MutableState<Int>,
    showDeleteDialog: MutableState<Boolean>,
) {
    // Restarts when the progress value or the flow instance changes. Writing Idle back to the flow
    // marks an event handled.
    LaunchedEffect(progress.value, viewModel.bulkActionFlow) {
        val bulkProgress: BulkActionProgress? = progress.value
        val eventFlow = viewModel.bulkActionFlow

        if (bulkProgress is BulkActionProgress.Error) {
            isLoading.value = false

            val error = bulkProgress.message
            errorMessage.value = error
            showError.value = true
            eventFlow.value = BulkActionProgress.Idle

            return@LaunchedEffect
        }

        if (bulkProgress is BulkActionProgress.Success) {
            val action = bulkProgress.action
            val count = bulkProgress.successCount
            // Other actions are not reset to Idle and show nothing.
            when (action) {
                BulkAction.DOWNLOAD -> {
                    isLoading.value = false
                    // Example: with count 5, "%1" in the download message becomes "5".
                    errorMessage.value =
                        resources.downloadMessage().replace("%1", count.toString())
                    showError.value = true

                    eventFlow.value = BulkActionProgress.Idle
                }

                // No message here. The count is kept for the delete confirm dialog.
                BulkAction.DELETE -> {
                    selectedCount.value = count
                    showDeleteDialog.value = true
                    eventFlow.value = BulkActionProgress.Idle
                }

                else -> {}
            }
        }
    }

}
