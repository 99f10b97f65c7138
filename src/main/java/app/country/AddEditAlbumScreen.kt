/*
 * Serializable EventDetailsScreens destination with an optional gallery string that @Required
 * makes mandatory in decoded input despite its null default.
 */
package app.country

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.reports.events.details.presentation.view.EventDetailsScreens.AddEditAlbumScreen")
data class AddEditAlbumScreen(
    @Required val galleryUIModel: String? = null,
) : EventDetailsScreens()
