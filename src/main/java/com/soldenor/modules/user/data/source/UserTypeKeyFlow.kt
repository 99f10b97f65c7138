package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps Preferences to nullable String (userTypeKey value).
 */
internal class UserTypeKeyFlow(
    private val source: Flow<Preferences>,
) : Flow<String?> {
    /**
     * Each collect starts a fresh collection of source and maps every item.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(UserTypeKeyCollector(collector))
    }
}
