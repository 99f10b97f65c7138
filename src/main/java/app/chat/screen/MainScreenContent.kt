/*
 * Draws a screen made of a background box that hosts a navigation graph, followed by an error
 * prompt and a dialog, each shown according to a state flag. The top inset from the incoming
 * PaddingValues pads the box, so the graph content starts below that inset. The graph builder is
 * cached with remember, and loadingState, dialogVisible and alertState are read during
 * composition. A change to any of them therefore recomposes this function and shows or hides the
 * prompt and the dialog.
 */
package app.chat.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.render.PlayerControlsComposables
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.chat.presentation.view.addGroupMessage
import com.soldenor.modules.chat.presentation.viewmodel.ChatViewModel
import com.soldenor.modules.community.data.model.CountryItem
import theme.LocalizedStrings
import ui.theme.AppColors

class MainScreenContent(
    private val onRetry: () -> Unit,
    private val navController: NavHostController,
    private val enabled: Boolean,
    private val sessionViewModel: ClassesViewModel,
    private val chatViewModel: ChatViewModel,
    private val mainViewModel: AppInfoViewModel,
    private val alertState: State<CountryItem?>,
    private val loadingState: MutableState<Boolean>,
    private val dialogVisible: MutableState<Boolean>,
    private val fraction: Float,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(it: PaddingValues) {
        // The same value is applied to both the Box and the NavHost.
        val fillModifier = s_2.c

        // Background comes before padding in the chain, so the colour also fills the padded top
        // area.
        Box(
            modifier = Modifier
                .background(AppColors.screenBackground, RectangleShape)
                .then(fillModifier)
                .padding(top = it.calculateTopPadding())
        ) {
            // The graph is rebuilt only when one of these inputs changes.
            val graphBuilder = remember(enabled, sessionViewModel, navController, chatViewModel, mainViewModel) {
                // alertState and loadingState are not remember keys, so the cached builder keeps
                // the instances it was given on first composition.
                NavGraphRoutes(
                    enabled,
                    sessionViewModel,
                    navController,
                    alertState,
                    chatViewModel,
                    mainViewModel,
                    loadingState
                )
            }
            NavHost(
                navController = navController,
                startDestination = StartRoute,
                modifier = fillModifier,
                builder = graphBuilder
            )
        }
        // The error prompt is composed after the Box, whenever loadingState holds true, and
        // onRetry is passed to it unchanged.
        if (loadingState.value) {
            PlayerControlsComposables(LocalizedStrings.errorMessage, onRetry = onRetry)
        }
        if (dialogVisible.value) {
            // The dialog needs both the visible flag and a non-null alert id; if the alert or its
            // id is null, nothing is shown even when dialogVisible is true.
            val alertId = alertState.value?.id
            if (alertId != null) {
                // Example: a fraction of 0.8 gives 0.8 * 50 / 100 = 0.4, which is half the given
                // fraction.
                val showDialog = s_2.f(Modifier, fraction * 50 / 100)
                // remember without keys creates the dismiss action once and keeps it across
                // recompositions, so it stays bound to the first dialogVisible instance.
                val onDismiss = remember { StateAction(5, dialogVisible) }
                addGroupMessage(showDialog, alertId, onDismiss)
            }
        }
    }
}
