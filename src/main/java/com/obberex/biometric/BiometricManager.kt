package com.obberex.biometric

import android.content.Context
import org.koin.core.context.GlobalContext
import stubs.biometric.SystemBiometricPrompt

/**
 * Biometric sign-in: turns it on for the signed-in user (keeping the session in
 * [BiometricCredentialStore]) and later signs in with that session once the system prompt
 * confirms the user. The prompt is [SystemBiometricPrompt], a stand-in of the system one.
 */
class BiometricManager(private val store: BiometricCredentialStore) {

    fun checkAvailability(): Boolean = SystemBiometricPrompt.canAuthenticate()

    fun isEnabled(): Boolean = store.isEnabled()

    /** Turning it on needs a device that can authenticate and a session token. */
    fun enable(userEmail: String, userName: String, displayName: String, token: String): Result<Unit> = runCatching {
        check(checkAvailability()) { "Biometric authentication is not available on this device" }
        require(token.isNotBlank()) { "No session to keep for biometric sign-in" }
        store.save(userEmail, userName, displayName, token)
    }

    fun updatePassword(newPassword: String): Result<Unit> = runCatching {
        check(store.isEnabled()) { "Biometric sign-in is not enabled" }
        store.savePassword(newPassword)
    }

    fun disable(): Result<Unit> = runCatching { store.clear() }

    suspend fun authenticate(request: AuthRequest): AuthResult {
        if (!store.isEnabled()) return AuthResult.NotEnabled
        val credentials = store.load() ?: return AuthResult.CredentialsNotFound
        return when (SystemBiometricPrompt.authenticate(request.title, request.subtitle, request.description, request.negativeButtonText)) {
            SystemBiometricPrompt.Outcome.SUCCEEDED -> AuthResult.Success(credentials.userEmail, credentials.token, null, null)
            SystemBiometricPrompt.Outcome.FAILED -> AuthResult.Failed
            SystemBiometricPrompt.Outcome.CANCELLED -> AuthResult.Cancelled
            SystemBiometricPrompt.Outcome.LOCKOUT -> AuthResult.Error("Biometric lockout: too many attempts")
            SystemBiometricPrompt.Outcome.TIMEOUT -> AuthResult.Error("Biometric prompt timeout")
        }
    }

    companion object {
        /** The app's manager, on the application context from Koin. */
        fun create(): BiometricManager = create(GlobalContext.get().get<Context>())

        fun create(context: Context): BiometricManager = BiometricManager(BiometricCredentialStore(context))
    }
}
