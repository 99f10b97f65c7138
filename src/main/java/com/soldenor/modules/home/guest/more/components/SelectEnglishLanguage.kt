/*
 * Sets English through the user view model, copies the en code into the picker state and reports
 * it to the caller, then closes the dialog.
 */
package com.soldenor.modules.home.guest.more.components

import androidx.compose.runtime.MutableState
import com.soldenor.modules.misc.data.model.AppLanguage
import com.soldenor.modules.user.presentation.viewmodel.UserViewModel

/**
 * Selects English language and closes the dialog
 */
private suspend fun selectEnglishLanguage(
    userViewModel: UserViewModel,
    onLanguageSelected: (String) -> Unit,
    onDismiss: () -> Unit,
    selectedLanguage: MutableState<String>
) {
    val newLang = AppLanguage("en", "English")
    userViewModel.setLanguage(newLang)
    selectedLanguage.value = "en"
    onLanguageSelected("en")
    // The dialog closes after both the state and the callback already carry the en code.
    onDismiss()
}
