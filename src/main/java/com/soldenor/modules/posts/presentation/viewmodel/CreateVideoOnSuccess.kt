package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.modules.posts.data.source.upload_source.BunnyResponse
import com.soldenor.modules.posts.data.source.upload_source.UploadingParam
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class CreateVideoOnSuccess(
    private val viewModel: AddEditPostViewModel,
    private val uploadingParam: UploadingParam
) : (BunnyResponse) -> Unit {
    override fun invoke(p1: BunnyResponse) {
        // Each upload gets a new SupervisorJob kept on the view model, so that upload can be
        // cancelled through uploadJob.
        viewModel.uploadJob = SupervisorJob()
        viewModel.viewModelScope.launch(viewModel.uploadJob!!) {
            starUploading(viewModel, uploadingParam, p1)
        }
    }
}
