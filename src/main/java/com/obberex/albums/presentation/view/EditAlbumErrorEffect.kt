/*
 * Shows an error whenever the result state changes to a ResultData that is not marked handled. It
 * copies the exception message, or "Unknown error" when that message is null, and sets the show
 * flag.
 */
package com.obberex.albums.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import result.Resource
import result.ResultData

/** Observes the operation result to surface error messages. */
@Composable
internal fun EditAlbumErrorEffect(
    resultState: MutableState<Resource<Unit>?>,
    errorMessageState: MutableState<String?>,
    showErrorState: MutableState<Boolean>,
) {
    // Keyed on the value, so each new result restarts the effect. A null value or a non-ResultData
    // value does nothing.
    LaunchedEffect(resultState.value) {
        (resultState.value as? ResultData)?.takeUnless { (it?.handled ?: false) }?.let { error ->
            errorMessageState.value = error.exception.message ?: "Unknown error"
            showErrorState.value = true
        }
    }
}
