/*
 * Creates a video record in a Bunny Stream library and returns the BunnyResponse, using
 * credentials read from the user data source on each call.
 */
package com.soldenor.modules.posts.presentation.viewmodel

import com.soldenor.modules.posts.data.source.upload_source.BunnyResponse
import com.soldenor.modules.posts.data.source.upload_source.UploadingParam
import com.soldenor.modules.posts.data.source.upload_source.VideoRepImp
import java.io.File

internal class CreateVideoRequest(
    private val viewModel: AddEditPostViewModel,
    private val uploadingParam: UploadingParam
) : suspend () -> BunnyResponse {
    override suspend fun invoke(): BunnyResponse {
        // Only the file name becomes the title, with every ".mp4" removed, so
        // "/sdcard/Movies/trip.mp4" gives "trip".
        val fileName = uploadingParam.filePath
        // The cast requires videoRepo to be a VideoRepImp; any other type throws
        // ClassCastException.
        val videoRepo = viewModel.videoRepo as VideoRepImp
        val userDs = videoRepo.userDs
        val credential = userDs.getBunnyCredentials()
        // The library ID goes into the path, the access key into the AccessKey header, and the
        // collection ID into the query.
        return videoRepo.videoDs.createBunnyVideos(
            "https://video.bunnycdn.com/library/${credential.libraryID}/videos",
            headers = mapOf(Pair("AccessKey", credential.accessKey)),
            query = mapOf(
                Pair("collectionId", credential.collectionID),
                Pair("title", File(fileName).name.replace(".mp4", "")),
            )
        )
    }
}
