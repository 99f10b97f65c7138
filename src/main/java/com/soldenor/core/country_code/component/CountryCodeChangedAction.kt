/*
 * Logs the current country code and passes that same value to the onCountryCodeChanged callback.
 */
package com.soldenor.core.country_code.component

import androidx.compose.runtime.MutableState
import logging.AppLogger

suspend fun notifyCountryCodeChanged(countryCode: MutableState<String>, onCountryCodeChanged: (String)-> Unit){
    AppLogger.log("AppDebug: onCountryCodeChanged ${countryCode.value} ")
    onCountryCodeChanged(countryCode.value)
}
