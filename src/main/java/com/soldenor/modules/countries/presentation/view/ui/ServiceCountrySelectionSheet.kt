/*
 * Logs a country sheet's opening, optionally starts a background refresh via the view model, and
 * staggers item reveal by setting a visibility flag after an index-based delay.
 */
package com.soldenor.modules.countries.presentation.view.ui

import androidx.compose.runtime.MutableState
import logging.Logger
import model.CountryItem
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import kotlinx.coroutines.delay

private fun logSheetOpened(
    countries: List<CountryItem>,
    selectedCountry: CountryItem?,
    refreshOnOpen: Boolean,
    viewModel: CountriesViewModel,
) {
    Logger.d("[ServiceCountry:Sheet] \uD83D\uDCF1 Sheet OPENED - ${countries.size} countries, selected: ${selectedCountry?.name ?: "none"}")
    // Only the first five names are logged, with "..." appended when more exist; for example,
    // eight countries log five names and "...".
    Logger.verbose("[ServiceCountry:Sheet] Available countries: ${countries.take(5).joinToString { it.name }}${if (countries.size > 5) "..." else ""}")
    if (refreshOnOpen) {
        Logger.d("[ServiceCountry:Sheet] \uD83D\uDD04 Auto-refreshing countries in background...")
        viewModel.refreshCountries()
    }
}

// Staggers the reveal by 50 ms per item index.
private suspend fun revealAfterDelay(
    revealIndex: Int,
    visible: MutableState<Boolean>,
) {
    // For example, index 3 waits 150 ms and index 0 shows at once.
    delay((revealIndex * 50L))
    visible.value = true
}
