/*
 * Holds the chat room's views and its one-at-a-time audio playback. ChatTopBar and
 * ChatScreenContent share the currentPage state: each NavHost destination writes its own page into
 * it while it composes, and the back button resets it to the messages page after popping.
 * ChatAudioPlayer is the only writer of a ChatPlayerState. ChatAudioPlayerView only reads those
 * values, passed in as plain parameters, and sends taps back through onPlay, onPause and onSeek.
 * The owner of a ChatAudioPlayer must call release when playback ends, because that is what stops
 * the ticker and frees the platform player.
 */
package com.soldenor.modules.chat.presentation.view

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.soldenor.R
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.images.preview.ImagePreviewParam
import app.player.ui.AudioUI
import chatnavigation.ChatMessagesPage
import chatnavigation.ImageMessagePage
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.AppText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.images.presentation.view.FinishableContainer
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import components.NetworkImage
import confirmupload.VideoUploadModel
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import theme.AppColors

/**
 * The chat's top bar: back (leaves the chat on the messages page, else goes back to it), the other
 * user's picture and name.
 */
@Composable
fun ChatTopBar(
    onFinish: () -> Unit,
    navController: NavHostController,
    chatInfo: BaseUIModel<ChatUIModel>,
    isChatPage: Boolean,
    currentPage: MutableState<Any>,
) {
    Row(
        modifier = Modifier.fillMaxWidth().background(AppColors.surface).padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // On the messages page, back leaves the chat through onFinish. On any other page it pops
        // this NavHost, which returns to the messages page, and sets currentPage to match.
        IconButton(onClick = {
            if (isChatPage) onFinish() else {
                navController.popBackStack()
                currentPage.value = ChatMessagesPage
            }
        }) {
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null, tint = AppColors.titleText)
        }
        NetworkImage(
            modifier = Modifier.size(36.dp).clip(CircleShape),
            url = chatInfo.data.userImage
        )
        AppText(
            text = chatInfo.data.userName,
            modifier = Modifier.padding(start = 10.dp).weight(1f),
            color = AppColors.titleText,
            maxLines = 1
        )
    }
}

/**
 * The chat's pages in their own NavHost (the messages, then the picked images waiting to be sent),
 * the tapped image over them, and the other user's children when [chatState] is set.
 */
