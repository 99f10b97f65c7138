/*
 * Holds the suspended state of AppSettingsStore.getLanguageId. invokeSuspend stores the incoming
 * result, flags the label, and re-enters getLanguageId with this object as its continuation.
 */
package com.soldenor.modules.user.data.source

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetLanguageIdContinuation(
    val store: AppSettingsStore,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return store.getLanguageId(this)
    }
}
