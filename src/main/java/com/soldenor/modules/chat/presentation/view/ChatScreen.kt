/*
 * Renders one chat conversation as a paged message list with a message input bar below it.
 * ChatScreen collects the view model's message state and send state. When it gets a chat with a
 * non-empty id, it starts observing new messages and loads the first page. It marks that chat's
 * notifications read each time the collected message list changes. Each row is drawn by
 * ChatMessageItem as a bubble placed by sender, with an optional tappable image and a time line.
 * Sending stores the text, scrolls the list to item 0 and calls addMessage, and a later success
 * flag clears the stored text and scrolls again.
 */
package com.soldenor.modules.chat.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.presentation.view.ui.ChatVerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.MessageText
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.chat.presentation.view.ui.AddMessageView
import com.soldenor.modules.chat.presentation.viewmodel.ChatsViewModel
import app.images.preview.ImagePreviewParam
import components.NetworkImage
import com.soldenor.modules.profile.presentation.custom.ImageUIModel
import kotlinx.coroutines.launch
import logging.Logger
import theme.AppColors

/**
 * The caller's modifier sizes the bubble, while the outer Box always fills the row width so the
 * alignment below can push the bubble to either edge.
 */
@Composable
fun ChatMessageItem(
    modifier: Modifier,
    uiModel: MessageUIModel,
    onImageView: (ImagePreviewParam) -> Unit
) {
    // Sender and receiver bubbles differ only in color and side; text color and layout inside the
    // bubble are the same for both.
    val backgroundColor = if (uiModel.isSender) AppColors.senderBubble else AppColors.receiverBubble

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Sender bubbles sit at the end edge and received ones at the start edge, both centered
        // vertically in the row.
        val alignment =
            if (uiModel.isSender)
                Alignment.CenterEnd
            else
                Alignment.CenterStart

        /** ========== Message Content ============ */
        Column(
            modifier = modifier
                .align(
                    alignment = alignment
                )
                .background(color = backgroundColor, shape = RoundedCornerShape(8.dp))
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            /* Message View */
            MessageText(
                message = uiModel.message ?: "",
                textAlign = TextAlign.Start,
                color = AppColors.messageText
            )

            /* Image View */
            if (!uiModel.image.isNullOrEmpty()) {
                // A null or empty image skips this view entirely. Tapping builds a preview with a
                // one-item list at position 0, so only this message's image is shown.
                NetworkImage(
                    modifier = Modifier.fillMaxWidth()
                        .height(200.dp)
                        .padding(5.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable(onClick = {
                            onImageView(
                                ImagePreviewParam(
                                    imagePosition = 0,
                                    images = listOf(ImageUIModel(imageUrl = uiModel.image))
                                )
                            )
                        }),
                    url = uiModel.image,
                    contentScale = ContentScale.Crop
                )
            }
            /* Time View */
            SmallText(
                modifier = Modifier.fillMaxWidth(),
                message = uiModel.date,
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * The messages list and input bar share one Column. The list takes all the height left over after
 * the input bar through weight(1f).
 */
@Composable
fun ChatScreen(
    chatInfo: ChatUIModel,
    mViewModel: ChatsViewModel,
    mNotificationsCount: CMCountViewModel,
    onImageView: (ImagePreviewParam) -> Unit,
    onImagesSelect: (String) -> Unit
) {
    val messagesList = mViewModel.messagesEvent.uiModel.collectAsState()
    val addMessageModel = mViewModel.addMessageRes.uiModel.collectAsState()
    val configuration = LocalConfiguration.current
    // Bubbles are capped at 70% of the screen width, computed in integer dp before conversion, so
    // fractions are dropped: 411 * 70 = 28770, divided by 100 gives 287, so the bubble width is
    // 287.dp.
    val screenWidth = (configuration.screenWidthDp * 70 / 100).dp
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Held here rather than in AddMessageView so that it survives the key-based rebuild below and
    // can be cleared after a successful send.
    val currentMessage = remember { mutableStateOf("") }


    // Reruns whenever a new chatInfo value arrives. With an empty id neither call is made.
    // Observing is started before the refreshed first page is requested.
    LaunchedEffect(key1 = chatInfo) {
        Logger.debug("AppDebug: ChatInfo $chatInfo")
        if (chatInfo.id.isNotEmpty()) {
            mViewModel.observeOnNewMessages(chatId = chatInfo.id)
            mViewModel.requestMessagesPage(chatId = chatInfo.id, isRefresh = true)
        }
    }
    // Keyed on the collected list value, so every page load or new message marks them read again.
    // The key is the CHAT type value, an underscore and the chat id.
    LaunchedEffect(key1 = messagesList.value, block = {
        mNotificationsCount.markScreenMessagesRead(
            key = "${NotificationType.CHAT.value}_${chatInfo.id}"
        )
    })
    /* Chat Container */
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The list reads paging state straight from the view model, and each page request is
            // sent back with the current chat id and the refresh flag it was given.
            ChatVerticalListScreen(
                modifier = Modifier.fillMaxWidth().weight(1f),
                state = mViewModel.messagesEvent,
                hasNext = mViewModel.nextPageEvents,
                autoScroll = false,
                isReverse = true,
                onPageCalled = { isRefresh ->
                    mViewModel.requestMessagesPage(
                        chatId = chatInfo.id,
                        isRefresh = isRefresh
                    )
                },
                listState = listState,
                itemContent = {
                    ChatMessageItem(
                        modifier = Modifier.width(screenWidth)
                            .padding(horizontal = 10.dp, vertical = 5.dp),
                        uiModel = it,
                        onImageView = onImageView
                    )
                },
            )
            // Changing currentMessage discards and rebuilds AddMessageView with the new text,
            // resetting any state it keeps inside. onMessageChanged is a no-op, so typed text
            // reaches this screen only on send.
            key(currentMessage.value) {
                AddMessageView(
                    modifier = Modifier.fillMaxWidth(),
                    message = currentMessage.value,
                    isLoading = addMessageModel.value.loading,
                    onImagesSelect = onImagesSelect,
                    onMessageChanged = {},
                    onSendClick = { message ->
                        currentMessage.value = message
                        scope.launch {
                            // scrollToItem suspends, so it runs in the screen's scope. addMessage
                            // is called right after the launch without waiting for the scroll or
                            // the send result.
                            listState.scrollToItem(0)
                        }
                        mViewModel.addMessage(
                            chatId = chatInfo.id,
                            text = message,
                            image = null
                        )
                    }
                )
            }

            // The key is a Boolean, so this runs on first composition (key false) and again only
            // when the value flips. A second success while it is still true does not rerun it.
            LaunchedEffect(
                key1 = addMessageModel.value.isSuccess
                        && addMessageModel.value.data,
                block = {
                    currentMessage.value = ""
                    Logger.debug("AppDebug: ${" currentMessage ="}${currentMessage.value}")
                    listState.scrollToItem(0)
                })
        }

    }

}
