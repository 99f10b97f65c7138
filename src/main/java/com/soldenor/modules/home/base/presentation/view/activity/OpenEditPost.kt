/*
 * Turns a PostUIModel into a PostParam and calls router.e with HomeScreens.AddEditPost holding it,
 * instead of the null that OpenAddPost passes.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.e
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import r5.b_2

private class OpenEditPost(private val router: b_2<HomeScreens>) : (PostUIModel) -> Unit {
    override fun invoke(model: PostUIModel) = router.e(HomeScreens.AddEditPost(
        model.run {
            // Field-by-field copy: id becomes postID, while caption, target, selectedTarget and
            // mediaList carry over under the same names.
            PostParam(
                postID = id,
                caption = caption,
                target = target,
                selectedTarget = selectedTarget,
                mediaList = mediaList
            )
        }
    ))
}
