/*
 * Checks the mapping from chat data models to UI models, with no server involved. The message
 * helper builds records whose media, thumbnail and video paths all carry the message id, so each
 * assertion can tell which field a UI value came from. The chat test maps one chat from both
 * participants' sides.
 */
package chat

import com.soldenor.core.data.local.UserType
import com.soldenor.modules.chat.data.model.ChatModel
import com.soldenor.modules.chat.data.model.CreatedBy
import com.soldenor.modules.chat.data.model.MessageModel
import com.soldenor.modules.chat.presentation.uimodel.MessageType
import mappers.toChatUIModel
import mappers.toMessageUIModel
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatMappersTest {
    /**
     * Every message built here has the same creation time and a duration of 75; only its id,
     * sender and media type vary.
     */
    private fun message(id: String, sender: String, type: String? = null) = MessageModel(
        id = id, message = null, createdAt = "2026-01-02 08:30:00", media = "/media/$id", mediaType = type,
        duration = 75, senderID = sender, fromUser = null, videoThumbnail = "/thumb/$id", videoUrl = "/video/$id"
    )

    @Test
    fun messagesShowTheirMediaAndAMessageFromOutsideTheChatIsMarked() {
        // Sender 21 is the current user, so isSender is true, and an image's media path becomes
        // the UI image.
        val image = toMessageUIModel(message("1", "21", "image"), currentUserId = "21", receiverId = "31")
        assertEquals(MessageType.IMAGE to "/media/1", image.mediaType to image.image)
        assertEquals(true, image.isSender)

        val video = toMessageUIModel(message("2", "31", "video"), "21", "31")
        // For a video, the UI image is the thumbnail path and the player URL is the video path.
        assertEquals("/thumb/2" to "/video/2", video.image to video.videoPlayerUIModel?.url)
        // Sender 31 is the receiver, so the sender is inside the chat.
        assertEquals(false, video.isSenderNotInChat)

        val voice = toMessageUIModel(message("3", "31", "audio"), "21", "31")
        // A duration of 75 reads as 01:15, and the stream URL is the media path.
        assertEquals("01:15" to "/media/3", voice.audioUI?.duration to voice.audioUI?.streamUrl)

        // A group message of the nursery sent by another teacher.
        val group = toMessageUIModel(message("4", "22"), "21", "31")
        // Sender 22 is neither the current user nor the receiver, and a null media type maps to
        // NONE.
        assertEquals(MessageType.NONE to true, group.mediaType to group.isSenderNotInChat)
        // The stored date-time is shown as day, short month and year.
        assertEquals("02 Jan 2026", group.date)
    }

    @Test
    fun aChatIsShownFromTheSignedInUsersSide() {
        val chat = ChatModel(
            id = "5", fromID = "21", toID = "31", message = null,
            fromUser = CreatedBy("21", "Mona", "Teacher"), toUser = CreatedBy("31", "Omar", "Parent", "/u/31.jpg"),
            lastMessage = message("6", "31").copy(message = "Thanks")
        )
        // Viewed by teacher 21, the other party is toUser 31. The name joins first and last name
        // with a space, and the message text comes from the last message.
        val forTeacher = toChatUIModel(chat, 2, "21", UserType.TEACHER)
        assertEquals(listOf("31", "Omar Parent", "/u/31.jpg", "Thanks"),
            listOf(forTeacher.toUserId, forTeacher.userName, forTeacher.userImage, forTeacher.message))
        // The unread count of 2 passes through as given.
        assertEquals(2 to false, forTeacher.currentNewMessages to forTeacher.isTeacher)

        // Viewed by parent 31, the other party flips to fromUser 21, and isTeacher turns true.
        val forParent = toChatUIModel(chat, 0, "31", UserType.PARENT)
        assertEquals(listOf("21", "Mona Teacher"), listOf(forParent.toUserId, forParent.userName))
        assertEquals(true, forParent.isTeacher)
    }
}
