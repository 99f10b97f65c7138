/*
 * Builds the parent's home screen: a collapsible header with the portal bar, the child picker and
 * the stories row, above a feed of class posts, plus two half-screen dialogs. Student or community
 * changes reload the classes, and when that load succeeds or fails with a no-child, no-community
 * or not-found error, ParentHomeScreen stamps refreshTime with the current epoch milliseconds.
 * That stamp reaches PostsScreen as userId and restarts its fetch of posts for the loaded class
 * ids. View models come from viewModel() in the screen and are passed into the header, so both
 * read and load the same state.
 */
package com.soldenor.modules.home.parent.presentation.view.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldenor.core.data.model.CustomException
import com.soldenor.core.data.model.NoChildException
import com.soldenor.core.data.model.NoCommunityException
import com.soldenor.core.presentation.LocalAppStrings
import com.soldenor.core.presentation.view.custom.portalViewCompose
import com.soldenor.core.presentation.view.ui.VerticalListScreen
import com.soldenor.core.presentation.view.ui.showAlert
import com.soldenor.modules.base.presentation.view.dialog.ShowPortalDialog
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithActionsCompose
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.home.parent.presentation.view.ChildSelectionDialog
import com.soldenor.modules.home.parent.presentation.view.ChildSelectionView
import com.soldenor.modules.home.parent.presentation.viewmodel.ParentHomeViewModel
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.posts.presentation.view.PostView
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import com.soldenor.modules.stories.presentation.view.StoriesViewCompose
import kotlinx.datetime.Clock
import posts.PostsType
import theme.AppColors

/**
 * Header shown as the backdrop's app bar; it reads student, community and home-data state from the
 * view models it is given and only forwards clicks to the caller's callbacks.
 */
@Composable
fun ParentHomeHeader(
    modifier: Modifier,
    profileViewModel: ProfileViewModel,
    appInfoViewModel: AppInfoViewModel,
    homeViewModel: ParentHomeViewModel,
    onAddStory: () -> Unit,
    onStoryClick: (StoryUIModel) -> Unit,
    showPortalDialog: () -> Unit,
    openChatsScreen: () -> Unit,
    openNotificationsScreen: () -> Unit,
    openApplicationsScreen: () -> Unit,
    showSignInDialog: () -> Unit,
    showChildrenDialog: () -> Unit,
    openSchoolProfile: (String) -> Unit,
    onChildClick: (String) -> Unit,

    ) {
    val studentState by appInfoViewModel.studentState.collectAsState()
    val homeState by homeViewModel.homeDataState.uiModel.collectAsState()
    val communityState by appInfoViewModel.communityState.collectAsState()

    // Runs on first composition and again each time communityState changes by equality, calling
    // the profile, app-info and home-data loads in that order.
    LaunchedEffect(communityState) {
        profileViewModel.loadProfile()
        appInfoViewModel.loadAppInfo()
        homeViewModel.loadHomeData()
    }

    Column(
        modifier = modifier
    ) {
        portalViewCompose(
            modifier = Modifier
                .shadow(100.dp)
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .background(AppColors.surface)
                .padding(horizontal = 10.dp, vertical = 2.dp),
            onPortalClick = showPortalDialog,
            onApplicationsClick = openApplicationsScreen,
            onChatsClick = openChatsScreen,
            onNotificationsClick = openNotificationsScreen,
            onSignInClick = showSignInDialog,
            onSchoolProfileClick = openSchoolProfile
        )
        // The child picker appears only when studentState is not empty, and a child click passes
        // only the child's id upward.
        if (!studentState.isEmpty()) {
            ChildSelectionView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .background(AppColors.surface, RoundedCornerShape(10.dp))
                    .padding(10.dp),
                appInfoViewModel = appInfoViewModel,
                {},
                onChildClick = {
                    onChildClick(it.id)
                },
                showChildrenDialog = showChildrenDialog,
            )
        }
        // The stories row stays visible while loading even with no stories yet, so the loading
        // state can show; a finished load with an empty list hides the row.
        if (homeState.data.stories.isNotEmpty() || homeState.loading) {
            StoriesViewCompose(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    .background(AppColors.surface)
                    .padding(horizontal = 5.dp, vertical = 10.dp),
                stories = homeState.data.stories,
                onAddStory = onAddStory,
                loading = homeState.loading,
                onStoryClick = onStoryClick
            )
        }

    }
}

