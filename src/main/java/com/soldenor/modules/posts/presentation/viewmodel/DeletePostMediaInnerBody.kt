/*
 * Sends the delete request for one media item of a post to the repository.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.source.PostRepoImp

internal suspend fun AddEditPostViewModel.deletePostMediaInnerBody(
    postId: String,
    mediaId: String,
) = (repository as PostRepoImp).deletePostMedia(postId, mediaId)
