/*
 * Builds the teacher home screen as a scaffold, with a header in its top bar and the view model's
 * home data in its content. Both composables collect the communities flow from AppInfoViewModel.
 * When it changes, the header reloads the home data and the user profile, and the screen stamps a
 * new posts refresh key. The portal dialog flag lives in the screen and is set through the
 * header's callback, so the dialog is drawn outside the scaffold.
 */
package com.soldenor.modules.home.teacher.presentation.view

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.soldenor.modules.base.presentation.view.dialog.ShowPortalDialog as PortalDialog
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.home.teacher.presentation.viewmodel.TeacherHomeViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.topBarPadding
import header.HomeTopBar
import org.koin.compose.koinInject
import theme.AppColors
import app.navigation2.ApplicationsRoute
import app.navigation2.NotificationsRoute
import app.navigation2.NurseriesSearchRoute
import routes.SettingsRoute

/**
 * The home data and profile reload lives in this header, so it runs only while the screen composes
 * the header.
 */
@Composable
fun TeacherHomeHeader(
    modifier: Modifier,
    mProfileViewModel: ProfileViewModel,
    appInfoViewModel: AppInfoViewModel,
    teacherHomeViewModel: TeacherHomeViewModel,
    showPortalDialog: () -> Unit,
    onNavigate: (screen: Any) -> Unit,
    showSignInDialog: () -> Unit,
) {
    val nursery by appInfoViewModel.communities.collectAsState()

    // Reload the header data whenever the selected nursery changes
    LaunchedEffect(nursery) {
        // The effect also runs when the header first enters composition, so it fires again each
        // time the screen shows the header after filters were hidden.
        teacherHomeViewModel.requestHomeData()
        mProfileViewModel.requestUserProfile(null)
    }
    Column(
        modifier = modifier
    ) {
        // heightIn comes before both paddings, so the 60 dp minimum covers the padding too. The
        // background comes first among the rest, so the colour also fills the 10 dp padding and
        // the extra topBarPadding.
        HomeTopBar(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .background(AppColors.headerBackground)
                .padding(10.dp)
                .padding(top = topBarPadding),
            showPortalDialog = showPortalDialog,
            notificationPressed = { onNavigate(NotificationsRoute) },
            settingsPressed = { onNavigate(SettingsRoute) },
            onPressProfile = { },
            showSignInDialog = showSignInDialog,
            // Its chats button opens the chats list.
            onNavigate = onNavigate,
            onViewError = { type ->
                when (type) {
                    "branches-joining-error" -> onNavigate(ApplicationsRoute)
                    "branches" -> onNavigate(NurseriesSearchRoute)
                }
            }
        )
    }
}

/**
 * The view models are injected or received once here and passed to the header and content, so all
 * of them work on the same instances.
 */
@Composable
fun TeacherHomeScreen(
    appInfoViewModel: AppInfoViewModel,
    showFilters: Boolean,
    mPostsViewModel: PostsViewModel,
    isRefresh: Boolean,
    onNavigate: (screen: Any) -> Unit,
    showSignInDialog: () -> Unit
) {
    val mProfileViewModel: ProfileViewModel = koinInject()
    val teacherHomeViewModel: TeacherHomeViewModel = koinInject()
    val nursery by appInfoViewModel.communities.collectAsState()
    val homeData by teacherHomeViewModel.homeDataState.uiModel.collectAsState()
    // This reads the device-wide screen height in dp from system Resources, not from this window,
    // and uses it only to size the dialog.
    val screenHeight = Resources.getSystem().configuration.screenHeightDp.toFloat()
    val showPortalDialog = remember { mutableStateOf(false) }
    // Starts at 0. The effect below sets it to the current time on first composition and on each
    // nursery change, so the content sees a new key each time.
    val postsRefreshKey = remember { mutableStateOf(0L) }
    LaunchedEffect(nursery) {
        postsRefreshKey.value = System.currentTimeMillis()
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                if (!showFilters) {
                    TeacherHomeHeader(
                        modifier = Modifier,
                        mProfileViewModel = mProfileViewModel,
                        appInfoViewModel = appInfoViewModel,
                        teacherHomeViewModel = teacherHomeViewModel,
                        showPortalDialog = { showPortalDialog.value = true },
                        onNavigate = onNavigate,
                        showSignInDialog = showSignInDialog
                    )
                }
            },
            content = { paddingValues ->
                TeacherHomeContent(
                    paddingValues,
                    homeData,
                    mPostsViewModel,
                    isRefresh,
                    postsRefreshKey.value,
                    teacherHomeViewModel,
                    onNavigate
                )
            }
        )
    }
    if (showPortalDialog.value) {
        // It is placed after the Box so it draws above the scaffold, and dismissing it clears the
        // flag that shows it.
        PortalDialog(
            modifier = Modifier
                .fillMaxWidth()
                .height((50 * screenHeight / 100).dp),
            onDismissCalled = { showPortalDialog.value = false }
        )
    }
}
