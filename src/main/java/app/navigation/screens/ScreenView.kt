package app.navigation.screens

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tabs of the report details screen as Navigation-Compose routes. Kotlin copy of ScreenView.java
 * (which stays out with its companion); the serial names are the ones LazyInitializer gave them.
 */
@Serializable
@SerialName("com.soldenor.modules.reports.details.presentation.view.activity.ReportDetailsScreens")
sealed class ScreenView
