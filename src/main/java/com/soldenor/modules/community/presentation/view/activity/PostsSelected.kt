/*
 * Handles a post selection by converting the post with PostVideoMapper.toVideoPlayerModels. It
 * then passes the resulting list, together with the unchanged index, to onPostClick. The index is
 * neither checked nor used for any lookup here.
 */
package com.soldenor.modules.community.presentation.view.activity

import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import mappers.PostVideoMapper

private class PostsSelected(
    private val onPostClick: (Int, List<VideoPlayerUIModel>) -> Unit,
) : Function2<Int, PostUIModel, Unit> {
    override fun invoke(
        index: Int,
        post: PostUIModel,
    ) {
        (onPostClick)(
            index,
            PostVideoMapper.toVideoPlayerModels(post),
        )
    }
}
