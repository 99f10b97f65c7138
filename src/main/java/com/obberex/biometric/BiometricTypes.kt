package com.obberex.biometric

import kotlinx.coroutines.flow.MutableStateFlow

/** What the biometric part of a screen shows. */
sealed class AuthUiState {
    data object Idle : AuthUiState()
    data object Processing : AuthUiState()
    data object Enabled : AuthUiState()
    data object Disabled : AuthUiState()
    data object Authenticating : AuthUiState()
    data class Success(val id: String, val token: String, val refreshToken: String?, val expiry: Long?) : AuthUiState()
    data object Failed : AuthUiState()
    data class Error(val message: String) : AuthUiState()
    data object Cancelled : AuthUiState()
}

/** Outcome of one biometric sign-in: the stored session on success. */
sealed class AuthResult {
    data class Success(val id: String, val token: String, val refreshToken: String?, val expiry: Long?) : AuthResult()
    data object Failed : AuthResult()
    data class Error(val message: String) : AuthResult()
    data object Cancelled : AuthResult()
    data object NotEnabled : AuthResult()
    data object CredentialsNotFound : AuthResult()
}

/** Texts of the system prompt. */
data class AuthRequest(
    val title: String,
    val subtitle: String,
    val description: String,
    val negativeButtonText: String,
)

/** The prompt's texts and the messages shown for each failure. */
data class BiometricTexts(
    val title: String = "Sign in",
    val subtitle: String = "Use your fingerprint or face",
    val description: String = "Confirm it's you to sign in",
    val negativeButtonText: String = "Use password",
    val lockoutMessage: String = "Too many attempts. Try again later.",
    val cancelMessage: String = "Authentication cancelled",
    val timeoutMessage: String = "Authentication timed out. Try again.",
    val notEnabledMessage: String = "Biometric sign-in is not enabled",
    val credentialsNotFoundMessage: String = "Sign in with your password first",
)

/** The current texts; the app replaces them when the language changes. */
object BiometricTextsSource {
    val texts = MutableStateFlow(BiometricTexts())
}
