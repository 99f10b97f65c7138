/*
 * Sets Arabic through the user view model, copies the ar code into the picker state and reports it
 * to the caller, then closes the dialog.
 */
package com.soldenor.modules.home.guest.more.components

import androidx.compose.runtime.MutableState
import com.soldenor.modules.misc.data.model.AppLanguage
import com.soldenor.modules.user.presentation.viewmodel.UserViewModel

/**
 * Selects Arabic language and closes the dialog
 */
private suspend fun selectArabicLanguage(
    userViewModel: UserViewModel,
    onLanguageSelected: (String) -> Unit,
    onDismiss: () -> Unit,
    selectedLanguage: MutableState<String>
) {
    val newLang = AppLanguage("ar", "Arabic")
    userViewModel.setLanguage(newLang)
    selectedLanguage.value = "ar"
    onLanguageSelected("ar")
    // Dismissal runs last, after the callback has received the code.
    onDismiss()
}
