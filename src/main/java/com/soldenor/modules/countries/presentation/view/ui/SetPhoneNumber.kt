package com.soldenor.modules.countries.presentation.view.ui

import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel

/**
 * Passes the phone number to the view model
 */
suspend fun setPhoneNumber(
    viewModel: CountriesViewModel,
    phoneNumber: String?
) {
    // Null is forwarded as is, as resetCountriesSelection also does.
    viewModel.setPhoneNumber(phoneNumber)
}
