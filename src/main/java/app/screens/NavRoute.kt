package app.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base of the assessment screens' Navigation-Compose routes. Kotlin copy of NavRoute.java (which
 * stays out with its companion and the Java object routes); the serial names are the ones
 * DependencyProvider gave them.
 */
@Serializable
@SerialName("com.soldenor.modules.reports.assessment.presentation.view.AssessmentsScreens")
abstract class NavRoute
