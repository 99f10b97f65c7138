/*
 * An immutable record pairing an id, a title and a GalleryUIModel with a header flag.
 */
package app.ui.render

import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel

internal data class ItemSectionGrid(
    val id: String,
    val isHeader: Boolean,
    val title: String,
    val data: GalleryUIModel
)
