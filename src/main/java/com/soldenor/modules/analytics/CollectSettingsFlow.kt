package com.soldenor.modules.analytics

import collectors.UserContextCollector
import kotlinx.coroutines.flow.catch

/** Collects the settings flow of the second user data source, ignoring errors. */
internal suspend fun UserContextProviderImpl.collectSettingsFlow() {
    // Suspends while the flow is active; an upstream error ends collection without rethrowing.
    dataSources.userDataSource3
        .settingsFlow
        .catch {}
        .collect(UserContextCollector(this, 2))
}
