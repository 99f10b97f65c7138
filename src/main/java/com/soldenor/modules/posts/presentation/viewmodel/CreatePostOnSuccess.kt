/*
 * Handles a successful post creation by syncing the view model's post state with the returned post
 * and the current media data.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.model.PostModel

internal class CreatePostOnSuccess(val viewModel: AddEditPostViewModel) : (PostModel) -> Unit {
    override fun invoke(p1: PostModel) {
        viewModel.syncPostState(p1, viewModel.mediaState.getData())
    }

}
