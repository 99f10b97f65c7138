/*
 * Sends an analytics event through the view model and logs any failure instead of rethrowing it.
 */
package com.soldenor.modules.home.recommendations.presentation

import common.AnalyticsEvent
import kotlinx.coroutines.CoroutineScope
import logging.Log

private suspend fun CoroutineScope.logAnalytics(vm: RecommendationsViewModel, event: AnalyticsEvent) {
    runCatching { vm.analytics.logEvent(event) }
        .onFailure { Log.log("[RecommendationsVM] analytics failed: $it") }
}
