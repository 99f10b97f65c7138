/*
 * Packs the captured arguments of four different composable bodies into one Function2 and picks
 * the body by kind each time it is invoked. Kinds 0 and 2 forward their fields to
 * CommunityComposables.communityScreen and AssessmentScreens.assessmentScreen with a fixed changed
 * mask. Kind 1 lays out the communities search screen inside a box and a column, and every other
 * kind lays out the events list over a shared state layout. Each body casts the untyped first to
 * seventh fields and callback to the types the building constructor took. Callbacks made during
 * composition are stored through the composer and reused until their keys change or the stored
 * value is Composer.Empty.
 */
package app.ui.lambdas

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import assessment.AssessmentScreens
import com.soldenor.Dimens
import com.soldenor.core.ListPaging
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.core.presentation.BaseUIModel
import com.soldenor.modules.base.presentation.view.ui.StateLayouts
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.reports.assessment.presentation.viewmodel.AssessmentViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import communities.CommunitiesAction
import communities.CommunitiesListContent
import communities.RetryAction
import events.EventsScreens
import helpers.CompositionHelpers
import icons.IconViews
import modifiers.ModifierExtensions
import search.SearchFields
import strings.AppStrings

/**
 * Values are held untyped and kind chooses the branch in invoke, so an instance whose kind does
 * not match the types in its slots fails at the first cast in that branch.
 */
