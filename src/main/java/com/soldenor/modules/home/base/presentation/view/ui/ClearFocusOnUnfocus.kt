package com.soldenor.modules.home.base.presentation.view.ui

import androidx.compose.ui.platform.i1_2
import e1.q_2

internal class ClearFocusOnUnfocus(
    val keyboardController: i1_2?
) : Function1<q_2, Unit> {
    override fun invoke(focusState: q_2) {
        // Acts only when a() is true; a null keyboardController makes it do nothing.
        if (focusState.a()) {
            keyboardController?.b()
        }
    }
}
