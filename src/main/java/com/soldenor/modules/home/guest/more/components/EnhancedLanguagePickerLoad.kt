package com.soldenor.modules.home.guest.more.components

import androidx.compose.runtime.MutableState
import com.soldenor.modules.user.presentation.viewmodel.UserViewModel

/**
 * Loads the current language into the given state
 */
private suspend fun loadCurrentLanguage(
    userViewModel: UserViewModel,
    languageState: MutableState<String>
) {
    // Replaces any value already in the state with the stored setting.
    languageState.value = userViewModel.settings.languageSetting.read()
}
