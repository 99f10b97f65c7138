/*
 * Serializable singleton route for the report details' activities tab.
 */
package app.navigation.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of ActivitiesScreen.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.ActivitiesScreenView")
data object ActivitiesScreen : ScreenView() {
    /**
     * Replaces the data object's generated "ActivitiesScreen" with the serial name's last segment.
     */
    override fun toString(): String = "ActivitiesScreenView"
}
