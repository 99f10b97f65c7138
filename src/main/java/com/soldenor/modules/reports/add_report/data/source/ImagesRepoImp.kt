/*
 * Turns each MediaUploadModel into bytes through MediaFileUtils, keeping list order, and passes
 * the whole batch to ImagesDS as one upload for the report. Errors from reading or uploading are
 * not caught here, so they reach the caller.
 */
package com.soldenor.modules.reports.add_report.data.source

import com.soldenor.modules.posts.data.source.upload_source.MediaFileUtils
import kotlinx.coroutines.flow.MutableStateFlow
import app.gallery.serializers.MediaUploadModel
import repository.AddImagesRepository

class ImagesRepoImp(
    private val imageSource: ImagesDS,
) : AddImagesRepository {


    private val _loadingState = MutableStateFlow(false)

    private val _imagesData = MutableStateFlow(MediaUploadModel(photoPath = ""))

    override suspend fun uploadChunkImages(
        reportId: String,
        images: List<MediaUploadModel>
    ): Boolean {

        val data: List<ByteArray> = images.map {
            val mData = MediaFileUtils.readImageAsBytes(it.data)
            mData
        }

        imageSource.uploadImages(
            reportId = reportId,
            images = data
        )

        // The upload response is not checked.
        return true
    }

}
