package app.upload

import com.soldenor.core.di.module.ApiHost

/**
 * Where videos are uploaded and streamed from, and the video host's API credentials. The
 * setting "soldenor.video.url" (a system property) points the video host elsewhere; without it,
 * a set "soldenor.api.url" is used too (the stub server answers the host's paths), else Mux.
 */
class UploadSettings {
    val videoHostUrl: String
        get() = System.getProperty(SETTING)?.takeIf { it.isNotBlank() }
            ?: System.getProperty(ApiHost.SETTING)?.takeIf { it.isNotBlank() }
            ?: "https://api.mux.com"

    /** Playback address of a public playback id. */
    fun streamUrl(playbackId: String): String = "https://stream.mux.com/$playbackId.m3u8"

    fun thumbnailUrl(playbackId: String): String = "https://image.mux.com/$playbackId/thumbnail.jpg"

    val muxTokenId: String get() = System.getProperty("soldenor.mux.token", "")
    val muxTokenSecret: String get() = System.getProperty("soldenor.mux.secret", "")

    /** How often and how long to wait for the host to turn an upload into an asset. */
    val pollIntervalMillis: Long = 1_000
    val pollAttempts: Int = 60

    companion object {
        const val SETTING = "soldenor.video.url"
    }
}
