/*
 * Requests a countries refresh, with a debug log, only when the supplied list is empty.
 */
package com.soldenor.modules.home.guest.more

import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import logging.Logger

/**
 * Refreshes the countries list if it's empty
 */
private suspend fun refreshCountriesIfEmpty(
    countries: List<Any?>,
    countryViewModel: CountriesViewModel
) {
    // Null entries still count as content, so a list holding a single null skips the refresh.
    if (countries.isEmpty()) {
        Logger.debug("[ServiceCountry:GuestMenu] Countries list empty, triggering refresh...")
        countryViewModel.refresh()
    }
}
