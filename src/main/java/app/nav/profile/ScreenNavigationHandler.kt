package app.nav.profile

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/**
 * Opens a route of the child profile graph with the string its screen hands over, recording the
 * route in [routeState] first (the state the profile graph's contents keep their route in).
 * [kind] picks the route:
 * 3 the image preview (an ImagePreviewParam as JSON), 4 the report editor (a report id),
 * 5 the chat (the user id to write to), 7 the video pager (a list of videos as JSON).
 */
class ScreenNavigationHandler(
    val navigator: NavHostController,
    val routeState: MutableState<Any>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val value = p1 as String
        val route: Any = when (kind) {
            3 -> ImagePreviewScreen(value)
            4 -> EditReportScreen(value)
            5 -> ChatActivity(value)
            7 -> Video(value)
            // Kinds 11, 13 and 20 (home graph, cloud-messaging screens) are not known here.
            else -> throw IllegalArgumentException("No profile route for kind $kind")
        }
        routeState.value = route
        navigator.navigate(route)
    }
}
