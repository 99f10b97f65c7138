/*
 * Serializable singleton route for the report details' main info tab.
 */
package app.navigation.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of MainInfoScreen.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.MainInfoScreenView")
data object MainInfoScreen : ScreenView() {
    /**
     * Replaces the data object's generated "MainInfoScreen" with the serial name's last segment.
     */
    override fun toString(): String = "MainInfoScreenView"
}
