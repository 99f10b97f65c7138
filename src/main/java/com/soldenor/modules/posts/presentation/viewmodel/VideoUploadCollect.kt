/*
 * Logs one upload state and emits it into the same compressState flow that compression states use.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.VideoCompressModel

import logging.AppLogger

 internal suspend fun AddEditPostViewModel.collectVideoUpload(model: VideoCompressModel) {
            AppLogger.log("JohnDoe observeOnVideoUpload $model")
            compressState.emit(model)
      }
