/*
 * Turns selected attachments into download requests, enqueues them with a progress listener, and
 * maps the downloader's result to a final action state.
 */
package com.soldenor.modules.childmediagallery.presentation.viewmodel

import callbacks.DownloadProgressListener
import com.obberex.base.domain.entity.AssetMediaType
import com.obberex.core.download.domain.model.BulkAction
import download.DownloadRequest
import media.MediaAttachment
import mediaaction.ActionCompleted
import mediaaction.ActionFailed
import mediaaction.DownloadInProgress

internal suspend fun downloadSelected(viewModel: ChildMediaGalleryViewModel, items: List<MediaAttachment>, failureMessage: String, emptyMessage: String, memoryPrefix: String) {
    viewModel.actionState.value = DownloadInProgress(0, items.size)
    // The tag joins memoryPrefix, "_memory_" and the id; prefix "kid" with id "7" gives
    // "kid_memory_7".
    val requests = items.map { DownloadRequest(it.id, it.name ?: it.fallbackName ?: "", if (it.isVideo) AssetMediaType.VIDEO else AssetMediaType.IMAGE, "${memoryPrefix}_memory_${it.id}") }
    val result = viewModel.downloader.enqueue(requests, DownloadProgressListener(viewModel, 16))
    // An error outranks any count; with no error and a count of zero, emptyMessage is shown.
    viewModel.actionState.value = when {
        result.error != null -> ActionFailed(failureMessage)
        result.count > 0 -> ActionCompleted(BulkAction.DOWNLOAD, result.count)
        else -> ActionFailed(emptyMessage)
    }
}
