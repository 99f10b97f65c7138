/*
 * Creates a post from the given PostParam through the view model's post repository and returns the
 * resulting PostModel.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.data.source.PostRepoImp

internal class CreatePostRequest(
    private val viewModel: AddEditPostViewModel,
    private val postParam: PostParam
) : suspend () -> PostModel {
    /**
     * The cast requires postRepo to be a PostRepoImp; any other type throws ClassCastException
     * when the request runs.
     */
    override suspend fun invoke(): PostModel =
        (viewModel.postRepo as PostRepoImp).createPost(postParam)
}
