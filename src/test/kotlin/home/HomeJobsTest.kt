package home

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.core.os.bundleOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.localization.AppStrings2
import com.soldenor.modules.user.data.source.UserDataStore
import org.koin.core.context.GlobalContext
import com.soldenor.android.cloudmessaging.CloudMessagingService
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.google.firebase.messaging.RemoteMessage
import com.soldenor.base.data.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppTest
import stubs.server.StubServer

/** The home feature's jobs from the program's start: the guest's Community tab, the notification image, the push token. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest : AppTest() {
    private val strings = AppStrings2.strings


    /** The guest home's Community tab lists the nurseries' public posts (api/posts). */
    @Test(timeout = 120_000)
    fun aGuestReadsThePostsOnTheCommunityTab() {
        StubServer.store.insert("posts", buildJsonObject {
            put("caption", "Our spring fair is on Thursday"); put("target", "all"); put("school_id", "1")
            put("added_by_id", "21"); put("visible", 1); put("is_commentable", 1); put("created_at", "2026-12-10T08:00:00Z")
        })
        val screen = app.start().await(strings.menu).click(strings.parent).await("Sunny Garden Nursery")
        screen.settle().click(strings.posts).await("Our spring fair is on Thursday")
    }

    /** A notification's image (seeded notification 62 of parent 31) opens in the image preview. */
    @Test(timeout = 120_000)
    fun aNotificationsImageOpensThePreview() {
        val image = StubServer.url("seed/reports/lina.png")!!
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle().click(strings.notifications).await("Lina's daily report")
        screen.settle().click(image)
        // The list gives way to the preview, which shows the same image.
        screen.awaitMain { !screen.has("Lina's daily report") && screen.has(image) }
    }

    /** The home header's child count opens the child switcher; picking Adam makes him the selected child on the home. */
    @Test(timeout = 120_000)
    fun aParentSwitchesToTheirOtherChild() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").awaitMain { "Lina" in screen.texts() }
        screen.settle()
        // Parent 31 has two children (seed): the count next to the selected child's name.
        screen.tap(screen.nodes().first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("2") })
        screen.click("Adam")
        val userData: UserDataStore = GlobalContext.get().get()
        screen.awaitMain { userData.currentStudent.value.id == "42" && "Adam" in screen.texts() && "Lina" !in screen.texts() }
    }

    /** A push delivered to the service (a host stand-in delivers) posts its notification and bumps the home bell's badge. */
    @Test(timeout = 120_000)
    fun aPushShowsOnTheBellAndInTheSystemTray() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery").settle()
        check("1" !in screen.texts())
        val context = screen.activity.application
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupService(CloudMessagingService::class.java).onMessageReceived(RemoteMessage(bundleOf(
            "title" to "Sunny Garden", "body" to "Pickup is at 1 pm today", "message" to "Pickup is at 1 pm today",
            "type" to NotificationType.NOTICICATION.value, "from" to "backend", "google.sent_time" to 1_765_000_000_000L,
        )))
        screen.await("1")
        val tray = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The message and its group summary.
        screen.awaitMain { tray.size() == 2 }
        val posted = tray.allNotifications.first { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals("Sunny Garden", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    /** The push service's new token goes to the signed-in user on the server (POST api/update/user). */
    @Test(timeout = 120_000)
    fun aNewPushTokenIsSentForTheSignedInUser() {
        val screen = app.startSignedIn("500000031", "secret31")
        screen.await("Sunny Garden Nursery")
        // The push service (a host stand-in delivers) hands the app its new token.
        Robolectric.setupService(CloudMessagingService::class.java).onNewToken("device-token-31")
        screen.awaitMain { StubServer.store.get("users", 31)!!["fcm_token"]?.toString() == "\"device-token-31\"" }
    }
}
