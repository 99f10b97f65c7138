/*
 * Composable navigation-graph content that reads a destination's typed arguments from the back
 * stack entry and shows either the profile host or the nursery details host. The arguments are
 * first handed to the configure callback and then used to build the screen. The screen's callbacks
 * are either the supplied lambdas or navigation helpers held by remember.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import app.community2.Info2
import app.community2.Reviews
import app.screens.NavigationAction
import app.navigation.NavigationActions
import app.tasks.CallbackTask
import com.soldenor.modules.community.presentation.view.activity.NurseryDetailsHost
import com.soldenor.modules.profile.presentation.view.ProfileScreenHost

// kind 0 shows the profile screen, any other kind the nursery details screen
class ScreenContent private constructor(
    private val kind: Int,
    private val configure: (Any?) -> Unit,
    private val navController: NavController,
    private val onClick: () -> Unit,
    private val onRetry: (Any?) -> Unit
) {
    /**
     * Only the parameter order tells the two constructors apart: putting navController before
     * onRetry selects kind 0.
     */
    constructor(
        configure: (Any?) -> Unit,
        navController: NavController,
        onClick: () -> Unit,
        onRetry: (Any?) -> Unit
    ) : this(0, configure, navController, onClick, onRetry)

    /**
     * Putting onRetry second selects kind 1, the nursery details screen.
     */
    constructor(
        configure: (Any?) -> Unit,
        onRetry: (Any?) -> Unit,
        navController: NavController,
        onClick: () -> Unit
    ) : this(1, configure, navController, onClick, onRetry)

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        when (kind) {
            0 -> {
                val profileArgs = entry.toRoute<Profile>()
                configure(profileArgs)
                // Each remember keyed on navController or onRetry keeps the same callback object
                // across recompositions and rebuilds it only when that key changes. onClick is
                // passed straight through.
                ProfileScreenHost(
                    userID = profileArgs.userID,
                    onBack = remember(navController) { NavigationAction(navController, 20) },
                    onEditProfileClick = remember(navController) { NavigationActions(navController, 16) },
                    onGardenDetailsClick = onClick,
                    onSettingsClick = remember(navController) { NavigationActions(navController, 17) },
                    onHelpClick = remember(navController) { NavigationActions(navController, 18) },
                    onLoginClick = remember(onRetry) { CallbackTask(16, onRetry) }
                )
            }

            else -> {
                // toRoute decodes the entry's stored arguments as a NurseryProfile.
                val args = entry.toRoute<NurseryProfile>()
                configure(args)
                // Only opening index 1 starts on Reviews. Every other value, such as the 0 set by
                // ReportDetailsArgs, starts on Info2.
                NurseryDetailsHost(
                    onBackPress = remember(onRetry) { CallbackTask(14, onRetry) },
                    onSendMessageClick = onClick,
                    onPostClick = remember(navController) { NavigationActions(navController, 14) },
                    onEditProfileClick = remember(navController) { NavigationActions(navController, 15) },
                    nurseryID = args.nurseryID,
                    tabSelected = if (args.openingScreenIndex == 1) Reviews else Info2
                )
            }
        }
    }
}