@Composable
fun ChatScreenContent(
    padding: PaddingValues,
    isChatPage: Boolean,
    navController: NavHostController,
    chatInfo: BaseUIModel<ChatUIModel>,
    userId: String?,
    chatData: ChatUIModel?,
    mChatViewModel: ChatViewModel,
    mNotificationsCount: CMCountViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    id: String?,
    currentPage: MutableState<Any>,
    chatState: MutableState<Boolean>,
    screenHeight: Float,
    onVideoView: (String) -> Unit,
) {
    // Holds the URL of the image shown full-screen over the pages, or null when none is shown.
    // Both pages write to it, and the preview's finish callback clears it.
    val previewImage = remember { mutableStateOf<String?>(null) }
    Box(modifier = Modifier.fillMaxSize().padding(padding)) {
        NavHost(navController = navController, startDestination = ChatMessagesPage, modifier = Modifier.fillMaxSize()) {
            composable<ChatMessagesPage> {
                // The page is written on every composition of this destination, so currentPage
                // follows whichever destination is showing.
                currentPage.value = ChatMessagesPage
                // When no userId is passed, the user id falls back to the chat data's toUserId.
                chatScreen(
                    chatInfo = chatInfo.data,
                    userId = userId ?: chatData?.toUserId,
                    mChatViewModel = mChatViewModel,
                    mNotificationsCount = mNotificationsCount,
                    onImageView = { previewImage.value = it.image },
                    onVideoView = { message ->
                        // The video pager takes its videos as a JSON list.
                        message.videoPlayerUIModel?.let {
                            // A single video is wrapped in a list of one before it is encoded.
                            onVideoView(Json.encodeToString(ListSerializer(VideoPlayerUIModel.serializer()), listOf(it)))
                        }
                    },
                    onImagesSelect = { mAppInfoViewModel.selectImages(MediaSourceType.CHAT, false) }
                )
            }
            // The chat id comes from chatInfo, or from the route's id when that is empty. After a
            // send, this page pops itself and resets currentPage.
            composable<ImageMessagePage> {
                currentPage.value = ImageMessagePage
                imageMessageScreen(
                    chatId = chatInfo.data.id.ifEmpty { id },
                    message = null,
                    mViewModel = mChatViewModel,
                    onViewClick = { previewImage.value = it.url },
                    onImagesSelect = { mAppInfoViewModel.selectImages(MediaSourceType.CHAT, false) },
                    onMessageSent = {
                        navController.popBackStack()
                        currentPage.value = ChatMessagesPage
                    }
                )
            }
        }
        // This is drawn after the NavHost inside the same Box, so the preview covers both pages.
        previewImage.value?.let { url ->
            FinishableContainer(ImagePreviewParam(0, arrayListOf(ImageUIModel(imageUrl = url)))) { previewImage.value = null }
        }
        // The dialog's height is half of screenHeight; for example, 800 gives 400dp. parentID
        // tries toUserId first, then userId, then an empty string.
        if (chatState.value) {
            // Half the screen's height for the children grid.
            ChildViewDialog(
                modifier = Modifier.height((screenHeight * 50 / 100).dp),
                parentID = chatInfo.data.toUserId.ifEmpty { userId ?: "" },
                onDismiss = { chatState.value = false }
            )
        }
    }
}

/** The video being uploaded into the chat: its progress and a cancel button. */
@Composable
fun VideoUploadItem(modifier: Modifier, upload: com.obberex.base.ui.state.BaseUIModel<VideoUploadModel>, onCancel: () -> Unit) {
    // Padding comes before and after the background: the first 8dp is a margin outside the rounded
    // surface, the second is inner padding.
    Row(
        modifier = modifier.padding(8.dp).background(AppColors.surface, RoundedCornerShape(8.dp)).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // progress is read as a percentage; for example, 45 becomes a fraction of 0.45.
        LinearProgressIndicator(progress = { upload.data.progress / 100f }, modifier = Modifier.weight(1f), color = AppColors.progress)
        IconButton(onClick = onCancel) { Icon(Icons.Rounded.Close, contentDescription = null, tint = AppColors.titleText) }
    }
}

/** What the chat's audio messages show: the one playing, its position (ms), playing and buffering. */
class ChatPlayerState {
    /**
     * Holds the id most recently passed to play. release does not reset it, and neither does
     * progress.
     */
    val currentAudio = mutableStateOf("")
    val progress = mutableStateOf(0L)
    val isPlaying = mutableStateOf(false)
    val isBuffering = mutableStateOf(false)
}

/** Plays one audio message at a time (the platform MediaPlayer) and keeps [state] up to date. */
class ChatAudioPlayer(private val state: ChatPlayerState) {
    /**
     * This is null before the first play and after each release.
     */
    private var player: MediaPlayer? = null
    /**
     * The handler runs on the main looper, so the ticker writes Compose state from the main
     * thread.
     */
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Every 500ms the ticker copies the player's position into progress, but only while it is
     * playing. It reposts itself until release removes it.
     */
    private val ticker = object : Runnable {
        override fun run() {
            player?.let { if (it.isPlaying) state.progress.value = it.currentPosition.toLong() }
            handler.postDelayed(this, 500)
        }
    }

