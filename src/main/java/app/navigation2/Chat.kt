/*
 * Chat screen destination holding one string parameter, encoded under a fixed serial name.
 */
package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.Chat")
data class Chat(val param: String) : Screen()
