/*
 * Forwards the current value of the selected-country state to onChange, passing null through when
 * nothing is selected.
 */
package com.soldenor.modules.countries.presentation.view.ui

import androidx.compose.runtime.State
import com.soldenor.modules.countries.presentation.uimodel.CountryItem

/**
 * Reports the selected country to the caller
 */
suspend fun notifySelectedCountry(
    onChange: (CountryItem?) -> Unit,
    selectedCountryState: State<CountryItem?>
) {
    onChange(selectedCountryState.value)
}
