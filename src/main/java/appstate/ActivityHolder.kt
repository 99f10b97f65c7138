package appstate

import com.soldenor.android.MainActivity
import com.soldenor.core.ImageDownloadManager

/** The activity on screen (between its onStart and onStop) and its image download manager. */
object ActivityHolder {
    var activity: MainActivity? = null
    var imageDownloadManager: ImageDownloadManager? = null
}
