/*
 * Deletes one media item of a post through postRepo, which must be a PostRepoImp.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.source.PostRepoImp

 internal suspend fun AddEditPostViewModel.deletePostMediaRequest(postId: String, mediaId: String) =
      (postRepo as PostRepoImp).deletePostMedia(postId, mediaId)
