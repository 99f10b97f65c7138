/*
 * Forwards a picked country to the countries view model, passing false as the second argument.
 */
package com.soldenor.modules.home.guest

import com.soldenor.modules.countries.presentation.viemodel.CountriesViewModel
import country.CountryItem

internal fun selectGuestCountry(countriesViewModel: CountriesViewModel, countryItem: CountryItem) {
    countriesViewModel.selectCountry(countryItem, false)
}
