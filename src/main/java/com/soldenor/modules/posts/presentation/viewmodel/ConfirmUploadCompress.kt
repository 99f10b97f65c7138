/*
 * Marks video compression as finished by emitting full progress, then shows the post model built
 * from the current parameter state.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.VideoCompressModel
import mapping.buildModel

internal class ConfirmUploadCompress(private val viewModel: AddEditPostViewModel) {
    suspend operator fun invoke() {
        viewModel.compressState.emit(VideoCompressModel(progress = 1.0f))
        viewModel.postState.showData(viewModel.paramState.value.buildModel())
    }
}
