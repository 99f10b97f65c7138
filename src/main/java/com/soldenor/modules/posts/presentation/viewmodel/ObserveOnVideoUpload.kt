/*
 * Subscribes the view model to the repository compressor's flow, passing each emitted value to
 * observeOnVideoUploadResult and subscribing again after any failure.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.soldenor.modules.posts.data.source.upload_source.VideoRepImp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tr.a_2

fun AddEditPostViewModel.observeOnVideoUpload() {
    viewModelScope.launch {
        // collectLatest cancels the handling of an older value once a newer one arrives.
        runCatching {
            (videoRepo as VideoRepImp)
                .compressor
                .compressFlow
                .collectLatest { observeOnVideoUploadResult(it) }
        }.onFailure {
            a_2.a.a("JaneDoe observeOnVideoUploadErr $it")
            // Start observing again after a failure
            observeOnVideoUpload()
        }
    }
}
