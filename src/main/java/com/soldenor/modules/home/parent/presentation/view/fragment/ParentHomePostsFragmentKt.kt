/*
 * Builds the parent's home feed. A header holds the top bar and the child selector, and below it
 * sits a posts list filtered to the selected child's classes, with dialogs and sheets for the
 * portal, children, delete confirmation, comments and likes. ParentHomeScreen reloads the child's
 * classes when the selected student or community changes, then bumps a refresh key, which makes
 * PostsScreen reload through its filter. PostsScreen keeps the delete, comment and likes
 * selections and hands paging, like and refresh callbacks to PostsListView. PostsListView wraps
 * PostsListContent in pull-to-refresh. List changes are written back through the posts state's
 * showData instead of being held locally.
 */
package com.soldenor.modules.home.parent.presentation.view.fragment

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.data.model.NoChildException
import com.soldenor.core.data.model.NoCommunityException
import com.obberex.base.ui.state.MutableListState
import com.soldenor.modules.banners.presentation.viewmodel.BannersViewModel
import com.soldenor.modules.base.presentation.view.dialog.ShowPortalDialog as PortalDialog
import com.soldenor.modules.base.presentation.view.ui.ShowSnackbar
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithError as LoadingErrorView
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.home.parent.presentation.view.ChildSelectionView
import com.soldenor.modules.home.parent.presentation.view.ChildrenDialog
import com.soldenor.modules.home.parent.presentation.viewmodel.ParentHomeViewModel
import com.soldenor.modules.posts.presentation.view.CommentsSheet
import com.soldenor.modules.posts.presentation.view.LikesSheet
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.statusBarPadding
import components.ConfirmationDialog
import components.PullToRefreshContainer
import dimens.bottomSheetHeight
import filter.PostsFilter
import header.HomeTopBar
import kotlinx.coroutines.flow.Flow
import theme.LocalizedStrings
import org.koin.compose.koinInject
import post.ClassesFilter
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import theme.AppColors

/**
 * Header shown above the parent feed. Most callbacks go straight to HomeTopBar or
 * ChildSelectionView, and the profile button resolves the current community's id at the moment it
 * is clicked.
 */
@Composable
fun ParentHomeHeader(
    modifier: Modifier,
    mProfileViewModel: ProfileViewModel,
    mBaseViewModel: AppInfoViewModel,
    mParentHomeViewModel: ParentHomeViewModel,
    showPortalDialog: () -> Unit,
    openChatsScreen: () -> Unit,
    openNotificationsScreen: () -> Unit,
    openApplicationsScreen: () -> Unit,
    showSignInDialog: () -> Unit,
    openSchoolProfile: (String) -> Unit,
    showChildrenDialog: () -> Unit = {},
    onChildClick: (String) -> Unit = {},
) {
    val community = mBaseViewModel.communities.collectAsState().value
    // Runs on first composition and again whenever the collected communities value changes, so
    // switching community reloads both the profile and the home data. It is cancelled if the
    // header leaves composition.
    LaunchedEffect(community) {
        mProfileViewModel.requestUserProfile(null)
        mParentHomeViewModel.requestHomeData()
    }
    Column(modifier) {
        // The app's home top bar: nursery (portal or sign-in), chats, notifications, and the
        // nursery's image for its school profile. It has no applications button, so
        // openApplicationsScreen is not used here.
        HomeTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 10.dp)
                .padding(top = statusBarPadding),
            showPortalDialog = showPortalDialog,
            notificationPressed = openNotificationsScreen,
            onPressProfile = { openSchoolProfile(community.id) },
            showSignInDialog = showSignInDialog,
            // The bar's only navigation is its chats button.
            onNavigate = { openChatsScreen() },
        )
        // The selected child (loaded, and the first one picked, when none is), as the older
        // header showed it under the portal bar; the count opens the children dialog.
        ChildSelectionView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 5.dp),
            onChildSelect = {},
            onChildClick = { onChildClick(it.id) },
            showChildrenDialog = showChildrenDialog,
        )
    }
}

/**
 * Parent home screen. It drives the feed from the child's classes: the classes result, whether
 * success or failure, changes postsRefreshKey, and PostsScreen reloads whenever that key changes.
 */
