/*
 * Receives an index and a PostUIModel, converts the post with toVideoParams, and calls router.c
 * with AppScreensNavigation.Video carrying those params inside HomeScreens.Navigation; invoke
 * itself returns Unit.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.c
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import r5.b_2
import t7.toVideoParams

private class OpenVideo(private val router: b_2<HomeScreens>) : (Int, PostUIModel) -> Unit {
    override fun invoke(_idx: Int, post: PostUIModel) {
        router.c(HomeScreens.Navigation(AppScreensNavigation.Video(post.toVideoParams())))
    }
}
