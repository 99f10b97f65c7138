/*
 * Navigation screen with a required communityParam and an optional applicationUI, null by default.
 */
package app.navigation2

import kotlinx.serialization.Serializable

@Serializable
data class Application(val communityParam : String , val applicationUI : String? = null) : Screen()
