package com.obberex.core.presentation.viewmodel

import config.AppConfigSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

/**
 * Suspends while configState keeps emitting, passing each later state to onConfigState in order.
 */
@JvmSynthetic
internal suspend fun CoroutineScope.collectConfigState(configFlows: AppConfigSource, viewModel: AppConfigAwareViewModel) {
    // The current value is skipped; only later changes reach the view model.
    configFlows.configState.drop(1).collect { state ->
        viewModel.onConfigState(state)
    }
}
