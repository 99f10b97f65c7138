package com.soldenor.modules.community.presentation.view.activity

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

// Keyboard action that hides the keyboard by clearing the current focus
internal fun applyToNurseryScreenContent(
    focusManager: FocusManager
): KeyboardActionScope.() -> Unit = {
    focusManager.clearFocus()
}
