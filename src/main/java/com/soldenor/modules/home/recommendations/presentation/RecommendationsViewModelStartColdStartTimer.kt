package com.soldenor.modules.home.recommendations.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Marks the cold start as elapsed after one second.
 */
private suspend fun CoroutineScope.startColdStartTimer(vm: RecommendationsViewModel) {
    delay(1000L)
    // If the scope is cancelled during the delay, the flag stays false.
    vm.coldStartElapsed.value = true
}
