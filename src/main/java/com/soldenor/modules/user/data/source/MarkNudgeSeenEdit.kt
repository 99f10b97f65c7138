/*
 * Records that a nudge was shown inside a DataStore preferences edit by writing true under a key
 * built from name. create binds the MutablePreferences to a new instance, and invoke runs it.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class MarkNudgeSeenEdit(
    val store: AppSettingsStore,
    val name: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per run keeps the preferences field from being shared between edits.
        val lambda = MarkNudgeSeenEdit(store, name, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
        // The body has no suspension point, so the edit completes here and Unit is returned.
        val lambda = create(p1, p2) as MarkNudgeSeenEdit
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val preferences = this.preferences as MutablePreferences
        result.getOrThrow()
        // For name welcome this writes nudge_shown_welcome; repeated calls leave the flag true.
        preferences[PreferencesKeys.booleanKey("nudge_shown_$name")] = true
        return Unit
    }
}
