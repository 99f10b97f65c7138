/*
 * Refreshes the recommendations list state via loadRecommendationsUi, then disposes and removes
 * every video player whose key no longer matches a loaded recommendation id.
 */
package com.soldenor.modules.home.recommendations.presentation

import com.obberex.core.extensions.loadListState
import kotlinx.coroutines.CoroutineScope
import playback.VideoTermination

private suspend fun CoroutineScope.loadRecommendations(vm: RecommendationsViewModel, id: String) {
    loadListState(
        { loadRecommendationsUi(vm, vm.recommendationsRepo, id) },
        vm.recommendationsState,
        true,
    )

    // Dispose players whose ids are no longer in the recommendations.
    val currentIds = vm.recommendationsState.data.map { it.id }.toSet()
    // minus returns a new set, so removing map entries inside forEach does not alter the keys
    // being iterated.
    vm.videoPlayers.keys.minus(currentIds).forEach { playerId ->
        vm.videoPlayers[playerId]?.terminate(VideoTermination.Dispose)
        vm.videoPlayers.remove(playerId)
    }
}
