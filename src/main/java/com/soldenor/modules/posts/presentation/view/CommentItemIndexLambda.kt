/*
 * Maps a list index to what CommentItemKeyLambda returns for the comment at that index, which is
 * always null.
 */
package com.soldenor.modules.posts.presentation.view

import kotlin.jvm.internal.Lambda
import app.model.serialization.PostCommentUI

class CommentItemIndexLambda(
    private val parentItem: CommentItemKeyLambda,
    private val items: List<PostCommentUI>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return parentItem(items[index])
    }
}
