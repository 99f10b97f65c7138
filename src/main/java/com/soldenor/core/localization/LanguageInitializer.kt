/*
 * Holds a coroutine scope and a helper that, given a countries data source, asynchronously clears
 * its cached data and stored version, logging the outcome.
 */
package com.soldenor.core.localization

import com.soldenor.modules.countries.data.datasource.CountriesDataSource
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Initializes app language.
 */
class LanguageInitializer (
    private val scope: CoroutineScope
) {
    /**
     * Clears the cached countries data and its version so they are fetched again.
     */
    private fun invalidateCountriesCache(
        dataSource: CountriesDataSource
    ) {
        // Returns at once; clearing runs later in the given scope.
        scope.launch {
            try {
                dataSource.clearCache()
                // Runs only if clearCache succeeded; if clearCache throws, the version store keeps
                // its value and only the error is logged.
                dataSource.versionStore.clear()
                Napier.d("LanguageInitializer ✅ Countries version cleared (will refetch on next launch)") }
            catch (e: Exception) {
                Napier.e("LanguageInitializer ❌ Failed to clear countries version: ${e.message}", e)
            }
        }
    }
}
