/*
 * Adds one to a help icon's visit count inside a DataStore preferences edit. create binds the
 * MutablePreferences to a new instance carrying store and name, and invoke runs it straight
 * through.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class IncrementHelpIconVisitCountEdit(
    val store: AppSettingsStore,
    val name: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies the captured store and name, so each edit run gets its own preferences field.
        val lambda = IncrementHelpIconVisitCountEdit(store, name, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
        // The body never suspends, so invoke finishes the edit itself and returns Unit.
        val lambda = create(p1, p2) as IncrementHelpIconVisitCountEdit
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val preferences = this.preferences as MutablePreferences
        result.getOrThrow()
        // A missing key counts as 0, so the first visit stores 1 and a stored 4 becomes 5; at
        // Int.MAX_VALUE the addition wraps to Int.MIN_VALUE.
        val current = (preferences.get(AppSettingsStore.helpIconVisitKey(name)) ?: 0)
        preferences[AppSettingsStore.helpIconVisitKey(name)] = current + 1
        return Unit
    }
}
