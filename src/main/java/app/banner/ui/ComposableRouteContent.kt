package app.banner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import community.applications.details.ApplicationDetailsEdit
import community.applications.details.ApplicationDetailsView
import app.community2.ApplicationScreen
import app.errors.ValueFormats
import app.nav.profile.DispatchLambda
import app.navigation.NavigationActions
import routes.BlockedUsersRoute
import routes.CommunityDetailRouteArgs
import app.navigation2.ReportDetailsArgs
import app.screens.DeferredActionRunner
import app.screens.NavigationAction
import app.ui.lambdas.ActionLambda
import com.soldenor.modules.community.applications.presentation.view.ApplicationsScreen
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import org.koin.compose.koinInject
import com.soldenor.modules.community.presentation.uimodel.ApplicationUiModel
import com.soldenor.modules.community.presentation.uimodel.CommunityParam
import com.soldenor.modules.community.presentation.view.activity.ApplyToNurseryScreen
import com.soldenor.modules.home.base.presentation.view.activity.ParentHomeScreen
import com.soldenor.modules.home.base.presentation.view.activity.TeacherHomeScreen
import com.soldenor.modules.home.guest.GuestHomeScreen
import com.soldenor.modules.usermanagement.presentation.view.VerificationMainContent
import com.soldenor.modules.usermanagement.presentation.view.createPasswordContent

/**
 * Route bodies chosen by kind. Any kind other than 0 to 6 falls to the last branch, which reads
 * ApplicationDetailsEdit. Callbacks are built in remember so the same instances survive
 * recomposition and are rebuilt only when a listed key changes.
 */
class ComposableRouteContent(private val navController: NavHostController, private val onFinish: () -> Unit, private val kind: Int) { @Composable public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { when (kind) { 0 -> {
    val entryInfo = entry.toRoute<BlockedUsersRoute>()
    val binding = entryInfo.phone

    val forceUpdateOption = entryInfo.code
    val temp = entryInfo.hide

    val showUpdateAvailable = entryInfo.countryCode

    val navigationAction = remember(navController) { NavigationActions(navController, 4) }
    val navigationAction2 = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 2) }
    createPasswordContent(binding, forceUpdateOption, temp, showUpdateAvailable, navigationAction, navigationAction2)
}
 1 -> {
    val navigationAction = remember(navController) { NavigationActions(navController, 5) }
    val navigationAction2 = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 3) }
    ParentHomeScreen(navigationAction, navigationAction2)
}
 2 -> {
    val navigationAction = remember(navController) { NavigationActions(navController, 11) }
    val navigationAction2 = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 6) }
    TeacherHomeScreen(navigationAction, navigationAction2)
}
 3 -> {
    val navigationAction = remember(navController) { NavigationAction(navController, 15) }
    val navigationAction2 = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 5) }
    GuestHomeScreen(navigationAction, navigationAction2)
}
 4 -> {
    val entryInfo = entry.toRoute<CommunityDetailRouteArgs>()
    val binding = entryInfo.phone

    val invitedToken = entryInfo.password

    val showUpdateAvailable = entryInfo.countryCode

    val hide = entryInfo.hide
    // entryInfo is a key here, so a back-stack entry with different arguments gets a fresh lambda
    // instead of one that still holds the previous arguments.
    val navigationAction2 = remember(navController, entryInfo) { ActionLambda(26, navController, entryInfo) }
    val navigationAction3 = remember(navController) { NavigationActions(navController, 8) }
    val navigationAction4 = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 4) }
    // ActionLambda answers Any?; the reference takes it as the (String) -> Unit the screen expects.
    VerificationMainContent(binding, showUpdateAvailable, hide, invitedToken, navigationAction2::invoke, navigationAction3, navigationAction4)
}
 5 -> {
    val navigationAction = remember(navController) { ReportDetailsArgs(navController, 5) }
    val navigationAction2 = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 7) }
    // The screen marks its notifications read through the app-wide count view model.
    ApplicationsScreen(koinInject<CMCountViewModel>(), navigationAction, navigationAction2)
}
 6 -> {
    val entryInfo = entry.toRoute<ApplicationDetailsView>()
    val binding = entryInfo.param

    // The route carries the model as an encoded string. It is decoded on every recomposition, not
    // remembered. Input that does not match ApplicationUiModel throws here.
    val param = ValueFormats.cache.decodeFromString(ApplicationUiModel.serializer(), binding)
    val communityUI = param.communityUI
    // Without a communityUI nothing is drawn for this route, because CommunityParam needs its id,
    // name and image.
    if (communityUI != null) {
        val required = CommunityParam(communityUI.id, communityUI.name, communityUI.image)
        // param is a remember key. Since it is decoded anew each pass, whether the lambda is kept
        // depends on how ApplicationUiModel compares for equality.
        val navigationAction = remember(navController, param) { DispatchLambda(21, navController, param) }
        val navigationAction2 = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 8) }
        ApplicationScreen(required, param, navigationAction::invoke, navigationAction2)
    }

}
 else -> {
    val entryInfo = entry.toRoute<ApplicationDetailsEdit>()
    val binding = entryInfo.param

    val param = ValueFormats.cache.decodeFromString(ApplicationUiModel.serializer(), binding)
    val communityUI = param.communityUI
    // Same rule as the view branch: no communityUI means no content. This screen takes a single
    // callback.
    if (communityUI != null) {
        val required = CommunityParam(communityUI.id, communityUI.name, communityUI.image)
        val navigationAction = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 9) }
        ApplyToNurseryScreen(required, param, navigationAction)
    }

} } } }
