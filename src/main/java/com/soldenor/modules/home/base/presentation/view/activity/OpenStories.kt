/*
 * Takes a StoryUIModel and calls router.e with HomeScreens.Stories holding it, passing the model
 * as given rather than wrapping it in AppScreensNavigation.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.e
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import r5.b_2

internal class OpenStories(private val router: b_2<HomeScreens>) : (StoryUIModel) -> Unit {
    override fun invoke(storyUIModel: StoryUIModel) =
        router.e(HomeScreens.Stories(storyUIModel))
}
