/*
 * Serializable navigation destination for AI report details; every field is an optional string
 * that defaults to null, so the route can be built with no arguments.
 */
package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.AIReportDetails")
data class AIReportDetailsRoute(
    val reportID: String? = null,
    val reportDetailsResponse: String? = null,
    val childID: String? = null
) : Screen() {
    override fun toString(): String =
        "AIReportDetails(reportID=$reportID, reportDetailsResponse=$reportDetailsResponse, childID=$childID)"
}
