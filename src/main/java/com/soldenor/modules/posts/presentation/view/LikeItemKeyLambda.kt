package com.soldenor.modules.posts.presentation.view

import kotlin.jvm.internal.Lambda

// Default content type: no item gets a content type.
object LikeItemKeyLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns null for every item, so no like gets a content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
