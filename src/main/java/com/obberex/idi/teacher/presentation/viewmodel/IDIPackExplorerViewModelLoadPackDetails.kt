/*
 * Shows a pack's details, from packDetailsById when cached, otherwise by a remote fetch run
 * through executeWithState.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import com.obberex.core.extensions.executeWithState

suspend fun IDIPackExplorerViewModel.loadPackDetails(packId: String) {
    val cached = packDetailsById[packId]
    if (cached != null) {
        view.showData(cached)
        // Groups with neither lessons nor exercises are skipped; if none qualify, nothing is
        // selected.
        cached.items.firstOrNull { it.lessons.isNotEmpty() || it.exercises.isNotEmpty() }?.let {
            pathUtils.select(it.id)
        }
        return
    }
    executeWithState(
        fetch = { fetchPackDetailsRemote(packId) },
        displayState = view,
        onSuccess = { handlePackDetailsResult(it) },
    )
}
