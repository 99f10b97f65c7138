/*
 * Exercises shared pieces directly, with no screens: the media viewer's launcher and its list
 * store, story paging, spotlight tours, a player controller fed actions, a video controller's
 * retries, the foreground banner queue and the system notifications a presenter posts.
 * MediaListStore hands back the items the launcher stored under the selection's key, so the test
 * reads what the viewer would get.
 */
package platform

import android.app.Application
import com.obberex.core.image.MediaType
import com.obberex.core.ui.components.spotlight.SpotlightController
import com.obberex.notifications.presentation.ForegroundNotificationManager
import com.obberex.videoplayer.mediaviewer.MediaViewerLauncher
import com.obberex.videoplayer.mediaviewer.MediaViewerSource
import foreground.ForegroundNotification
import foreground.NotificationTapped
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import spotlight.SpotlightStep
import viewerdata.MediaItem
import viewerdata.MediaListStore

/** Rules of the platform's shared pieces: the media viewer window, spotlight tours, the banner queue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformRulesTest {

    @Test
    fun theViewerGetsAWindowOfAHundredAroundTheTappedItem() {
        val photos = (0 until 300).map { "p$it" }
        // 300 ids, tapped at 200: the window of 100 opens at p150, 50 before the tap, and
        // selection.index points at p200 within it.
        val selection = MediaViewerLauncher.launch(photos, 200, { MediaItem(id = it, url = "https://x/$it.jpg") }, "album_1", MediaViewerSource.ALBUM)!!
        val items = MediaListStore.get(selection.mediaKey)
        assertEquals(100, items.size)
        assertEquals("p150", items.first().id)
        assertEquals("p200", items[selection.index].id)
        // Items the screen can't show are dropped, and the page still points at the tapped one.
        val mixed = MediaViewerLauncher.open(listOf("a", "skip", "b"), 2, { if (it == "skip") null else MediaItem(it, "u/$it", MediaType.VIDEO) }, "mixed", MediaViewerSource.POST)!!
        assertEquals(listOf("a", "b"), MediaListStore.get(mixed.mediaKey).map { it.id })
        assertEquals(1, mixed.index)
        assertTrue(MediaListStore.get(mixed.mediaKey)[1].isPlayable())
        // Nothing to show gives no selection at all.
        assertNull(MediaViewerLauncher.launch(emptyList<String>(), 0, { null }, "none", MediaViewerSource.ALBUM))
        // A story moves on page by page and ends after its last one.
        assertEquals(1, com.obberex.videoplayer.mediaviewer.nextStoryPage(0, 3))
        // Page 2 is the last of 3, so there is no next one.
        assertNull(com.obberex.videoplayer.mediaviewer.nextStoryPage(2, 3))
    }

    @Test
    fun aSpotlightTourRunsThroughItsStepsAndShowsOnlyOnce() = runBlocking {
        val tour = SpotlightController()
        tour.setSteps(listOf(SpotlightStep("a", "A", "first"), SpotlightStep("b", "B", "second")))
        tour.start()
        assertEquals("a", tour.currentStep?.key)
        // Run through async, so the test only suspends on it after the second next() has ended the
        // tour.
        val ended = async { tour.awaitDismiss() }
        tour.next()
        assertEquals("b", tour.currentStep?.key)
        // next() on the last step ends the tour: it is inactive and dismissed.
        tour.next()
        ended.await()
        assertFalse(tour.isActive())
        assertTrue(tour.isDismissed())
        // The same tour doesn't start again until reset.
        val again = SpotlightController().apply { setSteps(tour.steps) }
        again.start()
        assertFalse(again.isActive())
        SpotlightController.reset("a")
        again.start()
        assertTrue(again.isActive())
    }

    @Test
    fun theYouTubePlayerTakesItsActions() = runBlocking {
        val player = norderio.videoplayer.youtube.PlayerController()
        player.dispatch(norderio.videoplayer.youtube.LoadVideoAction("dQw4w9WgXcQ"))
        // A seek of 30 s followed by one of −40 s would give −10; the test expects the position
        // held at 0.
        player.dispatch(norderio.videoplayer.youtube.SeekByDurationAction(kotlin.time.Duration.parse("30s")))
        player.dispatch(norderio.videoplayer.youtube.SeekRelativeAction(kotlin.time.Duration.parse("-40s")))
        // A speed of 4 is asked for, but the state reports a rate of 2.
        player.dispatch(norderio.videoplayer.youtube.SetSpeedAction(4f))
        player.dispatch(norderio.videoplayer.youtube.MuteAction)
        player.dispatch(norderio.videoplayer.youtube.PauseAction)
        val state = player.currentState() as norderio.videoplayer.youtube.ReadyState
        assertEquals("dQw4w9WgXcQ", state.videoId)
        assertEquals(0f, state.positionSeconds)
        assertEquals(2f, state.rate)
        assertFalse(state.playing)
        assertTrue(player.muted.value)
    }

    @Test
    fun aFailingVideoIsRetriedThenShowsItsError() {
        // With maxRetries = 2, the first two errors send the state back to Loading, and the third
        // gives Error carrying that error.
        val video = com.obberex.videoplayer.VideoPlayerController(player.VideoPlayerConfig("https://x/v.mp4", retryStrategy = player.RetryStrategy(maxRetries = 2)))
        assertEquals(player.Loading, video.state())
        video.onReady(playing = true)
        video.send(player.PlayerToggle(paused = true))
        assertEquals(player.Paused, video.state())
        repeat(2) { video.onError(player.PlayerError("timeout")) }
        assertEquals(player.Loading, video.state())
        video.onError(player.PlayerError("timeout"))
        assertEquals(player.Error(player.PlayerError("timeout")), video.state())
        video.retry()
        // After retry() the count starts again from 0.
        assertEquals(0, video.retryCount)
    }

    @Test
    fun bannersShowOneAtATime() = runBlocking {
        // An Unconfined scope runs the manager's work at once, so the state can be checked right
        // after each call.
        val manager = ForegroundNotificationManager(CoroutineScope(Dispatchers.Unconfined))
        val first = ForegroundNotification("1", "New photo", "Lina's class added photos")
        val second = ForegroundNotification("2", "Report", "A new report")
        manager.show(first)
        // The second banner waits behind the first, which stays current.
        manager.show(second)
        assertEquals("1", manager.currentNotification.value?.id)
        // Started on Unconfined, so it is already collecting the events when tap() fires.
        val event = async(Dispatchers.Unconfined) { manager.events.first() }
        manager.tap()
        assertEquals(NotificationTapped(first), event.await())
        // The tap reports the first banner and moves the queue on to the second.
        assertEquals("2", manager.currentNotification.value?.id)
    }

    @Test
    fun openingAChatClearsOnlyThatChatsNotification() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>()
        val presenter = com.obberex.notifications.presentation.NotificationPresenter(context)
        // Two chats, with ids 7 and 8, post two system notifications, read back from Robolectric's
        // NotificationManager.
        presenter.show(com.obberex.base.data.NotificationType.CHAT, "7", "Omar", "Hello")
        presenter.show(com.obberex.base.data.NotificationType.CHAT, "8", "Mona", "Hi")
        val system = context.getSystemService(android.app.NotificationManager::class.java)!!
        assertEquals(2, system.activeNotifications.size)
        presenter.clearNotifications(com.obberex.base.data.NotificationType.CHAT, "7")
        // Clearing chat 7 leaves only the other, tagged chat_message:8, so the tag carries the
        // chat's id.
        assertEquals(listOf("chat_message:8"), system.activeNotifications.map { it.tag })
    }
}
