/*
 * Derives a shared layout-direction state from a shared language-code state.
 */
package com.obberex.classesusers.localization

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection

// Arabic is laid out right-to-left; every other language left-to-right.
private suspend fun setLayoutDirectionFromLanguage(
    currentLanguage: MutableState<String>,
    layoutDirection: MutableState<LayoutDirection>,
) {
    // The comparison is exact, so a code such as "ar-EG" or "AR" still yields left-to-right.
    layoutDirection.value =
        if (currentLanguage.value == "ar") {
            LayoutDirection.Rtl
        } else {
            LayoutDirection.Ltr
        }
}
