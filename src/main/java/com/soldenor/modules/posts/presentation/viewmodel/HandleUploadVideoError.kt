/*
 * Converts an upload failure into a custom exception, logs it, then shows it as an error on the
 * post state.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.asCustomException
import logging.Logger

internal suspend fun AddEditPostViewModel.handleUploadVideoError(e: Throwable) {
    val exception = e.asCustomException()
    Logger.log("OnError $exception")
    postState.showError(exception, true)
}
