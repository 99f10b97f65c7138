package com.soldenor.modules.home.parent.presentation.view.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner.ui.BannerActionHandler
import app.tasks.NavigationAction
import com.obberex.base.ui.state.BaseListUIModel
import com.soldenor.core.app_review.viewmodel.AppReviewViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import org.koin.compose.koinInject
import com.soldenor.modules.banners.presentation.EnhancedAdBannersView
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.posts.presentation.view.PostView
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import com.soldenor.modules.stories.presentation.view.StoriesViewCompose
import com.soldenor.modules.stories.presentation.view.ui.StoriesScreen
import com.soldenor.modules.videos.presentation.uimodel.VideoPlayerUIModel
import com.soldenor.modules.videos.presentation.view.VideoPagerScreen
import com.soldenor.modules.usermanagement.presentation.entity.StudentEntity
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity

/**
 * The feed's list (written from its one caller, PostsListView): the stories row when [showStories],
 * then the ad banners when [showBanners] (a tap is counted through [bannersViewModel] and opens the
 * banner's link or screen: app/tasks/NavigationAction, with [navigate]),
 * then one PostView per post. Reaching the end while [hasNext]
 * asks for the next page (pages counted from 2; page 1 is the first load the caller makes). The
 * refresh request ends once a load has finished, so the indicator follows only requested loads.
 * Posts can be edited only in a feed that can also add posts ([showAddPost]). A guest's like or
 * comment posts a sign-in request (AppInfoViewModel.navigateToSignIn, which the guest home's sheet shows).
 */
@Composable
fun PostsListContent(
    listState: LazyListState,
    showSchoolInfo: Boolean,
    navigate: (route: Any) -> Unit,
    storiesList: List<Any>,
    storiesLoading: Boolean,
    showStories: Boolean,
    currentUser: UserEntity,
    selectedStudent: StudentEntity,
    showBanners: Boolean,
    postsUIModel: BaseListUIModel<*>,
    bannersViewModel: BannersViewModel,
    onPageCalled: (page: Int) -> Unit,
    showAddPost: Boolean,
    onDelete: (postId: String) -> Unit,
    onReportOrBlock: (postId: String) -> Unit,
    onPostLike: (postId: String) -> Unit,
    onCommentCLick: (post: PostUIModel) -> Unit,
    onLikesClick: (postId: String) -> Unit,
    hasNext: Boolean,
    isRefreshRequested: MutableState<Boolean>,
    isScrolled: Boolean,
    isRefreshing: Boolean,
    onEditPost: (post: PostUIModel) -> Unit = {},
) {
    val posts = postsUIModel.data.filterIsInstance<PostUIModel>()
    val appInfoViewModel: AppInfoViewModel = koinInject()
    val appReviewViewModel: AppReviewViewModel = koinInject()
    val nextPage = remember { mutableStateOf(2) }
    // The story being viewed over the list; the viewer closes itself after its last story.
    val openStory = remember { mutableStateOf<StoryUIModel?>(null) }
    // The post whose photos and videos are being viewed over the list, with the page tapped.
    val openMedia = remember { mutableStateOf<Pair<Int, PostUIModel>?>(null) }
    LaunchedEffect(postsUIModel.loading) {
        if (postsUIModel.loading == null) isRefreshRequested.value = false
    }
    // A refresh reloads page 1, so the next page asked for is page 2 again.
    LaunchedEffect(isRefreshRequested.value) {
        if (isRefreshRequested.value) nextPage.value = 2
    }
    // A new first post (one just written, brought by a refresh) shows at the top of a list that stood
    // at its top: the list keeps its place by post id and would leave it above the window.
    LaunchedEffect(posts.firstOrNull()?.id) {
        if (listState.firstVisibleItemIndex <= 1) listState.scrollToItem(0)
    }
    LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
        if (showStories) {
            item {
                StoriesViewCompose(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                    list = storiesList.filterIsInstance<StoryUIModel>(),
                    onAddStory = {},
                    isLoading = storiesLoading,
                    onStoryClick = { openStory.value = it },
                )
            }
        }
        if (showBanners) {
            item {
                EnhancedAdBannersView(Modifier.fillMaxWidth().padding(vertical = 5.dp)) { banner, _ ->
                    // The banner tap (NavigationAction case 2): counted, then its link opens (outside
                    // the app or in the web screen) or its screen, through navigate.
                    NavigationAction(banner, bannersViewModel, appInfoViewModel, BannerActionHandler(2) { navigate(it!!) },
                        appReviewViewModel, 2).invoke()
                }
            }
        }
        items(posts, key = { it.id }) { post ->
            PostView(
                modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
                postUIModel = post,
                canEdit = showAddPost,
                onNurseryClick = {},
                onMediaClick = { page, model -> openMedia.value = page to model },
                onDelete = onDelete,
                onReportOrBlock = onReportOrBlock,
                onEditPost = onEditPost,
                // A like or a comment needs an account: a guest (the empty user) is asked to sign in.
                onLikeToggle = { if (currentUser.isEmpty()) appInfoViewModel.navigateToSignIn(false) else onPostLike(it.id) },
                onCommentClick = { if (currentUser.isEmpty()) appInfoViewModel.navigateToSignIn(false) else onCommentCLick(it) },
                onLikesClick = onLikesClick,
            )
        }
        if (hasNext && posts.isNotEmpty()) {
            item {
                // Keyed on the count, so each newly shown end of the list asks once.
                LaunchedEffect(posts.size) {
                    onPageCalled(nextPage.value)
                    nextPage.value += 1
                }
            }
        }
    }
    openStory.value?.let { StoriesScreen(it, false, { openStory.value = null }, {}) }
    openMedia.value?.let { (page, post) ->
        val media = post.mediaList.map {
            VideoPlayerUIModel(id = it.id, url = it.link, type = it.type, image = it.image, name = post.name,
                caption = post.caption, createdAt = post.createdAt, nurseryId = post.nurseryId, postID = post.id)
        }
        VideoPagerScreen(media, page) { openMedia.value = null }
    }
}
