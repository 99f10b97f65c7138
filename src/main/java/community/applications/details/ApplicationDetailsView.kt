package community.applications.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type stable across renames; changing it breaks decoding.
 * A navigation route of its own: the Parcelable ApplicationsScreen (Java) is the Decompose stack's.
 */
@Serializable
@SerialName("com.soldenor.modules.community.applications.presentation.view.ApplicationsScreen.ApplicationDetailsView")
data class ApplicationDetailsView(val param: String)
