/*
 * Draws one of four screen bodies, chosen by caseIndex: a report comments card, a navigation host
 * with back handling, a two-column grid that pages as it scrolls, and a column with an optional
 * child picker above a list and a loading or error overlay. Each public constructor fixes
 * caseIndex and stores its arguments in the same nine shared fields, so what a field holds depends
 * on the case. invoke casts the fields back to the types its branch expects, so each field is
 * valid only in the branch its constructor selects. Callbacks and lambdas are cached through the
 * composer and rebuilt only when the inputs they are checked against change.
 */
package app.actions2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.s_2
import callbacks.RetryCallback
import callbacks.SubmitCallback
import app.tasks.ViewCallback
import com.soldenor.Dimens
import com.soldenor.core.PagingEffects
import com.soldenor.core.data.local.UserType
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.HeaderViews
import com.soldenor.modules.base.presentation.view.ui.StateViews
import com.soldenor.modules.base.presentation.viewmodel.ChildrenViewModel
import com.soldenor.modules.base.presentation.viewmodel.MainViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.details.presentation.uimodel.mapper.ReportDetailsUI
import com.soldenor.modules.reports.details.presentation.view.fragment.ReportDetailsViews
import com.soldenor.modules.reports.details.presentation.viewmodel.ReportDetailsViewModel
import com.soldenor.modules.timetable.presentation.viewmodel.TimetableViewModel
import common.UnitValue
import app.resources.drawables.DrawableResources
import functions.ComposableLambda
import functions.Function0
import functions.Function1
import graph.NavGraphLambda
import gridcells.FixedColumns
import insets.PaddingLambda
import layout.ColumnPolicies
import layout.ContentPadding
import layout.ShapeModifiers
import modifiers.BackModifiers
import app.posts.ui2.RefreshLambda
import org.jetbrains.compose.resources.DrawableResource
import app.navigation3.ConfigurationLambda
import app.navigation3.HomeRoute
import app.navigation3.PostsRoute
import runtime.ComposerDefaults
import runtime.State
import runtime.StateHolder
import runtime.Updater
import app.community.ScreenLambda
import shapes.ShapeDefaults
import theme.LocalizedStrings
import support.ComposeSupport
import support.NavigationController
import theme.AppColors
import ui.AlignmentCenters
import ui.ModifierCompanion

/**
 * The primary constructor is private, so caseIndex is always set by one of the four secondary
 * constructors, to a value from 0 to 3. The other fields change meaning by case: loadingState is a
 * NavigationController in case 1 but a StateHolder in the others, and viewModel holds a grid state
 * in case 2.
 */
