/*
 * Payment screen destination with one required string param and a fixed serial name.
 */
package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.soldenor.modules.home.base.presentation.AppScreensNavigation.PaymentScreen")
data class PaymentScreen(val param: String) : Screen()
