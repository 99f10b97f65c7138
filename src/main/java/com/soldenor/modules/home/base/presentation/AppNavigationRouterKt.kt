/*
 * Builds the app's navigation graph by binding each type-safe route class to a composable
 * destination, so navigating to an instance of that class shows the matching screen. Each
 * destination passes its back-stack entry (it) and the route-event callback to one of a few shared
 * content composables, most also passing onNavigate. Each call adds only the extra dependencies
 * that screen takes: the controller, the app-info or cart view model, the user type, or the
 * dismiss and sign-in callbacks. The same view model instances and callbacks, supplied by the
 * caller, are shared by every destination that receives them.
 */
package com.soldenor.modules.home.base.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import app.navigation2.AIReportDetailsRoute
import app.navigation2.AddAssessmentsRoute
import app.navigation2.AddChildrenImagesRoute
import app.navigation2.AddEditPost
import app.navigation2.AddGallery
import app.navigation2.AddReport
import app.navigation2.AddStories
import app.navigation2.Application2
import app.navigation2.ApplicationsRoute
import navigation.BannerRouteContent
import app.navigation2.CartScreenRoute
import app.navigation2.Chat
import app.navigation2.ChatsRoute
import app.navigation2.CheckoutScreenRoute
import app.navigation2.ChildAssessments
import app.navigation2.ChildAttendance
import app.navigation2.ChildProfile
import navigation.ComposableRoute
import app.navigation2.CreateChatRoute
import navigation.Destination
import app.navigation2.EditProfileRoute
import app.navigation2.EditReport
import app.navigation2.EventDetailsRoute
import app.navigation2.EventsRoute
import app.navigation2.GalleryImagesRoute
import app.navigation2.GalleryRoute
import app.navigation2.ImagePreview
import app.navigation2.Invoices
import app.navigation2.MediaRouteContent
import app.screens.NavRouteContent
import navigation.NavigationEventHandler
import app.navigation2.NotificationsRoute
import app.navigation2.NurseriesSearchRoute
import app.navigation2.NurseryProfile
import app.navigation2.OrderDetailsScreen
import app.navigation2.OrdersScreenRoute
import app.navigation2.PaymentScreen
import app.navigation2.Profile
import app.navigation2.ReportDetails
import app.navigation2.RouteContent
import navigation.RouteEvent
import app.navigation2.RouteScreens
import navigation.SimpleRouteContent
import app.navigation2.Stories
import app.navigation2.TeacherAttendanceRoute
import app.navigation2.TermsRoute
import app.navigation2.TicketsScreenRoute
import app.navigation2.TimeTableRoute
import app.navigation2.Video
import app.navigation2.WebScreen
import app.navigation2.WebViewScreen
import org.koin.compose.koinInject

