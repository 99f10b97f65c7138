/*
 * Handles a failed video creation by reporting the CustomException through the post state's
 * showError.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.data.model.CustomException

internal class CreateVideoOnError(
    private val viewModel: AddEditPostViewModel
) : (CustomException) -> Unit {
    override fun invoke(p1: CustomException) {
        viewModel.postState.showError(p1, true)
    }

}
