/*
 * Shows one chat conversation as a composable screen with a toolbar, a two-screen child stack and
 * an optional profile dialog. ChatActivity gets the view models, wraps ChatMainContent in its own
 * component context and clears old messages when system back leaves the chat. ChatMainContent
 * first resets the shared ChatsViewModel state, then either loads chat info by id or shows the
 * model it was given. The stack of ChatScreen and ImageMessageScreen is built only once that info
 * has a non-empty id. ListenToMedia writes picked media into the view model, and the toolbar back
 * arrow pops the stack before it finishes the chat.
 */
package com.soldenor.modules.chat.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.slide
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.extensions.LocalComponentContext
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.extensions.noRippleClickable
import com.soldenor.core.presentation.LocalStringResources
import theme.AppColors
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithImageCompose
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithLoadingAndError
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatsViewModel
import com.soldenor.modules.home.base.presentation.view.ListenToMedia
import app.images.preview.ImagePreviewParam
import kotlinx.datetime.Clock

@Composable
fun ChatActivity(
    chatId: String,
    chatUIModel: ChatUIModel?,
    mNotificationsCount: CMCountViewModel,
    onImagePreview: (args: ImagePreviewParam) -> Unit,
    onBack: () -> Unit
) {
    // koinViewModel() returns the instance held by the nearest ViewModelStoreOwner, so state can
    // carry over between chats. That is why it is reset on entry and cleared on exit.
    val mChatViewModel = koinViewModel<ChatsViewModel>()
    // Both view models are passed down to ChatMainContent rather than looked up again there, so
    // the whole chat shares these same instances.
    val mAppInfoViewModel = koinViewModel<AppInfoViewModel>()
    // The context is remembered with its own LifecycleRegistry, so the child stack created further
    // down keeps one parent for as long as this composable stays in composition.
    ProvideComponentContext(
        componentContext = remember { DefaultComponentContext(lifecycle = LifecycleRegistry()) },
        content = {
            ChatMainContent(
                chatID = chatId,
                chatUIModel = chatUIModel,
                mChatViewModel = mChatViewModel,
                mAppInfoViewModel = mAppInfoViewModel,
                mNotificationsViewModel = mNotificationsCount,
                onImageView = onImagePreview,
                onFinish = onBack
            )
            BackHandler {
                // Old messages are cleared before onBack so that the next chat opened with the
                // same view model does not briefly show this chat's messages.
                mChatViewModel.clearOldMessages()
                onBack.invoke()
            }
        }
    )
}

