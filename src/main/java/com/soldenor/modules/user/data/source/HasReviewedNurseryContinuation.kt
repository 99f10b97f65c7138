/*
 * Holds the suspended state of AppSettingsStore.hasReviewedNursery. key keeps the Boolean
 * preference key across the suspension. invokeSuspend stores the result and re-enters the store
 * method with a null argument and this object.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HasReviewedNurseryContinuation(
    val store: AppSettingsStore,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var key: Preferences.Key<Boolean>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return store.hasReviewedNursery(null, this)
    }
}
