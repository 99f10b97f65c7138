/*
 * Builds the profile part of the navigation graph: when run against a NavGraphBuilder it registers
 * fourteen destinations through registerRoute. Each destination is keyed by a route class and
 * bound to a content object made from the constructor's view models, navigator and states. Every
 * destination except None receives the same profileState, so screens in this graph share one
 * holder for the current route value. MainInfo also gets selectedUserState, and InvoicesScreen
 * also gets invoiceState. The content objects are created on each invoke call and capture the
 * constructor values as they stand at that moment.
 */
package app.nav.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.banners.MainInfoContent
import app.navigation.ComposableRouteContent
import app.routes.registerRoute
import app.screens.NavRouteContent
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.base.presentation.viewmodel.UsersViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.invoices.presentation.viewmodel.InvoicesViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.reports.daily_reports.parent.presentation.viewmodel.ParentReportsViewModel

/**
 * Implements (NavGraphBuilder) -> Unit, so an instance can be passed wherever a graph-building
 * lambda is expected. isTeacher reaches only the UserProfile and ChildProfileScreen destinations.
 * screenTitle reaches Photos, ReportsScreen, AssessmentsScreen, InvoicesScreen and
 * ChildProfileScreen.
 */
class AppNavGraph(
    val profileViewModel: ProfileViewModel,
    val baseViewModel: UsersViewModel,
    val navigator: NavHostController,
    val profileState: MutableState<Any?>,
    val selectedUserState: MutableState<Any?>,
    val screenTitle: String,
    val galleryViewModel: GalleryViewModel,
    val dailyReportsViewModel: ParentReportsViewModel,
    val assessmentViewModel: AssessmentViewModel,
    val sharedViewModel: BaseViewModel,
    val invoicesViewModel: InvoicesViewModel,
    val invoiceState: MutableState<Any?>,
    val isTeacher: Boolean,
) : (NavGraphBuilder) -> Unit {

    /**
     * Registers the destinations in a fixed sequence, each with an empty map as its third
     * argument. Destinations whose content needs only the navigator and profileState share
     * ComposableRouteContent and differ only by its trailing integer, from 2 for EditReportScreen
     * to 7 for Video. NavRouteContent likewise serves four view-model screens, with integers 10 to
     * 13. Each content object is wrapped by composableLambdaInstance with its own fixed key and
     * tracking enabled, while None reuses the prebuilt NavGraphContents.screenContent.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // One empty list is handed to every registration, so none of these destinations declares a
        // deep link; an entry added here would be attached to all fourteen at once.
        val deepLinks: List<NavDeepLink> = emptyList()
        //region Profile
        //MainInfo
        registerRoute(
            builder,
            MainInfo::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(
                290983892,
                true,
                MainInfoContent(
                    profileViewModel,
                    baseViewModel,
                    navigator,
                    profileState,
                    selectedUserState
                )
            )
        )
        //Photos
        registerRoute(
            builder,
            Photos::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(
                -21797813,
                true,
                NavRouteContent(
                    screenTitle,
                    galleryViewModel,
                    navigator,
                    profileState,
                    10
                )
            )
        )
        //ImagePreview
        registerRoute(
            builder,
            ImagePreviewScreen::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(2141504396, true, ComposableRouteContent(navigator, profileState, 5))
        )
        //ReportsTab
        registerRoute(
            builder,
            ReportsScreen::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(
                9839309,
                true,
                NavRouteContent(
                    screenTitle,
                    dailyReportsViewModel,
                    navigator,
                    profileState,
                    11
                )
            )
        )
        //Assessments
        registerRoute(
            builder,
            AssessmentsScreen::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(
                -2121825778,
                true,
                NavRouteContent(
                    screenTitle,
                    assessmentViewModel,
                    sharedViewModel,
                    profileState,
                    12
                )
            )
        )
        //InvoicesScreen
        registerRoute(
            builder,
            InvoicesScreen::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(
                41476431,
                true,
                NavRouteContent(
                    screenTitle,
                    invoicesViewModel,
                    profileState,
                    invoiceState,
                    13
                )
            )
        )
        //region Shared
        //UserProfile Shared
        registerRoute(
            builder,
            UserProfile::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(
                -2090188656,
                true,
                ProfileScreenContent(
                    isTeacher,
                    navigator,
                    profileState
                )
            )
        )
        //ProfileDetails Shared
        registerRoute(
            builder,
            ChildProfileScreen::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(
                73113553,
                true,
                ProfileDetailScreen(
                    screenTitle,
                    isTeacher,
                    navigator,
                    profileState
                )
            )
        )
        //ReportDetails
        registerRoute(
            builder,
            ReportDetailsScreen::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(-2058551534, true, ComposableRouteContent(navigator, profileState, 6))
        )
        //Video
        registerRoute(
            builder,
            Video::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(104750675, true, ComposableRouteContent(navigator, profileState, 7))
        )
        //EditReport
        registerRoute(
            builder,
            EditReportScreen::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(27807521, true, ComposableRouteContent(navigator, profileState, 2))
        )
        //EditProfile Shared
        registerRoute(
            builder,
            EditProfileScreen::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(-2103857566, true, ComposableRouteContent(navigator, profileState, 3))
        )
        //Chat
        registerRoute(
            builder,
            ChatActivity::class,
            emptyMap(),
            deepLinks,
            composableLambdaInstance(59444643, true, ComposableRouteContent(navigator, profileState, 4))
        )
        //None
        registerRoute(
            builder,
            None::class,
            emptyMap(),
            deepLinks,
            NavGraphContents.screenContent
        )
        //endregion
    }
}
