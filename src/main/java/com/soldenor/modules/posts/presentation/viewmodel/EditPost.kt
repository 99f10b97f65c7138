/*
 * Edits a post by marking postState as loading, then running the edit request through collectData
 * with its success and error handlers.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.core.extensions.collectData
import com.soldenor.modules.posts.data.model.PostParam

 internal suspend fun AddEditPostViewModel.editPost(param: PostParam) {

      //step 1 show loading
      postState.setLoading()

      //step 2 await on request
      collectData(
         { editPostRequest(param) },
         EditPostOnSuccess(this),
         EditPostOnError(this),
      )

   }