@Composable
fun ParentHomeScreen(
    mPostsViewModel: PostsViewModel,
    showHeader: Boolean,
    navigate: (Any) -> Unit,
    openChatsScreen: () -> Unit,
    showSignInDialog: () -> Unit,
    openNotificationsScreen: () -> Unit,
    openApplicationsScreen: () -> Unit,
    openSchoolProfile: (String) -> Unit,
    onChildClick: (String) -> Unit = {},
) {
    // Changing this key makes PostsScreen reload the posts.
    val postsRefreshKey = remember { mutableStateOf(0L) }
    val classesViewModel: ClassesViewModel = koinInject()
    val mProfileViewModel: ProfileViewModel = koinInject()
    val mBaseViewModel: AppInfoViewModel = koinInject()
    val mParentHomeViewModel: ParentHomeViewModel = koinInject()
    val classesState = classesViewModel.classesState.uiModel.collectAsState()
    val selectedStudent = mBaseViewModel.studentEntity.collectAsState()
    val community = mBaseViewModel.communities.collectAsState()
    val homeDataState = mParentHomeViewModel.homeDataState.uiModel.collectAsState()
    // Read from the system Resources configuration rather than the composition's local one, and
    // used to size both dialogs to half the screen. For example, an 800dp-tall screen gives 400dp
    // dialogs.
    val screenHeight = Resources.getSystem().configuration.screenHeightDp.toFloat()
    val isPortalDialogVisible = remember { mutableStateOf(false) }
    val isChildrenDialogVisible = remember { mutableStateOf(false) }

    // Keyed on both values, so picking another child or changing community requests that child's
    // classes again.
    LaunchedEffect(selectedStudent.value, community.value) {
        classesViewModel.requestChildClasses()
    }
    // Setting the key to the current time gives it a new value each time. When the error goes from
    // null to an exception, the posts reload, using whatever class list the state holds at that
    // point. When the error returns to null, the effect reruns but does nothing.
    LaunchedEffect(classesState.value.error) {
        if (classesState.value.error != null) {
            postsRefreshKey.value = System.currentTimeMillis()
        }
    }
    // Compared with true because the flag may be null. Only a change to true bumps the key, which
    // then reloads the posts with the freshly loaded class ids.
    LaunchedEffect(classesState.value.isSuccess) {
        if (classesState.value.isSuccess == true) {
            postsRefreshKey.value = System.currentTimeMillis()
        }
    }

    // The Box stacks the two loading and error layers above the column, with the one declared
    // later drawn on top.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            if (showHeader) {
                ParentHomeHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface, RectangleShape)
                        .padding(top = statusBarPadding),
                    mProfileViewModel = mProfileViewModel,
                    mBaseViewModel = mBaseViewModel,
                    mParentHomeViewModel = mParentHomeViewModel,
                    showPortalDialog = { isPortalDialogVisible.value = true },
                    openChatsScreen = openChatsScreen,
                    openNotificationsScreen = openNotificationsScreen,
                    openApplicationsScreen = openApplicationsScreen,
                    showSignInDialog = showSignInDialog,
                    openSchoolProfile = openSchoolProfile,
                    showChildrenDialog = { isChildrenDialogVisible.value = true },
                    onChildClick = onChildClick,
                )
            }
            // The filter is rebuilt on every recomposition from the current class ids, but
            // PostsScreen only reloads when refreshKey changes. New ids therefore take effect
            // after one of the two effects above bumps the key. Stories and their loading flag
            // come from the home data.
            PostsScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(vertical = 10.dp)
                    .background(AppColors.screenBackground, RectangleShape),
                mPostsViewModel = mPostsViewModel,
                refreshKey = postsRefreshKey.value,
                postsFilter = ClassesFilter(classesState.value.data.map { it.id }),
                showAddPost = false,
                showStories = true,
                showBanners = true,
                storiesList = homeDataState.value.data.stories,
                storiesLoading = homeDataState.value.loading,
                showSchoolInfo = false,
                navigate = navigate,
            )
        }
        // Missing child, missing community and "not found" are not shown as errors.
        val classesError = classesState.value.error
        // When there is no error, classesError is null; null is not NOT_FOUND, so the condition
        // holds and null passes through unchanged. With a NoChildException, the layer gets a null
        // error and shows only the loading state.
        LoadingErrorView(
            loading = classesState.value.loading,
            error = if (classesError !is NoChildException &&
                classesError !is NoCommunityException &&
                classesError?.kind != CustomException.Kind.NOT_FOUND
            ) {
                classesError
            } else {
                null
            },
            onRetry = { classesViewModel.requestChildClasses() },
        )
        // Home data has its own layer, and its retry requests only the home data, not the classes.
        LoadingErrorView(
            loading = homeDataState.value.loading,
            error = homeDataState.value.error,
            onRetry = { mParentHomeViewModel.requestHomeData() },
        )
    }
    // The dialogs are placed outside the Box so they are not stacked inside the feed's layout.
    // Dismissing resets the flag that shows them.
    if (isPortalDialogVisible.value) {
        PortalDialog(
            Modifier
                .fillMaxWidth()
                .height((50 * screenHeight / 100).dp),
            { isPortalDialogVisible.value = false },
        )
    }
    // Both of the dialog's callbacks only hide it.
    if (isChildrenDialogVisible.value) {
        ChildrenDialog(
            Modifier
                .fillMaxWidth()
                .height((50 * screenHeight / 100).dp),
            { isChildrenDialogVisible.value = false },
            { isChildrenDialogVisible.value = false },
        )
    }
}

