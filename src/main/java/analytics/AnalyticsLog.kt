package analytics

import logging.Logger

/** The app's analytics events (no analytics service in this build: the event goes to the app's log). */
object AnalyticsLog {
    fun analytic(event: String) = Logger.log("analytics: $event")
}
