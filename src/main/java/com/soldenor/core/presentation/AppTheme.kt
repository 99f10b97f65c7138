/*
 * Wraps app content in MaterialTheme and supplies a StringResources set chosen from
 * Language.CURRENT through LocalStringResources, so descendants can read localized text without it
 * being passed down.
 */
package com.soldenor.core.presentation

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import strings.ArabicStrings
import strings.EnglishStrings
import strings.StringResources
import localization.Language

/**
 * Read outside AppTheme, this local falls back to its default, which uses the same rule as
 * AppTheme: only "ar" selects Arabic, and any other value selects English.
 */
val LocalStringResources: ProvidableCompositionLocal<StringResources> =
    compositionLocalOf { if (Language.CURRENT == "ar") ArabicStrings else EnglishStrings }
@Composable
fun AppTheme(content: @Composable () -> Unit) {

    MaterialTheme {
        val stringResources = if (Language.CURRENT == "ar") ArabicStrings else EnglishStrings
        CompositionLocalProvider(LocalStringResources provides stringResources) {
            content()
        }
    }
}