/**
 * Owns the screen-level state: refreshTime, both dialog flags and the view models shared with the
 * header and the posts feed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ParentHomeScreen(
    onNurseryClick: (String) -> Unit,
    onMediaClick: (Int, PostUIModel) -> Unit,
    onEditPost: (PostUIModel) -> Unit,
    onAddStory: () -> Unit,
    onStoryClick: (StoryUIModel) -> Unit,
    openChatsScreen: () -> Unit,
    showSignInDialog: () -> Unit,
    openNotificationsScreen: () -> Unit,
    openApplicationsScreen: () -> Unit,
    openSchoolProfile: (String) -> Unit,
    onChildClick: (String) -> Unit
) {
    // A new value makes PostsScreen reload its posts.
    val refreshTime = remember { mutableStateOf(0L) }

    // viewModel() returns instances scoped to the nearest ViewModelStoreOwner, so recompositions
    // reuse the same objects and keep their loaded state.
    val classesViewModel: ClassesViewModel = viewModel()
    val profileViewModel: ProfileViewModel = viewModel()
    val appInfoViewModel: AppInfoViewModel = viewModel()
    val parentHomeViewModel: ParentHomeViewModel = viewModel()


    val classesState by classesViewModel.classesDataState.uiModel.collectAsState()

    val studentState by appInfoViewModel.studentState.collectAsState()
    val communityState by appInfoViewModel.communityState.collectAsState()

    val homeState by parentHomeViewModel.homeDataState.uiModel.collectAsState()

    // Screen height in dp, used below to size both dialogs to half the screen.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    var showPortalDialog by remember { mutableStateOf(false) }
    var showChildrenDialog by remember { mutableStateOf(false) }

    // Classes load on first composition and again whenever the student or community state changes,
    // since the posts to show depend on them.
    LaunchedEffect(studentState, communityState) {
        classesViewModel.loadClasses()

    }

    // These three errors mean there are simply no classes rather than a failure, so the feed is
    // still refreshed; for example a NoChildException sets refreshTime to now, and PostsScreen
    // refetches with an empty class id list.
    LaunchedEffect(classesState.error) {
        val error = classesState.error
        if (error != null && (error is NoChildException || error is NoCommunityException || error.kind == CustomException.Kind.NOT_FOUND)) {
            refreshTime.value = Clock.System.now().toEpochMilliseconds()
        }
    }
    // Keyed on isSuccess, so it fires only when the value changes; two successful loads in a row
    // without isSuccess going false in between refresh the feed once.
    LaunchedEffect(classesState.isSuccess) {
        if (classesState.isSuccess) {
            refreshTime.value = Clock.System.now().toEpochMilliseconds()
        }
    }


    // The backdrop starts Revealed with a 100dp peek height, so the header sits above the posts
    // layer.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        content = { innerPadding ->
            BackdropScaffold(
                appBar = {
                    ParentHomeHeader(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColors.surface),
                        profileViewModel = profileViewModel,
                        appInfoViewModel = appInfoViewModel,
                        homeViewModel = parentHomeViewModel,
                        onAddStory = onAddStory,
                        onStoryClick = onStoryClick,
                        showPortalDialog = { showPortalDialog = true },
                        openChatsScreen = openChatsScreen,
                        openNotificationsScreen = openNotificationsScreen,
                        openApplicationsScreen = openApplicationsScreen,
                        showSignInDialog = showSignInDialog,
                        showChildrenDialog = { showChildrenDialog = true },
                        openSchoolProfile = openSchoolProfile,
                        onChildClick = onChildClick
                    )
                },
                backLayerContent = {},
                frontLayerContent = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = innerPadding.calculateTopPadding() + 10.dp)
                    ) {
                        // refreshTime starts at 0, and PostsScreen fetches only for values above
                        // 0, so no posts load until the first class load finishes or fails with
                        // one of the no-data errors.
                        PostsScreen(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(vertical = 10.dp)
                                .background(AppColors.background),
                            userId = refreshTime.value,
                            postsType = PostsType.Classes(classesState.data.map { it.id }),
                            onNurseryClick = onNurseryClick,
                            onMediaClick = onMediaClick,
                            onEditPost = onEditPost
                        )
                        // The same three no-data errors are filtered out so they show no retry; a
                        // null error stays null because both type checks pass and the safe-call
                        // kind comparison is true, and any other error offers a retry of
                        // loadClasses.
                        val classesError = classesState.error
                        SoldeNorToolBarWithActionsCompose(
                            loading = classesState.loading,
                            retryableError = if (classesError !is NoChildException && classesError !is NoCommunityException && classesError?.kind != CustomException.Kind.NOT_FOUND) classesError else null,
                            onRetry = { classesViewModel.loadClasses() }
                        )
                        // A second toolbar reports loading and errors of the home data separately,
                        // with a retry that calls loadHomeData.
                        SoldeNorToolBarWithActionsCompose(
                            loading = homeState.loading,
                            retryableError = homeState.error,
                            onRetry = { parentHomeViewModel.loadHomeData() }
                        )
                    }
                },
                scaffoldState = rememberBackdropScaffoldState(BackdropValue.Revealed),
                peekHeight = 100.dp,
                backLayerBackgroundColor = AppColors.surface,
                frontLayerShape = RoundedCornerShape(0.dp),
                frontLayerScrimColor = Color.Transparent
            )

        }
    )
    // The portal dialog is half the screen tall, so an 800dp screen gives 800 * 50 / 100 = 400dp;
    // dismissing it clears the flag.
    if (showPortalDialog) {
        ShowPortalDialog(
            modifier = Modifier
                .fillMaxWidth()
                .height(screenHeight * 50 / 100),
            false,
            showSignInDialog,
            onDismiss = { showPortalDialog = false }
        )
    }
    // Both callbacks clear the flag, so the dialog closes by dismissal and by the second action
    // alike.
    if (showChildrenDialog) {
        ChildSelectionDialog(
            modifier = Modifier
                .fillMaxWidth()
                .height(50 * screenHeight / 100),
            onDismiss = { showChildrenDialog = false },
            { showChildrenDialog = false },
        )
    }
}

/**
 * Posts feed with a confirmation flow for post actions; the default userId of 1 makes standalone
 * callers fetch on first composition, and showAddPost is passed on to each PostView.
 */
