package com.soldenor.modules.posts.presentation.view

import app.gallery.serializers.MediaUploadModel

// Content type of a list item: always null
class AddEditPostItemNullLambda(private val items: List<MediaUploadModel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items still throws, even though the item itself is unused.
        this.items[index]
        return null
    }
}
