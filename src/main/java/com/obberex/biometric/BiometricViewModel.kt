/*
 * Exposes biometric setup and login to the UI through three state flows, each written from a
 * coroutine in viewModelScope that calls one shared BiometricManager. The availability and enabled
 * checks write their Boolean flags and fall back to false on any exception. Enable and disable
 * move authStatus through Processing to Enabled, Disabled or Error, and update biometricEnabled
 * only on success. authenticate reads the prompt texts, calls the manager and maps each AuthResult
 * to an AuthUiState. Overlapping calls write the same flows, so the visible value is whichever
 * coroutine wrote last.
 */
package com.obberex.biometric

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger

class BiometricViewModel : ViewModel() {

    /**
     * Starts as Idle and is changed only by enableBiometric, disableBiometric and authenticate;
     * updatePassword never touches it.
     */
    private val _authStatus = MutableStateFlow<AuthUiState>(AuthUiState.Idle)
    val authStatus: StateFlow<AuthUiState> = _authStatus

    private val _biometricEnabled = MutableStateFlow(false)
    val biometricEnabled: StateFlow<Boolean> = _biometricEnabled

    private val _biometricAvailable = MutableStateFlow(false)
    val biometricAvailable: StateFlow<Boolean> = _biometricAvailable

    /**
     * Created once with the view model and used by every method below.
     */
    private val biometricManager = BiometricManager.create()

    /**
     * Check if biometric is available on the device
     */
    fun checkBiometricAvailability() {
        viewModelScope.launch {
            try {
                val available = biometricManager.checkAvailability()
                _biometricAvailable.value = available
                Logger.i("Biometric availability checked: $available")
            } catch (e: Exception) {
                Logger.e("Error checking biometric availability", e)
                // Any exception counts as unavailable, so a failed check clears an earlier true
                // instead of leaving it.
                _biometricAvailable.value = false
            }
        }
    }

    /**
     * Check if biometric is enabled for the logged-in user
     */
    fun checkBiometricEnabled() {
        viewModelScope.launch {
            try {
                val enabled = biometricManager.isEnabled()
                _biometricEnabled.value = enabled
                Logger.i("Biometric enabled status: $enabled")
            } catch (e: Exception) {
                Logger.e("Error checking biometric enabled status", e)
                // Same rule as availability: a failed check reads as not enabled.
                _biometricEnabled.value = false
            }
        }
    }

    /**
     * Enable biometric authentication
     */
    fun enableBiometric(userEmail: String,
                        userName: String,
                        displayName: String,
                        token: String
    ) {
        viewModelScope.launch {
            // Processing is published before the suspend call so the UI can show progress; on
            // failure biometricEnabled keeps its previous value.
            _authStatus.value = AuthUiState.Processing
            biometricManager.enable(
                userEmail = userEmail,
                userName = userName,
                displayName =displayName,
                token = token
            ).onSuccess {
                _biometricEnabled.value = true
                _authStatus.value = AuthUiState.Enabled
                Logger.i("Biometric enabled successfully")
            }.onFailure { error ->
                val message = error.message ?: "Unknown error"
                // A failure with a null message is reported as "Unknown error".
                _authStatus.value = AuthUiState.Error(message)
                Logger.e("Failed to enable biometric: $message")
            }
        }
    }

    /**
     * Update the password stored for biometric authentication
     */
    fun updatePassword(newPassword: String) {
        viewModelScope.launch {
            // The outcome is only logged, and no flow changes, so the UI gets no signal either
            // way.
            biometricManager.updatePassword(newPassword)
                .onSuccess {
                    Logger.i("Biometric password updated successfully")
                }.onFailure { error ->
                    val message = error.message ?: "Unknown error"
                    Logger.e("Failed to update biometric password: $message")
                }
        }
    }

    /**
     * Disable biometric authentication
     */
    fun disableBiometric() {
        viewModelScope.launch {
            _authStatus.value = AuthUiState.Processing

            biometricManager.disable()
                .onSuccess {
                    // The flag is cleared only after the manager reports success.
                    _biometricEnabled.value = false
                    _authStatus.value = AuthUiState.Disabled
                    Logger.i("Biometric disabled successfully")
                }.onFailure { error ->
                    val message = error.message ?: "Unknown error"
                    _authStatus.value = AuthUiState.Error(message)
                    Logger.e("Failed to disable biometric: $message")
                }
        }
    }

    /**
     * Trigger biometric authentication for login
     */
    fun authenticate() {
        viewModelScope.launch {
            _authStatus.value = AuthUiState.Authenticating

            // Prompt texts are read from the current texts value on every call, so later
            // changes apply to the next prompt.
            val texts = BiometricTextsSource.texts.value
            // One texts snapshot feeds both the prompt and the error messages below, so they stay
            // consistent within a single attempt.
            val authRequest = AuthRequest(texts.title,
                texts.subtitle, texts.description, texts.negativeButtonText)

            val result = biometricManager.authenticate(authRequest)

            // The when has no else branch, so it must cover every AuthResult subtype, and a new
            // subtype needs a branch here.
            _authStatus.value = when (result) {
                is AuthResult.Success -> {
                    Logger.i("Biometric authentication successful")
                    // The id, both tokens and the expiry are copied from the result into the UI
                    // state.
                    AuthUiState.Success(
                        result.id,
                        result.token,
                        result.refreshToken,
                        result.expiry
                    )
                }

                is AuthResult.Failed -> {
                    Logger.w("Biometric authentication failed")
                    AuthUiState.Failed
                }

                is AuthResult.Error -> {
                    Logger.e("Biometric authentication error: ${result.message}")

                    // Matching is a case-insensitive substring check in order lockout, cancel,
                    // timeout. For example, "Sensor LOCKOUT" maps to lockoutMessage, and a message
                    // containing both "cancel" and "timeout" maps to cancelMessage because cancel
                    // is checked first. Messages with "failed" or no match pass through unchanged.
                    val lower = result.message.lowercase()
                    val message: String = if (lower.contains("lockout")){
                        texts.lockoutMessage
                    } else if (lower.contains("cancel")){
                        texts.cancelMessage
                    } else if (lower.contains("timeout")) {
                        texts.timeoutMessage
                    } else if (lower.contains("failed")){
                        result.message
                    } else {
                        result.message
                    }

                    AuthUiState.Error(message)
                }

                is AuthResult.Cancelled -> {
                    Logger.i("Biometric authentication cancelled")
                    AuthUiState.Cancelled
                }

                is AuthResult.NotEnabled -> {
                    Logger.w("Biometric not enabled")
                    // NotEnabled and CredentialsNotFound both become Error states carrying
                    // configured texts rather than states of their own.
                    AuthUiState.Error(texts.notEnabledMessage)
                }

                is AuthResult.CredentialsNotFound -> {
                    Logger.e("Login credentials not found")
                    AuthUiState.Error(texts.credentialsNotFoundMessage)
                }
            }
        }
    }
}
