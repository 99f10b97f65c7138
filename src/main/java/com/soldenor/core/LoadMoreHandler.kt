package com.soldenor.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

/** Calls [onLoadMore] each time the last item of the list comes into view (next page of a list). */
@Composable
fun LoadMoreHandler(listState: LazyListState, onLoadMore: () -> Unit) {
    val atBottom by remember(listState) {
        derivedStateOf {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index
            last != null && info.totalItemsCount > 0 && last >= info.totalItemsCount - 1
        }
    }
    LaunchedEffect(atBottom) { if (atBottom) onLoadMore() }
}
