/*
 * Removes the media item at the given index and logs every step, swallowing any failure.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import logging.AppLogger

internal fun AddEditPostViewModel.removeMediaAtBody(index: Int) = run {
    runCatching {
        AppLogger.debug("AppDebug: removeMediaAt $index")
        val previousList = mediaState.data.toMutableList()
        // With exactly one item, the list is cleared whatever the index.
        if (previousList.size > 1) {
            AppLogger.debug("AppDebug: removeMediaAt list $previousList")
            // With three items and index 1, two items remain; an index out of range throws, gets
            // logged below, and leaves the list unchanged.
            previousList.removeAt(index)
            AppLogger.debug("AppDebug: removeMediaAt newList $previousList")
            mediaState.assignData(previousList)
        } else {
            mediaState.assignData(emptyList())
        }
    }.onFailure {
        AppLogger.debug("AppDebug: removeMediaAt Error $it")
    }
}
