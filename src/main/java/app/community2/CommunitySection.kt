package app.community2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tabs of the nursery details screen as Navigation-Compose routes. Kotlin copy of
 * CommunitySection.java (which stays out with the Java object routes); the serial names are the
 * ones ProviderFactory gave them.
 */
@Serializable
@SerialName("com.soldenor.modules.community.presentation.view.activity.NurseryDetailsScreens")
abstract class CommunitySection
