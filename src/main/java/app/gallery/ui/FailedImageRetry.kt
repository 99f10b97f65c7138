/*
 * Handles a tapped image with its index and item, restarting an upload only when that item is an
 * ImageItem whose status is Failed. Both variant branches run the same steps, so the variant value
 * does not change the result.
 */
package app.gallery.ui

import X.L_2
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import media.ImageItem

class FailedImageRetry(
    private val galleryViewModel: TeacherGalleryViewModel,
    private val uiState: L_2<BaseUIModel<*>>,
    private val variant: Int,
) : (Int, Any) -> Unit {
    override fun invoke(index: Int, item: Any) {
        when (variant) {
            0 -> {
                if ((item as ImageItem).status == ImageStatus.Failed) {
                    // The id is read from the current uiState value at call time, so the state
                    // must already hold a GalleryResponse, or the cast throws.
                    galleryViewModel.startUpload((uiState.value.data as GalleryResponse).id)
                }
            }
            else -> {
                if ((item as ImageItem).status == ImageStatus.Failed) {
                    galleryViewModel.startUpload((uiState.value.data as GalleryResponse).id)
                }
            }
        }
    }
}
