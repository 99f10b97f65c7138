/*
 * Sets up the add or edit post screen. It first resets the post model's success flag. Unless the
 * upload status in uiState counts as active, it clears the media selection. It then loads the
 * passed PostParam, or an empty one, into AddEditPostViewModel, chooses the selected class and
 * fills the media state.
 */
package com.soldenor.modules.posts.presentation.view

import androidx.compose.runtime.MutableState
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.uimodel.ClassUI
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.posts.data.model.PostParam
import com.soldenor.modules.posts.presentation.uimodel.PostTarget
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import confirmupload.VideoUploadModel
import kotlinx.coroutines.CoroutineScope
import mappers.PostTargetMapper
import app.reports.ui.ReportUiUtils
import status.StatusUtils
import strings.StringResources

internal class InitScreenNewSync(
    private val viewModel: AddEditPostViewModel,
    private val baseViewModel: AppInfoViewModel,
    private val postParam: PostParam?,
    private val uiState: MutableState<BaseUIModel<VideoUploadModel>>,
    private val classViewModel: ClassesViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = this.viewModel
        viewModel.postModel.assignSuccess(false)
        // When the status is active, only the success flag changes, and param, class and media
        // keep their current values.
        if (!StatusUtils.isActive((this.uiState.value.data as VideoUploadModel).status)) {
            this.baseViewModel.clearMediaSelection()
            val mediaState = viewModel.mediaState
            val param = this.postParam
            if (param != null) {
                viewModel.setParam(param)
                // A CLASS target selects a class built from target_id, with an empty id if
                // target_id is null, and the class label. A Nursery target selects the nursery
                // class. Any other target leaves the selection unchanged. These branches write
                // selectedClassFlow directly rather than calling setSelectedClass.
                if (PostTargetMapper.toPostTarget(param.target) == PostTarget.CLASS) {
                    this.classViewModel.selectedClassFlow.value =
                        ClassUI(param.target_id ?: "", StringResources.current.classLabel, true)
                } else if (PostTargetMapper.toPostTarget(param.target) == PostTarget.Nursery) {
                    this.classViewModel.selectedClassFlow.value = ClassUI.nursery()
                }

                // Each media entry is mapped to a UI model, and a param without media shows an
                // empty list.
                val media = param.media?.map { ReportUiUtils.toMediaUIModel(it) }
                mediaState.showData(media ?: emptyList())
            } else {
                // Without a param the screen starts blank, with nursery chosen through
                // setSelectedClass.
                viewModel.setParam(PostParam())
                this.classViewModel.setSelectedClass(ClassUI.nursery(), true)
                mediaState.showData(emptyList())
            }
        }
    }
}