/**
 * Paged posts list with pull-to-refresh. It collects the list state, the next-page flag and the
 * current user or student, and passes them to PostsListContent together with all of the post
 * callbacks.
 */
@Composable
fun PostsListView(
    modifier: Modifier,
    showAddPost: Boolean,
    storiesList: List<Any>,
    storiesLoading: Boolean,
    state: MutableListState<*>,
    hasNext: Flow<Boolean>,
    loadOnStart: Boolean,
    showSchoolInfo: Boolean,
    showStories: Boolean,
    showBanners: Boolean,
    onRefresh: (() -> Unit)?,
    onPageCalled: (page: Int) -> Unit,
    onDelete: (postId: String) -> Unit,
    onReportOrBlock: (postId: String) -> Unit,
    onPostLike: (postId: String) -> Unit,
    onCommentCLick: (post: PostUIModel) -> Unit,
    onLikesClick: (postId: String) -> Unit,
    navigate: (route: Any) -> Unit,
    onEditPost: (post: PostUIModel) -> Unit = {},
) {
    val bannersViewModel: BannersViewModel = koinInject()
    val mBaseViewModel: AppInfoViewModel = koinInject()
    val currentUser = mBaseViewModel.user.collectAsState()
    val selectedStudent = mBaseViewModel.studentEntity.collectAsState()
    // Starts as true, so the first load counts as a refresh. It is passed down as the state object
    // itself, so PostsListContent can change it.
    val isRefreshRequested = remember { mutableStateOf(true) }
    val postsUIModel = state.uiModel.collectAsState()
    // Reads false until the flow first emits, so no next page is assumed before then.
    val hasNextPage = hasNext.collectAsState(initial = false)
    // The refresh indicator shows only while a refresh was requested and the list's loading value
    // is non-null. A page load without a request leaves the indicator hidden.
    val isRefreshing = remember {
        derivedStateOf { isRefreshRequested.value && postsUIModel.value.loading != null }
    }
    val listState = rememberLazyListState()
    // Keyed on a constant, so it runs once each time the view enters composition. PostsScreen
    // passes false because it loads through its own refreshKey effect.
    LaunchedEffect(true) {
        if (loadOnStart) {
            isRefreshRequested.value = true
            onPageCalled(1)
        }
    }
    // Becomes true only once the first item has scrolled fully out of view. Index 0 counts as not
    // scrolled, even if that item is partly hidden.
    val isScrolled = remember { derivedStateOf { listState.firstVisibleItemIndex > 0 } }
    Box(modifier) {
        // Pulling is enabled only when an onRefresh callback is given. A pull marks the refresh as
        // requested, reloads the banners, and then runs onRefresh.
        PullToRefreshContainer(
            Modifier.fillMaxSize(),
            onRefresh != null,
            isRefreshing.value,
            {
                isRefreshRequested.value = true
                bannersViewModel.requestBanners()
                onRefresh?.invoke()
            },
        ) {
            PostsListContent(
                listState = listState,
                showSchoolInfo = showSchoolInfo,
                navigate = navigate,
                storiesList = storiesList,
                storiesLoading = storiesLoading,
                showStories = showStories,
                currentUser = currentUser.value,
                selectedStudent = selectedStudent.value,
                showBanners = showBanners,
                postsUIModel = postsUIModel.value,
                bannersViewModel = bannersViewModel,
                onPageCalled = onPageCalled,
                showAddPost = showAddPost,
                onDelete = onDelete,
                onReportOrBlock = onReportOrBlock,
                onPostLike = onPostLike,
                onCommentCLick = onCommentCLick,
                onLikesClick = onLikesClick,
                hasNext = hasNextPage.value,
                isRefreshRequested = isRefreshRequested,
                isScrolled = isScrolled.value,
                isRefreshing = isRefreshing.value,
                onEditPost = onEditPost,
            )
        }
    }
}

/**
 * Posts feed for any filter. It reloads through postsFilter whenever refreshKey changes, and
 * handles delete, comments and likes locally, writing their results back into the view model's
 * posts list.
 */
