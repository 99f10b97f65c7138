package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ClearFocusOnUnfocus(
    val keyboardController: SoftwareKeyboardController?
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        // Acts only when isFocused is true; a null keyboardController makes it do nothing.
        if (focusState.isFocused) {
            keyboardController?.show()
        }
    }
}
