package activity

import android.app.Activity
import androidx.core.view.WindowCompat

/** Window settings of [activity] that screens switch (edge-to-edge drawing under the system bars). */
class ActivityController(private val activity: Activity) {
    /** With [enabled] the content draws under the status and navigation bars. */
    fun setEdgeToEdge(enabled: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, !enabled)
    }
}
