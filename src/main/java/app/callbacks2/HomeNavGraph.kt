/*
 * Fills a navigation graph for the home host. It first lets HomeGraph.register add its part with
 * four callbacks, then adds six route destinations, each wrapping a content lambda in
 * ComposableLambdaImpl. HomeContentLambda builds this object and hands it to the host that starts
 * at HomeRoute, so every holder and view model captured here comes from that caller. Holders are
 * captured whole; only userType is read, at the moment the graph is filled.
 */
package app.callbacks2

import androidx.compose.runtime.internal.ComposableLambdaImpl

import com.soldenor.cloudmessaging.presentation.viewmodel.CloudMessagingViewModel
import com.soldenor.core.data.local.LocalStore
import com.soldenor.core.data.local.UserType
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.base.presentation.viewmodel.SharedViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.home.base.presentation.HomeGraph
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel

import content.PostsScreenLambda

import gallerynav.GuestLambda

import app.ui.lambdas.ConfigLambda
import app.ui.lambdas.UiStateHandler

import navhelpers.NavGraphBuilders

import app.core.text.AppNavigator
import app.core.text.NavGraphBuilder

import app.navigation3.GalleriesRoute
import app.navigation3.HomeRoute
import app.navigation3.MenuRoute
import app.navigation3.PhotosRoute
import app.navigation3.PostsRoute
import app.navigation3.ReportsRoute

import runtime.StateHolder

import app.navigation2.ScreenActionCallback

class HomeNavGraph(
    private val userType: StateHolder<Any?>,
    private val stateFlow: StateHolder<Any?>,
    private val sessionState: StateHolder<Any?>,
    private val flagState: StateHolder<Any?>,
    private val navigator: AppNavigator,
    private val cloudViewModel: CloudMessagingViewModel,
    private val localStore: LocalStore,
    private val baseViewModel: BaseViewModel,
    private val sharedViewModel: SharedViewModel,
    private val cartViewModel: CartViewModel,
    private val communityViewModel: CommunityViewModel,
    private val galleryViewModel: GalleryViewModel,
    private val postsViewModel: PostsViewModel,
    private val onAction: (Any?) -> Unit,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraph: NavGraphBuilder) {
        // userType must hold a UserType or the cast throws. The value taken here goes to
        // HomeGraph.register and is not read again by this builder.
        val userType = userType.getValue() as UserType
        // Tag 1 of HomeNavCallback: a NoneRoute pops the back stack, and any other value goes to
        // HomeNavigator.navigateToScreen with stateFlow.
        val screenAction = HomeNavCallback(navigator, this.stateFlow, 1)
        val confirmAction = UiStateHandler(26, this.stateFlow)
        val customImage = ConfigLambda(0)
        val screenActionCallback = ScreenActionCallback(19, onAction)
        // HomeGraph.register runs before the routes below are added and receives the resolved
        // UserType rather than its holder.
        HomeGraph.register(
            navGraph,
            navigator,
            baseViewModel,
            cartViewModel,
            userType,
            screenAction,
            confirmAction,
            customImage,
            null,
            screenActionCallback,
            128,
        )
        // Every destination below gets an empty map and this shared empty list.
        val noArguments = emptyList<Any?>()
        // HomeRoute is the start route of the host in HomeContentLambda. It and PostsRoute both
        // use RatingLambda, but with different arguments: here stateFlow, communityViewModel,
        // onAction, navigator, postsViewModel and sessionState.
        NavGraphBuilders.addDestination(
            navGraph,
            HomeRoute::class,
            emptyMap(),
            noArguments,
            ComposableLambdaImpl(
                true,
                1012206415,
                RatingLambda(
                    this.stateFlow,
                    communityViewModel,
                    onAction,
                    navigator,
                    postsViewModel,
                    sessionState,
                ),
            ),
        )
        NavGraphBuilders.addDestination(
            navGraph,
            MenuRoute::class,
            emptyMap(),
            noArguments,
            ComposableLambdaImpl(
                true,
                232609478,
                ParentHomeLambda(this.stateFlow, postsViewModel, navigator),
            ),
        )
        // TeacherLambda tag 1 gets cloudViewModel, navigator and stateFlow; cloudViewModel is also
        // given to the GalleriesRoute and PostsRoute content.
        NavGraphBuilders.addDestination(
            navGraph,
            ReportsRoute::class,
            emptyMap(),
            noArguments,
            ComposableLambdaImpl(
                true,
                -166103289,
                TeacherLambda(cloudViewModel, navigator, this.stateFlow, 1),
            ),
        )
        // GalleriesRoute and PhotosRoute are the two routes for which HomeContentLambda applies
        // its extra padding transform.
        NavGraphBuilders.addDestination(
            navGraph,
            GalleriesRoute::class,
            emptyMap(),
            noArguments,
            ComposableLambdaImpl(
                true,
                -564816056,
                GuestLambda(
                    cloudViewModel,
                    galleryViewModel,
                    sharedViewModel,
                    navigator,
                    this.stateFlow,
                    5,
                ),
            ),
        )
        // This is the only destination here that captures flagState.
        NavGraphBuilders.addDestination(
            navGraph,
            PhotosRoute::class,
            emptyMap(),
            noArguments,
            ComposableLambdaImpl(
                true,
                -963528823,
                PostsScreenLambda(navigator, this.stateFlow, flagState),
            ),
        )
        // This RatingLambda captures navigator, localStore, cloudViewModel, baseViewModel,
        // onAction and stateFlow. No other destination here receives localStore.
        NavGraphBuilders.addDestination(
            navGraph,
            PostsRoute::class,
            emptyMap(),
            noArguments,
            ComposableLambdaImpl(
                true,
                -1362241590,
                RatingLambda(
                    navigator,
                    localStore,
                    cloudViewModel,
                    baseViewModel,
                    onAction,
                    this.stateFlow,
                ),
            ),
        )
    }
}