    /** Resumes [audio] if it is the current one, else starts it from the beginning. */
    fun play(audio: AudioUI) {
        val current = player
        // If the same audio is already loaded, it resumes with start and is not prepared again.
        if (current != null && state.currentAudio.value == audio.id) {
            current.start()
            state.isPlaying.value = true
            return
        }
        // release runs first, so any earlier audio is stopped and freed before a new player is
        // made. This keeps playback to one audio at a time.
        release()
        state.currentAudio.value = audio.id
        state.progress.value = 0L
        // isBuffering stays true until the prepared listener runs.
        state.isBuffering.value = true
        player = MediaPlayer().apply {
            setDataSource(audio.streamUrl)
            // Once prepared, this starts playback, marks it as playing and starts the ticker.
            setOnPreparedListener {
                state.isBuffering.value = false
                it.start()
                state.isPlaying.value = true
                handler.post(ticker)
            }
            // On completion, the player is kept and progress is set back to 0. A later play with
            // the same id then calls start, which begins again from the start.
            setOnCompletionListener {
                state.isPlaying.value = false
                state.progress.value = 0L
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            setOnErrorListener { _, _, _ ->
                this@ChatAudioPlayer.release()
                true
            }
            // prepareAsync returns at once, and playback waits for the prepared listener.
            prepareAsync()
        }
    }

    /**
     * The ticker keeps running while paused, but it writes nothing because isPlaying is false on
     * the player.
     */
    fun pause() {
        player?.pause()
        state.isPlaying.value = false
    }

    /**
     * progress is set at once, without waiting for the seek to finish. The position is narrowed
     * from Long to Int for MediaPlayer.
     */
    fun seekTo(positionMs: Long) {
        player?.seekTo(positionMs.toInt())
        state.progress.value = positionMs
    }

    fun release() {
        // The ticker is removed before the player is freed, so no tick reads a released player.
        handler.removeCallbacks(ticker)
        player?.release()
        player = null
        state.isPlaying.value = false
        state.isBuffering.value = false
    }
}

/**
 * An audio message: play/pause (a progress while buffering) and a seek bar, which follow the
 * player only while this message is the one playing.
 */
@Composable
fun ChatAudioPlayerView(
    modifier: Modifier,
    audio: AudioUI,
    currentAudio: String,
    progress: Long,
    duration: String,
    url: String,
    isPlaying: Boolean,
    isBuffering: Boolean,
    onPlay: (AudioUI) -> Unit,
    onPause: () -> Unit,
    onSeek: (Long) -> Unit,
) {
    // Every piece of player state in this view applies only while isCurrent is true. Other
    // messages show the idle icon and an empty bar.
    val isCurrent = currentAudio == audio.id
    // This is the length in milliseconds, floored at 1 so the division below never uses zero. For
    // example, 90 seconds gives 90000, and 0 seconds gives 1.
    val totalMs = (audio.totalDurationInSeconds * 1000).coerceAtLeast(1L)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // While the current audio buffers, a spinner takes the place of the play button.
        if (isCurrent && isBuffering) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.progress)
        } else {
            // When the audio is current and playing, the tap pauses it. Otherwise it plays a copy
            // whose streamUrl is replaced by url when url is not empty.
            IconButton(onClick = { if (isCurrent && isPlaying) onPause() else onPlay(audio.copy(streamUrl = url.ifEmpty { audio.streamUrl })) }) {
                if (isCurrent && isPlaying) {
                    Icon(painterResource(R.drawable.ic_chat_pause), contentDescription = null, tint = AppColors.titleText)
                } else {
                    Icon(Icons.Rounded.PlayArrow, contentDescription = null, tint = AppColors.titleText)
                }
            }
        }
        // The slider takes a fraction; for example, 45000 of 90000 gives 0.5. A drag maps it back
        // to milliseconds, so 0.25 gives 22500, and drags on audio that is not current are
        // ignored.
        Slider(
            value = if (isCurrent) progress.toFloat() / totalMs else 0f,
            onValueChange = { if (isCurrent) onSeek((it * totalMs).toLong()) },
            modifier = Modifier.weight(1f)
        )
        AppText(text = duration, modifier = Modifier.padding(start = 6.dp), color = AppColors.textSecondary)
    }
}
