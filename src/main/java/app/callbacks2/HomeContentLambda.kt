/*
 * Renders one of two screen bodies, chosen by the tag that each public constructor fixes. With tag
 * 0 it lays out a full-size box padded at the bottom. It adds a padding transform while the
 * current route is PhotosRoute or GalleriesRoute, and it hosts a navigation host that starts at
 * HomeRoute and is filled by a HomeNavGraph. With tag 1 it draws a background box. When the UI
 * model in state reports success, that box holds a six-tab TabBar above a second navigation host
 * built from CommunityNavGraph, and ScreenStateContainer always follows for loading, error and
 * retry. Each callback or graph object is created again only when the inputs it captures are
 * flagged or L() gives back the empty sentinel.
 */
package app.callbacks2

import actions.ViewModelAction

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt
import androidx.navigation.compose.NavHostKt

import com.soldenor.base.presentation.viewmodel.AbstractViewModel
import com.soldenor.cloudmessaging.presentation.viewmodel.CloudMessagingViewModel
import com.soldenor.core.data.local.LocalStore
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.uimodel.view.ui.TabBar
import com.soldenor.modules.base.presentation.view.ui.ScreenStateContainer
import com.soldenor.base.presentation.viewmodel.BaseViewModel
import com.soldenor.modules.base.presentation.viewmodel.SharedViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityScreenViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunitySectionViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.rating.presentation.viewmodel.RatingViewModel

import communitynav.CommunityNavGraph

import content.PaddingLambda

import graphics.Shapes

import layouts.ColumnPolicies
import layouts.PaddingValues

import localization.StringsProvider

import modifiers.ModifierExtensions

import navhelpers.Lists

import app.core.text.AppNavigator
import navigation.KeyHashUpdater
import app.core.text.NavGraphBuilder

import app.navigation3.GalleriesRoute
import app.navigation3.HomeRoute
import app.navigation3.PhotosRoute
import routes.TransitionLambda

import runtime.Composer
import runtime.ComposerDefaults
import runtime.IntState
import runtime.NodeUpdater
import runtime.StateHolder

import screens.NavigateCallback

import app.community2.CommunitySection
import sections.NestedScrollHandler

import theme.AppColors

import ui.Alignments
import ui.Modifier
import ui.ModifierRoot

/**
 * The slots screenViewModel, argument, dependency, detailViewModel, sectionViewModel and holder
 * carry different types for each tag, so invoke casts them back. An instance whose tag does not
 * match the types in those slots fails with ClassCastException on the first pass that reaches the
 * casts.
 */
