/*
 * Callback holding a boolean Compose state; each invocation flips it, so true becomes false and
 * back.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.runtime.MutableState

private class PasswordVisibilityToggle(
    private val passwordVisibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        passwordVisibleState.value = !passwordVisibleState.value
    }
}
