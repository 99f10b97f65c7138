package app.nav.profile

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.navigation2.AIReportDetailsRoute

/**
 * The report details' callbacks taking two strings, built by the composable routes
 * (app.navigation.ComposableRouteContent) with the route's [navigator] and its [routeState].
 * Kind 0 is the details' onAIReportClick: it opens the AI report of report [reportID], whose
 * details response (JSON) is [detailsResponse].
 */
class ReportDetailsContent(
    val navigator: NavHostController,
    val routeState: MutableState<Any>,
    val kind: Int,
) : (String, String) -> Unit {
    override fun invoke(reportID: String, detailsResponse: String) {
        when (kind) {
            else -> navigator.navigate(AIReportDetailsRoute(reportID = reportID, reportDetailsResponse = detailsResponse))
        }
    }
}
