/*
 * Turns picked videos into upload parameters for posts and sends them to the video service.
 * compressVideo either compresses every video with VideoCompressor or copies the first one into
 * the cache. It then maps each resulting (index, path) pair to an UploadingParam carrying sizes
 * and duration. While compression runs, its callbacks write the current stage and progress into
 * compressState. getBunnyVideo polls the service until the video reports resolutions. starUpload
 * passes a file and a BunnyResponse to videoDs and returns a path built from the selected
 * community.
 */
package com.soldenor.modules.posts.data.source.upload_source

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.StorageConfiguration
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.gallery.data.model.VideoUploadModel
import com.soldenor.modules.posts.data.UploadVideoParam
import com.soldenor.modules.posts.data.VideoCompressModel
import com.soldenor.modules.posts.data.VideoCompressStatus
import com.soldenor.modules.user.data.source.UserDs
import repository.VideoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import logging.Logger
import storage.VideoPaths
import java.io.File
import java.util.Calendar

class VideoRepImp(
    private val videoDs:VideoDS,
    private val context: Context,
    private val userDs: UserDs,
    private val appSharedRepository: AppSharedRepository
):
    VideoRepository{

    /**
     * The result is cacheDir followed directly by fileName, with no separator added. Copies of
     * later videos in one compressVideo call get "_" and their index appended, and an existing
     * file with that name is overwritten.
     */
    private fun copyVideoToCache(videos: List<VideoUploadModel>,videoIndex: Int,fileName:String): String {
        val videoPath = videos[videoIndex].path
        // With fileName "7_42_trip_1000", index 0 gives cacheDir + "7_42_trip_1000" and index 2
        // gives cacheDir + "7_42_trip_1000_2".
        val outPath = VideoPaths.cacheDir + fileName + if (videoIndex == 0) "" else "_$videoIndex"
        val originalVideoFile = File(videoPath)
        val outVideoFile = File(outPath)
        originalVideoFile.copyTo(outVideoFile, overwrite = true)
        return outVideoFile.path
    }
    /**
     * Holds the latest compression stage for the video a callback last reported on; in this class
     * only onStart and onProgress write it.
     */
    private val compressState = MutableStateFlow(VideoCompressModel())
    override suspend fun compressVideo(
        desc:String,
        videos: List<VideoUploadModel>,
    ): Flow<UploadingParam> {
        // The user, community and timestamp are read once here, so every video from this call
        // shares the same exFileName.
        val uid = userDs.getCurrentUserWithEmpty().id
        val cid = appSharedRepository.getSelectedCommunity()?.id ?: ""
        val timeStamp = Calendar.getInstance().timeInMillis
        // For example, community "7", user "42", desc "trip" and time 1000 give "7_42_trip_1000".
        // With no selected community the name starts with "_". Only the first 50 characters of
        // desc are used.
        val exFileName = "${cid}_${uid}_${desc.take(50).replace(File.separatorChar, '_')}_$timeStamp"

        // Videos larger than 15 MB are compressed; smaller ones are only copied to the cache
        val compressPathFlow = if (File(videos.first().path).length()/1048576 > 15 ){
            callbackFlow {
                // VideoCompressor.start reports back through the listener, so each callback sends
                // its (index, path) result into this flow's channel with trySend.
                withContext(Dispatchers.IO) {

                    val uris=ArrayList<Uri>()
                    videos.forEach {
                        uris.add(it.uri)
                    }
                    VideoCompressor.start(
                        context,
                        uris,
                        false,
                        storageConfiguration = StorageConfiguration(
                            exFileName,
                            VideoPaths.compressDir,
                            false
                        ),
                        configureWith = Configuration(
                            quality = VideoQuality.VERY_HIGH,
                            isMinBitrateCheckEnabled = false,
                            disableAudio = false,
                            keepOriginalResolution = false,
                        ),
                        object : CompressionListener {
                            override fun onCancelled(index: Int) {
                                Logger.d("VideoDebug: Compress: canceled")
                                // A cancelled video falls back to a cache copy of its original, so
                                // the collector still gets a path for that index.
                                trySend(index to copyVideoToCache(videos, index,exFileName))
                            }

                            override fun onProgress(index: Int, percent: Float) {
                                Logger.d("VideoDebug: Compress: progress $percent")
                                compressState.value = VideoCompressModel(
                                    "",
                                    originalPath = videos[index].path,
                                    status = VideoCompressStatus.IN_PROGRESS,
                                    progress = percent - (percent * 90 / 100)
                                )
                            }

                            override fun onStart(index: Int) {
                                Logger.d("VideoDebug: Compress: started")
                                compressState.value = VideoCompressModel(
                                    "",
                                    originalPath = videos[index].path,
                                    status = VideoCompressStatus.STARTED,
                                    progress = 0f
                                )
                            }

                            override fun onSuccess(index: Int, size: Long, path: String?) {
                                Logger.d("VideoDebug: Compress: success")
                                // A success with no output path is handled like a failure, by
                                // copying the original into the cache.
                                val videoPath = if (path.isNullOrEmpty()){
                                    copyVideoToCache(videos, index,exFileName)
                                }else path
                                trySend(index to videoPath)
                            }

                            override fun onFailure(index: Int, failureMessage: String) {
                                Logger.d("VideoDebug: Compress: fail $failureMessage")
                                trySend(index to copyVideoToCache(videos, index,exFileName))
                            }

                        }
                    )
                }
                // Suspends the producer after start returns, so later callbacks can still send.
                // The close block runs when the collector stops.
                awaitClose { this.channel.close() }
            }
        }else{
            // In this branch only the first video is used, always under index 0, so any further
            // videos in the list produce no result.
            flow { emit(0 to copyVideoToCache(videos, 0,exFileName))}
        }

        return compressPathFlow.map { (index, compressedPath)->
            val compressedSize = File(compressedPath).length()
            val originalSize = File(videos[index].path).length()
            val mediaRetriever = MediaMetadataRetriever()
            // The finally releases the retriever even when setDataSource throws. A missing
            // duration becomes 0. The value is the platform's duration metadata, in milliseconds.
            val duration = try {
                mediaRetriever.setDataSource(context, Uri.fromFile(File(compressedPath)))
                mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLong() ?: 0
            } finally {
                mediaRetriever.release()
            }
            val uploadVideoParam =
                UploadVideoParam(desc, size_after_compression = compressedSize, size_before_compression = originalSize, duration = duration.toString())
            // exFileName is passed with every result, including results for later videos whose
            // file name carries an index suffix.
            return@map UploadingParam(uploadVideoParam,compressedPath, exFileName, sourceType = MediaSourceType.POSTS)
        }
    }

    // Polls the video until its resolutions are available; a failed request is thrown to the caller
    override suspend fun getBunnyVideo(id:String): BunnyResponse {
        val credentials = userDs.getBunnyCredentials()
        // Every attempt, including the first, waits 6000 ms before the request, so a result never
        // comes back sooner than that.
        delay(6000)
        val response = videoDs.getBunnyVideo(endpoint = "https://video.bunnycdn.com/library/"+credentials.libraryID+"/videos/"+ id, headers = mapOf("AccessKey" to credentials.accessKey))
        return  if (response.availableResolutions!=null){
            response
        }else {
            // Each retry is another recursive suspend call with the same id, so polling continues
            // until availableResolutions is non-null.
            getBunnyVideo(id)
        }
    }

    suspend fun getLinkPath(id: String): String {
        val selectedCommunity = appSharedRepository.getSelectedCommunity()
        // For community "7" and id "/cache/7_42_trip_1000", the result is
        // "posts/7/7_42_trip_1000". With no selected community, the template writes
        // "posts/null/...".
        return "posts/${selectedCommunity?.id}/${File(id).name}"
    }

    override suspend fun starUpload(id: String,response: BunnyResponse):String{
        // The id is treated as a local file path. The link path is built only after uploadVideo
        // returns, and it uses whichever community is selected at that moment.
        videoDs.uploadVideo(response ,File(id) )
        return getLinkPath(id)
    }
}
