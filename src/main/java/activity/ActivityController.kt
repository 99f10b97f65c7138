package activity

import android.app.Activity
import androidx.core.view.WindowCompat

/** The activity's window as the screens change it: drawing under the system bars or not. */
class ActivityController(private val activity: Activity) {

    /** With [enabled] the content draws edge to edge, under the status and navigation bars. */
    fun setEdgeToEdge(enabled: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, !enabled)
    }
}
