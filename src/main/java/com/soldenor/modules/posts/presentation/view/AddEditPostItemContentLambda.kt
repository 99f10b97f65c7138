package com.soldenor.modules.posts.presentation.view

import app.gallery.serializers.MediaUploadModel

// Builds the key of a list item from its index and the item itself
class AddEditPostItemContentLambda(
    private val key: (Int, MediaUploadModel) -> Any,
    private val items: List<MediaUploadModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws. The key function receives both the index and the item.
        return this.key.invoke(index, this.items[index])
    }
}
