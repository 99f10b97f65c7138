/*
 * Builds the parameter for adding a gallery and, when invoked, starts the add on the view model,
 * so an instance can be passed wherever a no-argument callback is expected. The parameter is
 * narrowed twice before use: nursery albums, and class galleries aimed at no class or at all
 * classes, lose their last two fields.
 */
package com.soldenor.modules.gallery.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.gallery.data.model.GalleryType
import com.soldenor.modules.gallery.presentation.param.AlbumType
import com.soldenor.modules.gallery.presentation.param.GalleryParam
import kotlinx.coroutines.launch

class GalleryAddAction(
    private val galleryParam: GalleryParam,
    private val viewModel: TeacherGalleryViewModel,
) : () -> Unit {
    override fun invoke() {
        // Keeps the first two fields and clears the last two.
        val param = if (galleryParam.type == AlbumType.NURSERY.type) {
            galleryParam.copy(galleryParam.component1(), galleryParam.component2(), null, null)
        } else {
            galleryParam
        }
        viewModel.apply {
            // Read before the launch, so the add uses the items selected at the moment of
            // invocation rather than when the coroutine runs.
            val selectedItems = mediaItems.value
            val targetParam = if (param.type == GalleryType.CLASS.type && (param.selectedID?.isEmpty() == true || param.selectedID == ClassUI.allClasses().id)) {
                param.copy(param.component1(), param.component2(), null, null)
            } else {
                param
            }

            viewModelScope.launch { addGallery(targetParam, selectedItems) }
        }
    }
}
