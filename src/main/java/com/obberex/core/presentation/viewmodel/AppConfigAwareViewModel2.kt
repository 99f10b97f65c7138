package com.obberex.core.presentation.viewmodel

import config.AppConfigSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

/**
 * Suspends while appScopes keeps emitting, passing each later scope to onScopeReady in order.
 */
@JvmSynthetic
internal suspend fun CoroutineScope.collectConfigScope(configFlows: AppConfigSource, viewModel: AppConfigAwareViewModel) {
    // The current value is skipped; only later changes reach the view model.
    configFlows.appScopes.drop(1).collect { appScope ->
        viewModel.onScopeReady(appScope)
    }
}
