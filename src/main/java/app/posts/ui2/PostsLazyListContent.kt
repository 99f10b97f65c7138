/*
 * Fills a lazy list with, in order, a header item, a banners item, one item per post and a footer
 * item. The callbacks and state holders are forwarded unchanged to each child composable.
 */
package app.posts.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import com.soldenor.core.presentation.BaseListUIModel
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel

/**
 * Common lazy list content for posts
 */
fun LazyListScope.PostsLazyListContent(
    headerEnabled: Boolean,
    onItemSelected: (Any?) -> Unit,
    headerItems: List<Any?>,
    headerExpanded: Boolean,
    headerLoading: Boolean,
    headerSelection: State<Any?>,
    headerEditable: Boolean,
    headerState: State<Any?>,
    viewModel: BannersViewModel,
    onEvent: (Any?) -> Unit,
    postsState: State<BaseListUIModel<Post>>,
    loadingState: State<Boolean>,
    postsInteractive: Boolean,
    onPostClick: (Any?) -> Unit,
    onPostImageClick: (Any?) -> Unit,
    onPostLikeClick: (Any?) -> Unit,
    onPostCommentClick: (Any?) -> Unit,
    onPostMoreClick: (Any?) -> Unit,
    postItemState: State<Any?>,
    footerState: State<Any?>
) {
    // Header
    item {
        HeaderContent(
            headerEnabled,
            onItemSelected,
            headerItems,
            headerExpanded,
            headerLoading,
            headerSelection,
            headerEditable,
            headerState
        )
    }

    // Banners
    item {
        // Banners receive the posts and loading states alongside the view model.
        BannersContent(viewModel, onEvent, postsState, loadingState)
    }

    // Posts
    val data = postsState.value.data
    // Posts are read from postsState each time the list is built and start at index 2, after the
    // header and banners; an empty list yields only the header, banners and footer.
    items(data) { post ->
        PostItem(
            post,
            postsInteractive,
            onItemSelected,
            onPostClick,
            onPostImageClick,
            onPostLikeClick,
            onPostCommentClick,
            onPostMoreClick,
            postItemState
        )
    }

    // Footer
    item {
        // The footer is always the last item and gets the same posts state.
        FooterContent(postsState, footerState)
    }
}
