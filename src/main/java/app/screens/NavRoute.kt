package app.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base of the assessment screens' Navigation-Compose routes; the serial names are the ones
 * DependencyProvider gave them.
 */
@Serializable
@SerialName("com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens")
abstract class NavRoute
