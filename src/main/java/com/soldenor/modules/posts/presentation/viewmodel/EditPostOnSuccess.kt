/*
 * Success handler for editing a post that syncs postState with the returned post and the current
 * media list.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.model.PostModel

 internal class EditPostOnSuccess(
   private val viewModel: AddEditPostViewModel
) : (PostModel) -> Unit {
   override fun invoke(editedModel: PostModel) {
      viewModel.syncPostState(editedModel, viewModel.mediaState.data)
   }
}
