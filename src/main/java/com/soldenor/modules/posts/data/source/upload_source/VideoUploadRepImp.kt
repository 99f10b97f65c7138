package com.soldenor.modules.posts.data.source.upload_source

import app.upload.UploadService
import app.upload.UploadSettings
import app.upload.UploadingParamNew as UploadingParam
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.user.data.source.UserDataStore
import confirmupload.ConfirmingUploadParam
import confirmupload.VideoUploadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock
import logging.AppLogger

/**
 * The video upload path of the progress banner (VideoUploadViewModel): prepare the upload param
 * of the picked video, send it to the video host through [uploader], and give the confirm calls
 * ([mediaSource]) the hosted address.
 */
class VideoUploadRepImp(
    uploadService: UploadService,
    uploadSettings: UploadSettings,
    val uploader: MuxClient,
    val mediaSource: ConfirmVideoUploadDataSource,
    private val userSource: UserDataStore,
    private val localSource: AppSharedRepository,
) {

    suspend fun prepareVideoUploadModel(dataModel: VideoUploadModel): Flow<UploadingParam> {
        val currentUser = userSource.getCurrentUser()
        val referId = dataModel.referID

        // Community id (empty when none is selected) + user id + referID + epoch millis, e.g.
        // "c1_u7_r3_12345"; with no community the path starts with "_".
        val folderPath = localSource.getSelectedCommunity()?.id.orEmpty() +
            "_" + currentUser.id + "_" + referId + "_" + Clock.System.now().toEpochMilliseconds()
        AppLogger.log(AppLogger.logger, "AppDebug: compressVideos started")
        // Cold flow: the param is built only once collected, though the log above fires at call
        // time. The video goes as picked: the compressor (LightCompressor) isn't available here.
        return flow {
            emitUploadingParam(dataModel, dataModel, folderPath)
        }
    }

    private suspend fun FlowCollector<UploadingParam>.emitUploadingParam(
        videoModel: VideoUploadModel,
        uploadModel: VideoUploadModel,
        fileName: String
    ) {
        // A failed size lookup is logged and becomes 0, so the param is still emitted.
        val size = try {
            MediaFileUtils.getFileSize(videoModel.mediaUploadModel.data)
        } catch (e: Exception) {
            AppLogger.d("AppDebug File size failed $e")
            0
        }

        // Both sizes carry the same byte count; a missing duration is sent as "0".
        val uploadingParam = UploadingParam(
            ConfirmingUploadParam(
                referID = videoModel.referID,
                size_before_compression = size.toLong(),
                size_after_compression = size.toLong(),
                duration = uploadModel.mediaUploadModel.duration
                    ?: "0",
                mediaSourceType = uploadModel.mediaSource
            ),
            uploadFileName = fileName,
            mediaModel = uploadModel.mediaUploadModel,
        )
        AppLogger.d("AppDebugVideoIssue: getUploadData    $uploadingParam")
        emit(uploadingParam)
    }

    suspend fun starUpload(uploadingParam: UploadingParam): Resource<MuxAssetUploadInfo> {
        return uploader.startUploadVideo(uploadingParam)
    }

    /**
     * Uploads, then answers the confirm param with the hosted video's address and thumbnail; a
     * refused upload fails the flow with the host's code and message.
     */
    fun startUpload(uploadingParam: UploadingParam): Flow<ConfirmingUploadParam> = flow {
        when (val result = starUpload(uploadingParam)) {
            is Resource.Success -> emit(
                uploadingParam.param!!.copy(src = result.data.videoUrl, thumbnail = result.data.thumbnailUrl)
            )
            is Resource.Failed -> throw UploadService.UploadFailed(result.code, result.message)
        }
    }
}
