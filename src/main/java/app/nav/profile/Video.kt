/*
 * Serializable destination holding a videos string and an index, which defaults to 0 but must be
 * present when decoding.
 */
package app.nav.profile

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.profile.presentation.view.ChildProfileScreens.Video")
data class Video(
    val videos: String,
    @Required val index: Int = 0
) : Destination()
