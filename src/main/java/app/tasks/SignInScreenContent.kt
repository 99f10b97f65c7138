/*
 * Hosts the sign-in navigation flow inside a full-size box that uses the theme's surface color and
 * the caller's padding. A NavHost starts at the authentication entity route and gets its
 * destinations from SignInNavGraph, which receives every parameter except the padding. All four
 * transitions are set to None, so moving between these screens, forward or back, shows no
 * animation. The same nav controller drives the host and is also passed into the graph, so screens
 * can navigate within it.
 */
package app.tasks

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.usermanagement.presentation.viewmodel.CompleteDataViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun SignInScreenContent(
    paddingValues: PaddingValues,
    navController: NavHostController,
    enabled: Boolean,
    state: CoroutineScope,
    preferences: AppSharedRepository,
    viewModel: CompleteDataViewModel,
    onSignUp: (Any?) -> Unit,
    onForgotPassword: (Any?, Any?, Any?) -> Unit,
    onSubmit: (Any?, Any?) -> Unit,
) {
    // The background is applied before the padding, so the surface color also fills the padded
    // inset area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(paddingValues)
    ) {
        // startDestination must be one of the routes registered by SignInNavGraph. Each transition
        // lambda returns None.
        NavHost(
            navController = navController,
            startDestination = AuthentiCationShareEntityRoute,
            modifier = Modifier.fillMaxSize(),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            // The nav controller passed here is the one that owns this host, so navigation from
            // inside the graph stays within it.
            SignInNavGraph(
                enabled = enabled,
                state = state,
                preferences = preferences,
                viewModel = viewModel,
                navController = navController,
                onSignUp = onSignUp,
                onForgotPassword = onForgotPassword,
                onSubmit = onSubmit,
            )
        }
    }
}
