/*
 * Sets the Compose layout direction from the current language code. run reads languageState once,
 * so it must be called again whenever the language changes; every code other than "ar", including
 * an empty string, gives Ltr.
 */
package com.soldenor.android

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.LayoutDirection

internal class MainActivityLanguageSync(private val languageState: State<String>, private val directionState: MutableState<LayoutDirection>) {

    fun run() {
        // Arabic is laid out right-to-left
        directionState.value = if (this.languageState.value == "ar") {
            LayoutDirection.Rtl
        } else {
            LayoutDirection.Ltr
        }
    }
}
