/*
 * Saves the theme mode inside a DataStore preferences edit, storing the mode's name string under
 * THEME_MODE_KEY. create binds the MutablePreferences to a new instance carrying the mode, and
 * invoke runs it.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import com.obberex.core.theme.ThemeMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SaveThemeModeEdit(
    val mode: ThemeMode,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per run keeps the preferences field from being shared between edits.
        val lambda = SaveThemeModeEdit(mode, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
        // The body never suspends, so the edit completes here and Unit is returned.
        val lambda = create(p1, p2) as SaveThemeModeEdit
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val preferences = this.preferences as MutablePreferences
        result.getOrThrow()
        // Only the name string is stored, so readers must map it back to a ThemeMode.
        preferences[AppSettingsStore.THEME_MODE_KEY] = mode.name
        return Unit
    }
}
