package chat

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.localization.AppStrings2
import com.google.firebase.messaging.RemoteMessage
import com.soldenor.android.cloudmessaging.CloudMessagingService
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.serialization.json.jsonPrimitive
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.AppScreen
import stubs.server.StubServer
import start.AppTest

/** The chats, from the home's top bar: the parent's list and one conversation with the teacher, and the teacher's list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatJobsTest : AppTest() {
    private val store get() = StubServer.store

    /** A chat of the teacher (21) with the parent (31), holding the teacher's [text] (the only chat: the server outlives each test). */
    private fun chatWithTheTeacher(text: String): JsonObject {
        store.all("chats").forEach { store.delete("chats", it["id"].toString().toLong()) }
        val chat = store.insert("chats", buildJsonObject { put("from_id", 21); put("to_id", 31); put("created_at", "2026-12-01T08:00:00Z") })
        teacherSays(chat, text, "2026-12-01T08:00:00Z")
        return chat
    }

    private fun teacherSays(chat: JsonObject, text: String, at: String) = store.insert("chat_messages", buildJsonObject {
        put("chat_id", chat["id"].toString().toLong()); put("sender_id", 21); put("text", text); put("created_at", at)
    })

    private fun openChats(phone: String = "500000031", password: String = "secret31"): AppScreen {
        val screen = app.startSignedIn(phone, password).await("Sunny Garden Nursery").settle()
        // The top bar's chats button.
        return screen.tap(screen.nodes().last {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(AppStrings2.strings.chats) == true
        })
    }

    @Test(timeout = 120_000)
    fun theChatsListShowsTheParentsChatsWithTheirLastMessageAgainOnReturn() {
        val chat = chatWithTheTeacher("Lunch is at noon")
        val screen = openChats().await("Mona Teacher").await("Lunch is at noon")

        // A message comes while a chat is open; back on the list, the list is fetched again.
        screen.click("Mona Teacher").awaitMain { screen.has(AppStrings2.strings.writeMessage) }
        teacherSays(chat, "Bring a hat", "2999-01-01T00:00:00Z")
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.awaitMain { !screen.has(AppStrings2.strings.writeMessage) }
        screen.await("Bring a hat")
    }

    @Test(timeout = 120_000)
    fun aMessageSentInAChatReachesTheServerAndAChatPushBringsTheReply() {
        val chat = chatWithTheTeacher("Lunch is at noon")
        val screen = openChats().click("Mona Teacher").await("Lunch is at noon")

        screen.awaitMain { screen.has(AppStrings2.strings.writeMessage) }
        screen.type(0, "See you there")
        // The input's icons follow its field: attach, then send (neither has a text).
        val nodes = screen.nodes()
        val field = nodes.indexOfFirst { SemanticsActions.SetText in it.config }
        screen.tap(nodes.drop(field + 1).filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null }[1])
        screen.awaitMain { store.all("chat_messages").any { it["text"].toString() == "\"See you there\"" } }
        awaitSent(screen, "See you there")
        assertEquals("31", store.all("chat_messages").last()["sender_id"].toString())

        // The teacher answers; her chat push makes the open chat fetch its new messages.
        teacherSays(chat, "Thanks!", "2999-01-01T00:00:00Z")
        val context = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupService(CloudMessagingService::class.java).onMessageReceived(RemoteMessage(bundleOf(
            "title" to "Mona Teacher", "body" to "Thanks!", "message" to "Thanks!", "type" to "chats",
            "entityId" to chat["id"].toString(), "from" to "backend", "google.sent_time" to 1_765_000_000_000L,
        )))
        screen.await("Thanks!")
    }

    @Test(timeout = 120_000)
    fun aMessageCopiedInAChatGoesToTheClipboardAndOpensNothing() {
        chatWithTheTeacher("Lunch is at noon")
        val screen = openChats().click("Mona Teacher").await("Lunch is at noon")
        screen.awaitMain { screen.has(AppStrings2.strings.writeMessage) }
        // The message menu's copy (a long press on the message) hands its text to the app's view model.
        screen.activity.appInfoViewModel.copyText("Lunch is at noon")
        val clipboard = screen.activity.getSystemService(ClipboardManager::class.java)!!
        screen.awaitMain { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "Lunch is at noon" }
        screen.settle()
        // The copied text is no link: nothing is opened with it.
        val started = generateSequence { shadowOf(screen.activity).nextStartedActivity }.toList()
        assertFalse(started.toString(), started.any { it.action == Intent.ACTION_VIEW })
    }

    @Test(timeout = 120_000)
    fun aPhotoPickedInAChatIsSentAsAnImageMessage() {
        val chat = chatWithTheTeacher("Lunch is at noon")
        val screen = openChats().click("Mona Teacher").await("Lunch is at noon")
        screen.awaitMain { screen.has(AppStrings2.strings.writeMessage) }
        // The input's icons follow its field: attach, then send.
        fun icons() = screen.nodes().let { nodes ->
            nodes.drop(nodes.indexOfFirst { SemanticsActions.SetText in it.config } + 1)
                .filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null }
        }
        screen.tap(icons()[0])
        screen.pickPhoto("cake.png")

        // The picked photo waits on the images page; its send posts it into the chat.
        screen.awaitMain { screen.activity.appInfoViewModel.mediaSelection.value.type == MediaSourceType.NONE }
        screen.type(0, "Our cake")
        screen.tap(icons()[1])
        screen.awaitMain { store.all("chat_messages").any { it["media_type"].toString() == "\"image\"" } }
        val sent = store.all("chat_messages").last()
        assertEquals(listOf(chat["id"].toString(), "31", "\"Our cake\""), listOf(sent["chat_id"].toString(), sent["sender_id"].toString(), sent["text"].toString()))
        // The photo the app sent (as a JPEG) is kept on the stub server and served at an address on its own host.
        val photo = StubServer.url(sent["media"]!!.jsonPrimitive.content)!!
        assertTrue(photo, photo.startsWith(StubServer.baseUrl + "/"))
        assertEquals(listOf<Byte>(-1, -40), java.net.URL(photo).readBytes().take(2))
        // Back in the conversation its page answers and no spinner stays (tasks run one by one: a spinner keeps an idling looper busy for good).
        awaitSent(screen, "Our cake")
        val end = System.currentTimeMillis() + 10_000
        var tasks = 0
        do {
            assertTrue("the conversation still spins", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(5)
            var spins = false
            screen.awaitMain { spins = screen.nodes().any { SemanticsProperties.ProgressBarRangeInfo in it.config }; true }
        } while (tasks++ < 20 || spins)
        // The message shows its text, then its photo (which opens the viewer).
        screen.awaitMain {
            val nodes = screen.nodes()
            val text = nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Our cake" }?.boundsInWindow
            text != null && nodes.any { SemanticsActions.OnClick in it.config && it.boundsInWindow.top >= text.bottom && it.boundsInWindow.height > 150 }
        }
    }

    @Test(timeout = 120_000)
    fun theTeachersTopBarOpensHerChatsAndAChatWithTheParent() {
        chatWithTheTeacher("Lunch is at noon")
        val screen = openChats("500000021", "secret21").click("Omar Parent").await("Lunch is at noon")
        screen.awaitMain { screen.has(AppStrings2.strings.writeMessage) }
    }

    @Test(timeout = 120_000)
    fun theTeacherPicksAClassAndAParentOfItForANewChat() {
        // Hoda (32) has a child in Bees only; the first class, Butterflies, lists Omar alone.
        store.insert("children", buildJsonObject {
            put("name", "Yara"); put("parent_id", 32); put("class_id", 12); put("school_id", 1); put("gender", "female"); put("birth_date", "2021-05-05")
        })
        val screen = openNewChat("500000021", "secret21")

        // The class row's change button opens the teacher's classes.
        screen.await("Omar Parent")
        assertFalse(screen.has("Hoda Parent"))
        screen.click(AppStrings2.strings.changeClassLabel).click("Bees").await("Hoda Parent")
        screen.click("Hoda Parent").settle().click(AppStrings2.strings.select)
        writeFirstMessage(screen, "Hello Hoda")

        screen.click(AppStrings2.strings.ok)
        awaitSent(screen.await("Hoda Parent"), "Hello Hoda")
        val chat = store.all("chats").single()
        assertEquals(listOf("21", "32"), listOf(chat["from_id"].toString(), chat["to_id"].toString()))
    }

    /** The list's add button: a chat with a class teacher, which the list shows; opened from it, its photo button picks and sends a photo, and again after it is left. */
    @Test(timeout = 120_000)
    fun theListsAddButtonCreatesAChatWithAClassTeacherAndTheListShowsIt() {
        val screen = openNewChat()
        // The parent's first child's class is selected; its teacher is picked, then the first message written.
        screen.click("Mona Teacher").settle().click(AppStrings2.strings.select)
        writeFirstMessage(screen, "Hello Mona")

        screen.click(AppStrings2.strings.ok)
        awaitSent(screen.await("Mona Teacher"), "Hello Mona")
        val chat = store.all("chats").single()
        assertEquals(listOf("31", "21"), listOf(chat["from_id"].toString(), chat["to_id"].toString()))

        // The new chat, opened from the list: its photo button (the first icon after the field) starts the picker.
        fun icons() = screen.nodes().let { nodes ->
            nodes.drop(nodes.indexOfFirst { SemanticsActions.SetText in it.config } + 1)
                .filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null }
        }
        fun pickInTheChat(name: String) {
            screen.click("Mona Teacher").awaitMain { screen.has(AppStrings2.strings.writeMessage) }
            screen.tap(icons()[0])
            screen.pickPhoto(name)
            screen.awaitMain { screen.activity.appInfoViewModel.mediaSelection.value.type == MediaSourceType.NONE }
        }
        pickInTheChat("new-chat.png")
        screen.png("new-chat-photo")
        screen.tap(icons()[1])
        screen.awaitMain { store.all("chat_messages").any { it["chat_id"].toString() == chat["id"].toString() && it["media_type"].toString() == "\"image\"" } }
        // Left and opened again, the chat's photo button still starts the picker.
        screen.await("Hello Mona").activity.onBackPressedDispatcher.onBackPressed()
        screen.awaitMain { !screen.has(AppStrings2.strings.writeMessage) }
        pickInTheChat("again.png")
    }

    /** An empty chats list's add button (the last icon without text on its top bar; the home's bar is gone) opens a new chat. */
    private fun openNewChat(phone: String = "500000031", password: String = "secret31"): AppScreen {
        store.all("chats").forEach { store.delete("chats", it["id"].toString().toLong()) }
        val screen = openChats(phone, password)
        screen.awaitMain { !screen.has("Sunny Garden Nursery") }
        return screen.tap(screen.nodes().last { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null })
    }

    /** Waits until the sent [text] shows in the chat's messages and its input is empty again. */
    private fun awaitSent(screen: AppScreen, text: String) = screen.awaitMain {
        val nodes = screen.nodes()
        nodes.any { SemanticsActions.SetText !in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } } &&
            nodes.filter { SemanticsActions.SetText in it.config }.all { it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty() }
    }

    /** Writes [text] in the new chat's first-message field and taps its send button (the second icon after the field). */
    private fun writeFirstMessage(screen: AppScreen, text: String) {
        screen.awaitMain { screen.has(AppStrings2.strings.writeMessage) }
        screen.type(0, text).settle()
        val nodes = screen.nodes()
        val field = nodes.indexOfFirst { SemanticsActions.SetText in it.config }
        // The page is drawn, not covered by a layer of one colour: the field shows its text and border.
        val shown = BitmapFactory.decodeFile(screen.png("first-message").path)
        val box = nodes[field].boundsInWindow
        assertTrue((box.left.toInt() until box.right.toInt()).flatMap { x -> (box.top.toInt() until box.bottom.toInt()).map { y -> shown.getPixel(x, y) } }.distinct().size > 1)
        screen.tap(nodes.drop(field + 1).filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null }[1])
    }

    /** The teacher's new chat: the parents not picked yet read on the page. */
    @Test(timeout = 120_000)
    fun theTeachersNewChatShowsTheParentsNotPickedReadably() {
        val screen = openNewChat("500000021", "secret21")
        val name = screen.shown("Omar Parent").second
        assertTrue("$name", name >= 4.5)
    }
}
