package lifecycle

import android.app.Activity
import appstate.ActivityHolder

/**
 * The app's main activity while it is on screen; the review managers open the stores' review from
 * it. MainActivity keeps it in ActivityHolder, so this reads it from there.
 */
object CurrentActivity {
    val mainActivity: Activity? get() = ActivityHolder.activity
}
