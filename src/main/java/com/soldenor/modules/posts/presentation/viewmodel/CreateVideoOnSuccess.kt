package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.modules.posts.data.source.upload_source.BunnyResponse
import com.soldenor.modules.posts.data.source.upload_source.UploadingParam
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class CreateVideoOnSuccess(
    private val viewModel: AddEditPostViewModel,
    private val uploadingParam: UploadingParam
) : (BunnyResponse) -> Unit {
    override fun invoke(p1: BunnyResponse) {
        // Uploads run under a SupervisorJob kept on the view model and tied to its scope, so
        // they can be cancelled through uploadJob.
        if (viewModel.uploadJob?.isActive != true) {
            viewModel.uploadJob = SupervisorJob(viewModel.viewModelScope.coroutineContext[Job])
        }
        viewModel.viewModelScope.launch(viewModel.uploadJob!!) {
            starUploading(viewModel, uploadingParam, p1)
        }
    }
}
