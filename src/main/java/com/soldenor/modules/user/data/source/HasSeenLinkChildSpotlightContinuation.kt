/*
 * Holds the suspended state of AppSettingsStore.hasSeenLinkChildSpotlight. invokeSuspend stores
 * the incoming result, sets the label's sign bit, and re-enters the store method with this object.
 */
package com.soldenor.modules.user.data.source

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HasSeenLinkChildSpotlightContinuation(
    val store: AppSettingsStore,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return store.hasSeenLinkChildSpotlight(this)
    }
}
