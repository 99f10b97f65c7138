/*
 * Holds the gallery items belonging to one DateCategory, with its title.
 */
package app.gallery.model

import com.soldenor.core.extensions.DateCategory
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel

data class SectionUIModel(val id: DateCategory, val title: String, val items: List<GalleryUIModel>)
