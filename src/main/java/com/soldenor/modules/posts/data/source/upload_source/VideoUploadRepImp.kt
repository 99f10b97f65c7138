package com.soldenor.modules.posts.data.source.upload_source

import confirmupload.ConfirmingUploadParam
import confirmupload.VideoUploadModel
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import app.upload.UploadingParam

class VideoUploadRepImp() {
    private suspend fun FlowCollector<UploadingParam>.emitUploadingParam(
        videoModel: VideoUploadModel,
        uploadModel: VideoUploadModel,
        fileName: String
    ) {
        // A failed size lookup is logged and becomes 0, so the param is still emitted.
        val size = try {
            getFileSize(videoModel.data as Any)
        } catch (e: Exception) {
            AppLogger.d("AppDebug File size failed $e")
            0
        }

        // length_ and size carry the same byte count; a missing duration is sent as "0".
        val uploadingParam = UploadingParam(
            ConfirmingUploadParam(
                referID = videoModel.referID,
                length_ = size.toLong(),
                size = size.toLong(),
                duration = uploadModel.mediaUploadModel.duration
                    ?: "0",
                src = uploadModel.mediaSource
            ),
            fileName = fileName,
            uploadModel = uploadModel.mediaUploadModel,
        )
        AppLogger.d("AppDebugVideoIssue: getUploadData    $uploadingParam")
        emit(uploadingParam)
    }


}
