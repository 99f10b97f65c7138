/*
 * Builds the teacher home screen in Compose. It is a backdrop whose app bar holds a portal header
 * and a stories row, and whose front layer shows the teacher posts list under an error toolbar.
 * TeacherHomeScreen creates the three view models once and hands them to TeacherHomeHeader, so
 * both composables read the same community and home-data flows. Each change of the community state
 * makes the header reload profile and home data, while the screen stores a new epoch-millis value
 * that it passes to PostsScreen. The toolbar's retry repeats both steps, and a local flag decides
 * whether the portal dialog is composed over the scaffold.
 */
package com.soldenor.modules.home.teacher.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.soldenor.core.presentation.view.custom.portalViewCompose
import com.soldenor.modules.base.presentation.view.dialog.ShowPortalDialog
import com.soldenor.modules.base.presentation.view.ui.SoldeNorToolBarWithActionsCompose
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.home.parent.presentation.view.fragment.PostsScreen
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.posts.presentation.uimodel.PostUIModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.stories.presentation.uimodel.StoryUIModel
import com.soldenor.modules.stories.presentation.view.StoriesViewCompose
import kotlinx.datetime.Clock
import posts.PostsSource
import theme.AppColors

/**
 * Callbacks from the caller are forwarded unchanged, except the stories row's add action, which
 * first looks up an owned story in the current home data.
 */
