/*
 * Registers two destinations on a navigation graph. StartRoute gets content built from the enabled
 * flag, the session view model and the nav controller. CheckoutRequest gets content built from the
 * alert state, the chat and main view models, and a boolean state. Each content object is wrapped
 * as a composable lambda and passed to registerViewModel together with an empty map and an empty
 * list.
 */
package app.chat.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.navigation.registerViewModel
import app.nav.profile.ProfileScreenContent
import app.screens.NavRouteContent
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel

class NavGraphRoutes(
    private val enabled: Boolean,
    private val sessionViewModel: ClassesViewModel,
    private val navController: NavHostController,
    private val alertState: State<Any?>,
    private val chatViewModel: ChatViewModel,
    private val mainViewModel: AppInfoViewModel,
    private val dialogVisible: MutableState<Boolean>,
) : Function1<NavGraphBuilder, Unit> {
    override operator fun invoke(navGraphBuilder: NavGraphBuilder) {
        val builder = navGraphBuilder
        val factory = ProfileScreenContent(
            enabled,
            sessionViewModel,
            navController
        )
        // Each destination gets its own composable lambda instance with a distinct key, and true
        // marks the instance as tracked.
        val content = composableLambdaInstance(2008524615, true, factory)

        registerViewModel(builder, StartRoute::class, emptyMap(), emptyList(), content)
        val factory2 = NavRouteContent(
            alertState,
            chatViewModel,
            mainViewModel,
            dialogVisible,
            16
        )
        val content2 = composableLambdaInstance(-2143921296, true, factory2)

        // CheckoutRequest is registered after StartRoute, but the NavHost caller chooses the start
        // destination, not this order.
        registerViewModel(builder, CheckoutRequest::class, emptyMap(), emptyList(), content2)
    }
}
