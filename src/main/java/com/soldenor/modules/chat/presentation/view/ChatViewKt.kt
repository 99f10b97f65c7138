/*
 * Builds the chat screens in Compose. chatVideoDialog puts chatMainContent inside
 * ChatDialogScaffold. chatMainContent gets its view models from Koin, loads the chat once through
 * loadChat, sends chat-type media picks through ChatViewModel.sendMedia, and lays out a Scaffold
 * with a top bar and page content that share one NavController and the current page. chatScreen
 * draws the message list with one messageBubble per item, plus upload progress, the text input and
 * the latest send error; all bubbles share one audio player, which is released when the screen
 * leaves composition. imageMessageScreen shows picked images in a grid and sends them with a
 * caption, resetting both send states once a send succeeds.
 */
package com.soldenor.modules.chat.presentation.view

import android.content.res.Resources
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import chatnavigation.ChatMessagesPage
import theme.AppColors.accentColor as AccentColor
import theme.AppColors.DividerColor
import theme.AppColors.error as ErrorTextColor
import theme.AppColors.highlight as HighlightColor
import theme.AppColors.messageText as MessageTextColor
import theme.AppColors.textSecondary as SecondaryTextColor
import theme.AppColors.senderBubble as SenderBubbleColor
import theme.AppColors.surface as SurfaceColor
import theme.AppColors.titleText as TitleTextColor
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.ChatDialogScaffold
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.core.presentation.view.ui.ChatVerticalListScreen
import com.soldenor.core.presentation.view.ui.ShadowDivider
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.AppText
import com.soldenor.modules.base.presentation.view.ui.SmallText as DateText
import com.soldenor.modules.base.presentation.view.ui.MessageTextWithColor
import com.soldenor.modules.base.presentation.view.ui.LoadingIndicatorBar
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageType
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.chat.presentation.view.ui.AddMessageView
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.gallery.data.model.ImageStatus
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.usermanagement.data.model.UserMini
import components.AppDialog
import components.VectorIcon
import components.NetworkImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.gallery.serializers.MediaUploadModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.localization.LocalizedStrings.Companion.strings as JbStrings
import typography.AppTextStyles.label as captionStyle
import typography.AppTextStyles.selectedText as mediumStyle
import typography.AppTextStyles.regularText as regularStyle
import typography.AppTextStyles.label as smallStyle
import utils.longPressable
import modifiers.noRippleClickable
import app.errors.ErrorMessages.userMessage



/**
 * Passes every argument through to chatMainContent unchanged. onFinish goes both to the dialog
 * scaffold and to the content, so either one can close the dialog.
 */
@Composable
fun chatVideoDialog(
    id: String?,
    chatData: ChatUIModel?,
    userId: String?,
    onVideoView: (String) -> Unit,
    onFinish: () -> Unit
) {
    ChatDialogScaffold(onFinish) {
        chatMainContent(
            id = id,
            chatData = chatData,
            userId = userId,
            onVideoView = onVideoView,
            onFinish = onFinish
        )
    }
}