class ScreenContentLambda private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val primaryState: StateHolder,
    @JvmField val reportState: StateHolder,
    @JvmField val secondaryState: StateHolder,
    @JvmField val loadingState: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val viewModel: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val listState: Any?,
) : ComposableLambda<Any?, Any?, Any?, Any?> {

    /**
     * Selects case 1. The navigation controller goes into loadingState, and the four view models
     * go into firstArg, viewModel, secondArg and listState, which case 1 casts back in that order.
     */
    constructor(
        primaryState: StateHolder,
        reportState: StateHolder,
        secondaryState: StateHolder,
        loadingState: NavigationController,
        firstArg: MainViewModel,
        viewModel: CartViewModel,
        secondArg: CommunityViewModel,
        listState: PostsViewModel,
    ) : this(1, primaryState, reportState, secondaryState, loadingState, firstArg, viewModel, secondArg, listState)

    /**
     * Selects case 0, the comments card. firstArg is the comment change callback, and loadingState
     * is the holder whose loading flag becomes the submitting state.
     */
    constructor(
        primaryState: StateHolder,
        reportState: StateHolder,
        firstArg: Function1<*, *>,
        viewModel: ProfileViewModel,
        secondArg: androidx.compose.ui.focus.c_2,
        listState: ReportDetailsViewModel,
        secondaryState: StateHolder,
        loadingState: StateHolder,
    ) : this(0, primaryState, reportState, secondaryState, loadingState, firstArg, viewModel, secondArg, listState)

    /**
     * Selects case 2. The grid state is stored in viewModel and the item content in secondArg, so
     * the field names do not match what they hold.
     */
    constructor(
        viewModel: androidx.compose.foundation.lazy.grid.f_2,
        secondArg: androidx.compose.runtime.internal.a_2,
        primaryState: StateHolder,
        reportState: StateHolder,
        firstArg: Function1<*, *>,
        secondaryState: StateHolder,
        loadingState: StateHolder,
        listState: State,
    ) : this(2, primaryState, reportState, secondaryState, loadingState, firstArg, viewModel, secondArg, listState)

    /**
     * Selects case 3. The user type is stored in firstArg, and invoke uses it to decide whether
     * the child picker is shown and how retry behaves.
     */
    constructor(
        firstArg: UserType,
        viewModel: ChildrenViewModel,
        primaryState: StateHolder,
        secondArg: TimetableViewModel,
        listState: State,
        reportState: StateHolder,
        secondaryState: StateHolder,
        loadingState: StateHolder,
    ) : this(3, primaryState, reportState, secondaryState, loadingState, firstArg, viewModel, secondArg, listState)

    /**
     * In every branch p2 is cast to the composer and p3 to the change flags. Only cases 1 and 3
     * read p1, as padding. Any caseIndex other than 0, 1 or 2 runs the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.d_2
                val changedInt = p3 as Int
                var isParent = false
                // 0x11 is 17, so changed is false only when bit 4 is set and bit 0 is clear. For
                // example, changedInt 16 gives 16 & 17 = 16 and changed is false, while 0, 1 or 17
                // give changed true. The value of composer.O decides between running the body and
                // calling composer.R().
                val changed = (changedInt and 0x11) != 16
                if (composer.O(changedInt and 1, changed)) {
                    val spacing = 10f
                    // The same 10f spacing sets the outer padding of fillWidth and both values
                    // passed to roundedBackground.
                    val fillWidth = s_2.d(androidx.compose.foundation.layout.c_2.m(ModifierCompanion, spacing), 1.0f)
                    val cardModifier = ShapeModifiers.roundedBackground(spacing, spacing, AppColors.surface, fillWidth)
                    val report = reportState
                    // Each read casts reportState.value again. If the value is not a BaseUIModel
                    // whose data is a ReportDetailsUI, the cast throws.
                    val teacherComment = ((report.value as BaseUIModel<*>).data as ReportDetailsUI).teacherComment
                    val homework = ((report.value as BaseUIModel<*>).data as ReportDetailsUI).homework
                    val parentComment = ((report.value as BaseUIModel<*>).data as ReportDetailsUI).parentComment
                    // loading comes from secondaryState, while submitting below comes from
                    // loadingState, so CommentsSection receives two separate flags.
                    val loading = (secondaryState.value as BaseUIModel<*>).loading
                    // isParent stays false for every user type other than PARENT.
                    if (((report.value as BaseUIModel<*>).data as ReportDetailsUI).currentUserType == UserType.PARENT) {
                        isParent = true
                    }
                    val submitting = ((loadingState as StateHolder).value as BaseUIModel<*>).loading
                    val primary = primaryState
                    // The checks are joined with the non-short-circuit or, so every check runs on
                    // every pass, whatever the earlier results are.
                    val stateChanged = composer.g(primary) or composer.g(report)
                    val onCommentChange = firstArg as Function1<*, *>
                    val callbackChanged = stateChanged or composer.g(onCommentChange)
                    val profileViewModel = viewModel as ProfileViewModel
                    val submitChanged = callbackChanged or composer.i(profileViewModel)
                    // The value returned by composer.L() is reused as the submit callback unless a
                    // check flagged a change or the value is ComposerDefaults.empty. In either of
                    // those cases a new SubmitCallback is built, handed to composer.i0 and used
                    // instead.
                    var rememberedSubmit = composer.L()
                    val empty = ComposerDefaults.empty
                    if (submitChanged || rememberedSubmit === empty) {
                        val submit = SubmitCallback(6, primary, report, onCommentChange, profileViewModel)
                        composer.i0(submit)
                        rememberedSubmit = submit
                    }
                    val onSubmit = rememberedSubmit as Function0<*>
                    val focusManager = secondArg as androidx.compose.ui.focus.c_2
                    val focusChanged = composer.i(focusManager)
                    val reportViewModel = listState as ReportDetailsViewModel
                    // The view callback is rebuilt only when focusManager, reportViewModel or
                    // report is flagged. primary and onCommentChange are not part of this check.
                    val viewChanged = focusChanged or composer.i(reportViewModel) or composer.g(report)
                    var rememberedView = composer.L()
                    if (viewChanged || rememberedView === empty) {
                        rememberedView = ViewCallback(focusManager, reportViewModel, report, 8)
                        composer.i0(rememberedView)
                    }
                    // The texts are passed in the order teacher, parent, homework, which differs
                    // from the order in which they were read above.
                    ReportDetailsViews.CommentsSection(
                        cardModifier,
                        teacherComment,
                        parentComment,
                        homework,
                        loading,
                        isParent,
                        submitting,
                        onSubmit,
                        rememberedView as Function1<*, *>,
                        composer,
                        1572864,
                    )
                } else {
                    // When composer.O returns false, none of the card is built and only
                    // composer.R() runs.
                    composer.R()
                }
            }

            1 -> {
                val paddingValues = p1 as ContentPadding
                var flags = p3 as Int
                // When neither bit 1 nor bit 2 is set, one of them is filled in from
                // composer.g(paddingValues): 4 if it returns true, 2 if it returns false. For
                // example, flags 0 becomes 4 or 2.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((p2 as androidx.compose.runtime.d_2).g(paddingValues)) 4 else 2)
                }
                // 0x13 is 19. Flags 18 (16 plus 2) give 18 & 19 = 18, so changed is false. Flags
                // 20 (16 plus 4) give 16, so changed is true.
                val changed = (flags and 0x13) != 18
                val composer = p2 as androidx.compose.runtime.d_2
                if (composer.O(flags and 1, changed)) {
                    val background = androidx.compose.foundation.d_2.d(ModifierCompanion, AppColors.surface, ShapeDefaults.rectangle)
                    val navState = primaryState
                    // isHome is true only for HomeRoute and PostsRoute. Any other value in
                    // primaryState, including null, gives false.
                    val isHome = navState.value is HomeRoute || navState.value is PostsRoute
                    // 0xe keeps bits 1 to 3, and the padding lambda is rebuilt only when they
                    // equal exactly 4. For example, flags 4 or 20 rebuild it, while flags 2 or 6
                    // reuse the remembered one.
                    val paddingChanged = (flags and 0xe) == 4
                    var rememberedPadding = composer.L()
                    val empty = ComposerDefaults.empty
                    if (paddingChanged || rememberedPadding === empty) {
                        rememberedPadding = PaddingLambda(paddingValues, 2)
                        composer.i0(rememberedPadding)
                    }
                    val backModifier = BackModifiers.handleBack(background, isHome, rememberedPadding as Function1<*, *>)
                    // The same fillMaxSize element is appended to the back-handling modifier for
                    // the box and passed again to the navigation host.
                    val fillMaxSize: FillElement = s_2.c
                    val contentModifier = backModifier.then(fillMaxSize)
                    // Box layout node holding the navigation host
                    val boxPolicy = androidx.compose.foundation.layout.f_2.d(AlignmentCenters.topStart, false)
                    // The box is set up in a fixed order. The key hash and local map are read and
                    // the modifier materialized first. Then composer.b0 and either composer.l or
                    // composer.l0 run. Then Updater.set stores the measure policy, locals, key
                    // hash and modifier, in that order.
                    val keyHash = composer.P_2
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.b_2.c(composer, contentModifier)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    Updater.set(composer, androidx.compose.ui.node.d_2.f, boxPolicy)
                    Updater.set(composer, androidx.compose.ui.node.d_2.e, localMap)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    // The key hash is passed on only when composer.O is true or the value from
                    // composer.L() differs from keyHash.
                    if (composer.O || composer.L() != keyHash) {
                        ComposeSupport.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, androidx.compose.ui.node.d_2.d, materialized)
                    // The navigation host always starts at HomeRoute.
                    val startDestination = HomeRoute
                    // The four transition lambdas are compared only with the empty value. Each
                    // ConfigurationLambda is therefore created on the first pass and reused on
                    // every later pass.
                    var rememberedEnter = composer.L()
                    if (rememberedEnter === empty) {
                        rememberedEnter = ConfigurationLambda(14)
                        composer.i0(rememberedEnter)
                    }
                    val enterTransition = rememberedEnter as Function1<*, *>
                    var rememberedExit = composer.L()
                    if (rememberedExit === empty) {
                        rememberedExit = ConfigurationLambda(15)
                        composer.i0(rememberedExit)
                    }
                    val exitTransition = rememberedExit as Function1<*, *>
                    var rememberedPopEnter = composer.L()
                    if (rememberedPopEnter === empty) {
                        rememberedPopEnter = ConfigurationLambda(16)
                        composer.i0(rememberedPopEnter)
                    }
                    val popEnterTransition = rememberedPopEnter as Function1<*, *>
                    var rememberedPopExit = composer.L()
                    if (rememberedPopExit === empty) {
                        rememberedPopExit = ConfigurationLambda(17)
                        composer.i0(rememberedPopExit)
                    }
                    val popExitTransition = rememberedPopExit as Function1<*, *>
                    val report = reportState
                    // The graph is rebuilt when report, navController or any of the four view
                    // models is flagged. navState and secondaryState are captured by
                    // NavGraphLambda but are not among these checks.
                    val reportChanged = composer.g(report)
                    val navController = loadingState as NavigationController
                    val controllerChanged = reportChanged or composer.i(navController)
                    val mainViewModel = firstArg as MainViewModel
                    val mainChanged = controllerChanged or composer.i(mainViewModel)
                    val cartViewModel = viewModel as CartViewModel
                    val cartChanged = mainChanged or composer.i(cartViewModel)
                    val communityViewModel = secondArg as CommunityViewModel
                    val communityChanged = cartChanged or composer.i(communityViewModel)
                    val postsViewModel = listState as PostsViewModel
                    val graphChanged = communityChanged or composer.i(postsViewModel)
                    var rememberedGraph = composer.L()
                    if (graphChanged || rememberedGraph === empty) {
                        val secondary = secondaryState
                        val graph = NavGraphLambda(
                            report,
                            navState,
                            secondary,
                            navController,
                            mainViewModel,
                            cartViewModel,
                            communityViewModel,
                            postsViewModel,
                        )
                        composer.i0(graph)
                        rememberedGraph = graph
                    }
                    // The host receives the controller, the start route, fillMaxSize, two nulls,
                    // the enter, exit, pop-enter and pop-exit transitions in that order, and the
                    // remembered graph builder.
                    androidx.navigation.compose.a_2.c(
                        navController,
                        startDestination,
                        fillMaxSize,
                        null,
                        null,
                        enterTransition,
                        exitTransition,
                        popEnterTransition,
                        popExitTransition,
                        rememberedGraph as Function1<*, *>,
                        composer,
                        920125824,
                        1080,
                    )
                    // composer.p(true) comes after the host call and matches the composer.b0()
                    // call made for the box above.
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            2 -> {
                val composer = p2 as androidx.compose.runtime.d_2
                val changedInt = p3 as Int
                // Uses the same skip test as case 0. For example, changedInt 16 skips the grid and
                // 17 keeps it.
                val changed = (changedInt and 0x11) != 16
                if (composer.O(changedInt and 1, changed)) {
                    // The grid has two fixed columns. The same count 2 is checked through
                    // composer.e(2) below when deciding whether to rebuild the grid content.
                    val columns = FixedColumns(2)
                    val fillWidth = s_2.d(ModifierCompanion, 1.0f)
                    // The load-more setup sits between composer.X(-955074997) and
                    // composer.p(false).
                    composer.X(-955074997)
                    val report = reportState
                    val reportChanged = composer.g(report)
                    val onLoad = firstArg as Function1<*, *>
                    val loadChanged = reportChanged or composer.g(onLoad)
                    var rememberedLoad = composer.L()
                    val empty = ComposerDefaults.empty
                    // The load callback is rebuilt when report or onLoad is flagged.
                    // secondaryState is captured by it but is not checked.
                    if (loadChanged || rememberedLoad === empty) {
                        rememberedLoad = RefreshLambda(onLoad, report, secondaryState, 1)
                        composer.i0(rememberedLoad)
                    }
                    val loadMore = rememberedLoad as Function0<*>
                    val gridState = viewModel as androidx.compose.foundation.lazy.grid.f_2
                    // onLoadMore gets the same gridState that is passed to the grid below, so the
                    // paging trigger follows the grid's scroll.
                    PagingEffects.onLoadMore(gridState, loadMore, composer, 0)
                    composer.p(false)
                    val columnsChanged = composer.e(2)
                    val itemContent = secondArg as androidx.compose.runtime.internal.a_2
                    val contentChanged = columnsChanged or composer.g(itemContent)
                    val primary = primaryState
                    val gridChanged = contentChanged or composer.g(primary)
                    var rememberedContent = composer.L()
                    // The content lambda is rebuilt when the column check, itemContent or primary
                    // is flagged. items and loading are read from their fields only at rebuild
                    // time.
                    if (gridChanged || rememberedContent === empty) {
                        val items = listState as State
                        val loading = loadingState as StateHolder
                        rememberedContent = ScreenLambda(loading, itemContent, primary, items)
                        composer.i0(rememberedContent)
                    }
                    // The grid receives the two columns, the full-width modifier, the shared
                    // gridState and the remembered content. Every other optional argument is null
                    // or false.
                    androidx.compose.foundation.lazy.grid.a_2.b(
                        columns,
                        fillWidth,
                        gridState,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        rememberedContent as Function1<*, *>,
                        composer,
                        48,
                        0,
                        1016,
                    )
                } else {
                    composer.R()
                }
            }

            else -> {
                val paddingValues = p1 as ContentPadding
                var flags = p3 as Int
                // Uses the same padding flag fill-in as case 1. Flags 0 become 4 when
                // composer.g(paddingValues) is true and 2 otherwise.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((p2 as androidx.compose.runtime.d_2).g(paddingValues)) 4 else 2)
                }
                val changed = (flags and 0x13) != 18
                val composer = p2 as androidx.compose.runtime.d_2
                if (composer.O(flags and 1, changed)) {
                    val fillMaxSize: FillElement = s_2.c
                    // The column fills the size over AppColors.background. Its top padding comes
                    // from paddingValues.top(), its bottom padding is Dimens.bottomPadding, and
                    // its start and end padding are 0.0f.
                    val columnModifier = androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.d_2.d(fillMaxSize, AppColors.background, ShapeDefaults.rectangle),
                        0.0f,
                        paddingValues.top(),
                        0.0f,
                        Dimens.bottomPadding,
                        5,
                    )
                    // Column layout node
                    val columnPolicy = ColumnPolicies.measurePolicy(
                        androidx.compose.foundation.layout.b_2.c,
                        AlignmentCenters.start,
                        composer,
                        0,
                    )
                    val columnKeyHash = composer.P_2
                    val columnLocals = composer.m()
                    val materializedColumn = androidx.compose.ui.b_2.c(composer, columnModifier)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.f
                    Updater.set(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = androidx.compose.ui.node.d_2.e
                    Updater.set(composer, setLocalMap, columnLocals)
                    val setKeyHash = androidx.compose.ui.node.d_2.g
                    if (composer.O || composer.L() != columnKeyHash) {
                        ComposeSupport.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    Updater.set(composer, setModifier, materializedColumn)
                    val parentType = UserType.PARENT
                    val childrenViewModel = viewModel as ChildrenViewModel
                    val userType = firstArg as UserType
                    // Only a PARENT user gets the ChildPicker. Both branches call composer.X with
                    // different keys and are followed by the same composer.p(false).
                    if (userType == parentType) {
                        composer.X(-1705618266)
                        HeaderViews.ChildPicker(
                            androidx.compose.foundation.layout.c_2.m(s_2.d(ModifierCompanion, 1.0f), 10f),
                            childrenViewModel,
                            composer,
                            6,
                        )
                    } else {
                        composer.X(-1340149604)
                    }
                    composer.p(false)
                    // Box layout node holding the list and the state overlay
                    val boxPolicy = androidx.compose.foundation.layout.f_2.d(AlignmentCenters.topStart, false)
                    val boxKeyHash = composer.P_2
                    val boxLocals = composer.m()
                    val materializedBox = androidx.compose.ui.b_2.c(composer, fillMaxSize)
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    Updater.set(composer, setMeasurePolicy, boxPolicy)
                    Updater.set(composer, setLocalMap, boxLocals)
                    if (composer.O || composer.L() != boxKeyHash) {
                        ComposeSupport.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    Updater.set(composer, setModifier, materializedBox)
                    // The list is padded by 10f and 8f inside the box, while the state overlay
                    // below fills the whole box.
                    val listModifier = androidx.compose.foundation.layout.c_2.n(fillMaxSize, 10f, 8f)
                    var rememberedItems = composer.L()
                    val empty = ComposerDefaults.empty
                    // The item lambda is built once from listState and then reused, because it is
                    // compared only with the empty value.
                    if (rememberedItems === empty) {
                        val entries = listState as State
                        rememberedItems = io.ktor.http.cio.d_2(entries, 19)
                        composer.i0(rememberedItems)
                    }
                    androidx.compose.foundation.lazy.a_2.a(
                        listModifier,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        null,
                        rememberedItems as Function1<*, *>,
                        composer,
                        805306374,
                        510,
                    )
                    val report = reportState
                    val loading = (report.value as BaseUIModel<*>).loading
                    val secondary = secondaryState
                    // Loading is shown when either the report or the secondary state is loading.
                    // The error prefers the report's error and falls back to the secondary one, so
                    // when both are set only the report's error is shown. When neither is set,
                    // shownError is null.
                    val isLoading = loading || (secondary.value as BaseUIModel<*>).loading
                    val error = (report.value as BaseUIModel<*>).error
                    val shownError: CustomException? = error ?: (secondary.value as BaseUIModel<*>).error
                    val message = LocalizedStrings.current.statusText
                    val icon = DrawableResources.statusIcon.value as DrawableResource
                    // The retry callback is rebuilt when the user type's ordinal, primary,
                    // childrenViewModel or timetableViewModel is flagged. It captures loadingState
                    // as a StateHolder and the current userType.
                    val typeChanged = composer.e(userType.ordinal)
                    val primary = primaryState
                    val stateChanged = typeChanged or composer.g(primary) or composer.i(childrenViewModel)
                    val timetableViewModel = secondArg as TimetableViewModel
                    val retryChanged = stateChanged or composer.i(timetableViewModel)
                    var rememberedRetry = composer.L()
                    if (retryChanged || rememberedRetry === empty) {
                        val loadingHolder = loadingState as StateHolder
                        val retry = RetryCallback(6, primary, loadingHolder, userType, childrenViewModel, timetableViewModel)
                        composer.i0(retry)
                        rememberedRetry = retry
                    }
                    // StateContent comes after the list inside the same box, with the combined
                    // loading flag, the chosen error, the localized message, the status icon and
                    // the remembered retry.
                    StateViews.StateContent(
                        fillMaxSize,
                        isLoading,
                        false,
                        null,
                        shownError,
                        null,
                        null,
                        message,
                        null,
                        icon,
                        null,
                        0L,
                        null,
                        null,
                        rememberedRetry as Function0<*>,
                        composer,
                        6,
                        0,
                        15724,
                    )
                    // Two composer.p(true) calls follow. They match the box's and then the
                    // column's composer.b0() calls, in reverse order of opening.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
        }
        // UnitValue is returned for every branch, including when the body was skipped.
        return UnitValue
    }
}
