package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.VideoCompressModel

import tr.a_2

 /**
  * Upload updates go to compressState, the same stream that carries compression updates.
  */
 internal suspend fun AddEditPostViewModel.collectVideoUpload(model: VideoCompressModel) {
            a_2.a.a("JohnDoe observeOnVideoUpload $model")
            compressState.emit(model)
      }
