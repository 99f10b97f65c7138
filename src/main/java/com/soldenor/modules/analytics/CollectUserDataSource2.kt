package com.soldenor.modules.analytics

import collectors.UserContextCollector
import kotlinx.coroutines.flow.catch

/** Collects the user flow of the user data source, ignoring errors. */
internal suspend fun UserContextProviderImpl.collectUserDataSource2() {
    // After an upstream error the flow completes, so collection stops without retrying.
    dataSources.userDataSource2
        .userFlow
        .catch {}
        .collect(UserContextCollector(this, 0))
}
