/*
 * Supplies the Android side of shared declarations: Compose wrappers for video playback, web pages
 * and media picking, plus HTTP client factories, a pass-through video "compression" flow and a
 * file-size lookup. VideoPlayer builds one ExoPlayer that reads media through a Koin-provided
 * SimpleCache and releases it when the composable leaves composition. The picker composables get
 * BaseViewModel and VideoUploadViewModel from Koin and start a selection when their flag changes.
 * The Ktor clients differ only in engine and timeouts. getFileSize resolves the application
 * Context from Koin's global container, so Koin must be started before it is called.
 */
package com.soldenor

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.WebView
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.PlayerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.soldenor.core.VideoPlayerControls
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.home.base.presentation.view.MediaSelector
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import components.AppIcon
import components.LoadingIndicator
import country.countryList
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import modifiers.noRippleClickable
import okhttp3.OkHttpClient
import org.koin.compose.koinInject
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import resources.Res
import resources.ic_volume_off
import resources.ic_volume_on

val MiniPlayerHeight = 75.dp
val ControlsPadding = 10.dp

val AppName = "ExampleApp"

/**
 * Koin module with no definitions, so loading it registers nothing.
 */
internal val DefaultConfig = module { }

@Composable
fun VideoPlayer(
    modifier: Modifier,
    video: VideoPlayerUIModel,
    onVideoDispose: () -> Unit
) {
    val playerState = remember {
        mutableStateOf(false)
    }
    val cache = koinInject<SimpleCache>()
    val context = LocalContext.current
    val dataSourceFactory = remember {
        DefaultDataSource
            .Factory(context)
    }
    val isPlaying = remember { mutableStateOf(false) }
    val actualPosition = remember { mutableLongStateOf(0L) }
    val duration = remember { mutableLongStateOf(0L) }
    // Full-screen mode crops the frame to fill the view, and any other mode fits the whole frame.
    // The value is computed once, so later changes to video.config do not change it.
    val resizeMode = remember {
        mutableIntStateOf(
            if (video.config.screenMode == VideoScreenMode.FULL_SCREEN)
                C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            else
                C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        )
    }
    // Media is read through the shared cache, falling back to the default source.
    val cacheDataSourceFactory = remember {
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(dataSourceFactory)
    }
    // Create a player instance.
    val player = remember {
        // This remember has no key, so a new video passed on recomposition keeps the first player
        // and its media source. Despite its name, builder holds the built ExoPlayer.
        val builder =
            ExoPlayer
                .Builder(context)
                .build()
        // The format is chosen by URL suffix. For example, ".../master.m3u8" goes to HLS, while
        // ".../clip.mp4", or a URL with text after ".m3u8" such as a query string, goes to the
        // progressive source.
        val mediaSource = when {
            // Playing HLS links
            video.url.endsWith(".m3u8") ->
                HlsMediaSource
                    .Factory(cacheDataSourceFactory)
                    .createMediaSource(
                        MediaItem.fromUri(video.url)
                    )

            // Playing another kind of formats
            else -> {
                // The default extractors detect the container format from the stream bytes, so no
                // MIME type is needed here.
                val extractorsFactory =
                    DefaultExtractorsFactory()
                ProgressiveMediaSource
                    .Factory(
                        cacheDataSourceFactory,
                        extractorsFactory
                    )
                    .createMediaSource(
                        MediaItem.fromUri(video.url)
                    )
            }
        }
        builder.setMediaSource(mediaSource)
        // prepare starts loading, and playWhenReady makes playback begin by itself once enough is
        // buffered.
        builder.prepare()
        builder.playWhenReady = true
        builder.videoScalingMode = resizeMode.intValue
        // Looping repeats the single item forever; otherwise playback stops at the end.
        builder.repeatMode =
            if (video.config.isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        builder
    }
    // Keyed on Unit, so this runs once. On dispose the caller's callback runs before release,
    // while the player is still usable.
    DisposableEffect(Unit) {
        onDispose {
            onVideoDispose()
            player.release()
        }
    }
    Box(
        modifier = modifier
    ) {
        // The factory runs once per view creation, attaching the remembered player to a new
        // PlayerView.
        AndroidView(
            factory = {
                PlayerView(context)
                    .also {
                        it.player = player
                        it.onPause()
                        it.onResume()
                        // Keeps the display awake while this view is attached.
                        it.keepScreenOn = true
                    }
            },
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // A tap anywhere on the video only flips isPlaying; this flag is passed to
                    // VideoPlayerControls along with the player.
                    detectTapGestures(
                        onTap = {
                            isPlaying.value = !isPlaying.value
                        }
                    )
                }
        )
        // The centred spinner is drawn only while playerState is true.
        if (playerState.value) {
            LoadingIndicator(
                Modifier
                    .align(Alignment.Center)
                    .size(35.dp)
            )
        }
        // The seek callback maps a 0..1 progress fraction to milliseconds. For example, 0.25 with
        // a duration of 80000 seeks to 20000, and a duration of 0 always seeks to 0.
        VideoPlayerControls(
            Modifier.fillMaxSize(),
            player,
            isPlaying.value,
            actualPosition,
            duration,
            { progress -> player.seekTo((progress * duration.longValue).toLong()) },
            { isPlaying.value = !isPlaying.value }
        )
    }
}

