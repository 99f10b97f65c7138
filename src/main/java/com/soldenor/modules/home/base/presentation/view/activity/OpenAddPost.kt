/*
 * Calls router.e with HomeScreens.AddEditPost holding null, where OpenEditPost passes a PostParam
 * built from a post.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import com.arkivanov.decompose.router.stack.e
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import r5.b_2

internal class OpenAddPost(private val router: b_2<HomeScreens>) : () -> Unit {
    override fun invoke() = router.e(HomeScreens.AddEditPost(null))
}
