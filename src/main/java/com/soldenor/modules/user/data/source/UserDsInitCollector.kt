package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector<Preferences> that runs the change emitters for each emitted item,
 * then forwards the item to downstream.
 */
internal class UserDsInitCollector(
    private val downstream: FlowCollector<Preferences>,
    private val ds: UserDs,
) : FlowCollector<Preferences> {
    /**
     * The emitters run in this order before downstream sees the item. If one throws, the item is
     * not forwarded.
     */
    override suspend fun emit(value: Preferences) {
        ds.emitNurseryChange()
        ds.emitStudentChange()
        ds.emitLogOutChange()
        downstream.emit(value)
    }
}
