package com.obberex.albums.presentation.view

import com.soldenor.core.contract.ContractHolder

/**
 * Resets the "create_album" entry in the contract's store.
 */
internal suspend fun clearCreateAlbumContract(contractHolder: ContractHolder) {
    // Uses the same key that runCreateAlbumSpotlight reads and increments.
    contractHolder.store.reset("create_album")
}
