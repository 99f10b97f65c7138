package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.VideoCompressModel

import tr.a_2

 /**
  * Relays each compression update into compressState, in the order it arrives.
  */
 internal suspend fun AddEditPostViewModel.collectVideoCompression(model: VideoCompressModel) {
            a_2.a.a("JohnDoe observeOnVideoCompression $model")
            compressState.emit(model)
      }
