/*
 * Marks a nursery as reviewed inside a DataStore preferences edit by writing true under the
 * Boolean key it was built with. create binds the MutablePreferences to a new instance carrying
 * that key, and invoke runs it.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SetNurseryReviewedEdit(
    val key: Preferences.Key<Boolean>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The key is copied so each run writes the same key with its own preferences field.
        val lambda = SetNurseryReviewedEdit(key, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
        // The body never suspends, so the edit completes here and Unit is returned.
        val lambda = create(p1, p2) as SetNurseryReviewedEdit
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val preferences = this.preferences as MutablePreferences
        result.getOrThrow()
        // Writing again on an already reviewed key leaves it true.
        preferences[key] = true
        return Unit
    }
}
