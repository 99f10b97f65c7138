/*
 * Drives the chat view models against an in-process Backend. Each test signs a teacher in, seeds
 * or sends data through the store or repository, then waits with awaitMain until a view model
 * state matches. A shared CMCountViewModel stands in for the push side: raising the count for the
 * key "chats_<id>" is what makes an open chat or the chats list fetch again. The paging tests pin
 * pages of 50 messages and 20 chats and check that a push refresh keeps the list whole.
 */
package chat

import android.app.Application
import attendance.signInTeacher
import cloud.CloudMessagingSource
import com.soldenor.cloudmessaging.data.repository.CloudMessagingRepositoryImpl
import com.soldenor.cloudmessaging.data.source.CMLocalDS
import com.soldenor.cloudmessaging.domain.CMMessageUseCase
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.modules.chat.data.source.ChatDS
import com.soldenor.modules.chat.data.source.ChatRepoImp
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatsViewModel
import com.soldenor.modules.profile.data.source.ProfileDS
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Backend
import start.awaitMain

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest {
    /**
     * A fresh backend for each test instance; tearDown closes it after each test.
     */
    private val backend = Backend()
    /**
     * The same counts object goes into every repository built here, so increaseCount in a test
     * reaches the view models.
     */
    private val counts = CMCountViewModel(CMMessageUseCase(CloudMessagingRepositoryImpl(CMLocalDS(backend.context))))

    /**
     * Builds a new repository on each call. View models made from separate calls still share the
     * backend and the counts.
     */
    private fun repository() =
        ChatRepoImp(ChatDS(backend.client), backend.userData, CloudMessagingSource(counts), ProfileDS(backend.client))

    @After
    fun tearDown() = backend.close()

    /** A chat of the teacher (21) with Omar (31); returns its id. */
    private fun chatWithOmar(): Long = backend.store.insert("chats", kotlinx.serialization.json.buildJsonObject {
        put("from_id", kotlinx.serialization.json.JsonPrimitive(21))
        put("to_id", kotlinx.serialization.json.JsonPrimitive(31))
        put("created_at", kotlinx.serialization.json.JsonPrimitive("2026-12-01T08:00:00Z"))
    })["id"].toString().toLong()

    /**
     * Adds one message from Omar (31) to a chat. Its timestamp decides its place in the
     * newest-first order.
     */
    private fun omarSays(chatId: Long, text: String, at: String) = backend.store.insert("chat_messages", kotlinx.serialization.json.buildJsonObject {
        put("chat_id", kotlinx.serialization.json.JsonPrimitive(chatId))
        put("sender_id", kotlinx.serialization.json.JsonPrimitive(31))
        put("text", kotlinx.serialization.json.JsonPrimitive(text))
        put("created_at", kotlinx.serialization.json.JsonPrimitive(at))
    })

    @Test
    fun aFirstMessageToAParentWithNoChatOpensTheChatAndAChatPushBringsTheReply() = runBlocking {
        backend.signInTeacher()
        val vm = ChatViewModel(repository())

        // No chat with Omar yet: a placeholder from his profile, with no id.
        vm.getChatInfoForUser("31")
        // Waits for success before reading data, which holds its initial value until then.
        awaitMain { vm.state().uiModel.value.isSuccess }
        // The empty id marks the placeholder built from the profile rather than a stored chat.
        assertEquals("", vm.state().data.id)
        assertEquals("Omar Parent", vm.state().data.userName)

        // Sending on a chat with no id creates the chat, and the state's id becomes non-empty once
        // the chat exists.
        vm.sendMessage(vm.state().data, "31", "Hello Omar")
        awaitMain { vm.state().data.id.isNotEmpty() }
        val chatId = vm.state().data.id
        // Store values are JSON primitives, so toString keeps the quotes, which trim then removes.
        assertEquals(listOf("Hello Omar"), backend.store.all("chat_messages").map { it["text"].toString().trim('"') })

        vm.getMessages(chatId)
        awaitMain { vm.messagesState.data.size == 1 }

        // Omar answers; the push for the chat makes the open chat fetch its newest messages.
        backend.store.insert("chat_messages", kotlinx.serialization.json.buildJsonObject {
            put("chat_id", kotlinx.serialization.json.JsonPrimitive(chatId.toLong()))
            put("sender_id", kotlinx.serialization.json.JsonPrimitive(31))
            put("text", kotlinx.serialization.json.JsonPrimitive("Thanks!"))
            // A far-future time keeps this reply the newest, so it comes first in the list.
            put("created_at", kotlinx.serialization.json.JsonPrimitive("2999-01-01T00:00:00Z"))
        })
        // Only this count change triggers the refetch. Inserting the row alone changes nothing in
        // the view model.
        counts.increaseCount("chats_$chatId")
        awaitMain { vm.messagesState.data.size == 2 }
        assertEquals("Thanks!", vm.messagesState.data.first().message)
        // The reply is from 31, not from the signed-in teacher 21, so isSender is false.
        assertEquals(false, vm.messagesState.data.first().isSender)
    }

    @Test
    fun aGroupMessageReachesEverySelectedUserAndTheChatsListShowsIt() = runBlocking {
        backend.signInTeacher()
        val vm = ChatViewModel(repository())

        // Sends one message with no media to the selected user 31. The state's data turns true on
        // success.
        vm.sendGroupMessage("Trip tomorrow", null, listOf("31"))
        awaitMain { vm.groupMessageState.uiModel.value.isSuccess }
        assertEquals(true, vm.groupMessageState.data)

        // A separate view model reads the list, which shows that the group send created a chat
        // with Omar.
        val chats = ChatsViewModel(repository())
        chats.requestChats(reload = true, isLoadMore = false)
        awaitMain { chats.chatsListRes.data.isNotEmpty() }
        // single asserts that the group message made exactly one chat.
        val chat = chats.chatsListRes.data.single()
        assertEquals("Omar Parent", chat.userName)
        assertEquals("Trip tomorrow", chat.lastMessage?.message)
    }

    @Test
    fun pagingAChatsMessagesKeepsTheChatsListOnItsPageSoAChatPushBringsTheReply() = runBlocking {
        backend.signInTeacher()
        val chatId = chatWithOmar()
        // A full first page of messages (50) and one on the second.
        repeat(51) { omarSays(chatId, "Message $it", "2026-12-01T09:%02d:00Z".format(it)) }
        val chats = ChatsViewModel(repository())
        chats.requestChats(reload = true, isLoadMore = false)
        awaitMain { chats.chatsListRes.data.isNotEmpty() }

        // A refresh loads the first page of 50, and the next call appends the 51st message.
        chats.requestMessagesPage(chatId.toString(), isRefresh = true)
        awaitMain { chats.messagesEvent.data.size == 50 }
        chats.requestMessagesPage(chatId.toString(), isRefresh = false)
        awaitMain { chats.messagesEvent.data.size == 51 }

        // The push fetches the list's own first page again, with the chat's new last message.
        omarSays(chatId, "Thanks!", "2999-01-01T00:00:00Z")
        // The push comes after message paging, so the list refresh must still use the list's own
        // first page.
        counts.increaseCount("chats_$chatId")
        awaitMain { chats.chatsListRes.data.single().lastMessage?.message == "Thanks!" }
    }

    @Test
    fun aChatPushAfterTheListsSecondPageShowsEachChatOnce() = runBlocking {
        backend.signInTeacher()
        // 21 chats: the one with the oldest message alone on the list's second page (20 a page).
        val chatIds = (0..20).map { i -> chatWithOmar().also { omarSays(it, "Message $i", "2026-12-01T09:%02d:00Z".format(i)) } }
        val chats = ChatsViewModel(repository())
        chats.requestChats(reload = true, isLoadMore = false)
        awaitMain { chats.chatsListRes.data.size == 20 }
        chats.requestChats(reload = false, isLoadMore = true)
        // The load-more call appends the second page's single chat.
        awaitMain { chats.chatsListRes.data.size == 21 }

        // A reply in that chat, still older than the other chats' messages, comes with a push.
        omarSays(chatIds[0], "Thanks!", "2026-12-01T09:00:30Z")
        counts.increaseCount("chats_${chatIds[0]}")
        // The reply at 09:00:30 is still older than chat 1's message at 09:01, so chat 0 stays
        // last.
        awaitMain { chats.chatsListRes.data.last().lastMessage?.message == "Thanks!" }
        // The count stays 21, so the refresh after the second page does not repeat any chat.
        assertEquals(21, chats.chatsListRes.data.size)
    }
}
