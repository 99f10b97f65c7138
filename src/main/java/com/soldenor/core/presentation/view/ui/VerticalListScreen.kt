/*
 * Shows a list of rows inside the SoldeNorToolBarCompose screen frame and drives paging through an
 * onPageCalled callback whose flag is true for a first-page refresh and false for the next page.
 * The simplest variant takes a ready list and a hasNext flag. The other two collect a
 * MutableListState's uiModel and a hasNext flow, request the first page on entry, and request the
 * next page once the last visible row nears the end while more pages exist. A local isRefreshing
 * flag is set before every request, so the UI can tell a refresh from a next-page load when
 * choosing which spinner to show.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.extensions.MutableListState
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import kotlinx.coroutines.flow.Flow
import theme.AppColors
import timber.log.Timber

/**
 * hasNext goes to the toolbar as its loading flag, so rows are emitted only once no more pages are
 * pending and no error is present.
 */
@Composable
fun <T> SimpleVerticalListScreen(
    modifier: Modifier,
    state: List<T>,
    hasNext: Boolean,
    error: CustomException?,
    autoScroll: Boolean = true,
    title: String? = null,
    titleColor: Int? = null,
    itemContent: @Composable (item: T) -> Unit,
    onPageCalled: (isRefresh: Boolean) -> Unit
) {

    // An effect keyed on a constant runs once when the composable enters composition, not on each
    // recomposition, so the first page is requested a single time.
    if (autoScroll) {
        LaunchedEffect(key1 = true) {
            onPageCalled(true)
        }
    }

    // The list is the toolbar screen's content, so the screen's loading and error states show over it.
    Box(modifier = modifier) {
        SoldeNorToolBarCompose(
            modifier = Modifier.fillMaxSize(), loading = hasNext, error = error?.message, title = title,
            titleColor = titleColor.toTitleColor(), backgroundColor = AppColors.screenBackground,
            onRetry = { onPageCalled(true) }
        ) {
            LazyColumn(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                // With 10 items, hasNext true and no error, no rows are emitted and only the
                // toolbar's loading state shows.
                if ((error == null) && !hasNext) {
                    items(items = state) {
                        itemContent(it)
                    }
                }

            }
        }
    }

}

/**
 * Adds pull-to-refresh, a footer spinner while more rows load, and optional content above the
 * list; the list's layout info is read to trigger next-page requests.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> VerticalListScreen(
    modifier: Modifier, state: MutableListState<T>, hasNext: Flow<Boolean>,
    autoScroll: Boolean = true,
    isReverse: Boolean = false,
    title: String? = null,
    titleColor: Int? = null,
    toolbarContent: (@Composable () -> Unit)? = null,
    itemContent: @Composable (item: T) -> Unit,
    onPageCalled: (isRefresh: Boolean) -> Unit
) {

    // Starts true so the load started on entry counts as a refresh; it is set true before each
    // refresh request and false before each next-page request.
    var isRefreshing by remember { mutableStateOf(true) }
    val listModel by state.uiModel.collectAsState()

    val hasNextState by hasNext.collectAsState(initial = false)
    // The pull spinner shows only when rows already exist, a load is running and that load is a
    // refresh; with no rows the toolbar's full-screen loading shows instead.
    val isSwipeRefreshing by remember { derivedStateOf { listModel.data.isNotEmpty() && listModel.loading && isRefreshing } }

    // A pull gesture marks the load as a refresh before asking for the first page, so the pull
    // spinner stays up while it runs.
    val pullRefreshState = rememberPullRefreshState(refreshing = isSwipeRefreshing, {
        isRefreshing = true
        onPageCalled(true)
    })

    // The same state drives the LazyColumn and the end-of-list check, so that check sees the
    // list's real layout.
    val lazyListState = rememberLazyListState()
    // True once the second-to-last or the last item is the last visible one.
    val isScrollToEnd by remember {
        derivedStateOf {
            val lastItem = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 20 rows (the footer row counted), this holds when index 18 or 19 is the last
            // visible one. Unless the whole list fits on screen, appending the footer raises the
            // count, so the flag drops back to false until the next page lands.
            lastItem != null && lastItem.index >= lazyListState.layoutInfo.totalItemsCount - 2
        }
    }

    // The effect restarts only when the combined flag flips, so staying at the end issues one
    // request; another comes only after the flag goes false and true again. The inner check is
    // needed because the effect also runs on first composition with the flag false.
    LaunchedEffect(
        key1 = isScrollToEnd && hasNextState
    ) {
        if (isScrollToEnd && hasNextState) {
            isRefreshing = false
            Timber.d("AppDebug: isScrollToEnd $isScrollToEnd hasNext = $hasNextState")
            onPageCalled(false)
        }
    }


    // Runs once on entry, marking the load as a refresh so the footer spinner does not show for
    // it.
    if (autoScroll) {
        LaunchedEffect(true) {
            isRefreshing = true
            onPageCalled(true)
        }
    }

    Box(modifier = modifier) {
        // Loading and error take over the screen only while there are no rows. With 15 rows
        // loaded, a failed next page gives error null and loadingMoreError set, so the rows stay
        // visible.
        SoldeNorToolBarCompose(modifier = Modifier.fillMaxSize(),
            loading = listModel.loading && listModel.data.isEmpty(),
            error = if (listModel.data.isEmpty()) listModel.error?.message else null,
            loadingMoreError = if (listModel.data.isNotEmpty()) listModel.error?.message else null,
            title = title, titleColor = titleColor.toTitleColor(),
            onRetry = {
                isRefreshing = true
                onPageCalled(true)
            }
        ) {
          Column(Modifier.fillMaxSize()) {
            toolbarContent?.invoke()
            Box(Modifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier.pullRefresh(pullRefreshState),
                    state = lazyListState,
                    reverseLayout = isReverse,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The footer is emitted before the rows when isReverse and after them
                    // otherwise, and is hidden during a swipe refresh so only one spinner shows.
                    if (listModel.loading && listModel.data.isNotEmpty() && !isSwipeRefreshing && isReverse) {
                        item { loadingItem() }
                    }

                    items(items = listModel.data) {
                        itemContent(it)
                    }

                    if (listModel.loading && listModel.data.isNotEmpty() && !isSwipeRefreshing && !isReverse) {
                        item { loadingItem() }
                    }
                }

                // Placed in the same Box after the list, so it draws on top of the list at its top
                // center.
                PullRefreshIndicator(
                    refreshing = isSwipeRefreshing,
                    state = pullRefreshState,
                    Modifier.align(Alignment.TopCenter)
                )
            }
          }
        }
    }
}

/**
 * Uses the caller's LazyListState so the caller can read and move the scroll position. There is no
 * pull-to-refresh or title, and the footer spinner shows for any load once rows exist.
 */
