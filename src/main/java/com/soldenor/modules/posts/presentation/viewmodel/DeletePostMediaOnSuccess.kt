/*
 * Delete-media callback that removes the matching media from the view model.
 */
package com.soldenor.modules.posts.presentation.viewmodel

 internal class DeletePostMediaOnSuccess(
   private val viewModel: AddEditPostViewModel,
   private val mediaId: String
) : (Boolean) -> Unit {
   override fun invoke(success: Boolean) {
      val index = viewModel.mediaState.data.indexOfFirst { it.id == mediaId }
      // Index -1 means no media has this id, so nothing is removed.
      if (index != -1) viewModel.removeMedia(index)
   }
}
