/*
 * Turns loading on, then runs the multi-select action when maxSelection exceeds 1. Any value of 1
 * or below, including 0, runs the single-select action.
 */
package com.obberex.mediapicker

import loading.LoadingController

internal fun prepareFileSelection(
    loadingController: LoadingController,
    maxSelection: Int,
    multiSelectAction: () -> Unit,
    singleSelectAction: () -> Unit
) {
    loadingController.setLoading(true)
    if (maxSelection > 1) multiSelectAction() else singleSelectAction()
}
