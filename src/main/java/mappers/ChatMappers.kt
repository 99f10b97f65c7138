package mappers

import app.player.ui.AudioUI
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.chat.data.model.ChatModel
import com.soldenor.modules.chat.data.model.CreatedBy
import com.soldenor.modules.chat.data.model.MessageModel
import com.soldenor.modules.chat.presentation.uimodel.ChatUIModel
import com.soldenor.modules.chat.presentation.uimodel.MessageType
import com.soldenor.modules.chat.presentation.uimodel.MessageUIModel
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import format.toDisplayDate

/**
 * One chat as the list and the chat screen show it, seen from the signed-in user [selfId]: the
 * other side's name and image, the last message, and [newMessages] unread. A parent's chats are
 * with the nursery's teachers, so for a parent the other side is a teacher.
 */
fun toChatUIModel(chat: ChatModel, newMessages: Int, selfId: String, selfType: UserType): ChatUIModel {
    val isFromSelf = chat.fromID == selfId
    val other: CreatedBy? = if (isFromSelf) chat.toUser else chat.fromUser
    val otherId = if (isFromSelf) chat.toID else chat.fromID
    val lastMessage = chat.lastMessage?.let { toMessageUIModel(it, selfId, otherId) }
    return ChatUIModel(
        id = chat.id,
        toUserId = otherId,
        message = chat.message ?: lastMessage?.message,
        createdAt = chat.lastMessage?.createdAt.orEmpty(),
        userImage = other?.image,
        userName = listOfNotNull(other?.firstName, other?.lastName).joinToString(" ").trim(),
        lastMessage = lastMessage,
        currentNewMessages = newMessages,
        isTeacher = selfType == UserType.PARENT
    )
}

/**
 * One message of a chat between [currentUserId] and [receiverId]. A message sent by someone else
 * than these two (a group message of the nursery) is marked isSenderNotInChat.
 */
fun toMessageUIModel(message: MessageModel, currentUserId: String, receiverId: String): MessageUIModel {
    val type = when (message.mediaType?.lowercase()) {
        "image" -> MessageType.IMAGE
        "video" -> MessageType.VIDEO
        "audio", "voice" -> MessageType.AUDIO
        else -> MessageType.NONE
    }
    val isSender = message.senderID == currentUserId
    return MessageUIModel(
        id = message.id,
        message = message.message,
        image = when (type) {
            MessageType.IMAGE -> message.media
            MessageType.VIDEO -> message.videoThumbnail
            else -> null
        },
        date = message.createdAt.toDisplayDate(),
        createdAt = message.createdAt,
        mediaType = type,
        audioUI = if (type == MessageType.AUDIO) AudioUI(
            streamUrl = message.media.orEmpty(),
            duration = formatDuration(message.duration ?: 0),
            totalDurationInSeconds = message.duration ?: 0,
            id = message.id
        ) else null,
        videoPlayerUIModel = if (type == MessageType.VIDEO) VideoPlayerUIModel(
            id = message.id,
            url = message.videoUrl.orEmpty(),
            image = message.videoThumbnail,
            caption = message.message,
            createdAt = message.createdAt,
            postID = message.id
        ) else null,
        isSender = isSender,
        isSenderNotInChat = !isSender && receiverId.isNotEmpty() && message.senderID != receiverId
    )
}

/** Seconds as the player shows them, e.g. 75 -> "01:15". */
private fun formatDuration(seconds: Long): String = "%02d:%02d".format(seconds / 60, seconds % 60)