@Composable
fun ChatMainContent(
    chatID: String,
    chatUIModel: ChatUIModel?,
    mChatViewModel: ChatsViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    mNotificationsViewModel: CMCountViewModel,
    onImageView: (args: ImagePreviewParam) -> Unit,
    onFinish: () -> Unit
) {
    // This navigator drives the child stack built later, and the toolbar back arrow uses it too.
    // Remembering it keeps the same instance across recompositions, so pushes and pops reach the
    // stack that subscribed to it.
    val mNavigator = remember { StackNavigation<ChatScreens>() }

    // Reading chatInfo.value in the blocks below recomposes them whenever the view model emits new
    // loading, error or data state.
    val chatInfo = mChatViewModel.chatInfoRes.uiModel.collectAsState()
    // The screen height in dp is kept only to size the profile dialog.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // This flag controls whether the profile dialog is shown. The "view profile" text sets it, and
    // the dialog's dismiss callback clears it.
    val mShowDialog = remember {
        mutableStateOf(false)
    }

    // With a constant key this runs once each time the composable enters composition. Every field
    // is reset before the new data is loaded, so the previous chat's info, messages, flags and
    // images can't leak in. An id is fetched only when no ChatUIModel was passed in.
    LaunchedEffect(true) {
        mChatViewModel.apply {
            chatInfoRes.assignData(ChatUIModel())
            clearOldMessages()
            messagesEvent.showData(listOf(), true)
            createChatRes.assignData(false)
            addMessageRes.assignData(false)
            currentImages.emit(listOf())
            nextPageEvents.value = false
            if (chatUIModel == null) {
                getChatInfo(chatID = chatID)
            } else {
                chatInfoRes.showData(chatUIModel)
            }
        }
    }
    // The images picked for the CHAT source replace currentImages as a whole. Both selectImages
    // calls below use the same source type, so their results arrive here.
    ListenToMedia(
        mAppInfoViewModel = mAppInfoViewModel,
        mediaSourceType = MediaSourceType.CHAT,
        onImages = { list ->
            // The selected items replace the whole currentImages list rather than being appended
            // to it.
            mChatViewModel.currentImages.value = list
        },
    )

    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                SoldeNorToolBarWithImageCompose(
                    modifier = Modifier.background(AppColors.surface),
                    title = chatInfo.value.data.userName.ifEmpty {
                        LocalStringResources.current.chats
                    },
                    imageUrl = chatInfo.value.data.userImage,
                    onBack = {
                        mNavigator.pop {
                            // pop reports false when nothing could be popped, meaning only the
                            // chat screen was left. Only then are messages cleared and the whole
                            // chat closed, so the arrow first backs out of the image screen.
                            if (!it) {
                                mChatViewModel.clearOldMessages()
                                onFinish.invoke()
                            }
                        }
                    },
                    endContent = {
                        chatUIModel?.let {
                            // The profile link is shown only for teacher chats. A tap opens the
                            // dialog only when there is a toUserId for it to show.
                            if (chatUIModel.isTeacher) {
                                MessageText(
                                    text = LocalStringResources.current.viewProfile,
                                    modifier = Modifier
                                        .padding(start = 100.dp, top = 5.dp)
                                        .noRippleClickable {
                                            if (chatUIModel.toUserId.isNotEmpty()) {
                                                mShowDialog.value = true
                                            }
                                        },
                                    color = AppColors.primary
                                )
                            }
                        }
                    }
                )
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .background(AppColors.background)
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding())
            ) {
                // The stack is built only after chat info carries an id, because the image screen
                // needs that id and the recipient's user id.
                if (chatInfo.value.data.id.isNotEmpty()) {
                    val componentContext = LocalComponentContext.current
                    // remember has no keys, so the stack is made once for as long as this branch
                    // stays composed. The key comes from the current time in milliseconds, so the
                    // stack made after the branch leaves and re-enters gets a new key and does not
                    // clash with an earlier one.
                    val chatStack = remember {
                        componentContext.childStack(
                            source = mNavigator,
                            serializer = null,
                            initialStack = { listOf(ChatScreens.ChatScreen) },
                            // unique key so every opened chat gets its own stack
                            key = Clock.System.now().toEpochMilliseconds().toString(),
                            handleBackButton = true,
                            childFactory = { _, childComponentContext -> childComponentContext }
                        )
                    }
                    Children(
                        stack = chatStack,
                        modifier = Modifier,
                        animation = stackAnimation(slide()),
                    ) { child ->
                        key(child.configuration) {
                            when (child.configuration) {
                                is ChatScreens.ChatScreen -> {
                                    ChatScreen(
                                        chatInfo = chatInfo.value.data,
                                        mNotificationsCount = mNotificationsViewModel,
                                        onImageView = onImageView,
                                        mViewModel = mChatViewModel,
                                        onImagesSelect = {
                                            mAppInfoViewModel.selectImages(MediaSourceType.CHAT, false)
                                            mNavigator.bringToFront(ChatScreens.ImageMessageScreen)

                                        }
                                    )
                                }

                                is ChatScreens.ImageMessageScreen -> {
                                    // While the image screen is shown, system back returns to the
                                    // chat screen instead of reaching the outer handler that
                                    // closes the chat.
                                    BackHandler { mNavigator.pop() }
                                    ImageMessageScreen(
                                        chatId = chatInfo.value.data.id,
                                        userID = chatInfo.value.data.toUserId,
                                        mViewModel = mChatViewModel,
                                        onImagesSelect = {
                                            mAppInfoViewModel.selectImages(MediaSourceType.CHAT, false)
                                        },
                                        onMessageSent = { mNavigator.pop() },
                                        onViewClick = {},
                                    )
                                }
                            }
                        }
                    }
                }
                // It is drawn after the stack inside the Box, so the loading and error overlay
                // sits on top of the chat. Retrying fetches by the original chatID.
                SoldeNorToolBarWithLoadingAndError(
                    isLoading = chatInfo.value.loading,
                    errorModel = chatInfo.value.error,
                    actionCallback = {
                        mChatViewModel.getChatInfo(chatID)
                    }
                )
                if (mShowDialog.value) {
                    chatUIModel?.let {
                        ChildViewDialog(
                            modifier = Modifier.height(
                                screenHeight.times(50).div(100)
                            ),
                            parentID = chatUIModel.toUserId,
                            onDismiss = {
                                mShowDialog.value = false
                            }
                        )
                    }
                }
            }
        }
    }

}
