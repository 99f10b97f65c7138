/*
 * Deletes a post by id through postRepo, which must be a PostRepoImp.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.source.PostRepoImp

 internal suspend fun AddEditPostViewModel.deletePostRequest(postId: String) =
      (postRepo as PostRepoImp).deletePost(postId)
