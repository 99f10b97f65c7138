/*
 * A post click handler that accepts a PostUIModel and does nothing with it.
 */
package com.soldenor.modules.community.presentation.view.activity

import com.soldenor.modules.posts.presentation.uimodel.PostUIModel

private class IgnorePostClick : (PostUIModel) -> Unit {
    override fun invoke(post: PostUIModel) = Unit
}
