package com.soldenor.modules.attendance.teacher.presentation.screen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import com.soldenor.modules.attendance.teacher.presentation.model.CheckMode
import com.soldenor.modules.attendance.teacher.presentation.viewmodel.QuickCheckViewModel
import labels.ChildMemoriesLabels
import quickcheckstate.ErrorState
import quickcheckstate.QuickCheckEvent
import quickcheckstate.QuickCheckUiState
import quickcheckstate.SaveProgress

/**
 * Shows the pending quick-check result as a snackbar message, then tells
 * the view model that the result has been shown.
 */
internal suspend fun showQuickCheckResult(
    uiState: State<QuickCheckUiState>,
    viewModel: QuickCheckViewModel,
    strings: ChildMemoriesLabels,
    snackbarHostState: SnackbarHostState
) {
    // A null result means nothing is pending, so nothing is shown or acknowledged.
    val result = uiState.value.result ?: return
    when (result) {
        is SaveProgress -> {
            // TIME_IN uses the saved count and any other mode uses departed. "%1" is replaced, so
            // 4 saved puts 4 in the arrival text.
            val message = if (uiState.value.mode == CheckMode.TIME_IN)
                strings.arrivalSavedText.replace("%1", result.saved.toString())
            else
                strings.departureSavedText.replace("%1", result.departed.toString())
            snackbarHostState.showSnackbar(message)
            // showSnackbar suspends until the snackbar is dismissed, so ResultShown is sent only
            // afterwards.
            viewModel.handleEvent(QuickCheckEvent.ResultShown)
        }
        is ErrorState -> {
            snackbarHostState.showSnackbar(result.message ?: strings.genericErrorText)
            viewModel.handleEvent(QuickCheckEvent.ResultShown)
        }
    }
}
