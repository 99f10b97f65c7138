package community.applications.details

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base of the nursery applications' Navigation-Compose routes (ApplicationDetailsView,
 * ApplicationDetailsEdit). The Parcelable ApplicationsScreen of the Decompose screens is another
 * class, in com.soldenor.modules.community.applications.presentation.view.
 */
@Serializable
@SerialName("com.soldenor.modules.community.applications.presentation.view.ApplicationsScreen")
abstract class ApplicationsScreen
