package app.navigation2

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Profile")
// userID defaults to null in code but must be present when decoding
data class Profile(@Required val userID : String? = null) : Screen()
