/*
 * Builds the navigation graph for the host screen. An instance is itself a function over
 * NavGraphBuilder, so StoriesContent passes it straight to NavHost as the builder. Each invoke
 * call hands three destinations to AppHelpers.registerViewModel. Each destination is keyed by a
 * route class, has no typed arguments and no deep links, and wraps a content object in a
 * composable lambda. The states, view models and callbacks given to the constructor go on to those
 * content objects, so all destinations share the same state holders.
 */
package app.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType

import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel

import app.util.AppHelpers

import kotlin.reflect.KType

/**
 * Registers the start, photo and child assessment destinations on a [NavGraphBuilder].
 */
class NavGraphRegistrar(
    private val userState: MutableState<*>,
    private val pageState: MutableState<*>,
    private val selectedState: MutableState<*>,
    private val navController: NavHostController,
    private val baseViewModel: AppInfoViewModel,
    private val storiesViewModel: ClassesViewModel,
    private val assessmentViewModel: AssessmentViewModel,
    private val onDismiss: () -> Unit,
    private val onBack: (Any?) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(receiver: NavGraphBuilder) {
        // StartRoute goes first; StoriesContent names it as the NavHost start destination, so this
        // entry is what shows when the host opens.
        AppHelpers.registerViewModel(
            receiver,
            StartRoute::class,
            emptyMap<KType, NavType<*>>(),
            emptyList<NavDeepLink>(),
            composableLambdaInstance(
                -613608655,
                true,
                NavRouteContent(storiesViewModel, navController, userState, pageState, 0),
            )
        )
        AppHelpers.registerViewModel(
            receiver,
            PhotoRoute::class,
            emptyMap<KType, NavType<*>>(),
            emptyList<NavDeepLink>(),
            composableLambdaInstance(
                -537554776,
                true,
                NavRouteContent(pageState, assessmentViewModel, onBack, userState),
            )
        )
        // PhotoRoute gets onBack, which takes an argument. This destination instead gets onDismiss
        // as its back action, plus selectedState and the base view model, which the other two
        // destinations do not receive.
        AppHelpers.registerViewModel(
            receiver,
            AddChildAssessment::class,
            emptyMap<KType, NavType<*>>(),
            emptyList<NavDeepLink>(),
            composableLambdaInstance(
                -2028794135,
                true,
                ReactionScreen(
                    pageState = pageState,
                    assessmentViewModel = assessmentViewModel,
                    onBack = onDismiss,
                    baseViewModel = baseViewModel,
                    navController = navController,
                    userState = userState,
                    selectedState = selectedState,
                ),
            )
        )
    }
}