@Composable
fun <T> ChatVerticalListScreen(
    modifier: Modifier, state: MutableListState<T>,
    hasNext: Flow<Boolean>,
    autoScroll: Boolean = true,
    isReverse: Boolean = false, listState: LazyListState, itemContent: @Composable (item: T) -> Unit, onPageCalled: (isRefresh: Boolean) -> Unit
) {

    var isRefreshing by remember { mutableStateOf(true) }
    val listModel by state.uiModel.collectAsState()

    val hasNextState by hasNext.collectAsState(initial = false)

    // True once one of the last items is the last visible one.
    val isScrollToEnd by remember {
        derivedStateOf {
            val lastItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With 20 items the range is 17..20, so the check holds once index 17, 18 or 19 is the
            // last visible item.
            lastItem != null && lastItem.index in listState.layoutInfo.totalItemsCount - 3..listState.layoutInfo.totalItemsCount
        }
    }

    // Same one-shot trigger as in VerticalListScreen: a request fires each time the combined flag
    // turns true.
    LaunchedEffect(
        key1 = isScrollToEnd && hasNextState
    ) {
        if (isScrollToEnd && hasNextState) {
            isRefreshing = false
            Timber.d("AppDebug: isScrollToEnd $isScrollToEnd hasNext = $hasNextState")
            onPageCalled(false)
        }
    }

    if (autoScroll) {
        LaunchedEffect(key1 = true) {
            isRefreshing = true
            onPageCalled(true)
        }
    }

    Box(modifier = modifier) {
        SoldeNorToolBarCompose(modifier = Modifier.fillMaxSize(), loading = listModel.loading && listModel.data.isEmpty(), error = if (listModel.data.isEmpty()) listModel.error?.message else null, loadingMoreError = if (listModel.data.isNotEmpty()) listModel.error?.message else null, onRetry = {
            isRefreshing = true
            onPageCalled(true)
        }) {

        LazyColumn(
            Modifier, state = listState, reverseLayout = isReverse, horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Timber.d("AppDebug lodingState lodisn" + listModel.loading + "  data = " + listModel.data.size + ", isReverse = $isReverse")
            // No swipe-refresh test here, so a refresh with rows present also shows the footer
            // spinner.
            if (listModel.loading && listModel.data.isNotEmpty() && isReverse) {
                item { loadingItem() }
            }

            // With no key, rows are identified by position.
            items(items = listModel.data, key = null) {
                itemContent(it)
            }

            if (listModel.loading && listModel.data.isNotEmpty() && !isReverse) {
                item { loadingItem() }
            }

        }
        }
    }
}

/** The row shown at the list's end while the next page loads: a small spinner. */
@Composable
fun loadingItem() {
    CircularProgressIndicator(
        modifier = Modifier.size(20.dp),
        color = AppColors.progress,
        strokeWidth = 3.dp
    )
}

/** A title colour given as an ARGB int; none means the toolbar's own title colour. */
private fun Int?.toTitleColor(): Color = if (this == null) AppColors.titleText else Color(this)