@Suppress("UNCHECKED_CAST")
class HomeContentLambda private constructor(
    private val tag: Int,
    private val state: StateHolder<Any?>,
    private val navigator: AppNavigator,
    private val userType: StateHolder<Any?>,
    private val baseViewModel: BaseViewModel,
    private val screenViewModel: AbstractViewModel,
    private val onAction: (Any?) -> Unit,
    private val sessionState: StateHolder<Any?>,
    private val argument: Any?,
    private val postsViewModel: PostsViewModel,
    private val dependency: Any?,
    private val detailViewModel: AbstractViewModel,
    private val sectionViewModel: AbstractViewModel,
    private val flagState: StateHolder<Any?>,
    private val holder: Any?,
) : (PaddingValues, Composer, Int) -> Unit {

    /**
     * Tag-0 constructor: cartViewModel goes into screenViewModel, communityViewModel into
     * argument, cloudViewModel into dependency, galleryViewModel into detailViewModel,
     * sharedViewModel into sectionViewModel and localStore into holder. The tag-0 branch of invoke
     * reads them back in exactly this mapping.
     */
    constructor(
        state: StateHolder<Any?>,
        userType: StateHolder<Any?>,
        sessionState: StateHolder<Any?>,
        flagState: StateHolder<Any?>,
        navigator: AppNavigator,
        cloudViewModel: CloudMessagingViewModel,
        localStore: LocalStore,
        baseViewModel: BaseViewModel,
        sharedViewModel: SharedViewModel,
        cartViewModel: CartViewModel,
        communityViewModel: CommunityViewModel,
        galleryViewModel: GalleryViewModel,
        postsViewModel: PostsViewModel,
        onAction: (Any?) -> Unit,
    ) : this(
        0,
        state,
        navigator,
        userType,
        baseViewModel,
        cartViewModel,
        onAction,
        sessionState,
        communityViewModel,
        postsViewModel,
        cloudViewModel,
        galleryViewModel,
        sharedViewModel,
        flagState,
        localStore,
    )

    /**
     * Tag-1 constructor: communityViewModel fills screenViewModel, itemId fills argument,
     * startSection fills dependency, ratingViewModel fills detailViewModel and selectedTab fills
     * holder. It takes no CloudMessagingViewModel or LocalStore, so the tag-1 branch never casts
     * to those types.
     */
    constructor(
        communityViewModel: CommunityScreenViewModel,
        itemId: String,
        uiState: StateHolder<Any?>,
        navigator: AppNavigator,
        startSection: CommunitySection,
        baseViewModel: BaseViewModel,
        onAction: (Any?) -> Unit,
        ratingViewModel: RatingViewModel,
        postsViewModel: PostsViewModel,
        sectionViewModel: CommunitySectionViewModel,
        selectedTab: IntState,
        userType: StateHolder<Any?>,
        sessionState: StateHolder<Any?>,
        flagState: StateHolder<Any?>,
    ) : this(
        1,
        uiState,
        navigator,
        userType,
        baseViewModel,
        communityViewModel,
        onAction,
        sessionState,
        itemId,
        postsViewModel,
        startSection,
        ratingViewModel,
        sectionViewModel,
        flagState,
        selectedTab,
    )

    /**
     * changed is read as bit flags, and each branch tests its own masks before doing any work.
     */
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        // Any tag other than 0 takes the community branch; the constructors only ever set 0 or 1.
        when (tag) {
            0 -> {
                // Local copy so the padding flag can be ORed in without altering the parameter.
                var changed = changed
                val composerImpl = composer as ComposerImpl
                // Record whether the padding argument changed since the last composition.
                if ((changed and 6) == 0) {
                    // Example: changed = 0 gives (0 and 6) == 0, so 4 is ORed in when
                    // g(paddingValues) returns true and 2 when it returns false. If the caller
                    // already set bit value 2 or 4, nothing is added.
                    changed = changed or if (composerImpl.g(paddingValues)) 4 else 2
                }
                // 0x13 keeps bit values 1, 2 and 16. changed = 18 gives 18 and 19 = 18, so the
                // second argument is false; changed = 4 gives 0, so it is true. When O returns
                // false the whole body is skipped and only R() runs.
                if (composerImpl.O(changed and 1, (changed and 0x13) != 18)) {
                    val fill: FillElement = SizeKt.c
                    // Only bottomPadding() is taken from paddingValues here; the other three float
                    // arguments are 0.
                    val paddedModifier = PaddingKt.q(fill, 0.0f, 0.0f, 0.0f, paddingValues.bottomPadding(), 7)
                    val screen = state.getValue()
                    // state holds the current route; only PhotosRoute and GalleriesRoute make this
                    // true.
                    val shouldShowBottomApp =
                        screen is PhotosRoute || screen is GalleriesRoute
                    // True only when the bits masked by 0xe equal 4: changed = 4 gives true,
                    // changed = 6 gives 6 and so false, changed = 2 gives false.
                    val paddingChanged = (changed and 0xe) == 4
                    var paddingTransform = composerImpl.L()
                    val empty = ComposerDefaults.empty
                    // A new PaddingLambda is built when the padding is flagged as changed or L()
                    // returns the empty sentinel. Otherwise the object L() returned is used again.
                    if (paddingChanged || paddingTransform === empty) {
                        paddingTransform = PaddingLambda(paddingValues, 1)
                        composerImpl.i0(paddingTransform)
                    }
                    // The bottom-padded base, the route test and the PaddingLambda all go to
                    // thenIf together.
                    val modifier =
                        ModifierExtensions.thenIf(
                            paddedModifier,
                            shouldShowBottomApp,
                            paddingTransform as (Modifier) -> Modifier,
                        )
                    // The box node is set up in a fixed order: measure policy, key hash,
                    // composition and materialized modifier are read first. Then b0 runs, then
                    // node creation through l(constructor) when O is true or l0 otherwise, then
                    // the measure policy, composition and modifier updates. The column in the
                    // tag-1 branch repeats the same order.
                    val rememberBoxMeasurePolicy = BoxKt.d(Alignments.boxAlignment, false)
                    val currentCompositeKeyHash = composerImpl.P_2
                    val currentComposition = composerImpl.m()
                    val modifierMaterialized = ComposedModifierKt.c(composerImpl, modifier)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    NodeUpdater.update(composerImpl, androidx.compose.ui.node.d_2.f, rememberBoxMeasurePolicy)
                    NodeUpdater.update(composerImpl, androidx.compose.ui.node.d_2.e, currentComposition)
                    val setMaterialized = androidx.compose.ui.node.d_2.g
                    // The key hash is applied only when O is true or L() no longer equals the hash
                    // read before b0.
                    if (composerImpl.O || composerImpl.L() != currentCompositeKeyHash) {
                        KeyHashUpdater.applyKeyHash(
                            currentCompositeKeyHash,
                            composerImpl,
                            currentCompositeKeyHash,
                            setMaterialized,
                        )
                    }
                    NodeUpdater.update(composerImpl, androidx.compose.ui.node.d_2.d, modifierMaterialized)
                    // HomeRoute is one of the destinations HomeNavGraph adds, so the start route
                    // and the graph agree.
                    val startRoute = HomeRoute
                    // The four transitions are TransitionLambda tags 7 to 10, created only when
                    // L() returns the empty sentinel. No input is checked first, so once stored
                    // they are reused on every later pass.
                    var enterTransition = composerImpl.L()
                    if (enterTransition === empty) {
                        enterTransition = TransitionLambda(7)
                        composerImpl.i0(enterTransition)
                    }
                    var exitTransition = composerImpl.L()
                    if (exitTransition === empty) {
                        exitTransition = TransitionLambda(8)
                        composerImpl.i0(exitTransition)
                    }
                    var popEnterTransition = composerImpl.L()
                    if (popEnterTransition === empty) {
                        popEnterTransition = TransitionLambda(9)
                        composerImpl.i0(popEnterTransition)
                    }
                    var popExitTransition = composerImpl.L()
                    if (popExitTransition === empty) {
                        popExitTransition = TransitionLambda(10)
                        composerImpl.i0(popExitTransition)
                    }
                    // These casts undo the tag-0 constructor's slot mapping; each throws
                    // ClassCastException if the slots hold the tag-1 types.
                    val cartViewModel = screenViewModel as CartViewModel
                    val communityViewModel = argument as CommunityViewModel
                    val cloudViewModel = dependency as CloudMessagingViewModel
                    val galleryViewModel = detailViewModel as GalleryViewModel
                    val sharedViewModel = sectionViewModel as SharedViewModel
                    val localStore = holder as LocalStore
                    // Every input is checked so the graph builder is rebuilt when any of them changes.
                    val inputsChanged =
                        composerImpl.g(userType) or
                            composerImpl.g(state) or
                            // The chain uses `or` rather than `||`, so all fourteen calls run on
                            // every pass, even after one returns true. This keeps the call
                            // sequence the same each time.
                            composerImpl.i(navigator) or
                            composerImpl.i(baseViewModel) or
                            composerImpl.i(cartViewModel) or
                            composerImpl.g(onAction) or
                            composerImpl.g(sessionState) or
                            composerImpl.i(communityViewModel) or
                            composerImpl.i(postsViewModel) or
                            composerImpl.i(cloudViewModel) or
                            composerImpl.i(galleryViewModel) or
                            composerImpl.i(sharedViewModel) or
                            composerImpl.g(flagState) or
                            composerImpl.i(localStore)
                    var navGraph = composerImpl.L()
                    // A fresh HomeNavGraph is built and passed to i0 when any of the fourteen
                    // checks returned true or L() held only the empty sentinel; otherwise the
                    // stored graph is used.
                    if (inputsChanged || navGraph === empty) {
                        val graph =
                            HomeNavGraph(
                                userType,
                                state,
                                sessionState,
                                flagState,
                                navigator,
                                cloudViewModel,
                                localStore,
                                baseViewModel,
                                sharedViewModel,
                                cartViewModel,
                                communityViewModel,
                                galleryViewModel,
                                postsViewModel,
                                onAction,
                            )
                        composerImpl.i0(graph)
                        navGraph = graph
                    }
                    // The host gets the plain fill; the bottom padding and the route-dependent
                    // transform are carried by the enclosing box's modifier.
                    NavHostKt.c(
                        navigator,
                        startRoute,
                        fill,
                        null,
                        null,
                        enterTransition as (Any?) -> Any?,
                        exitTransition as (Any?) -> Any?,
                        popEnterTransition as (Any?) -> Any?,
                        popExitTransition as (Any?) -> Any?,
                        navGraph as (NavGraphBuilder) -> Unit,
                        composerImpl,
                        920125824,
                        1080,
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                // 0x11 keeps bit values 1 and 16. changed = 16 makes the second argument false,
                // and any value with bit value 1 set or 16 clear makes it true.
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    val modifierRoot = ModifierRoot.instance
                    val fill: FillElement = SizeKt.c
                    val background = AppColors.screenBackground
                    // The same AppColors.screenBackground is also passed to ScreenStateContainer
                    // below.
                    val backgroundModifier = BackgroundKt.d(fill, background, Shapes.defaultShape)
                    val rememberBoxMeasurePolicy = BoxKt.d(Alignments.boxAlignment, false)
                    val currentCompositeKeyHash = composerImpl.P_2
                    val currentComposition = composerImpl.m()
                    val modifierMaterialized = ComposedModifierKt.c(composerImpl, backgroundModifier)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composerImpl.b0()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.f
                    NodeUpdater.update(composerImpl, setMeasurePolicy, rememberBoxMeasurePolicy)
                    val setCompositionLocals = androidx.compose.ui.node.d_2.e
                    NodeUpdater.update(composerImpl, setCompositionLocals, currentComposition)
                    val setMaterialized = androidx.compose.ui.node.d_2.g
                    if (composerImpl.O || composerImpl.L() != currentCompositeKeyHash) {
                        KeyHashUpdater.applyKeyHash(
                            currentCompositeKeyHash,
                            composerImpl,
                            currentCompositeKeyHash,
                            setMaterialized,
                        )
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    NodeUpdater.update(composerImpl, setModifier, modifierMaterialized)
                    // state must hold a BaseUIModel or the cast throws. isSuccess() decides
                    // whether the tab bar and the community host are emitted at all.
                    val success = (state.getValue() as BaseUIModel<*>).isSuccess()
                    val empty = ComposerDefaults.empty
                    val communityViewModel = screenViewModel as CommunityScreenViewModel
                    // Each outcome calls X with its own constant, and both meet again at p(false),
                    // so the loading, error and retry part below runs in either case.
                    if (success) {
                        composerImpl.X(-742811643)
                        val columnMeasurePolicy =
                            ColumnPolicies.columnMeasurePolicy(
                                androidx.compose.foundation.layout.b_2.c,
                                Alignments.columnAlignment,
                                composerImpl,
                                0,
                            )
                        // The column node repeats the box's setup order, reusing the same
                        // constructor and d_2 updaters.
                        val columnKeyHash = composerImpl.P_2
                        val columnComposition = composerImpl.m()
                        val columnModifier = ComposedModifierKt.c(composerImpl, fill)
                        composerImpl.b0()
                        if (composerImpl.O) {
                            composerImpl.l(constructor)
                        } else {
                            composerImpl.l0()
                        }
                        NodeUpdater.update(composerImpl, setMeasurePolicy, columnMeasurePolicy)
                        NodeUpdater.update(composerImpl, setCompositionLocals, columnComposition)
                        if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                            KeyHashUpdater.applyKeyHash(columnKeyHash, composerImpl, columnKeyHash, setMaterialized)
                        }
                        NodeUpdater.update(composerImpl, setModifier, columnModifier)
                        val tabModifier = SizeKt.d(PaddingKt.o(modifierRoot, 0.0f, 5, 1), 1.0f)
                        // holder is the selectedTab IntState from the tag-1 constructor; its value
                        // is read through Number and narrowed with toInt().
                        val selectedTab = ((holder as IntState).getValue() as Number).toInt()
                        val listState = androidx.compose.foundation.lazy.f_2.a(0, composerImpl, 3)
                        var tabTitles = composerImpl.L()
                        // The six titles are read from StringsProvider.current only when L()
                        // returns the empty sentinel; later passes reuse the stored list as is.
                        if (tabTitles === empty) {
                            val strings = StringsProvider.current
                            tabTitles =
                                Lists.of(
                                    arrayOf(
                                        strings.firstTabLabel,
                                        strings.secondTabLabel,
                                        strings.thirdTabLabel,
                                        strings.fourthTabLabel,
                                        strings.fifthTabLabel,
                                        strings.sixthTabLabel,
                                    ),
                                )
                            composerImpl.i0(tabTitles)
                        }
                        val navigatorChanged = composerImpl.i(navigator)
                        var onTabSelected = composerImpl.L()
                        // onTabSelected wraps navigator in NavigateCallback tag 6 and is rebuilt
                        // only when the navigator check returns true or nothing is stored.
                        if (navigatorChanged || onTabSelected === empty) {
                            onTabSelected = NavigateCallback(navigator, 6)
                            composerImpl.i0(onTabSelected)
                        }
                        TabBar.render(
                            tabModifier,
                            false,
                            listState,
                            selectedTab,
                            tabTitles as List<String>,
                            onTabSelected as (Any?) -> Any?,
                            composerImpl,
                            6,
                            2,
                        )
                        // A new NestedScrollHandler is created on every pass; it is not stored.
                        val scrollModifier = NestedScrollModifierKt.a(modifierRoot, NestedScrollHandler(), null)
                        val ratingViewModel = detailViewModel as RatingViewModel
                        val communitySectionViewModel = sectionViewModel as CommunitySectionViewModel
                        // Eight inputs are checked with non-short-circuit or, in the same way as
                        // the tag-0 chain.
                        val graphInputsChanged =
                            composerImpl.i(communityViewModel) or
                                composerImpl.i(baseViewModel) or
                                composerImpl.g(onAction) or
                                composerImpl.g(state) or
                                composerImpl.i(ratingViewModel) or
                                composerImpl.i(postsViewModel) or
                                composerImpl.i(navigator) or
                                composerImpl.i(communitySectionViewModel)
                        var communityGraph = composerImpl.L()
                        // When a check returned true or the slot is empty, a new CommunityNavGraph
                        // capturing the current values is stored and used.
                        if (graphInputsChanged || communityGraph === empty) {
                            val graph =
                                CommunityNavGraph(
                                    communityViewModel,
                                    baseViewModel,
                                    userType,
                                    sessionState,
                                    onAction,
                                    ratingViewModel,
                                    state,
                                    flagState,
                                    postsViewModel,
                                    navigator,
                                    communitySectionViewModel,
                                )
                            composerImpl.i0(graph)
                            communityGraph = graph
                        }
                        // dependency is the startSection from the tag-1 constructor and becomes
                        // the start destination. All transition slots are null here, unlike the
                        // tag-0 host.
                        NavHostKt.c(
                            navigator,
                            dependency as CommunitySection,
                            scrollModifier,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            communityGraph as (NavGraphBuilder) -> Unit,
                            composerImpl,
                            0,
                            2040,
                        )
                        composerImpl.p(true)
                    } else {
                        composerImpl.X(-755301667)
                    }
                    composerImpl.p(false)
                    // loading and error come from the same state whether or not the success
                    // content was emitted.
                    val loading = (state.getValue() as BaseUIModel<*>).loading
                    val error: CustomException? = (state.getValue() as BaseUIModel<*>).error
                    val itemId = argument as String
                    // onRetry is ViewModelAction tag 4 bound to communityViewModel and itemId. It
                    // is rebuilt when either check returns true, so a new itemId yields a callback
                    // for that id.
                    val retryInputsChanged = composerImpl.i(communityViewModel) or composerImpl.g(itemId)
                    var onRetry = composerImpl.L()
                    if (retryInputsChanged || onRetry === empty) {
                        onRetry = ViewModelAction(4, communityViewModel, itemId)
                        composerImpl.i0(onRetry)
                    }
                    // ScreenStateContainer comes after the success content inside the same box and
                    // gets loading, error, the background colour and onRetry. The remaining slots
                    // are null or false.
                    ScreenStateContainer.show(
                        null,
                        loading,
                        false,
                        null,
                        error,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        background,
                        null,
                        null,
                        onRetry as () -> Any?,
                        composerImpl,
                        0,
                        48,
                        14317,
                    )
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
        }
    }
}
