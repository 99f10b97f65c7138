/*
 * Maps a list index to what LikeItemKeyLambda returns for the interaction at that index, which is
 * always null.
 */
package com.soldenor.modules.posts.presentation.view

import kotlin.jvm.internal.Lambda
import app.model.serialization.PostInteractionUI

class LikeItemIndexLambda(
    private val parentItem: LikeItemKeyLambda,
    private val items: List<PostInteractionUI>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return parentItem(items[index])
    }
}
