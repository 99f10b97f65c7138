/*
 * Writes a debug log line with the number of countries and the selected country's name, or none
 * when nothing is selected.
 */
package com.soldenor.modules.countries.presentation.view.ui

import com.soldenor.modules.countries.presentation.uimodel.CountryItem
import logging.Logger

/**
 * Logs that the screen was opened
 */
suspend fun logScreenOpened(
    countries: List<CountryItem>,
    selectedCountry: CountryItem?
) {
    Logger.d(
        "[ServiceCountry:Screen] 📱 Screen OPENED - ${countries.size} countries, " +
                "selected: ${selectedCountry?.name ?: "none"}"
    )
}
