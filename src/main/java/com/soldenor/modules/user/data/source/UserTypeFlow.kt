package com.soldenor.modules.user.data.source

import com.soldenor.core.data.local.UserType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps nullable String (userTypeKey value) to UserType.
 */
internal class UserTypeFlow(
    private val source: Flow<String?>,
) : Flow<UserType> {
    /**
     * Emits one UserType per upstream value, including repeated ones.
     */
    override suspend fun collect(collector: FlowCollector<UserType>) {
        source.collect(UserTypeCollector(collector))
    }
}
