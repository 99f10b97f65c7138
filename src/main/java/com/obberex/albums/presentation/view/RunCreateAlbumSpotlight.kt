package com.obberex.albums.presentation.view

import androidx.compose.runtime.MutableState
import com.obberex.core.ui.components.spotlight.SpotlightController
import com.soldenor.core.contract.ContractHolder
import kotlinx.coroutines.delay
import util.SpotlightKeys

/**
 * Runs the spotlight for the create-album screen.
 * Reads the show count from the contract's store; unless the entry is completed,
 * starts the spotlight after a delay.
 */
internal suspend fun runCreateAlbumSpotlight(
    contractHolder: ContractHolder,
    spotlight: SpotlightController,
    hintVisible: MutableState<Boolean>,
) {
    val count = contractHolder.store.getShowCount("create_album")
    // The count is read before it is incremented, so the hint shows only on counts 0, 1 and 2.
    hintVisible.value = count < 3
    // The count grows on every run, even when the spotlight is skipped below.
    contractHolder.store.incrementShowCount("create_album")
    val state = contractHolder.store.isCompleted("create_album")
    if (state) {
        SpotlightKeys.skip("create_album")
        return
    }
    delay(800L)
    spotlight.start()
}
