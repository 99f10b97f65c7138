/*
 * Saves the theme type inside a DataStore preferences edit, storing the type's name string under
 * THEME_TYPE_KEY. create binds the MutablePreferences to a new instance carrying the type, and
 * invoke runs it.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import com.obberex.core.theme.ThemeType
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SaveThemeTypeEdit(
    val type: ThemeType,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per run keeps the preferences field from being shared between edits.
        val lambda = SaveThemeTypeEdit(type, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
        // The body never suspends, so the edit completes here and Unit is returned.
        val lambda = create(p1, p2) as SaveThemeTypeEdit
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val preferences = this.preferences as MutablePreferences
        result.getOrThrow()
        // Only the name string is stored, so readers must map it back to a ThemeType.
        preferences[AppSettingsStore.THEME_TYPE_KEY] = type.name
        return Unit
    }
}
