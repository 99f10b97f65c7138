/*
 * Error handler for editing a post that passes the exception to postState's error display.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.data.model.CustomException

 internal class EditPostOnError(
   private val viewModel: AddEditPostViewModel
) : (CustomException) -> Unit {
   override fun invoke(e: CustomException) {
      viewModel.postState.showError(e, true)
   }
}
