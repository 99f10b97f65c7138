/*
 * Suspend effect that, given a gallery model, puts a GalleryResponse built from its id, title and
 * itemID (as type) into the view model's gallery state. A null model leaves that state unchanged,
 * and the scope is not used.
 */
package com.soldenor.modules.reports.events.details.presentation.view

import com.soldenor.modules.gallery.data.model.GalleryResponse
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.viewmodel.TeacherGalleryViewModel
import kotlinx.coroutines.CoroutineScope

class AddEventAlbumEffect(
    val model: GalleryUIModel?,
    val viewModel: TeacherGalleryViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model?.let { model ->
            viewModel.galleryState.assignData(
                GalleryResponse(
                    model.id,
                    model.title,
                    type = model.itemID,
                ),
            )
        }
    }
}
