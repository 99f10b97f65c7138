/*
 * Saves the app language inside a DataStore preferences edit as a JSON string under LANGUAGE_KEY.
 * create binds the MutablePreferences to a new instance carrying the language, and invoke runs it
 * straight through.
 */
package com.soldenor.modules.user.data.source

import androidx.datastore.preferences.core.MutablePreferences
import com.soldenor.modules.misc.data.model.AppLanguage
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.serialization.json.Json

internal class SaveLanguageEdit(
    val language: AppLanguage,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<MutablePreferences, Continuation<Unit>, Any?> {
    var preferences: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per run keeps the preferences field from being shared between edits.
        val lambda = SaveLanguageEdit(language, completion as Continuation<Any?>)
        lambda.preferences = value
        return lambda
    }

    override fun invoke(p1: MutablePreferences, p2: Continuation<Unit>): Any? {
        // The body never suspends, so the edit completes here and Unit is returned.
        val lambda = create(p1, p2) as SaveLanguageEdit
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val preferences = this.preferences as MutablePreferences
        result.getOrThrow()
        // Encoded with AppLanguage's own serializer, so reading it back must decode with the same
        // serializer; the previous value is overwritten.
        preferences[AppSettingsStore.LANGUAGE_KEY] = Json.encodeToString(AppLanguage.serializer(), language)
        return Unit
    }
}
