/*
 * Applies a default country code to the state holders: the code is stored as given, and the
 * matching entry from CountryRepository is selected, falling back to an Egypt entry when none
 * matches.
 */
package com.soldenor.core.country_code.component

import androidx.compose.runtime.MutableState
import data.CountryRepository
import app.resources.drawables.Drawables
import logging.AppLogger
import model.CountryEntry

suspend fun loadDefaultCountry (
    defaultCountryCode: String?,
    countryCode: MutableState<String>,
    selectedCountry: MutableState<CountryEntry>,
    ){
    AppLogger.log("AppDebug: defaultCountryCode $defaultCountryCode ")
    // A null default leaves both states unchanged.
    defaultCountryCode?.let {
        countryCode.value = it
        selectedCountry.value = CountryRepository.countries.value.find { it.countryCode == defaultCountryCode }
            ?: CountryEntry(
                countryKey = "eg",
                countryCode = "+20",
                countryName = "Egypt",
                flag = Drawables.getDrawableEg(),
        )
    }
}
