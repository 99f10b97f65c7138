/*
 * Serializable singleton route for the report details' comments tab.
 */
package app.navigation.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of CommentsScreen.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens.CommentsScreenView")
data object CommentsScreen : ScreenView() {
    /**
     * Replaces the data object's generated "CommentsScreen" with the serial name's last segment.
     */
    override fun toString(): String = "CommentsScreenView"
}
