/*
 * Lets the user switch the app between English and Arabic, saves the choice and applies it to the
 * app's shared string tables. LanguageView reads the stored language once into local state. That
 * state decides which of its two buttons is highlighted. Tapping a button saves the code, calls
 * changeLanguage and then calls the caller's callback. LanguageDialog places the same view inside
 * an alert dialog. changeLanguage sets the locale default, swaps both string holders, logs the
 * change and passes the code on to AppInfoViewModel.
 */
package com.soldenor.modules.splash.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import components.AppAlertDialog
import extensions.applyIf
import kotlinx.coroutines.launch
import app.locale.LocaleDefaults
import localization.LocalizationState
import logging.AppLogger
import org.koin.compose.viewmodel.koinViewModel
import resources.IconResources
import resources.StringResources
import app.localization.AppStrings
import strings.EnglishStrings

@Composable
internal fun LanguageView(
    modifier: Modifier,
    appSharedRepository: AppSharedRepository,
    onLanguageChanged: (String) -> Unit
) {
    // The view model is resolved from Koin here so that changeLanguage can pass the new language
    // to it.
    val appInfoViewModel = koinViewModel<AppInfoViewModel>()

    val coroutine = rememberCoroutineScope()
    // Starts empty, so both buttons appear dimmed and unhighlighted until the stored language has
    // been read.
    val selectedLanguage = remember {
        mutableStateOf("")
    }

    // Keyed on a constant, so the stored language is read only once each time this view enters
    // composition, not on every recomposition.
    LaunchedEffect(true) {
        selectedLanguage.value = appSharedRepository.getLanguage()
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A button is full opacity with swapped colours only when its code matches the selection;
        // for example, with "en" stored, English gets an onPrimary background and primary text,
        // while the other button is drawn at 0.5 alpha.
        ActionButton(
            modifier = Modifier
                .width(130.dp)
                .applyIf(selectedLanguage.value != "en") {
                    alpha(0.5f)
                },
            text = "English",
            textColor = if (selectedLanguage.value == "en") IconResources.primary else IconResources.onPrimary,
            backgroundColor = if (selectedLanguage.value == "en") IconResources.onPrimary else IconResources.primary,
        ) {
            // Runs in order: persist, apply in memory, then notify the caller, so the saved value
            // and the string tables are already updated when onLanguageChanged runs.
            coroutine.launch {
                appSharedRepository.saveLanguage("en")
                changeLanguage("en", appInfoViewModel)
                onLanguageChanged("en")
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        ActionButton(
            modifier = Modifier
                .width(130.dp)
                .applyIf(selectedLanguage.value != "ar") {
                    alpha(0.5f)
                },
            text = "\u0639\u0631\u0628\u064a",
            textColor = if (selectedLanguage.value == "ar") IconResources.primary else IconResources.onPrimary,
            backgroundColor = if (selectedLanguage.value == "ar") IconResources.onPrimary else IconResources.primary,
        ) {
            coroutine.launch {
                appSharedRepository.saveLanguage("ar")
                changeLanguage("ar", appInfoViewModel)
                onLanguageChanged("ar")
            }
        }
    }
}

@Composable
internal fun LanguageDialog(
    modifier: Modifier,
    appSharedRepository: AppSharedRepository,
    onLanguageChanged: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // The title is read from the current string table, so it shows in whichever language was
    // active when the dialog composed.
    AppAlertDialog(
        content = LocalizationState.strings.languageTitle,
        onDismiss = onDismiss,
        dialogContent = {
            LanguageView(
                modifier = modifier,
                appSharedRepository = appSharedRepository,
                onLanguageChanged = onLanguageChanged
            )
        }
    )
}

/**
 * Any code other than "ar" falls back to English strings, but LocaleDefaults.language still
 * receives the raw code; for example, "fr" sets the locale to "fr" while using EnglishStrings.
 */
fun changeLanguage(language: String, appInfoViewModel: AppInfoViewModel) {
    LocaleDefaults.language = language
    LocalizationState.strings = when (language) {
        "ar" -> AppStrings
        else -> EnglishStrings
    }
    // StringResources is given the same table as LocalizationState, so both holders stay in the
    // same language.
    StringResources.strings = when (language) {
        "ar" -> AppStrings
        else -> EnglishStrings
    }
    AppLogger.log("AppDebug: onLanguageChanged $language")
    appInfoViewModel.updateLanguage(
        language
    )
}
