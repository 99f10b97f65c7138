package com.obberex.biometric

import android.content.Context
import android.content.SharedPreferences

/**
 * What biometric sign-in keeps on the device: whether it is on, and the signed-in user's
 * session (id, token) and password to sign in with again. Kept in app-private preferences.
 */
class BiometricCredentialStore(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("biometric_credentials", Context.MODE_PRIVATE)

    data class Credentials(
        val userEmail: String,
        val userName: String,
        val displayName: String,
        val token: String,
        val password: String?,
    )

    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    fun save(userEmail: String, userName: String, displayName: String, token: String) {
        prefs.edit()
            .putBoolean(KEY_ENABLED, true)
            .putString(KEY_EMAIL, userEmail)
            .putString(KEY_USER_NAME, userName)
            .putString(KEY_DISPLAY_NAME, displayName)
            .putString(KEY_TOKEN, token)
            .apply()
    }

    /** Replaces the stored password (after a password change); ignored while biometric is off. */
    fun savePassword(password: String) {
        if (!isEnabled()) return
        prefs.edit().putString(KEY_PASSWORD, password).apply()
    }

    fun load(): Credentials? {
        if (!isEnabled()) return null
        val email = prefs.getString(KEY_EMAIL, null) ?: return null
        val token = prefs.getString(KEY_TOKEN, null) ?: return null
        return Credentials(
            userEmail = email,
            userName = prefs.getString(KEY_USER_NAME, "") ?: "",
            displayName = prefs.getString(KEY_DISPLAY_NAME, "") ?: "",
            token = token,
            password = prefs.getString(KEY_PASSWORD, null),
        )
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_ENABLED = "enabled"
        const val KEY_EMAIL = "user_email"
        const val KEY_USER_NAME = "user_name"
        const val KEY_DISPLAY_NAME = "display_name"
        const val KEY_TOKEN = "token"
        const val KEY_PASSWORD = "password"
    }
}
