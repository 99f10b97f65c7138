/*
 * Forces single selection mode, trims more than one selected country down to the first, and clears
 * the phone number on every call.
 */
package com.soldenor.modules.countries.presentation.view.ui

import com.soldenor.modules.countries.presentation.uimodel.SelectionMode
import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel

/**
 * Switches to single selection, keeping only the first selected country
 */
suspend fun resetCountriesSelection(viewModel: CountriesViewModel) {
    viewModel.selectionMode.value = SelectionMode.SINGLE
    if (viewModel.selectedCountries.value.size > 1) {
        // With three countries selected, only the first remains; resetSelection runs only after
        // this trim.
        viewModel.selectedCountries.value =
            viewModel.selectedCountries.value.take(1)
        viewModel.resetSelection()
    }
    viewModel.setPhoneNumber(null)
}
