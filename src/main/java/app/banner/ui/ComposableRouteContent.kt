/*
 * Renders one of eight destinations selected by kind: password creation, ParentHomeScreen,
 * TeacherHomeScreen, GuestHomeScreen, phone verification, the applications list, and application
 * details in view or edit form. Kinds 0, 4, 6 and the last branch read typed route arguments from
 * the back-stack entry, and 6 and the last branch also decode a JSON-encoded ApplicationUiModel.
 * Every branch builds its back handler as a DeferredActionRunner remembered on both navController
 * and onFinish, so passing a new onFinish lambda yields a fresh runner. Other handlers are
 * remembered on navController alone, or also on the decoded arguments when they capture them. The
 * integer given to each handler picks the branch it runs.
 */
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
 * onFinish reaches only the DeferredActionRunner back handlers, and every kind above 6 lands in
 * the last branch. scope is not read.
 */
class ComposableRouteContent(private val navController: NavHostController, private val onFinish: () -> Unit, private val kind: Int) { @Composable public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) { when (kind) { 0 -> {
    // toRoute rebuilds BlockedUsersRoute from the entry, and its phone, code, hide and countryCode
    // fields go straight into createPasswordContent.
    val entryInfo = entry.toRoute<BlockedUsersRoute>()
    val phone = entryInfo.phone

    val code = entryInfo.code
    val hide = entryInfo.hide

    val countryCode = entryInfo.countryCode

    val onDone = remember(navController) { NavigationActions(navController, 4) }
    // The back runner gets onFinish as well as the controller, and its number (2 here, 3 to 9 in
    // the other branches) selects what it does.
    val onBack = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 2) }
    createPasswordContent(phone, code, hide, countryCode, onDone, onBack)
}
 1 -> {
    val openMainSignInScreen = remember(navController) { NavigationActions(navController, 5) }
    val onBack = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 3) }
    ParentHomeScreen(openMainSignInScreen, onBack)
}
 2 -> {
    val openMainSignInScreen = remember(navController) { NavigationActions(navController, 11) }
    val onBack = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 6) }
    TeacherHomeScreen(openMainSignInScreen, onBack)
}
 3 -> {
    val onSignInWithEmail = remember(navController) { NavigationAction(navController, 15) }
    val onBack = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 5) }
    GuestHomeScreen(onSignInWithEmail, onBack)
}
 4 -> {
    // The verification screen reads CommunityDetailRouteArgs, the route PhoneAuthCallback builds.
    // password is null when the route came from its branches 0 or 1.
    val entryInfo = entry.toRoute<CommunityDetailRouteArgs>()
    val phone = entryInfo.phone

    val password = entryInfo.password

    val countryCode = entryInfo.countryCode

    val hide = entryInfo.hide
    // Keyed on entryInfo as well, so ActionLambda branch 26 captures the current route arguments
    // and is rebuilt when they change.
    val onCreatePassword = remember(navController, entryInfo) { ActionLambda(26, navController, entryInfo) }
    val openHomeScreen = remember(navController) { NavigationActions(navController, 8) }
    val onBack = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 4) }
    // ActionLambda answers Any?; the reference takes it as the (String) -> Unit the screen expects.
    VerificationMainContent(phone, countryCode, hide, password, onCreatePassword::invoke, openHomeScreen, onBack)
}
 5 -> {
    // onApplicationClick is ReportDetailsArgs branch 5, remembered on navController only because
    // it captures no route data.
    val onApplicationClick = remember(navController) { ReportDetailsArgs(navController, 5) }
    val onBack = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 7) }
    // The screen marks its notifications read through the app-wide count view model.
    ApplicationsScreen(koinInject<CMCountViewModel>(), onApplicationClick, onBack)
}
 6 -> {
    val entryInfo = entry.toRoute<ApplicationDetailsView>()
    val encodedParam = entryInfo.param

    // param must be valid JSON for ApplicationUiModel, because decodeFromString throws during
    // composition on malformed text instead of rendering anything.
    val param = ValueFormats.json.decodeFromString(ApplicationUiModel.serializer(), encodedParam)
    val communityUI = param.communityUI
    // When the decoded model has no communityUI, this branch composes nothing and the destination
    // stays blank.
    if (communityUI != null) {
        val communityParam = CommunityParam(communityUI.id, communityUI.name, communityUI.image)
        // Keyed on param, so DispatchLambda branch 21 holds the decoded model and is rebuilt
        // whenever the decoded value differs.
        val onEditClick = remember(navController, param) { DispatchLambda(21, navController, param) }
        val onBack = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 8) }
        ApplicationScreen(communityParam, param, onEditClick::invoke, onBack)
    }

}
 else -> {
    // Decodes the same way as branch 6, but from ApplicationDetailsEdit, and builds no edit
    // handler. The same empty-screen outcome applies when communityUI is null.
    val entryInfo = entry.toRoute<ApplicationDetailsEdit>()
    val encodedParam = entryInfo.param

    val param = ValueFormats.json.decodeFromString(ApplicationUiModel.serializer(), encodedParam)
    val communityUI = param.communityUI
    if (communityUI != null) {
        val communityParam = CommunityParam(communityUI.id, communityUI.name, communityUI.image)
        val onBack = remember(navController, onFinish) { DeferredActionRunner(navController, onFinish, 9) }
        ApplyToNurseryScreen(communityParam, param, onBack)
    }

} } } }
