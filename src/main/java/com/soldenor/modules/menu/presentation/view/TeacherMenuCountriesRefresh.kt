/*
 * On the teacher menu, triggers a countries refresh with a log line only when the observed list is
 * empty.
 */
package com.soldenor.modules.menu.presentation.view

import U0.W_2
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import logging.Logger

private suspend fun teacherMenuCountriesRefresh(
    countriesViewModel: CountriesViewModel,
    countriesState: W_2<List<*>>,
) {
    // Any non-empty list leaves the view model untouched.
    if (countriesState.value.isEmpty()) {
        Logger.d("[ServiceCountry:Menu] [Teacher] Countries list empty, triggering refresh...")
        countriesViewModel.refresh()
    }
}
