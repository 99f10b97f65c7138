/*
 * Holds the suspended state of AppSettingsStore.isFeatureUsed. name is kept across the suspension.
 * invokeSuspend stores the result and re-enters the store method with a null argument and this
 * object.
 */
package com.soldenor.modules.user.data.source

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class IsFeatureUsedContinuation(
    val store: AppSettingsStore,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var name: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return store.isFeatureUsed(null, this)
    }
}
