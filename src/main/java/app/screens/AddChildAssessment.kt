/*
 * Declares the AddChildAssessment route, a serializable singleton under NavRoute whose serial name
 * is fixed by @SerialName.
 */
package app.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of AddChildAssessment.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens.AddChildAssessment")
data object AddChildAssessment : NavRoute() {
    /**
     * Returns the simple name, not the serial name.
     */
    override fun toString(): String = "AddChildAssessment"
}
