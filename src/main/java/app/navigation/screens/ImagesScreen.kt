/*
 * Serializable singleton route for the report details' photos tab.
 */
package app.navigation.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of ImagesScreen.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.ImagesScreenView")
data object ImagesScreen : ScreenView() {
    /**
     * Replaces the generated "ImagesScreen" with the serial name's last segment.
     */
    override fun toString(): String = "ImagesScreenView"
}
