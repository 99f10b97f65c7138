package com.soldenor.modules.analytics

import collectors.UserContextCollector
import kotlinx.coroutines.flow.catch

/** Collects the consent flow of the second user data source, ignoring errors. */
internal suspend fun UserContextProviderImpl.collectConsentFlow() {
    // An upstream error completes the flow quietly, so no later consent values arrive.
    dataSources.userDataSource3
        .consentFlow
        .catch {}
        .collect(UserContextCollector(this, 3))
}
