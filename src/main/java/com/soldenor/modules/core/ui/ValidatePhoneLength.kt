package com.soldenor.modules.core.ui

import androidx.compose.runtime.MutableState

/**
 * Clears the valid flag while the text is shorter than minLength
 */
suspend fun validatePhoneLength(
    text: String,
    minLength: Int,
    isValid: MutableState<Boolean>
) {
    // Only ever clears the flag; long enough text leaves it unchanged.
    if (text.length < minLength) {
        isValid.value = false
    }
}
