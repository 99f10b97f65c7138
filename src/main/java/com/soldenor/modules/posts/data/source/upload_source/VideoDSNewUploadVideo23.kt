package com.soldenor.modules.posts.data.source.upload_source

import com.soldenor.modules.posts.data.VideoUploadStatus
import logging.AppLogger
import model.VideoUploadProgress

/** Reports upload progress of [bytes] to [dataSource] in megabytes, rounded to one decimal. */
internal fun uploadProgressListener(
    bytes: ByteArray,
    dataSource: VideoDSNew,
): suspend (Long, Long) -> Unit = { bytesSent, _ ->
    AppLogger.log("VideoUploadSent " + bytesSent + " bytes from " + bytes.size)
    val sent = bytesSent.toFloat()
    val progress = sent / bytes.size
    val megabyte = 1000000.toFloat()
    val sentMb = Math.rint(sent / megabyte * 10.0) / 10.0
    val totalMb = Math.rint(bytes.size / megabyte * 10.0) / 10.0
    val text = sentMb.toString() + "MB Of " + totalMb + "MB"
    dataSource.uploadProgress.emit(
        VideoUploadProgress(progress, totalMb, sentMb, text, VideoUploadStatus.UPLOADING)
    )
}
