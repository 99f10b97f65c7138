/*
 * Maps a CustomException to text with ErrorMessageMapper and shows that text in a snackbar.
 */
package com.soldenor.core.ui.components.snackbar

import androidx.compose.material3.SnackbarHostState
import com.obberex.base.data.CustomException
import errors.ErrorMessageMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchShowSnackBarError(
        scope: CoroutineScope,
        snackbarHostState: SnackbarHostState,
        exception: CustomException,
) {
    // showSnackbar suspends until the snackbar is dismissed, so launching it here means the caller
    // doesn't have to suspend.
    scope.launch {
        val message = ErrorMessageMapper.map(exception, null)
        snackbarHostState.showSnackbar(message)
    }
}
