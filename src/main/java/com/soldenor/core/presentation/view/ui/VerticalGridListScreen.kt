/*
 * Renders a generic paged list as a fixed-column lazy grid and asks the caller for data through
 * onPageCalled. It passes true on first composition (when loadOnStart is set), on pull-to-refresh
 * and on retry, and passes false when the grid is scrolled near its end while hasNext is true. The
 * list model is collected from state.uiModel and read on each recomposition. Loading and error are
 * shown in different places depending on whether the list is empty: the toolbar covers the empty
 * case, and the pull-refresh indicator covers the non-empty case.
 */
package com.soldenor.core.presentation.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.core.extensions.MutableListState
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarCompose
import kotlinx.coroutines.flow.Flow
import logging.AppLogger

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> VerticalGridListScreen(
    modifier: Modifier,
    state: MutableListState<T>,
    hasNext: Flow<Boolean>,
    itemContent: @Composable (T) -> Unit,
    loadOnStart: Boolean = true,
    columns: Int,
    spacing:Float= 10f,
    contentPadding: PaddingValues=PaddingValues(horizontal = 5.dp, vertical = 10.dp),
    onPageCalled: (Boolean) -> Unit
) {
    val uiModelState = state.uiModel.collectAsState()
    // Starting at false means no next-page request can fire before the flow first emits.
    val hasNextState = hasNext.collectAsState(initial = false)
    // The pull indicator counts as refreshing only when a load runs over existing data. For an
    // empty list the toolbar shows the loading state instead.
    val isRefreshingState= remember {
        derivedStateOf {
            uiModelState.readBaseListUIModel().data.isNotEmpty() && uiModelState.readBaseListUIModel().loading
        }
    }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshingState.isRefreshing(),
        onRefresh = {onPageCalled(true) }
    )

    val lazyGridState = rememberLazyGridState()

    // Check if the user has reached the end of the list
    val isScrollToEnd = remember {
        // Derived from layout info, so this recomputes on scroll but notifies readers only when
        // the boolean changes.
        derivedStateOf {
            val lastVisibleItem = lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull()
            // Fires once the second-to-last item or a later one is the last visible one: with 20
            // items, when index 18 or 19 is the last on screen.
            lastVisibleItem != null && lastVisibleItem.index >= lazyGridState.layoutInfo.totalItemsCount - 2
        }
    }
    // Keying on the combined boolean restarts the effect only when it flips. So one request fires
    // per transition to true, not one per scroll frame.
    LaunchedEffect(
        isScrollToEnd.value&&hasNextState.value
    ) {
            // The effect also runs when the key turns false, so the condition is checked again
            // before requesting the next page.
            if (isScrollToEnd.value && hasNextState.value){
                AppLogger.log("AppDebug: isScrollToEnd ${isScrollToEnd.value} hasNext = ${hasNextState.value}")
                onPageCalled(false)}

    }
    if (loadOnStart) {
        // The constant key runs this once for as long as the screen stays in composition.
        LaunchedEffect(true) { onPageCalled(true) }
    }

    Box(
        modifier = modifier.pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier
                .fillMaxSize(),
            state = lazyGridState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalArrangement = Arrangement.spacedBy(spacing.dp)
        ) {

            items(
                items = uiModelState.readBaseListUIModel().data,
                key = null,

            ) {
                itemContent(it)
            }
            if (uiModelState.readBaseListUIModel().loading && uiModelState.readBaseListUIModel().data.isNotEmpty()) {
        if (!isRefreshingState.isRefreshing())
            item { CircularProgressIndicator() }
                }
        }
        // The error goes to only one slot. With 0 items it goes to error and the loading flag goes
        // to loading. With 5 items it goes to loadingMoreError and loading is false.
        SoldeNorToolBarCompose(

            modifier = Modifier.fillMaxWidth(),
            loading = if (uiModelState.readBaseListUIModel().data.isEmpty())
                uiModelState.readBaseListUIModel().loading
            else false,
            error = if (uiModelState.readBaseListUIModel().data.isEmpty())
                uiModelState.readBaseListUIModel().error?.message
            else null,
            loadingMoreError = if (uiModelState.readBaseListUIModel().data.isNotEmpty())
                uiModelState.readBaseListUIModel().error?.message
            else null,
            onRetry = {
                onPageCalled(true)
            }
        )

        // It shares pullRefreshState so the indicator follows the drag and the refreshing flag
        // computed above.
        PullRefreshIndicator(
            refreshing = isRefreshingState.isRefreshing(),
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}
/**
 * Unwraps the collected model so call sites read the current snapshot value.
 */
fun <T> State<BaseListUIModel<T>>.readBaseListUIModel():BaseListUIModel<T>{
    return    this.value
}
fun State<Boolean>.isRefreshing():Boolean{
    return    this.value
}