@Composable
fun PostsScreen(
    modifier: Modifier,
    userId: Long = 1L,
    postsType: PostsType,
    showAddPost: Boolean = true,
    onNurseryClick: (String) -> Unit,
    onMediaClick: (Int, PostUIModel) -> Unit,
    onEditPost: (PostUIModel) -> Unit
) {
    val postsViewModel: PostsViewModel = viewModel()
    val addPostViewModel: AddEditPostViewModel = viewModel<AddEditPostViewModel>()
    val uiState by addPostViewModel.postState.uiModel.collectAsState()
    // Text waiting for confirmation; any non-empty value shows the alert below.
    var newPostText by remember { mutableStateOf("") }
    // Fetches from the start whenever userId changes to a positive value, reading the postsType
    // current when the effect starts; a change to postsType alone does not refetch.
    LaunchedEffect(userId) {
        if (userId > 0L) postsViewModel.getPosts(
            isInitial = true,
            type = postsType
        )
    }
    // After a post action succeeds, the feed reloads from the start so it shows the result.
    LaunchedEffect(uiState.isSuccess) {
        if (uiState.isSuccess) {
            postsViewModel.getPosts(
                isInitial = true,
                type = postsType
            )
        }
    }
    // The alert is tied to newPostText: confirming sends the text to confirmPostAction and
    // dismissing drops it, and both clear it so the alert closes.
    if (newPostText.isNotEmpty())
        showAlert(
            title = LocalAppStrings.current.postActionTitle,
            message = LocalAppStrings.current.postActionMessage,
            color = AppColors.alert,
            onConfirm = {
                addPostViewModel.confirmPostAction(newPostText)
                newPostText = ""
            },
            onDismiss = {
                newPostText = ""
            }
        )
    // The Box overlays the post action's toolbar on top of the list.
    Box(modifier = modifier) {
        // Each item renders as a PostView whose text callback stores the text in newPostText to
        // trigger the confirmation. onRefresh passes its boolean as isInitial, so a true value
        // loads again from the start.
        VerticalListScreen(
            modifier = Modifier.fillMaxSize(),
            state = postsViewModel.postsState,
            onLoadMore = postsViewModel.isLoadingMore,
            false,
            placeholder = {},
            onPostClick = {
                PostView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp)
                        .background(AppColors.surface)
                        .padding(top = 10.dp, bottom = 5.dp),
                    model = it,
                    showAddPost,
                    onNurseryClick = onNurseryClick,
                    onMediaClick = onMediaClick,
                    { text -> newPostText = text },
                    {},
                    onEditPost = onEditPost
                )
            },
            onRefresh = {
                postsViewModel.getPosts(
                    isInitial = it,
                    type = postsType
                )
            }
        )
        // Shows loading and errors of the add/edit post view model; dismissing hides the error in
        // its post state without retrying.
        SoldeNorToolBarWithActionsCompose(
            loading = uiState.loading,
            error = uiState.error,
            onDismiss = { addPostViewModel.postState.hideError() }
        )
    }
}
