/*
 * Handles a successful upload confirmation. Because invoke is not suspending, it launches
 * ConfirmUploadCompress in the scope it was given.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfirmUploadOnSuccess(
    val scope: CoroutineScope,
    val viewModel: AddEditPostViewModel
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        scope.launch {
            ConfirmUploadCompress(viewModel).invoke()
        }
    }

}