@Composable
fun PostsScreen(
    modifier: Modifier,
    mPostsViewModel: PostsViewModel,
    refreshKey: Long = 1L,
    postsFilter: PostsFilter,
    showAddPost: Boolean = true,
    showStories: Boolean = false,
    showBanners: Boolean = false,
    storiesList: List<Any> = arrayListOf(),
    storiesLoading: Boolean = false,
    showSchoolInfo: Boolean = true,
    navigate: (Any) -> Unit,
) {
    val mBaseViewModel: AppInfoViewModel = koinInject()
    // Deleting a post goes through the post editor's view model: deletePost, whose request state
    // is its mediaIdState.
    val addEditPostViewModel: AddEditPostViewModel = koinInject()

    val community = mBaseViewModel.communities.collectAsState()
    val deletePostState = addEditPostViewModel.mediaIdState.uiModel.collectAsState()
    // An empty string means no delete confirmation is pending; any other value shows the dialog
    // for that post id.
    val deletePostId = remember { mutableStateOf("") }
    // The post whose delete was confirmed last.
    val deletedPostId = remember { mutableStateOf("") }
    val selectedPost = remember { mutableStateOf<PostUIModel?>(null) }
    val likesPostId = remember { mutableStateOf("") }

    // Runs on first composition and on every change of refreshKey. It makes the same call as
    // pull-to-refresh.
    LaunchedEffect(refreshKey) {
        postsFilter.load(mPostsViewModel, true, true)
    }
    // On success the deleted post is removed from the list in place instead of reloading. The code
    // matches it by deletedPostId, because deletePostId has already been cleared by then.
    LaunchedEffect(deletePostState.value.isSuccess) {
        if (deletePostState.value.isSuccess) {
            mPostsViewModel.posts.showData(mPostsViewModel.posts.data.filter { it.id != deletedPostId.value }, true)
        }
    }

    Box(modifier) {
        // onPostLike looks the post up by id in the current list and does nothing if it is no
        // longer there.
        PostsListView(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background, RectangleShape),
            showAddPost = showAddPost,
            storiesList = storiesList,
            storiesLoading = storiesLoading,
            state = mPostsViewModel.posts,
            hasNext = mPostsViewModel.nextPage,
            loadOnStart = false,
            showSchoolInfo = showSchoolInfo,
            showStories = showStories,
            showBanners = showBanners,
            onRefresh = { postsFilter.load(mPostsViewModel, true, true) },
            // Each feed's request counts its pages itself: page 1 starts over, any other page asks
            // for the next one.
            onPageCalled = { postsFilter.load(mPostsViewModel, it == 1, false) },
            onDelete = { deletePostId.value = it },
            onReportOrBlock = {},
            onPostLike = { id -> mPostsViewModel.posts.data.find { it.id == id }?.let { mPostsViewModel.likePost(it) } },
            onCommentCLick = { selectedPost.value = it },
            onLikesClick = { likesPostId.value = it },
            navigate = navigate,
        )

        // A running delete shows the loading layer; a failed one its message.
        LoadingErrorView(loading = deletePostState.value.loading != null)
        // Each error in the delete state shows its message in a snackbar.
        deletePostState.value.error?.let { ShowSnackbar(message = it.message) }

        // In onConfirm, the id is copied to deletedPostId before the delete starts, so the success
        // effect knows which post to remove. The pending id is then cleared, which hides the
        // dialog.
        if (deletePostId.value.isNotEmpty()) {
            ConfirmationDialog(
                title = LocalizedStrings.strings.delete,
                message = LocalizedStrings.strings.confirmDelete,
                confirmColor = AppColors.error,
                onConfirm = {
                    deletedPostId.value = deletePostId.value
                    addEditPostViewModel.deletePost(deletePostId.value)
                    deletePostId.value = ""
                },
                onDismiss = { deletePostId.value = "" },
            )
        }
    }

    // The sheet height is remembered while the sheet stays open and uses integer arithmetic at 70%
    // of the screen. For example, 731dp gives 731 * 70 / 100 = 511dp, because the fraction is
    // dropped.
    if (selectedPost.value != null) {
        val sheetHeight = remember {
            (Resources.getSystem().configuration.screenHeightDp * 70 / 100).dp
        }
        // The enclosing check guarantees selectedPost is non-null here. Comment changes are
        // written back to the list, replacing the post with the same id.
        CommentsSheet(
            Modifier
                .fillMaxWidth()
                .height(sheetHeight),
            selectedPost.value!!,
            { post -> mPostsViewModel.posts.showData(mPostsViewModel.posts.data.map { if (it.id == post.id) post else it }, true) },
            {
                // Closing the sheet clears the selection.
                selectedPost.value = null
            },
        )
    }

    // The likes sheet stays open while likesPostId is non-empty, and dismissing it clears the id.
    if (likesPostId.value.isNotEmpty()) {
        LikesSheet(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .height(bottomSheetHeight()),
            likesPostId.value,
            { likesPostId.value = "" },
        )
    }
}
