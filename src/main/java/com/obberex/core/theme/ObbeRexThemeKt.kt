package com.obberex.core.theme

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.CoroutineScope

// Arabic is laid out right to left, every other language left to right.
internal suspend fun CoroutineScope.setLayoutDirectionForLocale(language: String, layoutDirection: MutableState<LayoutDirection>) {
    // Only the exact code "ar" gives Rtl; a tag such as "ar-EG" or "AR" stays Ltr.
    layoutDirection.value = if (language == "ar") LayoutDirection.Rtl else LayoutDirection.Ltr
}
