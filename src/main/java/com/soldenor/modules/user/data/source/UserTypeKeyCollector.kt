/*
 * Reads userTypeKey from each datastore snapshot and passes it along the getUserTypeFlow chain.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<Preferences> that forwards the userTypeKey value to downstream.
 */
internal class UserTypeKeyCollector(
    private val downstream: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key, as after logOutEdit, yields null. Every snapshot is forwarded, even when
        // this value is unchanged.
        downstream.emit(value[UserDs.userTypeKey])
    }
}
