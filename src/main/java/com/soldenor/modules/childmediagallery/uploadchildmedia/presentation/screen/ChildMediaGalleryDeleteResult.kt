/*
 * Turns the caller's deleting flag off when the bulk-action progress shows a successful delete.
 */
package com.soldenor.modules.childmediagallery.uploadchildmedia.presentation.screen

import L9.BulkActionProgress
import L9.SuccessState
import U0.MutableState
import U0.State
import com.obberex.core.download.domain.model.BulkAction

internal fun resetDeletingOnSuccess(
    progressState: State<BulkActionProgress>,
    isDeleting: MutableState<Boolean>,
) {
    val state = progressState.value
    // A success from any other action, errors and idle states all leave the flag as it was.
    if (state is SuccessState && state.action == BulkAction.DELETE) {
        isDeleting.value = false
    }
}
