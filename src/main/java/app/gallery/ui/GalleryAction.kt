/*
 * Routes several gallery events to TeacherGalleryViewModel by variant: 0 sets the album type, 1,
 * 2, 4 and 5 replace the whole media list, and any other variant removes one item by index.
 */
package app.gallery.ui

import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import media.ImageItem

class GalleryAction(
    private val galleryViewModel: TeacherGalleryViewModel,
    private val variant: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (variant) {
            0 -> {
                galleryViewModel.updateAlbumType(p1 as AlbumType)
            }
            1, 2, 4, 5 -> {
                galleryViewModel.mediaItems.value = p1 as List<ImageItem>
            }
            else -> {
                // Removal works on a copy that is then assigned back, so the previous list object
                // stays unchanged; an index outside the list throws.
                galleryViewModel.mediaItems.value = galleryViewModel.mediaItems.value.toMutableList().apply {
                    removeAt(p1 as Int)
                }
            }
        }
    }
}