class ComposeContent private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val callback: Function1<*, *>?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds kind 0; content goes into second and the other arguments keep the slot of the same
     * name.
     */
    constructor(
        viewModel: CommunityViewModel,
        content: Function2<*, *, *>,
        callback: Function1<*, *>,
        third: Function1<*, *>,
        fourth: Function1<*, *>,
        fifth: Function1<*, *>,
        sixth: Function1<*, *>,
        seventh: Function1<*, *>,
        flags: Int
    ) : this(0, viewModel, content, callback, third, fourth, fifth, sixth, seventh)

    /**
     * Builds kind 2: items goes to second and state to third, while fourth to seventh and callback
     * keep their own slots.
     */
    constructor(
        viewModel: AssessmentViewModel,
        items: List<*>,
        state: com.soldenor.core.extensions.MutableState<*>,
        fourth: Any?,
        fifth: String,
        sixth: Function0<*>,
        callback: Function1<*, *>,
        seventh: Function0<*>,
        flags: Int
    ) : this(2, viewModel, items, callback, state, fourth, fifth, sixth, seventh)

    /**
     * Lets the caller choose kind; invoke handles 1 in the search screen branch and any value
     * other than 0, 1 and 2 in the events branch.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Function0<*>,
        fourth: Any?,
        callback: Function1<*, *>,
        fifth: Any?,
        sixth: Any?,
        seventh: MutableState<*>,
        kind: Int
    ) : this(kind, first, second, callback, third, fourth, fifth, sixth, seventh)

    /**
     * p1 is the composer in every branch and p2 is the changed mask in kind 1 and in the events
     * branch; every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Recomposes the community screen with the captured arguments.
                val composer = p1 as Composer
                // The mask comes from the fixed value 385 passed through updateChangedFlags, so it
                // is the same on every call.
                val changed = updateChangedFlags(385)
                val viewModel = first as CommunityViewModel
                val sixthCallback = sixth as Function1<*, *>
                val seventhCallback = seventh as Function1<*, *>
                CommunityComposables.communityScreen(
                    viewModel,
                    second as Function2<*, *, *>,
                    callback,
                    third as Function1<*, *>,
                    fourth as Function1<*, *>,
                    fifth as Function1<*, *>,
                    sixthCallback,
                    seventhCallback,
                    composer,
                    changed
                )
                return Unit
            }
            1 -> {
                // This branch casts to ComposerImpl rather than Composer, so it needs that
                // concrete implementation.
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // Stays false unless the loading check further down sets it.
                var loading = false
                // Example: changed = 2 gives parametersChanged false and flags 0, while changed =
                // 3 gives true and 1. The whole layout runs only when composer.O returns true for
                // this pair; otherwise composer.R() runs instead.
                val parametersChanged = (changed and 3) != 2
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    val modifier = Modifier
                    val fillMaxSize = androidx.compose.foundation.layout.s_2.c
                    val boxPolicy = androidx.compose.foundation.layout.f_2.d(i0.c_2.j, false)
                    val boxHash = composer.P_2
                    val boxLocals = composer.m()
                    val boxModifier = androidx.compose.ui.b_2.c(composer, fillMaxSize)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    // The box takes its measure policy, locals, key hash and modifier in this
                    // order, and the column below repeats the same sequence with its own values.
                    val setMeasurePolicy = androidx.compose.ui.node.d_2.f
                    X.b_2.p(composer, setMeasurePolicy, boxPolicy)
                    val setLocals = androidx.compose.ui.node.d_2.e
                    X.b_2.p(composer, setLocals, boxLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.d_2.g
                    // The key hash is written only when composer.O is set or when the value read
                    // back differs from boxHash.
                    if (composer.O || composer.L() != boxHash) {
                        CompositionHelpers.setCompositeKeyHash(boxHash, composer, boxHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.d_2.d
                    X.b_2.p(composer, setModifier, boxModifier)

                    // Column below the top bar area.
                    val columnModifier = androidx.compose.foundation.layout.c_2.q(
                        fillMaxSize, 0.0f, Dimens.screenTopPadding, 0.0f, 0.0f, 13
                    )
                    val arrangement = androidx.compose.foundation.layout.b_2.c
                    // This alignment is reused in the back icon modifier, so changing it moves
                    // both the column content and the icon.
                    val horizontalAlignment = i0.c_2.v
                    val columnPolicy = A.l_2.a(arrangement, horizontalAlignment, composer, 0)
                    val columnHash = composer.P_2
                    val columnLocals = composer.m()
                    val columnMaterialized = androidx.compose.ui.b_2.c(composer, columnModifier)
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    X.b_2.p(composer, setMeasurePolicy, columnPolicy)
                    X.b_2.p(composer, setLocals, columnLocals)
                    if (composer.O || composer.L() != columnHash) {
                        CompositionHelpers.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    X.b_2.p(composer, setModifier, columnMaterialized)

                    // The back icon and the search field both take these two values, so editing
                    // them shifts both together.
                    val sidePadding = 10f
                    val topPadding = 16f
                    val iconModifier = A.m_2.e(
                        horizontalAlignment,
                        androidx.compose.foundation.layout.s_2.n(
                            androidx.compose.foundation.layout.c_2.q(modifier, sidePadding, topPadding, 0.0f, 0.0f, 12),
                            30f
                        )
                    )
                    // third must be the back handler given to the constructor. Its ClickAction is
                    // rebuilt only when backChanged is true or the stored value is Composer.Empty.
                    val onBack = third as Function0<*>
                    val backChanged = composer.g(onBack)
                    var backClick = composer.L()
                    val empty = Composer.Empty
                    if (backChanged || backClick === empty) {
                        backClick = ClickAction(onBack, 3)
                        composer.i0(backClick)
                    }
                    IconViews.navigationIcon(
                        0,
                        composer,
                        ModifierExtensions.noRippleClickable(iconModifier, true, backClick as Function0<*>)
                    )

                    val hint = AppStrings.current.searchHint
                    val fieldModifier = androidx.compose.foundation.layout.s_2.d(
                        androidx.compose.foundation.layout.s_2.f(
                            androidx.compose.foundation.layout.c_2.n(modifier, sidePadding, topPadding),
                            50f
                        ),
                        1.0f
                    )
                    // No key is compared here, so the ValueChangeAction is built only when the
                    // stored value is Composer.Empty. A new searchText instance alone does not
                    // rebuild it.
                    var onValueChange = composer.L()
                    val searchText = seventh as MutableState<*>
                    if (onValueChange === empty) {
                        onValueChange = ValueChangeAction(3, searchText)
                        composer.i0(onValueChange)
                    }
                    val valueChange = onValueChange as Function1<*, *>
                    val viewModel = second as CommunitiesViewModel
                    // onSearch is keyed on viewModel alone. searchText is captured, not compared,
                    // and mode 0 marks it apart from the load-more action that uses mode 1.
                    val searchChanged = composer.i(viewModel)
                    var onSearch = composer.L()
                    if (searchChanged || onSearch === empty) {
                        onSearch = CommunitiesAction(viewModel, searchText, 0)
                        composer.i0(onSearch)
                    }
                    SearchFields.searchField(
                        hint, null, fieldModifier, null, null, null, valueChange, null,
                        onSearch as Function0<*>, composer, 12583296
                    )

                    // Loads the next page when the list is scrolled to its end.
                    composer.X(992091460)
                    // Keyed like onSearch: only viewModel is compared, and the same searchText is
                    // captured.
                    val loadMoreChanged = composer.i(viewModel)
                    var onLoadMore = composer.L()
                    if (loadMoreChanged || onLoadMore === empty) {
                        onLoadMore = CommunitiesAction(viewModel, searchText, 1)
                        composer.i0(onLoadMore)
                    }
                    val loadMore = onLoadMore as Function0<*>
                    val listState = fourth as LazyListState
                    // fourth must be the LazyListState that is also passed to the lazy list below,
                    // so paging watches the same scroll position the list uses.
                    ListPaging.loadMoreOnScrollEnd(listState, loadMore, composer, 0)
                    // Pairs with the composer.X call with key 992091460 that opens this paging
                    // block.
                    composer.p(false)

                    val itemsAlignment = i0.c_2.w
                    // first, fifth and sixth must be MutableState holders. Because contentChanged
                    // ORs all four checks, the list content lambda is rebuilt when communities,
                    // callback, isPaging or isRefreshing changes.
                    val communities: State<*> = first as MutableState<*>
                    val communitiesChanged = composer.g(communities)
                    val onItemClick = callback
                    val clickChanged = communitiesChanged or composer.g(onItemClick)
                    val isPaging: State<*> = fifth as MutableState<*>
                    val pagingChanged = clickChanged or composer.g(isPaging)
                    val isRefreshing = sixth as MutableState<*>
                    val contentChanged = pagingChanged or composer.g(isRefreshing)
                    var listContent = composer.L()
                    if (contentChanged || listContent === empty) {
                        listContent = CommunitiesListContent(communities, onItemClick, isPaging, isRefreshing, 0)
                        composer.i0(listContent)
                    }
                    androidx.compose.foundation.lazy.a_2.a(
                        fillMaxSize, listState, null, false, null, itemsAlignment, null, false, null,
                        listContent as Function1<*, *>, composer, 196614, 476
                    )
                    // First of the two composer.p(true) calls in this branch, one for each
                    // composer.b0() above; both calls are needed to keep them balanced.
                    composer.p(true)

                    val stateModifier = androidx.compose.foundation.layout.c_2.q(fillMaxSize, 0.0f, 100f, 0.0f, 0.0f, 13)
                    // Example: loading true with isPaging true and isRefreshing false leaves
                    // loading false. With isPaging false, or with isRefreshing true, it becomes
                    // true, so only a first load or a refresh sets it.
                    if ((communities.value as BaseListUIModel<*>).loading &&
                        (!(isPaging.value as Boolean) || isRefreshing.value as Boolean)
                    ) {
                        loading = true
                    }
                    // Errors fill the screen while the list is empty, otherwise they show inline.
                    val fullError: CustomException? = if ((communities.value as BaseListUIModel<*>).data.isEmpty()) {
                        (communities.value as BaseListUIModel<*>).error
                    } else {
                        null
                    }
                    // Both errors branch on data.isEmpty(), so at most one is set. For example, an
                    // empty list with an error gives fullError = error and inlineError = null, and
                    // a non-empty list gives the reverse.
                    val inlineError: CustomException? = if (!(communities.value as BaseListUIModel<*>).data.isEmpty()) {
                        (communities.value as BaseListUIModel<*>).error
                    } else {
                        null
                    }
                    // The retry action is rebuilt when communities or viewModel changes.
                    // RetryAction captures viewModel, communities and searchText with mode 1.
                    val retryChanged = composer.g(communities) or composer.i(viewModel)
                    var onRetry = composer.L()
                    if (retryChanged || onRetry === empty) {
                        onRetry = RetryAction(viewModel, communities, searchText, 1)
                        composer.i0(onRetry)
                    }
                    StateLayouts.stateLayout(
                        stateModifier, loading, false, null, fullError, inlineError, null, null,
                        null, null, null, 0L, null, null, onRetry as Function0<*>, composer, 6, 0, 16332
                    )
                    // Second composer.p(true), matching the box's composer.b0(); the one after the
                    // lazy list matched the column.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            2 -> {
                // Recomposes the assessment screen with the captured arguments.
                val composer = p1 as Composer
                // Same forwarding as kind 0 but with the fixed mask 1; fourth is passed on without
                // a cast.
                val changed = updateChangedFlags(1)
                val viewModel = first as AssessmentViewModel
                val fifthValue = fifth as String
                val onItemClick = callback
                val seventhAction = seventh as Function0<*>
                AssessmentScreens.assessmentScreen(
                    viewModel,
                    second as List<*>,
                    third as com.soldenor.core.extensions.MutableState<*>,
                    fourth,
                    fifthValue,
                    sixth as Function0<*>,
                    onItemClick,
                    seventhAction,
                    composer,
                    changed
                )
                return Unit
            }
            else -> {
                // Events branch: it uses the same changed-mask test as kind 1 but sets up only one
                // box, so a single composer.p(true) matches its composer.b0().
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                val parametersChanged = (changed and 3) != 2
                val flags = changed and 1
                if (composer.O(flags, parametersChanged)) {
                    val fillMaxSize = androidx.compose.foundation.layout.s_2.c
                    val boxPolicy = androidx.compose.foundation.layout.f_2.d(i0.c_2.j, false)
                    val boxHash = composer.P_2
                    val boxLocals = composer.m()
                    val boxModifier = androidx.compose.ui.b_2.c(composer, fillMaxSize)
                    val constructor = androidx.compose.ui.node.d_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.l0()
                    }
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.f, boxPolicy)
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.e, boxLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.d_2.g
                    if (composer.O || composer.L() != boxHash) {
                        CompositionHelpers.setCompositeKeyHash(boxHash, composer, boxHash, setCompositeKeyHash)
                    }
                    X.b_2.p(composer, androidx.compose.ui.node.d_2.d, boxModifier)

                    // seventh holds the screen's BaseUIModel. The list is composed only while
                    // isSuccess is true, but loading and error always go to the state layout
                    // below.
                    val uiState: State<*> = seventh as MutableState<*>
                    val success = (uiState.value as BaseUIModel<*>).isSuccess
                    val viewModel = first as EventsViewModel
                    if (success) {
                        // Each branch calls composer.X with its own constant, and the single
                        // composer.p(false) after the if pairs with whichever call ran.
                        composer.X(-1178623054)
                        val onItemClick = callback
                        val fifthAction = fifth as Function0<*>
                        EventsScreens.eventsList(
                            viewModel,
                            second as Function0<*>,
                            third as Function0<*>,
                            fourth as Function0<*>,
                            onItemClick,
                            fifthAction,
                            composer,
                            0
                        )
                    } else {
                        composer.X(-1184958338)
                    }
                    composer.p(false)

                    val loading = (uiState.value as BaseUIModel<*>).loading
                    val error: CustomException? = (uiState.value as BaseUIModel<*>).error
                    val viewModelChanged = composer.i(viewModel)
                    val query = sixth as String
                    // onReload is keyed on both viewModel and the sixth value query, so unlike the
                    // actions in kind 1, a new query string rebuilds it.
                    val reloadChanged = viewModelChanged or composer.g(query)
                    var onReload = composer.L()
                    if (reloadChanged || onReload === Composer.Empty) {
                        onReload = ReloadAction(26, viewModel, query)
                        composer.i0(onReload)
                    }
                    StateLayouts.stateLayout(
                        fillMaxSize, loading, false, null, error, null, null, null,
                        null, null, null, 0L, null, null, onReload as Function0<*>, composer, 6, 0, 16364
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
