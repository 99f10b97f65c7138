/*
 * Deletes the given media ids for a child remotely, then drops them from the shown list, reporting
 * progress, completion or failure through actionState.
 */
package com.soldenor.modules.childmediagallery.presentation.viewmodel

import com.obberex.core.download.domain.model.BulkAction
import com.obberex.core.extensions.toCustomException
import logging.AppLog
import mediaaction.ActionCompleted
import mediaaction.ActionFailed
import mediaaction.DeleteInProgress

internal suspend fun deleteMedia(viewModel: ChildMediaGalleryViewModel, ids: List<String>, childId: String) {
    try {
        viewModel.actionState.value = DeleteInProgress(ids.size)
        // The list is pruned only after this call returns; if it throws, the list stays unchanged
        // and the state becomes ActionFailed.
        viewModel.repository.remote.delete(childId, ids)
        // Drop the deleted items from the visible list
        val updated = viewModel.listState.data.filterNot { it.id in ids }
        viewModel.listState.showData(updated, true)
        viewModel.actionState.value = ActionCompleted(BulkAction.DELETE, ids.size)
    } catch (exception: Exception) {
        AppLog.log(6, "❌ [ChildMediaGallery] Detach error: ", exception.message, null)
        viewModel.actionState.value = ActionFailed(exception.toCustomException().message ?: "")
    }
}