// Registers every screen destination of the app in the navigation graph.
fun NavGraphBuilder.registerAppDestinations(
    mController: NavHostController,
    mAppInfoViewModel: AppInfoViewModel,
    mCartViewModel: CartViewModel,
    userType: UserType,
    onNavigate: (navDirections: Destination) -> Unit,
    onRouteEvent: (routeEvent: RouteEvent) -> Unit,
    shouldRefreshPreviousScreen: (Boolean) -> Unit = {},
    showSignInDialog: () -> Unit = {},
    onDismiss: () -> Unit
) {
    // This is the only destination that receives shouldRefreshPreviousScreen. When the caller
    // omits it, the default no-op lambda is passed, so the refresh signal is dropped.
    composable<AddEditPost> {
        NavRouteContent(it, onRouteEvent, mAppInfoViewModel, onNavigate, shouldRefreshPreviousScreen)
    }
    composable<Invoices> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<ImagePreview> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<TermsRoute> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    // TimeTableRoute and GalleryImagesRoute are the only destinations given userType. A screen
    // that must vary by user type needs it added to its call here.
    composable<TimeTableRoute> {
        ComposableRoute(it, onRouteEvent, userType, onNavigate)
    }
    composable<TeacherAttendanceRoute> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    // RouteScreens takes onNavigate before mController here but after it at NotificationsRoute.
    // Kotlin matches positional arguments by type, so each order must resolve to a separately
    // declared overload, and swapping them changes which overload runs.
    composable<EventsRoute> {
        RouteScreens(it, onRouteEvent, onNavigate, mController)
    }
    // EventDetailsRoute and NurseryProfile are the only destinations given showSignInDialog.
    // Because its default is a no-op, no dialog opens unless the caller supplies one.
    composable<EventDetailsRoute> {
        BannerRouteContent(
            it, onRouteEvent, mController, showSignInDialog, onDismiss, onNavigate
        )
    }
    composable<NotificationsRoute> {
        RouteScreens(it, onRouteEvent, mController, onNavigate)
    }
    composable<ChildAttendance> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<NurseriesSearchRoute> {
        RouteScreens(it, onRouteEvent, onNavigate, mController)
    }
    composable<Video> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<GalleryRoute> {
        MediaRouteContent(it, onRouteEvent, mAppInfoViewModel, onNavigate, mController)
    }
    composable<ApplicationsRoute> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<Application2> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }



    // ComposableRoute calls differ after onRouteEvent. TimeTableRoute passes userType, this call
    // passes mAppInfoViewModel, and PaymentScreen passes onNavigate followed by the cart view
    // model, so each form needs its own overload.
    composable<ChildAssessments> {
        ComposableRoute(it, onRouteEvent, mAppInfoViewModel, onNavigate)
    }

    composable<AddChildrenImagesRoute> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<GalleryImagesRoute> {
        NavRouteContent(it, onRouteEvent, mAppInfoViewModel, userType, onNavigate)
    }

    composable<AddAssessmentsRoute> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }

    composable<AddGallery> {
        MediaRouteContent(it, onRouteEvent, mAppInfoViewModel, onNavigate, mController)
    }
    // This call places mAppInfoViewModel before onRouteEvent, unlike GalleryRoute and AddGallery.
    // AddStories instead places mController before onNavigate. Each ordering resolves to a
    // different MediaRouteContent overload.
    composable<Stories> {
        MediaRouteContent(it, mAppInfoViewModel, onRouteEvent, onNavigate, mController)
    }
    composable<AddStories> {
        MediaRouteContent(it, onRouteEvent, mAppInfoViewModel, mController, onNavigate)
    }

    // WebViewScreen and WebScreen receive no onNavigate. Any navigation from them can only go
    // through onRouteEvent or the controller.
    composable<WebViewScreen> {
        RouteContent(it, onRouteEvent, mController)
    }

    // Profile and EventDetailsRoute are the only destinations given onDismiss. It is the one
    // callback parameter without a default, so every caller of registerAppDestinations must
    // provide it.
    composable<Profile> {
        NavigationEventHandler(it, onRouteEvent, mController, onDismiss, onNavigate)
    }

    composable<EditProfileRoute> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }

    // The argument order differs from the Profile call: onNavigate comes before mController, and
    // showSignInDialog replaces onDismiss. The NavigationEventHandler overload is therefore chosen
    // by these types.
    composable<NurseryProfile> {
        NavigationEventHandler(it, onRouteEvent, onNavigate, mController, showSignInDialog)
    }

    composable<ChildProfile> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }

    composable<ChatsRoute> {
        RouteScreens(it, onRouteEvent, mController, onNavigate)
    }
    composable<CreateChatRoute> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<Chat> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<AddReport> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<EditReport> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<ReportDetails> {
        RouteScreens(it, onRouteEvent, mController, onNavigate)
    }
    composable<AIReportDetailsRoute> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<CartScreenRoute> {
        RouteScreens(it, onRouteEvent, mController, onNavigate)
    }
    composable<CheckoutScreenRoute> {
        RouteScreens(it, onRouteEvent, mController, onNavigate)
    }
    // mCartViewModel reaches only this destination. The payment screen works on the same cart view
    // model instance the caller holds, while the cart and checkout routes get only the controller
    // and callbacks.
    composable<PaymentScreen> {
        ComposableRoute(it, onRouteEvent, onNavigate, mCartViewModel)
    }

    composable<OrdersScreenRoute> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<TicketsScreenRoute> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }

    composable<OrderDetailsScreen> {
        SimpleRouteContent(it, onRouteEvent, onNavigate)
    }
    composable<WebScreen> {
        RouteContent(it, onRouteEvent, mController)
    }
}
