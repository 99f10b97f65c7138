/*
 * Marks a spotlight as seen inside a DataStore preferences edit by writing the string seen under
 * the String key it was built with. create binds the MutablePreferences to a new instance, and
 * invoke runs it.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SetSpotlightSeenEdit(
    val key: Preferences.Key<String>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The key is copied so each run has its own preferences field.
        val lambda = SetSpotlightSeenEdit(key, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
        // The body never suspends, so the edit completes here and Unit is returned.
        val lambda = create(p1, p2) as SetSpotlightSeenEdit
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val preferences = this.preferences as MutablePreferences
        result.getOrThrow()
        // The key holds a String, not a Boolean, so readers must compare against this exact text.
        preferences[key] = "seen"
        return Unit
    }
}
