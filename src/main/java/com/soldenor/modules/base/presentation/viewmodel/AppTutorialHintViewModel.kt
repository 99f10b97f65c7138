/*
 * Decides whether to show the chat tutorial hint and clears it when it is dismissed. showTutorial
 * takes one snapshot of the stored tutorials, resets the hint state, and then shows the chat hint
 * and its localized text unless a "chat" entry is marked as shown. hideTutorial records the change
 * through the store before it clears the hint locally.
 */
package com.soldenor.modules.base.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.user.data.source.UserDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import theme.LocalizedStrings
import app.serial.builtin.HintParam

class AppTutorialHintViewModel(private val userDataSource: UserDataStore) : BaseViewModel() {
    val hints = MutableStateFlow(listOf<HintParam>())
    val chatHint = MutableStateFlow(HintParam("", false))
    val currentTutorial = MutableStateFlow("")

    fun showTutorial() {
        viewModelScope.launch {
            // first() reads a single value, so later changes to the stored tutorials do not update
            // hints.
            val storedTutorials = userDataSource.tutorials.first()
            hints.emit(storedTutorials)
            chatHint.emit(HintParam("", false))
            currentTutorial.emit("")

            // The chat hint is shown until it has been marked as seen.
            if (storedTutorials.isEmpty() || storedTutorials.firstOrNull { it.key == "chat" && it.isShownBefore } == null) {
                // The hint text is read from LocalizedStrings at this point, so it uses whatever
                // language is current when showTutorial runs.
                currentTutorial.emit(LocalizedStrings.strings.chatTutorialHint)
                chatHint.emit(HintParam("chat", true))
            }
        }
    }

    fun hideTutorial() {
        viewModelScope.launch {
            // The store is updated before the local hint is cleared.
            userDataSource.updateTutorial()
            chatHint.emit(HintParam("", false))
            currentTutorial.emit("")
        }
    }
}
