/*
 * Registers two composable destinations keyed by route types. The same view model is handed to
 * both, so state set on one screen stays visible on the other.
 */
package app.tasks

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import kotlinx.coroutines.CoroutineScope

fun NavGraphBuilder.SignInNavGraph(
    enabled: Boolean,
    state: CoroutineScope,
    preferences: AppSharedRepository,
    viewModel: CompleteDataViewModel,
    navController: NavHostController,
    onSignUp: (Any?) -> Unit,
    onForgotPassword: (Any?, Any?, Any?) -> Unit,
    onSubmit: (Any?, Any?) -> Unit,
) {
    // The route type names are used as they stand. This destination also receives the nav
    // controller and the coroutine scope.
    composable<AuthentiCationShareEntityRoute> {
        AuthenticationEntityScreen(enabled, state, preferences, viewModel, navController)
    }

    composable<CompleteDataRoute> {
        // The three callbacks are passed through unchanged, and their untyped arguments are left
        // for this screen to supply.
        CompleteDataScreen(viewModel, onSignUp, onForgotPassword, onSubmit)
    }
}
