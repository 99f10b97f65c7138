package com.soldenor.base.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appstate.AppStateStore
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import language.LanguageEvents

/**
 * Base ViewModel that observes app-wide configuration changes (language and service country)
 * and requests a data reload whenever one of them changes.
 */
abstract class AppConfigAwareViewModel() : ViewModel() {

    init {
        observeLanguageChanges()
        observeServiceCountryChanges()
    }

    private fun observeLanguageChanges() {
        // Collection lives in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            // Skip the current value and react only to later changes.
            LanguageEvents.changes.drop(1).collect {
                onDataReloadRequested()
            }
        }
    }

    private fun observeServiceCountryChanges() {
        viewModelScope.launch {
            // Only a change of serviceCountryIso2 triggers a reload; other app state updates are
            // filtered out, and drop(1) skips the value present at subscription.
            AppStateStore.state
                .distinctUntilChangedBy { it.serviceCountryIso2 }
                .drop(1)
                .collect {
                    onDataReloadRequested()
                }
        }
    }

    /**
     * Called when reload is needed (language or service country change).
     */
    protected abstract suspend fun onDataReloadRequested()
}
