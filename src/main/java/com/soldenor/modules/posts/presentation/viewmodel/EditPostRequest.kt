/*
 * Sends a post edit to postRepo, cast to PostRepoImp, using a copy of the given param with the
 * same id.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.PostRepoImp

 internal suspend fun AddEditPostViewModel.editPostRequest(param: PostParam): Any? {
      val copiedParam = param.copy(
         id = param.id,
      )
      return (postRepo as PostRepoImp).editPost(copiedParam)
   }
