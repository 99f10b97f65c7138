package com.soldenor.modules.posts.data.source.upload_source

import app.upload.BasicAuthHeadersBuilder
import app.upload.DirectUploadRequestMain
import app.upload.DirectUploadResponse
import app.upload.ProgressModel
import app.upload.UploadDetailsResponse
import app.upload.UploadProgressListener
import app.upload.UploadService
import app.upload.UploadSettings
import app.upload.UploadingParamNew
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.serialization.kotlinx.json.json
import java.util.Base64
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.json.Json
import logging.AppLogger
import app.upload.VideoDetailsResponse

/**
 * The video host's client (Mux's direct uploads): ask for an upload address, send the file there
 * with progress on [events], wait until the host has made an asset of it, and answer the asset's
 * playback addresses. The host is the one [UploadSettings] names (the stub server in tests and the
 * start). Its JSON models are in app.upload under MuxClient's serial names.
 */
class MuxClient(
    private val settings: UploadSettings = UploadSettings(),
    private val uploadService: UploadService = UploadService(),
) {
    val muxTokenId: String get() = settings.muxTokenId
    val muxTokenSecret: String get() = settings.muxTokenSecret

    /** Upload progress; UploadProgressListener emits here as bytes go out. */
    @JvmField
    val events = MutableSharedFlow<ProgressModel>(extraBufferCapacity = 64)
    val progressFlow: SharedFlow<ProgressModel> get() = events

    private val client = HttpClient(OkHttp) {
        expectSuccess = true
        install(HttpTimeout) { requestTimeoutMillis = 60_000 }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; encodeDefaults = true }) }
    }

    suspend fun startUploadVideo(param: UploadingParamNew): Resource<MuxAssetUploadInfo> = try {
        val bytes = MediaFileUtils.readFileAsBytes(param.mediaModel.data)
        val base = settings.videoHostUrl.trimEnd('/')
        val upload = client.post("$base/video/v1/uploads") {
            headers(BasicAuthHeadersBuilder(this@MuxClient, 2))
            setBody(DirectUploadRequestMain())
        }.body<DirectUploadResponse>().data
        AppLogger.log("AppDebug: Mux upload ${upload.id} of ${bytes.size} bytes")
        uploadService.put(upload.url, bytes, UploadProgressListener(bytes, this, 1))
        val assetId = awaitAsset(base, upload.id)
        val playbackId = client.get("$base/video/v1/assets/$assetId") {
            headers(BasicAuthHeadersBuilder(this@MuxClient, 1))
        }.body<VideoDetailsResponse>().data.playback_ids.first { it.policy == "public" }.id
        Resource.Success(
            MuxAssetUploadInfo(assetId, playbackId, settings.streamUrl(playbackId), settings.thumbnailUrl(playbackId))
        )
    } catch (e: ClientRequestException) {
        Resource.Failed(e.response.status.value, e.message)
    } catch (e: UploadService.UploadFailed) {
        Resource.Failed(e.code, e.message.orEmpty())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        Resource.Failed(-1, e.message.orEmpty())
    }

    /** The asset id, once the host has one for the upload; fails after the settings' attempts. */
    private suspend fun awaitAsset(base: String, uploadId: String): String {
        repeat(settings.pollAttempts) {
            val assetId = client.get("$base/video/v1/uploads/$uploadId") {
                headers(BasicAuthHeadersBuilder(this@MuxClient, 1))
            }.body<UploadDetailsResponse>().data.asset_id
            if (assetId.isNotEmpty()) return assetId
            delay(settings.pollIntervalMillis)
        }
        throw IllegalStateException("The video host made no asset of upload $uploadId")
    }

    companion object {
        fun encodeBasicAuth(tokenId: String, tokenSecret: String): String =
            Base64.getEncoder().encodeToString("$tokenId:$tokenSecret".toByteArray())
    }
}
