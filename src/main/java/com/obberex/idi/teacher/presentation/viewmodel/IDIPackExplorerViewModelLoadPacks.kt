/*
 * Loads the pack list through executeWithListState, writing into packsState and passing the
 * fetched packs to handlePacksResult.
 */
package com.obberex.idi.teacher.presentation.viewmodel

import com.obberex.core.extensions.executeWithListState
import com.obberex.idi.teacher.data.repository.IDIPackRepositoryImpl

suspend fun IDIPackExplorerViewModel.loadPacks(forceRefresh: Boolean) {
    val state = packsState
    // forceRefresh is forwarded unchanged to executeWithListState.
    executeWithListState(
        { (repository as IDIPackRepositoryImpl).fetchPacks() },
        state,
        true,
        { packs -> handlePacksResult(packs) },
        forceRefresh,
    )
}
