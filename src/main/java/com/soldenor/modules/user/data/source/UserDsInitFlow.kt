package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that delegates to source and calls ds.emitNurseryChange / ds.emitStudentChange / ds.emitLogOutChange
 * before each item is emitted.
 */
internal class UserDsInitFlow(
    private val source: Flow<Preferences>,
    private val ds: UserDs,
) : Flow<Preferences> {
    /**
     * The emitters run once per item for each collector, so two collectors trigger them twice.
     */
    override suspend fun collect(collector: FlowCollector<Preferences>) {
        source.collect(UserDsInitCollector(collector, ds))
    }
}
