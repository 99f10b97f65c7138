/*
 * Holds the suspended state of AppSettingsStore.recordNudgeDismissal. countKey and timeKey keep
 * both preference keys across the suspension. invokeSuspend stores the result and re-enters the
 * store method with null arguments and this object.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RecordNudgeDismissalContinuation(
    val store: AppSettingsStore,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var countKey: Preferences.Key<Int>? = null
    var timeKey: Preferences.Key<String>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return store.recordNudgeDismissal(null, null, this)
    }
}
