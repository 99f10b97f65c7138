/*
 * Clears the user's session and review settings inside a DataStore preferences edit. create binds
 * the MutablePreferences to a new instance and invoke runs that instance to completion.
 * invokeSuspend removes four fixed keys, then every key whose name starts with review_nudge_.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ClearUserSettingsEdit(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Arity is always 2 here, whatever this instance was given, matching the
        // receiver-plus-continuation shape of Function2.
        val lambda = ClearUserSettingsEdit(2, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
        // A new instance per call keeps the preferences field from being shared between edits; the
        // body never suspends, so Unit is returned directly.
        val lambda = create(p1, p2) as ClearUserSettingsEdit
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val preferences = this.preferences as MutablePreferences
        // Rethrows if resumed with a failure; invoke only ever passes success.
        result.getOrThrow()
        preferences.remove(AppSettingsStore.NURSERY_REVIEWED_KEY)
        preferences.remove(AppSettingsStore.ACCOUNT_ID_KEY)
        preferences.remove(AppSettingsStore.ACCESS_TOKEN_KEY)
        preferences.remove(AppSettingsStore.FIRST_LAUNCH_KEY)
        // Collect first so the map is not modified while it is being read
        val keys = preferences.asMap().keys.filter {
            // The prefix match is case-sensitive, so review_nudge_home is removed but
            // Review_nudge_home is kept; keys that match neither this prefix nor the four fixed
            // keys are untouched.
            it.name.startsWith("review_nudge_", false)
        }
        for (key in keys) {
            preferences.remove(key)
        }
        return Unit
    }
}
