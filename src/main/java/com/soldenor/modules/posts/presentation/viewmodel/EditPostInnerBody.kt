package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.PostRepoImp

/**
 * Sends a copy of postParam with its own id kept to editPost, so the repository must be a
 * PostRepoImp.
 */
internal suspend fun AddEditPostViewModel.editPostInnerBody(postParam: PostParam) =
    postParam.copy(
        id = postParam.id,
    ).run {
        (repository as PostRepoImp).editPost(this)
    }
