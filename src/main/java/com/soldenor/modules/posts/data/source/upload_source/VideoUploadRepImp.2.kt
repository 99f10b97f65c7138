package com.soldenor.modules.posts.data.source.upload_source

import app.upload.UploadService
import app.upload.UploadSettings
import app.upload.UploadingParam
import com.soldenor.SmallPadding
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.user.data.source.UserDataStore
import confirmupload.VideoUploadModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Instant
import logging.AppLogger

class VideoUploadRepImp(
    uploadService: UploadService,
    uploadSettings: UploadSettings,
    private val uploader: MuxClient,
    private val mediaSource: ConfirmVideoUploadDataSource,
    private val userSource: UserDataStore,
    private val localSource: AppSharedRepository,
) {

    suspend fun prepareVideoUploadModel(dataModel: VideoUploadModel): Flow<Resource<MuxAssetUploadInfo?>> {
        val currentUser = userSource.getCurrentUser()
        val backupId = dataModel.referID

        // Community id (empty when none is selected) + user id + referID + epoch millis, e.g.
        // "c1_u7_r3_12345"; with no community the path starts with "_".
        val folderPath = localSource.getSelectedCommunity()?.id.orEmpty() +
            "_" + currentUser.id + "_" + backupId + "_" + Instant.now().toEpochMilliseconds()
        AppLogger.log(AppLogger.instance,"AppDebug: compressVideos started")
        // Cold flow: compression runs only once collected, though the log above fires at call
        // time.
        return flow {
            try {
                // emit is passed in so compressVideos reports progress through this same flow.
                compressVideos(dataModel, { emit(it) }, folderPath)?.collect { r ->
                    emit(r)
                }
            } catch (ex: Exception) {
                AppLogger.log(AppLogger.instance,"AppDebug: compressVideos Exception: ${ex.stackTraceToString()}")
                // Any exception ends the flow with code -1; the message may be empty.
                emit(Resource.Failed(-1, ex.localizedMessage.orEmpty()))
            }
        }
    }

    suspend fun starUpload(uploadingParam: UploadingParam): Resource<MuxAssetUploadInfo> {
        SmallPadding
        return uploader.startUploadVideo(uploadingParam)
    }
}
