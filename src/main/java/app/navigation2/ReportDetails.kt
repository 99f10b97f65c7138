/*
 * Report details destination keyed by reportID, serialized under an explicit, fixed name.
 */
package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.ReportDetails")
data class ReportDetails(val reportID: String) : Screen()
