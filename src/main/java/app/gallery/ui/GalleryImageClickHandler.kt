/*
 * Image-click callback that passes each clicked ImageUIModel to the view model's
 * toggleImageSelection, whatever index it was built with.
 */
package app.gallery.ui

import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.profile.presentation.custom.ImageUIModel

class GalleryImageClickHandler(
    private val viewModel: GalleryViewModel,
    private val index: Int,
) : Function1<ImageUIModel, kotlin.Unit> {

    override fun invoke(imageModel: ImageUIModel) {
        when (index) {
            0 -> viewModel.toggleImageSelection(imageModel)
            else -> viewModel.toggleImageSelection(imageModel)
        }
    }
}
