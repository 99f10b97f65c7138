/*
 * Calls onSubmit with the phone at most once while submitted stays true, so the caller must clear
 * submitted to allow another submission.
 */
package com.soldenor.modules.core.ui

import androidx.compose.runtime.MutableState

/**
 * Submits once when complete and not loading
 */
suspend fun submitWhenComplete(
    isComplete: Boolean,
    isLoading: Boolean,
    onSubmit: (String) -> Unit,
    phone: String,
    submitted: MutableState<Boolean>
) {
    if (isComplete && !isLoading) {
        if (!submitted.value) {
            submitted.value = true
            onSubmit(phone)
        }
    }
}
