/*
 * Screen destination keyed by childID, serialized under a fixed, explicit serial name.
 */
package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.ChildAssessments")
data class ChildAssessments(val childID: String) : Screen()
