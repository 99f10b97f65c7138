package review

import android.app.Activity

/** The activity a review manager opens the store's review from (set by the manager's factory). */
class ReviewActivityHolder {
    var activity: Activity? = null
}
