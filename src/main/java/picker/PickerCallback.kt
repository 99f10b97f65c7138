package picker

import app.gallery.serializers.MediaUploadModel
import com.soldenor.android.MainActivity

/**
 * Receives the media picked through MainActivity's media picker: they become the media of the
 * current selection, so the screen that asked for them (by the selection's source type) gets them.
 */
class PickerCallback(private val activity: MainActivity, private val kind: Int) : (List<MediaUploadModel>) -> Unit {
    override fun invoke(media: List<MediaUploadModel>) {
        val selection = activity.appInfoViewModel.mediaSelection
        // A new key marks a new pick, so picking the same files again still counts as a change.
        selection.value = selection.value.copy(media = media, updateKey = "$kind:${System.nanoTime()}")
    }
}
