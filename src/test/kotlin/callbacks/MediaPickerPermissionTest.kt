/*
 * Feeds storage permission results straight into ResultCallback kind 6 and watches
 * MediaPickerManager's pendingAction and its message callback. The manager sits on a bare
 * ComponentActivity given an AppCompat theme, and its fourth argument collects messages into a
 * list. A grant runs the pending pick and clears it, so a repeated grant has nothing left to run.
 * A denial clears the pick without running it. While a rationale may be shown, the denial posts
 * one message. Otherwise an AlertDialog appears, and its negative button posts a final refusal
 * message.
 */
package callbacks

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import app.callbacks.ResultCallback
import com.soldenor.android.base.presentation.view.MediaPickerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The storage permission answer of the media picker (ResultCallback kind 6, PermissionDialogListener). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPickerPermissionTest {
    private val messages = mutableListOf<String>()
    /**
     * The AppCompat theme is needed because the denial dialog is an androidx.appcompat
     * AlertDialog.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        .apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
    /**
     * Only the fourth callback is observed, appending each message to messages; the other
     * callbacks do nothing.
     */
    private val picker = MediaPickerManager(activity, {}, { _, _ -> }, { messages += it })

    @Test
    fun grantedStorageRunsThePendingPickOnce() {
        var picks = 0
        picker.pendingAction = { picks++ }
        // The second result finds pendingAction already null, so picks stays at 1.
        repeat(2) { ResultCallback(picker, 6).onActivityResult(mapOf(Manifest.permission.READ_MEDIA_IMAGES to true)) }
        assertEquals(1, picks)
        assertNull(picker.pendingAction)
    }

    @Test
    fun deniedStorageDropsThePickAndOffersTheSettingsWhenItCantBeAskedAgain() {
        var picks = 0
        picker.pendingAction = { picks++ }
        // With a rationale allowed, the denial only posts its message and shows no dialog.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true)
        ResultCallback(picker, 6).onActivityResult(mapOf(Manifest.permission.READ_MEDIA_IMAGES to false))
        assertEquals(listOf("Storage permission denied."), messages)

        picker.pendingAction = { picks++ }
        // Without a rationale, the permission can no longer be requested, so the dialog is shown
        // instead.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, false)
        ResultCallback(picker, 6).onActivityResult(mapOf(Manifest.permission.READ_MEDIA_IMAGES to false))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling the main looper runs the work the click posted before the message is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Permission denied. Cannot proceed without required permissions.", messages.last())
        // Neither denial ran its pick, and each one cleared pendingAction.
        assertEquals(0, picks)
        assertNull(picker.pendingAction)
    }
}
