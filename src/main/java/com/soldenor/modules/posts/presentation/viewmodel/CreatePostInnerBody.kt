/*
 * Sends the create request to the repository and turns both boolean flags into 1 or 0 inside a
 * copy of the given parameters.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.PostRepoImp

internal suspend fun AddEditPostViewModel.createPostInnerBody(
    isPublished: Boolean,
    postParam: PostParam,
) = (repository as PostRepoImp).createPost(
    postParam.copy(
        isMediaEmpty =
            (
                if (mediaState.data.isEmpty()) {
                    // The value is 1 when the media list is empty; no media gives isMediaEmpty =
                    // 1.
                    1
                } else {
                    0
                }
            ),
        isPublished =
            (
                if (isPublished) {
                    // A published post is sent as 1 and a draft as 0.
                    1
                } else {
                    0
                }
            ),
    ),
)
