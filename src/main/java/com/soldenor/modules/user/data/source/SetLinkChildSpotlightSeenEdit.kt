/*
 * Marks the link-child spotlight as seen inside a DataStore preferences edit by writing true under
 * LINK_CHILD_SPOTLIGHT_KEY. create binds the MutablePreferences to a new instance, and invoke runs
 * it to completion.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SetLinkChildSpotlightSeenEdit(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Arity is always 2 here, matching the receiver-plus-continuation shape of Function2.
        val lambda = SetLinkChildSpotlightSeenEdit(2, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
        // A new instance per call keeps the preferences field unshared; the body never suspends,
        // so Unit is returned directly.
        val lambda = create(p1, p2) as SetLinkChildSpotlightSeenEdit
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val preferences = this.preferences as MutablePreferences
        result.getOrThrow()
        // Only ever set to true here, never cleared.
        preferences[AppSettingsStore.LINK_CHILD_SPOTLIGHT_KEY] = true
        return Unit
    }
}