@Composable
fun chatMainContent(
    id: String?,
    chatData: ChatUIModel?,
    userId: String?,
    onVideoView: (String) -> Unit,
    onFinish: () -> Unit
) {
    // koinViewModel scopes this to the current ViewModelStoreOwner. chatScreen and
    // imageMessageScreen receive this same instance as a parameter instead of looking it up again.
    val mChatViewModel = koinViewModel<ChatViewModel>()
    // The app's one AppInfoViewModel, not kept in this route's store (leaving the chat would clear it).
    val mAppInfoViewModel = koinInject<AppInfoViewModel>()
    val mNotificationsCount = koinViewModel<CMCountViewModel>()
    val chatInfoState = mChatViewModel.state().uiModel.collectAsState()
    // Uses the system Resources, not the activity's, so the value is the device's screen height in
    // dp, taken at composition and passed down as a Float.
    val screenHeight = Resources.getSystem().configuration.screenHeightDp.toFloat()
    // One NavController for this dialog, shared by the top bar, the page content and sendMedia, so
    // all three act on the same back stack.
    val navController = rememberNavController()
    // Typed Any so any page object can be stored. It is shared with ChatTopBar and
    // ChatScreenContent, which receive the MutableState itself and can change the page.
    val currentPage = remember { mutableStateOf<Any>(ChatMessagesPage) }
    val chatState = remember { mutableStateOf(false) }
    // Re-evaluates only when currentPage changes. Readers of isChatPage.value recompose only when
    // the answer flips, not on every page change.
    val isChatPage = remember { derivedStateOf { currentPage.value == ChatMessagesPage } }

    // The constant key runs this once each time the content enters composition. Recomposition does
    // not rerun it, and loadChat skips the work when a chat is already loaded.
    LaunchedEffect(true) {
        loadChat(chatData, mChatViewModel, id, userId, chatInfoState)
    }

    val mediaSelection = mAppInfoViewModel.mediaSelection.collectAsState()
    // Keyed on the selection value, so this reruns every time AppInfoViewModel emits a new
    // selection, including selections made for other sources. The type check ignores those.
    LaunchedEffect(mediaSelection.value) {
        // The request's own selection carries no media yet: only a pick's is sent (and cleared).
        if (mediaSelection.value.type == MediaSourceType.CHAT && mediaSelection.value.media.isNotEmpty()) {
            // filterIsInstance drops any media entries that are not MediaUploadModel before they
            // reach the view model.
            mChatViewModel.sendMedia(mediaSelection.value.media.filterIsInstance<MediaUploadModel>(), navController)
            mAppInfoViewModel.clearMediaSelection()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        // The Scaffold's content lambda receives its inner PaddingValues as it, which is passed
        // first to ChatScreenContent so the content is laid out below the top bar.
        Scaffold(
            topBar = {
                ChatTopBar(onFinish, navController, chatInfoState.value, isChatPage.value, currentPage)
            },
            content = {
                ChatScreenContent(
                    it, isChatPage.value, navController, chatInfoState.value, userId, chatData,
                    mChatViewModel, mNotificationsCount, mAppInfoViewModel, id, currentPage, chatState, screenHeight, onVideoView
                )
            }
        )
    }
}

// Loads the chat only while no chat is shown yet: given data first, then by chat id, then by user id.
internal fun loadChat(
    chatData: ChatUIModel?,
    mChatViewModel: ChatViewModel,
    id: String?,
    userId: String?,
    chatInfoState: State<BaseUIModel<ChatUIModel>>
) {
    // An empty id in the current ui model is taken to mean no chat is loaded yet. Once any source
    // fills it, further calls do nothing.
    if (chatInfoState.value.data.id.isEmpty()) {
        // The order decides which source wins. For example, chatData null, id "" and userId "u1"
        // skip the first two branches and call getChatInfoForUser("u1"). When all three are null
        // or empty, nothing is requested.
        if (chatData != null) {
            mChatViewModel.state().showData(chatData)
            return
        }
        if (!id.isNullOrEmpty()) {
            mChatViewModel.getChatInfo(id)
            return
        }
        if (!userId.isNullOrEmpty()) {
            mChatViewModel.getChatInfoForUser(userId)
        }
    }
}

@Composable
fun messageBubble(
    modifier: Modifier,
    uiModel: MessageUIModel,
    playerState: ChatPlayerState,
    player: ChatAudioPlayer,
    onImageView: (MessageUIModel) -> Unit,
    onVideoView: (MessageUIModel) -> Unit
) {

    // Holds the long-pressed message. A non-null value shows the actions menu, and the menu's
    // dismiss sets it back to null.
    val messageMenuModel = remember { mutableStateOf<MessageUIModel?>(null) }
    val mAppInfoViewModel = koinInject<AppInfoViewModel>()
    val backgroundColor = if (uiModel.isSender) SenderBubbleColor else SurfaceColor
    Box(modifier = Modifier.fillMaxWidth()) {
        // A message from a sender outside the chat is centred, whatever isSender says. Otherwise
        // the user's own messages go to the end side and everyone else's to the start side.
        val alignment = if (uiModel.isSenderNotInChat) Alignment.Center else {
            if (uiModel.isSender) Alignment.CenterEnd else Alignment.CenterStart
        }
        Column(
            modifier = modifier
                .longPressable(!uiModel.message.isNullOrEmpty()) { messageMenuModel.value = uiModel }
                .align(alignment)
                .background(backgroundColor, RoundedCornerShape(8.dp))
                .padding(8.dp)
        ) {
            if (uiModel.isSenderNotInChat) {
                AppText(
                    text = JbStrings.sentBy,
                    modifier = Modifier,
                    color = SecondaryTextColor,
                    style = captionStyle,
                    textAlign = TextAlign.Start
                )
            }

            if (!uiModel.message.isNullOrEmpty()) {
                MessageText(text = uiModel.message, textAlign = TextAlign.Start, color = MessageTextColor)
            }

            // An image is shown whenever the URL is non-empty, whatever the media type. A tap
            // opens the video viewer for VIDEO messages and the image viewer for everything else.
            if (!uiModel.image.isNullOrEmpty()) {
                Box {
                    NetworkImage(
                        modifier = Modifier.fillMaxWidth().height(200.dp).padding(5.dp)
                            .clip(RoundedCornerShape(10))
                            .noRippleClickable(true) {
                                if (uiModel.mediaType == MessageType.VIDEO) onVideoView(uiModel) else onImageView(uiModel)
                            },
                        url = uiModel.image,
                        contentScale = ContentScale.Crop
                    )

                    // For videos a round play icon is drawn centred over the thumbnail. It is also
                    // clickable and goes straight to onVideoView.
                    if (uiModel.mediaType == MessageType.VIDEO) {
                        VectorIcon(
                            modifier = Modifier.noRippleClickable(true) { onVideoView(uiModel) }.size(30.dp)
                                .background(SurfaceColor, CircleShape).padding(2.dp).align(Alignment.Center),
                            imageVector = Icons.Rounded.PlayArrow,
                            colorFilter = ColorFilter.tint(AccentColor)
                        )
                    }
                }
            }
            // Both conditions are needed: a message typed AUDIO without audioUI, or audioUI on
            // another type, shows no player. Every bubble reads the same shared playerState, so
            // each is given the current audio, its progress and the play or buffer flags.
            if (uiModel.audioUI != null && uiModel.mediaType == MessageType.AUDIO) {
                ChatAudioPlayerView(
                    Modifier.fillMaxWidth(),
                    uiModel.audioUI,
                    playerState.currentAudio.value,
                    playerState.progress.value,
                    uiModel.audioUI.duration,
                    uiModel.audioUI.streamUrl,
                    playerState.isPlaying.value,
                    playerState.isBuffering.value,
                    { player.play(it) },
                    { player.pause() },
                    { player.seekTo(it) }
                )
            }
            // fillMaxWidth with TextAlign.End puts the date at the trailing edge of the bubble,
            // whatever the width of the content above it.
            DateText(
                text = uiModel.date,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                textAlign = TextAlign.End
            )
        }
        if (messageMenuModel.value != null) {
            // The menu is given uiModel rather than messageMenuModel.value; both refer to this
            // bubble's message. Copy goes through the app-wide AppInfoViewModel.copyText.
            messageActionsMenu(
                modifier = Modifier.align(Alignment.Center), message = uiModel,
                onCopy = { mAppInfoViewModel.copyText(it) },
                onDelete = {},
                onForward = {},
                onDismiss = { messageMenuModel.value = null }
            )
        }
    }
}


@Composable
fun chatScreen(
    chatInfo: ChatUIModel,
    userId: String?,
    mChatViewModel: ChatViewModel,
    mNotificationsCount: CMCountViewModel,
    onImageView: (MessageUIModel) -> Unit,
    onVideoView: (MessageUIModel) -> Unit,
    onImagesSelect: (String) -> Unit
) {
    val mVideoUploadViewModel = koinViewModel<VideoUploadViewModel>()
    val messages = mChatViewModel.messagesState.uiModel.collectAsState()
    val sendState = mChatViewModel.sendState().uiModel.collectAsState()
    val sendMessageState = mChatViewModel.sendMessageState.uiModel.collectAsState()
    // 75% of the system screen width in dp, computed with integers before the conversion. For
    // example, 411 × 75 = 30825, and 30825 / 100 = 308. It caps the width of bubbles and of the
    // upload item.
    val screenWidth = (Resources.getSystem().configuration.screenWidthDp * 75 / 100).toFloat()
    val mListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val message = remember { mutableStateOf("") }
    val playerState = remember { ChatPlayerState() }
    val mPlayer = remember { ChatAudioPlayer(playerState) }
    val isMessageSent = remember { derivedStateOf { sendState.value.isSuccess || sendMessageState.value.isSuccess } }
    val uploadState = mVideoUploadViewModel.uploadState.uiModel.collectAsState()
    val videoMessageState = mChatViewModel.videoMessageState.uiModel.collectAsState()
    // Upload is treated as running whenever the upload state's loading field is non-null.
    val isUploading = remember { derivedStateOf { uploadState.value.loading != null } }

    // Fetches messages whenever the chat id changes. The list's load-more lambda below makes the
    // same call with the same id.
    LaunchedEffect(chatInfo.id) { mChatViewModel.getMessages(chatInfo.id) }
    // Runs on every new messages value and calls receiveMessage with this chat's id on the
    // notifications count view model.
    LaunchedEffect(messages.value) { mNotificationsCount.receiveMessage(chatInfo.id) }
    // Every new sendMessageState value is handed back to the view model through onMessageSent.
    LaunchedEffect(sendMessageState.value) { mChatViewModel.onMessageSent(sendMessageState.value) }
    LaunchedEffect(videoMessageState.value) {
        // When a video message succeeds, the upload tracking is cancelled, which also hides the
        // progress item, and the list scrolls to index 0, the newest message in this reversed
        // list.
        if (videoMessageState.value.isSuccess) {
            mVideoUploadViewModel.cancelUploading()
            mListState.animateScrollToItem(0)
        }
    }
    // Scrolls to the newest message as soon as an upload starts, so the progress item shown below
    // the list sits next to it.
    LaunchedEffect(isUploading.value) {
        if (isUploading.value) mListState.animateScrollToItem(0)
    }
    // The Unit key registers this once. The player is released only when chatScreen leaves
    // composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose { mPlayer.release() }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            ShadowDivider(Modifier.fillMaxWidth().padding(bottom = 4.dp))
            // The message list takes the view model's messagesState and hasMoreMessages directly.
            // Each item is drawn with messageBubble under the screenWidth cap, and the last lambda
            // asks getMessages for the same chat id again.
            ChatVerticalListScreen(
                Modifier.fillMaxWidth().weight(1f),
                mChatViewModel.messagesState,
                mChatViewModel.hasMoreMessages,
                false,
                true,
                mListState,
                { item: MessageUIModel ->
                    messageBubble(
                        modifier = Modifier.widthIn(max = screenWidth.dp),
                        uiModel = item,
                        playerState = playerState,
                        player = mPlayer,
                        onImageView = onImageView,
                        onVideoView = onVideoView
                    )
                },
                { mChatViewModel.getMessages(chatInfo.id) }
            )
            // While an upload runs, its progress item is shown under the newest message (the list
            // is reversed).
            if (isUploading.value) {
                // The trailing lambda is the item's cancel action, which stops the upload through
                // the video upload view model.
                VideoUploadItem(Modifier.widthIn(max = screenWidth.dp), uploadState.value) {
                    mVideoUploadViewModel.cancelUploading()
                }
            }
            // Keying on the text gives the input a new identity whenever the text changes, so its
            // internal state restarts from message.value. This is how a sent text is shown and
            // later cleared. (The text-and-images input; the voice and video input,
            // ui/AddMessageViewKt's ChatAddMessageView, is still out of the build.)
            key(message.value) {
                AddMessageView(
                    Modifier.fillMaxWidth(),
                    message.value,
                    sendState.value.loading || sendMessageState.value.loading || videoMessageState.value.loading,
                    false,
                    onImagesSelect,
                    { mChatViewModel.updateTyping(chatInfo, it) },
                    {
                        message.value = it
                        mChatViewModel.sendMessage(chatInfo, userId, it)
                        coroutineScope.launch { mListState.scrollToItem(0) }
                    }
                )
            }
        }

        // On success, clearing message.value changes the key above, so the input is recreated
        // empty, and the list jumps to the newest message.
        LaunchedEffect(isMessageSent.value) {
            if (isMessageSent.value) {
                message.value = ""
                mListState.scrollToItem(0)
            }
        }

        // If several sends failed, the plain send's error wins, then the chat message's, then the
        // video's. It is drawn at the bottom centre, over the input.
        val error = remember {
            derivedStateOf {
                sendState.value.error ?: sendMessageState.value.error ?: videoMessageState.value.error
            }
        }
        error.value?.let {
            // userMessage turns the error into display text. It is called here with null as its
            // second argument.
            MessageTextWithColor(modifier = Modifier.align(Alignment.BottomCenter), text = userMessage(it, null), color = ErrorTextColor)
        }
    }
}





