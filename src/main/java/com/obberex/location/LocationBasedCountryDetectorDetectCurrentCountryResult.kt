package com.obberex.location

import io.github.aakira.napier.Napier

/**
 * Detects the current country, returning null when detection fails.
 */
internal suspend fun LocationBasedCountryDetector.detectCurrentCountryResult(): CountryResult? {
    // Any exception from detection is logged and becomes null instead of propagating.
    return try {
        detectCountryInternal()
    } catch (e: Exception) {
        Napier.e("CountryDetector: Error detecting country: ${e.message}", e)
        null
    }
}
