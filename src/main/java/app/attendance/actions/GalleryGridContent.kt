/*
 * Supplies the body of a lazy grid: when invoked with a LazyGridScope it registers one item per
 * entry of galleryItems. Every item shares one content-type function and one item-content
 * function, both built from the same list; the item content also gets the selection flags, the
 * click and toggle callbacks and the three MutableState holders. PullRefreshContent creates and
 * remembers an instance and passes it as its grid's content.
 */
package app.attendance.actions

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.soldenor.modules.gallery.presentation.view.custom.`GalleryViewComposeKt$GalleryViewCompose$lambda$33$lambda$32$lambda$31$lambda$30$lambda$29$$inlined$itemsIndexed$default$3`
import com.soldenor.modules.gallery.presentation.view.custom.`GalleryViewComposeKt$GalleryViewCompose$lambda$33$lambda$32$lambda$31$lambda$30$lambda$29$$inlined$itemsIndexed$default$4`

/**
 * Adds one grid item per gallery entry.
 */
class GalleryGridContent(
    val galleryItems: List<Any?>,
    pullToRefreshState: Boolean,
    val isSingleSelectionModeEnabled: Boolean,
    val onItemClick: (Any?) -> Unit,
    val onItemLongClick: (Any?) -> Unit,
    val isMultiSelectionModeEnabled: Boolean,
    val onToggleSelection: (Any?) -> Unit,
    val loader: MutableState<*>,
    val errorContent: MutableState<*>,
    val noDataFound: MutableState<*>,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        val items = galleryItems
        // The count is read once per invocation, so an empty list registers no items at all.
        val size = items.size
        val contentType =
            `GalleryViewComposeKt$GalleryViewCompose$lambda$33$lambda$32$lambda$31$lambda$30$lambda$29$$inlined$itemsIndexed$default$3`(items)
        val itemContent =
            `GalleryViewComposeKt$GalleryViewCompose$lambda$33$lambda$32$lambda$31$lambda$30$lambda$29$$inlined$itemsIndexed$default$4`(
                items,
                isSingleSelectionModeEnabled,
                onItemClick,
                onItemLongClick,
                isMultiSelectionModeEnabled,
                onToggleSelection,
                loader,
                errorContent,
                noDataFound,
            )
        val composableItemContent = androidx.compose.runtime.internal.a_2(true, 1229287273, itemContent)
        // With null key and span, items are identified by their position and use the default span;
        // contentType and the wrapped itemContent look entries up in the same list instance.
        scope.items(size, null, null, contentType, composableItemContent)
    }
}