/**
 * Lets the user send picked images with a caption. Images come from the view model's image flow,
 * and each can be removed or opened. onMessageSent is called once a send succeeds.
 */
@Composable
fun imageMessageScreen(
    chatId: String?, message: String?, mViewModel: ChatViewModel,
    onViewClick: (MediaUploadModel) -> Unit, onImagesSelect: (String?) -> Unit, onMessageSent: () -> Unit
) {
    val sendUiState = mViewModel.sendState().uiModel.collectAsState()
    val imagesSendState = mViewModel.imagesSendState
    val imagesSendUiState = imagesSendState.uiModel.collectAsState()
    val mImagesFlow = mViewModel.getImagesFlow().collectAsState()
    val isUploading = remember {
        // True while any picked image still has Loading status. It drives the overlay and is
        // passed to every grid item.
        derivedStateOf { mImagesFlow.value.any { it.status == ImageStatus.Loading } }
    }

    // Starts observeNewMessages once each time this screen enters composition.
    LaunchedEffect(true) { mViewModel.observeNewMessages() }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            val columnsCount = remember { mutableStateOf(3) }
            // Screen width minus the 8dp gaps around the columns, split evenly between them.
            val itemSize = remember {
                // Computed once, when the screen enters composition. For example, a 360dp width
                // with 3 columns gives (360 − 4 × 8) / 3 = 328 / 3 = 109dp, because integer
                // division drops the remainder.
                mutableStateOf(
                    (Resources.getSystem().configuration.screenWidthDp - (columnsCount.value + 1) * 8) / columnsCount.value
                )
            }
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnsCount.value),
                modifier = Modifier.fillMaxWidth().statusBarsPadding(),
                contentPadding = PaddingValues(horizontal = 5.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(mImagesFlow.value) {
                    // Each item gets the shared size and upload flag. Its remove action passes
                    // that item's image to removeImage.
                    imageItem(it, itemSize.value, isUploading.value, onViewClick) { mViewModel.removeImage(it) }
                }
            }

            // The input starts from the given message, or "" when that is null. Typing events are
            // ignored here. Sending passes chatId, the original message, the current image list
            // and the typed text to sendImagesMessage.
            AddMessageView(
                Modifier.fillMaxWidth(),
                message ?: "",
                sendUiState.value.loading || imagesSendUiState.value.loading,
                !sendUiState.value.loading || !imagesSendUiState.value.loading,
                { onImagesSelect(chatId) },
                {},
                { mViewModel.sendImagesMessage(chatId, message, mImagesFlow.value, it) }
            )
        }

        // Drawn over the whole screen. When both states have an error, the image send's error is
        // the one shown.
        LoadingIndicatorBar(
            modifier = Modifier.fillMaxSize(),
            uploading = isUploading.value,
            uploadingText = JbStrings.uploading,
            uploadError = imagesSendUiState.value.error ?: sendUiState.value.error
        )

        // && binds tighter than ||, so either send counts only when it succeeded and its data is
        // true. Resetting both datas to false during composition makes the condition false on the
        // next recomposition, so onMessageSent runs once for each success.
        if (sendUiState.value.isSuccess && sendUiState.value.data ||
            imagesSendUiState.value.isSuccess && imagesSendUiState.value.data
        ) {
            onMessageSent()
            mViewModel.sendState().assignData(false)
            imagesSendState.assignData(false)
        }
    }
}


@Composable
fun messageActionsMenu(
    modifier: Modifier,
    message: MessageUIModel,
    onCopy: (String) -> Unit,
    onDelete: (MessageUIModel) -> Unit,
    onForward: (MessageUIModel) -> Unit,
    onDismiss: () -> Unit
) {
    // The menu is always expanded while it is composed; the caller shows or hides it by adding or
    // removing this call. A tap on the surrounding box or a dismiss request calls onDismiss.
    Box(modifier = modifier.noRippleClickable(true) { onDismiss() }) {
        DropdownMenu(expanded = true, onDismissRequest = onDismiss) {
            // Copy passes the message text, or "" when it is null, and then closes the menu.
            DropdownMenuItem(
                text = { Text(text = JbStrings.copy) },
                onClick = {
                    onCopy(message.message ?: "")
                    onDismiss()
                }
            )
        }
    }
}


