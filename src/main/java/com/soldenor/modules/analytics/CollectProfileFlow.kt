package com.soldenor.modules.analytics

import collectors.UserContextCollector
import kotlinx.coroutines.flow.catch

/** Collects the profile flow of the second user data source, ignoring errors. */
internal suspend fun UserContextProviderImpl.collectProfileFlow() {
    // Only upstream errors are caught; an exception thrown by UserContextCollector still
    // propagates.
    dataSources.userDataSource3
        .profileFlow
        .catch {}
        .collect(UserContextCollector(this, 1))
}
