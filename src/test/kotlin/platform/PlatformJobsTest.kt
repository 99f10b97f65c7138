package platform

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.gallery.serializers.MediaUploadModel
import app.localization.AppStrings2
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.posts.presentation.uimodel.MediaType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import start.AppHost
import start.AppScreen
import start.AppTest

/** The platform's shared pieces through the screens that use them: the media picker, the class picker. */
@RunWith(RobolectricTestRunner::class)
class PlatformJobsTest : AppTest() {
    private val strings = AppStrings2.strings

    private companion object {
        // PackageManager's extras of a permission request and its answer (hidden in the SDK).
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }

    /**
     * The post editor's camera option asks for a video: the picker asks for the storage permission,
     * and once it is granted opens the system's file picker for videos; the picked video reaches the editor.
     */
    @Test(timeout = 120_000)
    fun aVideoPickAsksForTheStoragePermissionThenOpensTheFilePicker() {
        val screen = app.start()
        val host = shadowOf(screen.activity)
        // The start asks for the notification permission; the user answers it first, as on a
        // device (a second request while one is open is cancelled).
        host.grantNextPermissions("android.permission.POST_NOTIFICATIONS", screen)
        AppHost.signIn("500000021", "secret21")
        screen.await("Sunny Garden Nursery").settle()
        screen.click(strings.addTitle).click(strings.addPost).await(strings.writeMessage)
        // The input's attach icon: the first clickable without a text after its field.
        val nodes = screen.nodes()
        val field = nodes.indexOfFirst { SemanticsActions.SetText in it.config }
        screen.tap(nodes.drop(field + 1).first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text) == null })
        screen.click(strings.camera)

        host.grantNextPermissions("android.permission.READ_MEDIA_", screen)
        var request: Intent? = null
        screen.awaitMain { request = host.nextStartedActivityForResult?.intent; request?.action == Intent.ACTION_GET_CONTENT }
        assertEquals("video/*", request!!.type)
        val clip = File(screen.activity.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(1024) { it.toByte() }) }
        host.receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(clip)))

        val selection = screen.activity.appInfoViewModel.mediaSelection
        screen.awaitMain { selection.value.media.isNotEmpty() }
        assertEquals(MediaSourceType.POSTS, selection.value.type)
        val picked = selection.value.media.single() as MediaUploadModel
        assertEquals(MediaType.VIDEO, picked.mediaType)
        assertEquals(Uri.fromFile(clip).toString(), picked.url)
    }

    /**
     * The teacher's class picker (the add-report wizard's first step): the teacher's classes from the
     * server, the first one's children; picking the other class shows its children instead.
     */
    @Test(timeout = 120_000)
    fun theClassPickerShowsTheChildrenOfThePickedClass() {
        val screen = app.startSignedIn("500000021", "secret21")
        screen.await(strings.children).settle()
        screen.click(strings.reports).await("2026-12-14")
        // The reports toolbar's "+" (an icon with no text), the top-most clickable without text.
        screen.tap(screen.nodes().filter { SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config }
            .minBy { it.boundsInRoot.top })
        screen.await("Butterflies").await("Lina")
        screen.click("Change").click("Bees").await("Adam")
        screen.awaitMain { !screen.has("Lina") }
    }

    /** Answers the system's permission dialog asking for a permission named [prefix]...: granted. */
    private fun ShadowActivity.grantNextPermissions(prefix: String, screen: AppScreen) {
        var request: Intent? = null
        screen.awaitMain {
            request = nextStartedActivityForResult?.intent
            request?.getStringArrayExtra(PERMISSION_NAMES)?.any { it.startsWith(prefix) } == true
        }
        val asked = request!!.getStringArrayExtra(PERMISSION_NAMES)!!
        receiveResult(request, Activity.RESULT_OK, Intent().putExtra(PERMISSION_NAMES, asked)
            .putExtra(PERMISSION_RESULTS, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }))
    }
}
