/*
 * Hands a RemoteMessage straight to CloudMessagingService and inspects what Robolectric's shadow
 * NotificationManager holds afterwards. Before each test, Koin is started with a ContextHolder, a
 * CMTokenViewModel and the test's own CMCountViewModel. After each test it is stopped, so the next
 * startKoin finds no running context. receiveChatPush is shared by both tests. It grants the
 * notification permission, runs the service and waits until two notifications are posted. The
 * tests then check the message's content intent, the group summary's id and the per-chat count.
 */
package home

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.core.os.bundleOf
import app.actions.ContextHolder
import com.google.firebase.messaging.RemoteMessage
import com.soldenor.android.MainActivity
import com.soldenor.android.cloudmessaging.CloudMessagingService
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.data.repository.CloudMessagingRepositoryImpl
import com.soldenor.cloudmessaging.data.source.CMLocalDS
import com.soldenor.cloudmessaging.data.source.CMTokenDS
import com.soldenor.cloudmessaging.data.source.CMTokenRegistration
import com.soldenor.cloudmessaging.domain.CMMessageUseCase
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.cloudmessaging.presentation.viewmodel.CMTokenViewModel
import crashlytics.serial.session.FCMEntity
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNotificationManager
import start.Backend
import start.awaitMain

/** A chat push: the service posts a notification that opens MainActivity on that chat, and counts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudMessagingServiceTest {
    private val backend = Backend()
    /**
     * This instance is registered as a Koin single below, so the counts the assertions read are
     * the ones the push updates.
     */
    private val counts = CMCountViewModel(CMMessageUseCase(CloudMessagingRepositoryImpl(CMLocalDS(backend.context))))

    @Before
    fun setUp() {
        // startKoin fails if a Koin context is already running, which is why tearDown stops it.
        startKoin {
            modules(module {
                single { ContextHolder(backend.context) }
                single { CMTokenViewModel(CMTokenRegistration(CMTokenDS(backend.client), backend.userData)) }
                single { counts }
            })
        }
    }

    @After
    fun tearDown() {
        // Koin is stopped first, then the Backend is closed.
        stopKoin()
        backend.close()
    }

    /** Ms. Sara's chat push with [body] for chat [chatId], received by the service; the manager once it shows the two notifications. */
    private fun receiveChatPush(body: String, chatId: String): ShadowNotificationManager {
        val app = backend.context as Application
        // POST_NOTIFICATIONS is granted on the application before the service is created, so
        // posting is permitted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setupService creates the service and runs its onCreate before onMessageReceived is
        // called.
        val service = Robolectric.setupService(CloudMessagingService::class.java)
        // Both "body" and "message" carry the text. "type" marks the push as a chat, and
        // "entityId" names the chat that the opened screen and the counter key refer to.
        service.onMessageReceived(RemoteMessage(bundleOf(
            "title" to "Ms. Sara", "body" to body, "message" to body,
            "type" to "chats", "entityId" to chatId, "from" to "backend", "google.sent_time" to 1_765_000_000_000L,
        )))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The two notifications are the message itself and its group summary.
        awaitMain { manager.size() == 2 }
        return manager
    }

    @Test
    fun aChatPushPostsANotificationThatOpensTheChat() {
        val manager = receiveChatPush("Lina ate all her lunch", "57")

        // Only the message lacks the FLAG_GROUP_SUMMARY bit, so masking flags with it and
        // comparing to 0 selects the message.
        val posted = manager.allNotifications.first { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals("Ms. Sara", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // savedIntent is the Intent the PendingIntent would launch when the notification is
        // tapped.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        // The "open_fragment" extra holds an FCMEntity encoded as JSON text, decoded here with its
        // own serializer.
        val entity = Json.decodeFromString(FCMEntity.serializer(), opens.getStringExtra("open_fragment")!!)
        assertEquals(NotificationType.CHAT, entity.type)
        assertEquals("57", entity.entityId)
        // The group summary's id is the chat id-type digits followed by the chat id.
        assertNotNull(manager.getNotification(1057))
        // The counter key is the push type, an underscore and the entity id, so chat 57 counts
        // under "chats_57". One push gives 1. The summary id above is 10 (the next test's summary
        // id) followed by 57, which gives 1057.
        assertEquals(1, counts.screenCounts.value["chats_57"])
    }

    @Test
    fun aChatPushWhoseChatIdIsNotANumberStillPostsItsNotification() {
        // The chat id is a hex string, not a decimal number.
        val manager = receiveChatPush("See you tomorrow", "65a1f0c2e4b0a1b2c3d4e5f6")

        // Such an id can't follow the chat id-type digits as one number: the summary takes the chat id-type alone.
        assertNotNull(manager.getNotification(10))
        // The counter key keeps the full string id even though the summary id drops it.
        assertEquals(1, counts.screenCounts.value["chats_65a1f0c2e4b0a1b2c3d4e5f6"])
    }
}