/**
 * Renders exactly what VideoPlayer renders, forwarding the modifier, video and dispose callback.
 */
@Composable
fun VideoPlayerWithBackground(
    modifier: androidx.compose.ui.Modifier,
    video: VideoPlayerUIModel,
    onVideoDispose: () -> Unit,
    onVideoGoBackground: () -> Unit
) {
    VideoPlayer(
        modifier,
        video,
        onVideoDispose,
    )
}

@Composable
fun WebViewContent(
    url: String,
    modifier: Modifier
) {
    // The page is loaded only in the factory, so a later change of url does not reload the
    // existing WebView.
    AndroidView(
        factory = {
            WebView(it).apply {
                loadUrl(url)
            }
        },
        modifier = modifier
    )
}

@Composable
fun PrepareImagesSelection(
    isPreparingCameraImages: Boolean,
    mediaSelectionType: MediaSourceType,
    onImageSelected: MediaSelectionCallback
) {
    val baseViewModel = koinInject<BaseViewModel>()
    // Runs selectImages again each time isPreparingCameraImages changes, and once on entry.
    LaunchedEffect(isPreparingCameraImages) {
        baseViewModel.selectImages(mediaSelectionType, isPreparingCameraImages)
    }
    // No tools are offered; each picked item is forwarded straight to the caller's callback.
    MediaSelector(
        baseViewModel = baseViewModel,
        selectionType = mediaSelectionType,
        tools = (emptyList()),
        onImageSelected = { onImageSelected.onMediaSelected(it) },
    )
}

@Composable
fun PrepareVideoSelection(
    isPreparingCameraVideos: Boolean,
    mediaSelectionType: MediaSourceType,
    onVideoSelected: MediaSelectionCallback
) {
    val baseViewModel = koinInject<BaseViewModel>()
    val videoUploadViewModel = koinInject<VideoUploadViewModel>()
    // The flag only re-triggers the effect; selectVideos receives just the selection type.
    LaunchedEffect(isPreparingCameraVideos) {
        baseViewModel.selectVideos(mediaSelectionType)
    }
    // Each pick is first stored in VideoUploadViewModel and only then reported to the caller.
    MediaSelector(
        baseViewModel = baseViewModel,
        selectionType = mediaSelectionType,
        tools = emptyList(),
        onImageSelected = {
            videoUploadViewModel.selectVideo(it)
            onVideoSelected.onMediaSelected(it)
        },
    )
}

/**
 * Emits the given path unchanged as the single value and then completes, so collectors get back
 * the same object they passed in.
 */
actual fun compressVideo(videoPath: Any): Flow<Any> {
    return channelFlow {
        send(videoPath)
    }
}

/**
 * Coil's client uses the Ktor Android engine; the HttpSend interceptor passes each request through
 * unchanged.
 */
actual fun getCoilClient(): HttpClient {
    return HttpClient(Android) {
    }.apply {
        plugin(HttpSend).intercept { request ->
            execute(request)
        }
    }
}

actual fun getKtorClient(
    appSharedRepository: AppSharedRepository
): HttpClient {
    // Connect, read and write each time out after 30 seconds. Handing this prebuilt client to the
    // OkHttp engine makes Ktor use these settings.
    val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(30L, TimeUnit.SECONDS)
        .build()
    return HttpClient(OkHttp) {
        engine {
            preconfigured = okHttpClient
        }
    }.apply {
        plugin(HttpSend).intercept { request ->
            execute(request)
        }
    }
}

actual fun getNoneInstaKtorClient(
): HttpClient {
    // Unlike getKtorClient, this builder sets no timeouts, so OkHttp's defaults apply.
    val okHttpClient = OkHttpClient.Builder()
        .build()

    return HttpClient(OkHttp) {
        engine {
            preconfigured = okHttpClient
        }
    }.apply {
        plugin(HttpSend).intercept { request ->
            execute(request)
        }
    }
}

actual fun getFileSize(uri: Uri): Long {
    val appContext = KoinJavaComponent.get<Context>(Context::class.java)
    return try {
        // Asks the content provider for only the SIZE column. The result is 0 when the query
        // returns null, the cursor has no rows, the column is absent or any exception is thrown.
        // The return inside use exits getFileSize directly, and use still closes the cursor.
        appContext.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // getColumnIndex gives -1 when the provider does not expose SIZE.
                    val columnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    return if (columnIndex != -1) {
                        cursor.getLong(columnIndex)
                    } else 0L
                } else 0L
            } ?: 0L
    } catch (e: Exception) {
        // The failure is only printed to stdout, and the caller sees 0 as for an empty file.
        println("Error getting file size " + e)
        0L
    }
}
