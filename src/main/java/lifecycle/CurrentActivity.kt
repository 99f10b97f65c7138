package lifecycle

import android.app.Activity

/** The app's main activity while it exists; the review managers open the stores' review from it. */
object CurrentActivity {
    var mainActivity: Activity? = null
}
