package chat

import android.app.Application
import attendance.signInTeacher
import com.soldenor.modules.chat.data.source.ChatDS
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatsListTest {
    private val backend = Backend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theChatsListIsTheSignedInUsersChatsWithTheirLastMessage() = runBlocking {
        backend.signInTeacher()
        val store = backend.store
        val chat = store.insert("chats", buildJsonObject { put("from_id", 31); put("to_id", 21); put("created_at", "2026-01-01T08:00:00Z") })
        store.insert("chats", buildJsonObject { put("from_id", 31); put("to_id", 99); put("created_at", "2026-01-01T08:00:00Z") })
        val source = ChatDS(backend.client)

        // A text message sent through the app lands in the chat and becomes its last message.
        source.addMessage(chat["id"].toString(), "Hello Mona", null)

        val page = source.getUserChatList(1)
        assertEquals(1, page.total)
        assertEquals("Omar", page.data.single().fromUser?.firstName)
        assertEquals("Hello Mona", page.data.single().lastMessage?.message)
        assertEquals("21", page.data.single().lastMessage?.senderID)
        assertEquals(1, store.all("chat_messages").size)
    }
}
