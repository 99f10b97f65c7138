/*
 * Logs one compression state, then emits it into the view model's compressState flow.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.VideoCompressModel

import logging.AppLogger

 internal suspend fun AddEditPostViewModel.collectVideoCompression(model: VideoCompressModel) {
            AppLogger.log("JohnDoe observeOnVideoCompression $model")
            compressState.emit(model)
      }