@Composable
fun TeacherHomeHeader(modifier: Modifier, mProfileViewModel: ProfileViewModel, mAppInfoViewModel: AppInfoViewModel, mHomeViewModel: TeacherHomeViewModel, onAddStory: (storyUIModel: StoryUIModel?) -> Unit,
                      onStoryClick: (StoryUIModel) -> Unit, showPortalDialog: () -> Unit, openChatsScreen: () -> Unit, openNotificationsScreen: () -> Unit, showSignInDialog: () -> Unit, openSchoolProfile: (String) -> Unit){
    val communityState by mAppInfoViewModel.communityState.collectAsState()
    val homeDataState = mHomeViewModel.homeDataState.uiModel.collectAsState()
    // Keyed on the collected community value, so it runs on first composition and again whenever
    // that value changes, cancelling any run still in progress; profile and home data are always
    // requested together.
    LaunchedEffect(communityState){
        mProfileViewModel.loadData()
        mHomeViewModel.requestHomeData()
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A nursery click's user id goes to openSchoolProfile, and the menu action is a no-op
        // here.
        portalViewCompose(modifier = Modifier
            .shadow(100.dp)
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .background(AppColors.headerBackground)
            .padding(horizontal = 10.dp, vertical = 2.dp),
            onNurseryClick = { userId -> openSchoolProfile(userId) },
            openChatsScreen = { openChatsScreen() }, openNotificationsScreen = openNotificationsScreen, showPortalDialog = showPortalDialog, onMenuClick = { }, showSignInDialog = showSignInDialog)
        // While loading, the row is shown even with an empty list, so it can show its loading
        // state. Once loading ends with no stories (loading false, stories empty), the row leaves
        // the composition.
        if (homeDataState.value.data.stories.isNotEmpty() || homeDataState.value.loading){
            // The slot named showSignInDialog is wired to onAddStory here, not to this header's
            // showSignInDialog parameter. It reads homeDataState.value at click time, so it
            // searches the latest list.
            StoriesViewCompose(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp)
                    .background(AppColors.headerBackground)
                    .padding(horizontal = 5.dp, vertical = 10.dp),
                stories = homeDataState.value.data.stories, showSignInDialog = {
                    // the user's own story, or null when there is none
                    onAddStory(homeDataState.value.data.stories.firstOrNull { it.isOwner })
                }, loading = homeDataState.value.loading, onStoryClick = { storyUIModel -> onStoryClick(storyUIModel) })
        }
    }

}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeacherHomeScreen(onNurseryClick: (userId: String) -> Unit, onMediaClick: (Int, PostUIModel) -> Unit, onEditPost: (postUIModel: PostUIModel) -> Unit,
                      onAddStory: (storyUIModel: StoryUIModel?) -> Unit, onStoryClick: (StoryUIModel) -> Unit, openChatsScreen: () -> Unit, showSignInDialog: () -> Unit,
                      openNotificationsScreen: () -> Unit, openSchoolProfile: (String) -> Unit){
    // viewModel() returns the instance kept by the nearest ViewModelStoreOwner, so recompositions
    // reuse the same objects that are passed down to the header.
    val profileViewModel: ProfileViewModel = viewModel()
    val appInfoViewModel: AppInfoViewModel = viewModel()
    val teacherHomeViewModel: TeacherHomeViewModel = viewModel()

    // Collected here only to key the effect below. Home data is read for its error, which drives
    // the toolbar.
    val communityState by appInfoViewModel.communityState.collectAsState()
    val homeDataState = teacherHomeViewModel.homeDataState.uiModel.collectAsState()

    val configuration = LocalConfiguration.current
    // Read from the current configuration and used only to size the portal dialog.
    val screenHeight = configuration.screenHeightDp.toFloat()
    var showPortalDialog = remember {
        mutableStateOf(false)
    }
    // epoch millis of the last refresh request, handed to the posts list
    var postId = remember {
        mutableStateOf(0L)
    }
    LaunchedEffect(communityState){
        // The value starts at 0 and is replaced with the current time on first composition and on
        // every community change, so PostsScreen always receives a value different from the
        // previous one.
        postId.value = Clock.System.now().toEpochMilliseconds()
    }
    // The PaddingValues from this Scaffold's content lambda are the `it` whose top padding offsets
    // the backdrop's front layer.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        content = {
            BackdropScaffold(
                scaffoldState = rememberBackdropScaffoldState(BackdropValue.Revealed),
                appBar = {
                    TeacherHomeHeader(modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColors.headerBackground), mProfileViewModel = profileViewModel,
                        mAppInfoViewModel = appInfoViewModel, mHomeViewModel = teacherHomeViewModel,
                        onAddStory = onAddStory, onStoryClick = onStoryClick, showPortalDialog = { showPortalDialog.value = true },
                        openChatsScreen = openChatsScreen, openNotificationsScreen = openNotificationsScreen,
                        showSignInDialog = showSignInDialog, openSchoolProfile = openSchoolProfile)
                },
                backLayerContent = { },
                frontLayerContent = {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .padding(top = it.calculateTopPadding())) {
                        // The refresh stamp is passed positionally as the second argument, with
                        // PostsSource.Teacher choosing the teacher feed.
                        PostsScreen(modifier = Modifier
                            .fillMaxSize()
                            .background(AppColors.contentBackground)
                            .padding(vertical = 10.dp),
                            postId.value,
                            PostsSource.Teacher,
                            onNurseryClick = onNurseryClick,
                            onMediaClick = onMediaClick,
                            onEditPost = onEditPost)
                        // It comes after PostsScreen in the Box, so it is drawn on top of the
                        // list. A retry re-requests home data and restamps the value; for example,
                        // a stamp of 1000 becomes 5000 when the retry happens at 5000 ms.
                        SoldeNorToolBarWithActionsCompose(
                            error = homeDataState.value.error, backgroundColor = AppColors.contentBackground, onClick = {
                                teacherHomeViewModel.requestHomeData()
                                postId.value = Clock.System.now().toEpochMilliseconds()
                            })
                    }
                },
                peekHeight = 100.dp,
                backLayerBackgroundColor = AppColors.headerBackground,
                frontLayerShape = RoundedCornerShape(0),
                frontLayerScrimColor = Color.Transparent,
            )
        }
    )
    // Composed outside the Scaffold and only while the flag is true; the header's portal action
    // sets the flag and dismissing clears it. The height is half the screen, so an 800 dp screen
    // gives a 400 dp dialog.
    if (showPortalDialog.value) {
        ShowPortalDialog(
            modifier = Modifier
                .fillMaxWidth()
                .height((screenHeight * 50 / 100).dp),
            false,
            { },
            onDismiss = { showPortalDialog.value = false }
        )
    }

}
