package com.soldenor.modules.chat.list.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.NetworkImage
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.modules.base.presentation.view.ui.BodyText
import com.soldenor.modules.base.presentation.view.ui.SmallText
import com.soldenor.modules.base.presentation.view.ui.TitleMediumText
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageType
import com.soldenor.modules.chat.presentation.viewmodel.ChatsViewModel
import format.toDisplayDate
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.compose.koinViewModel
import theme.AppColors

/**
 * The signed-in user's chats, newest first as the server sends them; the list is loaded by the
 * screen that hosts it (on resume) and reloaded by pulling it down. A tap opens the chat.
 */
@Composable
fun ChatsListScreen(
    modifier: Modifier,
    onSelect: (ChatUIModel) -> Unit,
) {
    val viewModel: ChatsViewModel = koinViewModel()
    // The server gives one page of chats; the list is not paged further.
    val hasNext = remember { MutableStateFlow(false) }
    VerticalListScreen(
        modifier = modifier,
        state = viewModel.chatsListRes,
        hasNext = hasNext,
        autoScroll = false,
        itemContent = { chat ->
            ChatItem(
                Modifier.fillMaxWidth().clickable { onSelect(chat) }.padding(16.dp, 10.dp),
                chat
            )
        },
        onPageCalled = { isRefresh -> viewModel.requestChats(isRefresh, !isRefresh) }
    )
}

/**
 * One chat of the list: the other side's picture and name, the last message (or what it carries)
 * with its date, and the count of unread messages.
 */
@Composable
fun ChatItem(modifier: Modifier, model: ChatUIModel) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(48.dp).clip(CircleShape).background(AppColors.divider)) {
            model.userImage?.takeIf { it.isNotEmpty() }?.let {
                NetworkImage(modifier = Modifier.size(48.dp), url = it, contentScale = ContentScale.Crop)
            }
        }
        Column(
            modifier = Modifier.weight(1f).padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            TitleMediumText(text = model.userName, maxLines = 1)
            BodyText(text = lastMessageText(model), maxLines = 1)
        }
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            SmallText(text = model.createdAt.toDisplayDate(), textAlign = TextAlign.End)
            if (model.currentNewMessages > 0) {
                Box(
                    Modifier.size(22.dp).background(AppColors.primary, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    SmallText(text = model.currentNewMessages.toString(), color = Color.White)
                }
            }
        }
    }
}

/** The last message's text, or what kind of media it is when it has no text. */
private fun lastMessageText(model: ChatUIModel): String {
    val last = model.lastMessage
    val text = last?.message ?: model.message
    if (!text.isNullOrEmpty()) return text
    return when (last?.mediaType) {
        MessageType.IMAGE -> "\uD83D\uDDBC"
        MessageType.VIDEO -> "\uD83C\uDFA5"
        MessageType.AUDIO -> "\uD83C\uDFA4"
        else -> ""
    }
}
