/*
 * Packs three route-building lambdas into one class, chosen by kind. Kind 0 adds three items to a
 * lazy list scope. Kind 1 installs the home base graph plus six routes, and kind 2 installs six
 * community routes. Each constructor fixes kind and fills the same eleven fields, so a given field
 * carries a different type depending on kind. invoke reads kind, casts the receiver and the fields
 * back to what that constructor stored, and wraps each content object with a_2 before handing it
 * to the list scope or to AppHelpers.composable.
 */
package app.actions2

import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.focus.c_2
import androidx.navigation.NavGraphBuilder
import app.banners.BannerRoute
import app.callbacks2.CloudMessagingScreenLambda
import app.callbacks2.PostsCallback
import app.callbacks2.ScreenContentLambda
import app.callbacks2.TabContentLambda
import app.community2.Images
import app.community2.Info2
import app.community2.Packages
import app.community2.Posts
import app.community2.Reviews
import app.community2.WorkingHours
import app.core.text.AppNavigator
import app.nav.profile.ScreenNavigationHandler
import app.navigation.ComposableRoute
import app.navigation2.ScreenActionCallback
import app.navigation3.GalleriesRoute
import app.navigation3.HomeRoute
import app.navigation3.MenuRoute
import app.navigation3.MyPostsRoute
import app.navigation3.PostsRoute
import app.navigation3.ReportsRoute
import app.report.ui.ScreenLambda
import app.screens.NavRouteContent
import app.ui.community.CommunityContentLambda
import app.ui.lambdas.SwitchingComposeLambda
import app.ui.lambdas.UiStateHandler
import app.util.AppHelpers
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.community.presentation.viewmodel.WorkingHoursViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.home.base.presentation.HomeBaseNavGraph
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import state.StateHolder

// Builds a lazy list (kind 0) or a navigation graph (kinds 1 and 2); each constructor
// stores different values in the same fields.
class NavGraphContent : Function1<Any?, Unit> {
    /**
     * Set only by the constructors, to 0, 1 or 2, and never changed, so the field casts in invoke
     * always meet the types that same constructor stored.
     */
    private val kind: Int

    /**
     * Typed Any because it holds a Function0 for kind 0, an AppNavigator for kind 1 and a
     * CommunityViewModel for kind 2; the other Any fields also change meaning with kind, so their
     * names fit at most one case.
     */
    private val viewModel: Any
    /**
     * The shared StateHolder passed to most content objects in every kind.
     */
    private val state: StateHolder
    private val navState: StateHolder
    private val onNavigate: Function1<Any?, Unit>
    private val sessionViewModel: Any
    private val cartViewModel: Any
    private val postsViewModel: Any
    /**
     * Declared as BaseViewModel, so ProfileViewModel, CMCountViewModel and PostsViewModel, stored
     * by kinds 0, 1 and 2, must each be assignable to it for the constructors to compile.
     */
    private val cloudMessagingViewModel: BaseViewModel
    private val galleryViewModel: Any
    private val localStore: Any
    private val communityViewModel: Any

    /**
     * Kind 0: the four trailing StateHolder arguments land in fields named after view models, and
     * ProfileViewModel and ReportDetailsViewModel land in cloudMessagingViewModel and localStore.
     */
    constructor(
        viewModel: Function0<*>,
        state: StateHolder,
        navState: StateHolder,
        onNavigate: Function1<Any?, Unit>,
        cloudMessagingViewModel: ProfileViewModel,
        galleryViewModel: c_2,
        localStore: ReportDetailsViewModel,
        sessionViewModel: StateHolder,
        cartViewModel: StateHolder,
        postsViewModel: StateHolder,
        communityViewModel: StateHolder,
    ) {
        this.kind = 0
        this.viewModel = viewModel
        this.state = state
        this.navState = navState
        this.onNavigate = onNavigate
        this.cloudMessagingViewModel = cloudMessagingViewModel
        this.galleryViewModel = galleryViewModel
        this.localStore = localStore
        this.sessionViewModel = sessionViewModel
        this.cartViewModel = cartViewModel
        this.postsViewModel = postsViewModel
        this.communityViewModel = communityViewModel
    }

