/*
 * Declares the ChildAssessmentView route, a serializable singleton under NavRoute whose serial
 * name is fixed by @SerialName.
 */
package app.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kotlin copy of ChildAssessmentView.java (which stays out). */
@Serializable
@SerialName("com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens.ChildAssessmentView")
data object ChildAssessmentView : NavRoute() {
    /**
     * Returns the simple name, not the serial name.
     */
    override fun toString(): String = "ChildAssessmentView"
}
