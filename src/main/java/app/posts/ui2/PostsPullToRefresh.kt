/*
 * Wires paging and the posts list into one full-size, horizontally centered column. A remembered
 * callback asks for the next page through onEvent unless loading is in progress. It is passed,
 * together with listState, to LoadMoreHandler. The same listState drives the LazyColumn, so both
 * share one scroll position. All list content and callbacks are forwarded to PostsLazyListContent.
 */
package app.posts.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.soldenor.core.LoadMoreHandler
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel

/**
 * Content of the posts pull-to-refresh container: requests more posts when the list
 * reaches its end and shows the posts list.
 */
@Composable
fun PostsPullToRefresh(
    listState: LazyListState,
    headerEnabled: Boolean,
    onItemSelected: (Any?) -> Unit,
    headerItems: List<Any?>,
    headerExpanded: Boolean,
    headerLoading: Boolean,
    headerState: State<Any?>,
    headerSelection: State<Any?>,
    headerEditable: Boolean,
    postsState: State<BaseListUIModel<Post>>,
    viewModel: BannersViewModel,
    onEvent: (Any?) -> Unit,
    postsInteractive: Boolean,
    onPostClick: (Any?) -> Unit,
    onPostImageClick: (Any?) -> Unit,
    onPostLikeClick: (Any?) -> Unit,
    onPostCommentClick: (Any?) -> Unit,
    onPostMoreClick: (Any?) -> Unit,
    pageState: State<Any?>,
    loadingState: State<Boolean>,
    postItemState: State<Any?>,
    footerState: State<Any?>
) {
    // Keyed on pageState and onEvent, so the lambda is rebuilt only when those objects change. The
    // page and loading values are read when the lambda fires, not when it is remembered, so each
    // call sends the current page. While loadingState is true the call does nothing, which keeps
    // repeated end-of-list triggers from requesting the same page twice.
    val onBottomReached = remember(pageState, onEvent) {
        { if (!loadingState.value) onEvent(pageState.value) }
    }
    LoadMoreHandler(listState, onBottomReached)

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PostsLazyListContent(
            headerEnabled = headerEnabled,
            onItemSelected = onItemSelected,
            headerItems = headerItems,
            headerExpanded = headerExpanded,
            headerLoading = headerLoading,
            headerSelection = headerSelection,
            headerEditable = headerEditable,
            headerState = headerState,
            viewModel = viewModel,
            onEvent = onEvent,
            postsState = postsState,
            loadingState = loadingState,
            postsInteractive = postsInteractive,
            onPostClick = onPostClick,
            onPostImageClick = onPostImageClick,
            onPostLikeClick = onPostLikeClick,
            onPostCommentClick = onPostCommentClick,
            onPostMoreClick = onPostMoreClick,
            postItemState = postItemState,
            footerState = footerState
        )
    }
}