    /**
     * The receiver must be a d_2 for kind 0 and a NavGraphBuilder for kinds 1 and 2; any other
     * receiver throws ClassCastException at the first cast.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val listScope = receiver as d_2
                // The stored Function0 is handed to SwitchingComposeLambda together with 4; no
                // other field of kind 0 reaches the header.
                val header = SwitchingComposeLambda(viewModel as Function0<*>, 4)
                // The three items are passed in the order header, profile content, screen content,
                // each through d_2.d and a_2 with true and its own fixed integer.
                d_2.d(listScope, a_2(true, 235645269, header))
                val profileViewModel = cloudMessagingViewModel as ProfileViewModel
                val reportDetailsViewModel = localStore as ReportDetailsViewModel
                val cartState = cartViewModel as StateHolder
                val currentState = state
                val currentNavState = navState
                val navigate = onNavigate
                val focus = galleryViewModel as c_2
                val sessionState = sessionViewModel as StateHolder
                // ProfileContent takes eight values: both StateHolders, the navigation callback
                // and five fields cast back from Any or BaseViewModel.
                val profileContent = ProfileContent(currentState, currentNavState, navigate, profileViewModel, focus, reportDetailsViewModel, sessionState, cartState)
                d_2.d(listScope, a_2(true, -1321395010, profileContent))
                val postsState = postsViewModel as StateHolder
                val communityState = communityViewModel as StateHolder
                // reportDetailsViewModel and navState go to both ProfileContent and ScreenLambda,
                // so both items read the same instances.
                val screenContent = ScreenLambda(currentNavState, reportDetailsViewModel, postsState, communityState)
                d_2.d(listScope, a_2(true, -120253667, screenContent))
            }
            1 -> {
                val builder = receiver as NavGraphBuilder
                // The user type given to the home base graph is fixed to TEACHER here rather than
                // taken from any field.
                val type = UserType.TEACHER
                val navigator = viewModel as AppNavigator
                val currentState = state
                val navigationHandler = ScreenNavigationHandler(navigator, currentState, 11)
                val uiStateHandler = UiStateHandler(25, currentState)
                val posts = postsViewModel as PostsViewModel
                val postsCallback = PostsCallback(posts, 0)
                val navigate = onNavigate
                val actionCallback = ScreenActionCallback(18, navigate)
                val appInfoViewModel = sessionViewModel as AppInfoViewModel
                // homeBaseGraph runs on the builder before the six composable routes below are
                // registered; null fills the ninth argument and 128 the last.
                HomeBaseNavGraph.homeBaseGraph(builder, navigator, appInfoViewModel, cartViewModel as CartViewModel, type, navigationHandler, uiStateHandler, postsCallback, null, actionCallback, 128)
                val currentNavState = navState
                val communities = communityViewModel as CommunitiesViewModel
                val homeContent = ScreenContentLambda(currentState, communities, navigator, appInfoViewModel, posts, currentNavState)
                // Every route in this file is registered with an empty map and an empty list; the
                // routes differ only in the route class and the wrapped content.
                AppHelpers.composable(builder, HomeRoute::class, emptyMap(), emptyList(), a_2(true, 1255126165, homeContent))
                val postsContent = NavRouteContent(14, currentState, appInfoViewModel, posts, navigator)
                AppHelpers.composable(builder, PostsRoute::class, emptyMap(), emptyList(), a_2(true, -1216352372, postsContent))
                // The same CMCountViewModel instance serves the Reports route here and, below, the
                // Menu route's BannerRoute.
                val countViewModel = cloudMessagingViewModel as CMCountViewModel
                val messagingContent = CloudMessagingScreenLambda(countViewModel, navigator, currentState, 0)
                AppHelpers.composable(builder, ReportsRoute::class, emptyMap(), emptyList(), a_2(true, -1113875379, messagingContent))
                val tabContent = TabContentLambda(posts, navigator, currentState, 0)
                val tabLambda = a_2(true, -1011398386, tabContent)
                AppHelpers.composable(builder, MyPostsRoute::class, emptyMap(), emptyList(), tabLambda)
                val gallery = galleryViewModel as GalleryViewModel
                // Arguments are widened to Any before the call; kind 2 builds ComposableRoute
                // twice more, with 10 and 11 as the last argument.
                val galleryContent = ComposableRoute(gallery as Any, navigator as Any, currentState as Any, 6)
                AppHelpers.composable(builder, GalleriesRoute::class, emptyMap(), emptyList(), a_2(true, -908921393, galleryContent))
                val repository = localStore as AppSharedRepository
                // BannerRoute combines the navigator, the repository stored in localStore, the
                // shared count view model, the navigation callback and state.
                val menuContent = BannerRoute(navigator, repository, countViewModel, navigate, currentState, 4)
                AppHelpers.composable(builder, MenuRoute::class, emptyMap(), emptyList(), a_2(true, -806444400, menuContent))
            }
            else -> {
                // Kind 2 reads the fields as CommunityViewModel, AppInfoViewModel,
                // RatingViewModel, PostsViewModel, AppNavigator and WorkingHoursViewModel, a
                // mapping unrelated to their names.
                val builder = receiver as NavGraphBuilder
                val community = viewModel as CommunityViewModel
                val appInfoViewModel = postsViewModel as AppInfoViewModel
                val currentNavState = navState
                val currentState = state
                // community feeds the Info2, Packages and Images routes, so those three screens
                // share one CommunityViewModel instance.
                val infoContent = NavRouteContent(community, appInfoViewModel, currentState, currentNavState, 17)
                AppHelpers.composable(builder, Info2::class, emptyMap(), emptyList(), a_2(true, -1089471273, infoContent))
                val navigate = onNavigate
                val packagesContent = ComposableRoute(community as Any, navigate as Any, currentState as Any, 10)
                AppHelpers.composable(builder, Packages::class, emptyMap(), emptyList(), a_2(true, -1899930738, packagesContent))
                // sessionState is reused by the Reviews, Posts and WorkingHours routes; only
                // Reviews also receives cartState.
                val sessionState = sessionViewModel as StateHolder
                val cartState = cartViewModel as StateHolder
                val rating = communityViewModel as RatingViewModel
                val reviewsContent = NavRouteContent(rating, currentState, sessionState, cartState)
                AppHelpers.composable(builder, Reviews::class, emptyMap(), emptyList(), a_2(true, 352912015, reviewsContent))
                val imagesContent = CommunityContentLambda(7, community, currentState)
                AppHelpers.composable(builder, Images::class, emptyMap(), emptyList(), a_2(true, -1689212528, imagesContent))
                val posts = cloudMessagingViewModel as PostsViewModel
                // In kind 2 the navigator comes from galleryViewModel, not from viewModel as in
                // kind 1.
                val navigator = galleryViewModel as AppNavigator
                val postsContent = NavRouteContent(posts, navigator, currentState, sessionState, 19)
                AppHelpers.composable(builder, Posts::class, emptyMap(), emptyList(), a_2(true, 563630225, postsContent))
                val workingHours = localStore as WorkingHoursViewModel
                val workingHoursContent = ComposableRoute(workingHours, currentState, sessionState, 11)
                AppHelpers.composable(builder, WorkingHours::class, emptyMap(), emptyList(), a_2(true, -1478494318, workingHoursContent))
            }
        }
    }


    /**
     * Kind 1: the typed parameters guarantee the casts in the first graph branch; the parameter
     * order differs from the field declaration order, which does no harm because fields are
     * assigned by name.
     */
    constructor(
        viewModel: AppNavigator,
        sessionViewModel: AppInfoViewModel,
        cartViewModel: CartViewModel,
        state: StateHolder,
        postsViewModel: PostsViewModel,
        onNavigate: Function1<Any?, Unit>,
        communityViewModel: CommunitiesViewModel,
        navState: StateHolder,
        cloudMessagingViewModel: CMCountViewModel,
        galleryViewModel: GalleryViewModel,
        localStore: AppSharedRepository
    ) {
        this.kind = 1
        this.viewModel = viewModel
        this.sessionViewModel = sessionViewModel
        this.cartViewModel = cartViewModel
        this.state = state
        this.postsViewModel = postsViewModel
        this.onNavigate = onNavigate
        this.communityViewModel = communityViewModel
        this.navState = navState
        this.cloudMessagingViewModel = cloudMessagingViewModel
        this.galleryViewModel = galleryViewModel
        this.localStore = localStore
    }

    /**
     * Kind 2: postsViewModel receives an AppInfoViewModel and galleryViewModel an AppNavigator, so
     * callers must follow the parameter types rather than the names.
     */
    constructor(
        viewModel: CommunityViewModel,
        postsViewModel: AppInfoViewModel,
        state: StateHolder,
        navState: StateHolder,
        onNavigate: Function1<Any?, Unit>,
        communityViewModel: RatingViewModel,
        sessionViewModel: StateHolder,
        cartViewModel: StateHolder,
        cloudMessagingViewModel: PostsViewModel,
        galleryViewModel: AppNavigator,
        localStore: WorkingHoursViewModel
    ) {
        this.kind = 2
        this.viewModel = viewModel
        this.postsViewModel = postsViewModel
        this.state = state
        this.navState = navState
        this.onNavigate = onNavigate
        this.communityViewModel = communityViewModel
        this.sessionViewModel = sessionViewModel
        this.cartViewModel = cartViewModel
        this.cloudMessagingViewModel = cloudMessagingViewModel
        this.galleryViewModel = galleryViewModel
        this.localStore = localStore
    }
}
