/*
 * Records one nudge dismissal inside a DataStore preferences edit. It writes an incremented count
 * and the current time together in the same edit. create binds the MutablePreferences to a new
 * instance carrying both keys and the count, and invoke runs it.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.datetime.Clock

internal class RecordNudgeDismissalEdit(
    val countKey: Preferences.Key<Int>,
    val count: Int,
    val timeKey: Preferences.Key<String>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies all three captured values into the new instance so each run has its own
        // preferences field.
        val lambda = RecordNudgeDismissalEdit(countKey, count, timeKey, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
        // The body never suspends, so the edit completes here and Unit is returned.
        val lambda = create(p1, p2) as RecordNudgeDismissalEdit
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val preferences = this.preferences as MutablePreferences
        result.getOrThrow()
        // The increment comes from the captured count, not a fresh read of countKey, so a count of
        // 2 stores 3 whatever the key holds now.
        preferences[countKey] = count + 1
        // Stores the instant as its ISO-8601 string, which readers must parse back.
        preferences[timeKey] = Clock.System.now().toString()
        return Unit
    }
}
