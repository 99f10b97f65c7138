/*
 * Builds the teacher home screen from a Decompose child stack of HomeScreens, a bottom bar, an
 * upload progress overlay and several dialogs, all driven by one remembered StackNavigation.
 * TeacherHomScreenActivity creates the component context and the AddEditPostViewModel. It turns
 * each back press into a new timestamp key for TeacherHomeMainContent. Inside, LaunchedEffect
 * blocks watch that key, the logout flag and the FCM entity, and they navigate, finish or open
 * sign-in. The child stack content writes currentScreen, which the bottom bar, the success alert
 * and the progress overlay read to decide what to show.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.extensions.ChildStack
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalAppStrings
import com.soldenor.core.presentation.view.ui.showAlert
import com.soldenor.modules.base.presentation.view.dialog.ShowPortalDialog
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.view.BottomNavItem
import com.soldenor.modules.home.base.presentation.view.ShowAppDialog
import com.soldenor.modules.home.base.presentation.view.BottomNavigationHome
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import com.soldenor.modules.home.base.presentation.view.fromFcm
import com.soldenor.modules.home.base.presentation.view.isBottomNavigationScreen
import com.soldenor.modules.posts.data.VideoCompressModel
import com.soldenor.modules.posts.data.VideoCompressStatus
import com.soldenor.modules.posts.data.model.PostModel
import com.soldenor.modules.posts.presentation.view.UploadProgress
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.events.list.presentation.viewmodel.EventsViewModel
import com.soldenor.modules.usermanagement.presentation.view.ShowMobileVerificationDialog
import theme.AppColors

@Suppress("NAME_SHADOWING")
@Composable
internal fun TeacherHomeMainContent(
    appSharedRepository: AppSharedRepository,
    mNotificationsCount: CMCountViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    mAddEditPostViewModel: AddEditPostViewModel,
    mPageRefreshKey: Long = 0,
    onLanguageChanged: (String) -> Unit,
    openPhoneGallery: () -> Unit,
    openMainSignInScreen: (openAllUserScreen: Boolean) -> Unit,
    launchLink: (link: String) -> Unit,
    onFinish: () -> Unit
): Unit {
    // These view models come from the nearest ViewModelStoreOwner, so they keep their state across
    // recompositions, and HomeScreenContent passes them on to every child screen.
    val classesViewModel = viewModel<ClassesViewModel>()
    val profileViewModel = viewModel<ProfileViewModel>()
    val eventsViewModel = viewModel<EventsViewModel>()
    // The value is read directly, so this composable recomposes when the logout flag changes, and
    // the LaunchedEffect below restarts with the new value.
    val mLogOut = mAppInfoViewModel.logOutState.collectAsState().value
    // The screen height in dp sizes both dialogs to half the screen; for example, 800.dp gives a
    // 400.dp dialog.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // remember keeps one navigation instance across recompositions, so the bottom bar, the
    // dialogs, the effects and ChildStack all drive the same stack.
    val stackNavigation: StackNavigation<HomeScreens> =
        remember { StackNavigation<HomeScreens>() }
    // Starts at Home to match ChildStack's initialStack, then takes the value of the child being
    // composed.
    val currentScreen = remember { mutableStateOf<HomeScreens>(HomeScreens.Home) }
    val mCommunityModel = mAppInfoViewModel.communityState.collectAsState()
    val mUserEntity = mAppInfoViewModel.userEntityState.collectAsState()

    val videoCompressState = mAddEditPostViewModel.videoCompressState.collectAsState()
    // Both UI models are collected as State, so the success alert and the upload overlay react to
    // changes in the post upload status.
    val mUiModel = mAddEditPostViewModel.postModel.getUiModel().collectAsState()
    val mBooleanUiModel = mAddEditPostViewModel.booleanModel.getUiModel().collectAsState()

    val mFcmEntity = mAppInfoViewModel.fcmEntityState.collectAsState()

    // Runs once each time the logout state becomes true. The sign-in screen is opened with
    // openAllUserScreen set to true.
    LaunchedEffect(mLogOut) {
        if (mLogOut) openMainSignInScreen(true)
    }

    val menuOpenState = remember { mutableStateOf(false) }
    val isOpenAddDialog = remember { mutableStateOf(false) }

    val isOpenInstaDialog = remember { mutableStateOf(false) }

    // Back-press key: 0 is the starting value, so nothing happens on first composition. With a new
    // key T, a screen other than Home moves Home to the top, and a back press on Home finishes
    // through onFinish.
    LaunchedEffect(mPageRefreshKey) {
        if (mPageRefreshKey != 0L) {
            if (currentScreen.getCurrentScreen() != HomeScreens.Home) {
                stackNavigation.bringToFront(HomeScreens.Home)
            } else {
                onFinish.invoke()
            }
        }
    }

    // Keyed on the FCM entity, so a new notification entity restarts the effect, and an entity of
    // type NONE is ignored.
    LaunchedEffect(mFcmEntity.value) {
        if (mFcmEntity.value.type != NotificationType.NONE) {
            // fromFcm maps the notification to a destination. HomeMain carries a HomeScreens that
            // is moved to the front, None does nothing, and any other destination is wrapped in
            // HomeScreens.Navigation and pushed.
            when (val appScreensNavigation =
                fromFcm(mFcmEntity.value, appSharedRepository)) {
                is AppScreensNavigation.HomeMain -> {
                    stackNavigation.bringToFront(appScreensNavigation.nav)
                }

                is AppScreensNavigation.None -> {
                    // Nothing to do
                }

                else -> {
                    stackNavigation.push(
                        HomeScreens.Navigation(
                            appScreensNavigation
                        )
                    )
                }
            }
        }
    }

    // The success alert is skipped while the post editor is on screen. Confirming it swaps in a
    // fresh VideoCompressModel and PostModel on the view model.
    if (currentScreen.value !is HomeScreens.AddEditPost && mUiModel.value.isSuccess()) {
        showAlert(
            title = LocalAppStrings.current.postUploadSuccess,
            onPost = {
                mAddEditPostViewModel.videoCompressState.value = VideoCompressModel()
                mAddEditPostViewModel.postModel.assignData(PostModel())
            }
        )
    }

    // The Column fills the screen and holds only the Scaffold; the dialogs below are composed
    // outside it.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        Scaffold(
            topBar = {},
            bottomBar = {
                key(currentScreen.getCurrentScreen()) {
                    // Only screens flagged as bottom-navigation screens get the bar; for all
                    // others the bottomBar slot is left empty.
                    if (currentScreen.getCurrentScreen().isBottomNavigationScreen) {
                        BottomNavigationHome(
                            listOf(
                                BottomNavItem.FarStart,
                                BottomNavItem.Start,
                                BottomNavItem.Center,
                                BottomNavItem.End,
                                BottomNavItem.FarEnd
                            ),
                            stackNavigation,
                            currentScreen.getCurrentScreen()
                        ) {
                            // The trailing callback opens ShowAppDialog, which is composed further
                            // down when isOpenAddDialog is true.
                            isOpenAddDialog.setVisibility(true)
                        }
                    }
                }
            },
            content = {
                Box(
                    modifier = Modifier
                        .background(AppColors.homeBackground)
                        .fillMaxSize()
                        .padding(it)
                ) {
                    // Starts from a one-entry stack holding Home, handles the system back button
                    // itself and fades between children.
                    ChildStack(
                        source = stackNavigation,
                        initialStack = { listOf(HomeScreens.Home) },
                        handleBackButton = true,
                        animation = stackAnimation(fade())
                    ) { screen ->
                        currentScreen.value = screen
                        // Shares the collected community and user values and the view models, so
                        // child screens read the same state as this composable.
                        HomeScreenContent(
                            screen = screen,
                            stackNavigation = stackNavigation,
                            appSharedRepository = appSharedRepository,
                            mNotificationsCount = mNotificationsCount,
                            mAppInfoViewModel = mAppInfoViewModel,
                            profileViewModel = profileViewModel,
                            mAddEditPostViewModel = mAddEditPostViewModel,
                            classesViewModel = classesViewModel,
                            eventsViewModel = eventsViewModel,
                            communityModel = mCommunityModel.value,
                            userEntity = mUserEntity.value,
                            onMenuClick = { menuOpenState.value = true },
                            onLanguageChanged = onLanguageChanged,
                            openPhoneGallery = openPhoneGallery,
                            openMainSignInScreen = openMainSignInScreen,
                            launchLink = launchLink
                        )
                    }

                    // Show upload progress
                    if (currentScreen.getCurrentScreen() !is HomeScreens.AddEditPost && mUiModel.value.loading && videoCompressState.value.status != VideoCompressStatus.NONE)
                        // The overlay shows only off the post editor, while the post model is
                        // loading and video compression has a status other than NONE; tapping it
                        // asks for cancel confirmation.
                        UploadProgress(
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.TopCenter)
                                .padding(horizontal = 10.dp, vertical = 50.dp),
                            videoCompressState.value,
                            mBooleanUiModel.value.loading
                        ) {
                            isOpenInstaDialog.setVisibilityInsta(true)
                        }

                }
            }
        )
    }

    // Confirming calls cancelUpload on the view model and closes the dialog, while dismissing only
    // closes it.
    if (isOpenInstaDialog.value) {
        showAlert(
            title = LocalAppStrings.current.cancelUploadTitle,
            titleColor = AppColors.alertTitle,
            message = LocalAppStrings.current.cancelUploadMessage,
            onPost = {
                mAddEditPostViewModel.cancelUpload()
                isOpenInstaDialog.setVisibilityInsta(false)
            },
            onDismiss = {
                isOpenInstaDialog.setVisibilityInsta(false)
            }
        )
    }

    // The menu opened from a child screen shows the portal dialog at half the screen height; its
    // last callback clears menuOpenState to close it.
    if (menuOpenState.value) {
        ShowPortalDialog(
            Modifier
                .fillMaxWidth()
                .height(screenHeight * 50 / 100),
            true,
            {},
            { menuOpenState.value = false }
        )
    }

    // Every action closes the dialog after navigating. Post uses bringToFront with
    // AddEditPost(null), while report, gallery and attendance push a new Navigation entry each
    // time they are chosen.
    if (isOpenAddDialog.value) {
        ShowAppDialog(
            Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .height(screenHeight * 50 / 100),
            {
                isOpenAddDialog.setVisibility(false)
            },
            onPost = {
                stackNavigation.bringToFront(HomeScreens.AddEditPost(null))
                isOpenAddDialog.setVisibility(false)
            },
            onReport = {
                stackNavigation.push(
                    HomeScreens.Navigation(nav = AppScreensNavigation.AddReport)
                )
                isOpenAddDialog.setVisibility(false)
            },
            onGallery = {
                stackNavigation.push(
                    HomeScreens.Navigation(nav = AppScreensNavigation.AddGallery(null))
                )
                isOpenAddDialog.setVisibility(false)
            },
            onAttendance = {
                stackNavigation.push(
                    HomeScreens.Navigation(nav = AppScreensNavigation.TeacherAttendance)
                )
                isOpenAddDialog.setVisibility(false)
            }
        )
    }

    // Composed on every pass with no condition here, so its own code decides whether anything is
    // shown.
    ShowMobileVerificationDialog()


}

/**
 * Entry point: it sets up the post view model and component context and turns system back presses
 * into refresh keys for the main content.
 */
@Composable
fun TeacherHomScreenActivity(
    appSharedRepository: AppSharedRepository,
    mNotificationsCount: CMCountViewModel,
    mAppInfoViewModel: AppInfoViewModel,
    onLanguageChanged: (String) -> Unit,
    launchLink: (String) -> Unit,
    openPhoneGallery: () -> Unit,
    openMainSignInScreen: (openAllUserScreen: Boolean) -> Unit,
    onFinish: () -> Unit
) {
    val mAddEditPostViewModel = viewModel<AddEditPostViewModel>()
    // Passed to child content through ProvideComponentContext so ChildStack can attach its stack
    // to it.
    val componentContext = DefaultComponentContext(LifecycleRegistry())
    // A value of 0 means no back press yet, and the main content ignores that value.
    val activityState = remember { mutableStateOf<Long>(0) }

    ProvideComponentContext(componentContext) {
        TeacherHomeMainContent(
            appSharedRepository,
            mNotificationsCount,
            mAppInfoViewModel,
            mAddEditPostViewModel,
            activityState.value,
            onLanguageChanged,
            openPhoneGallery,
            openMainSignInScreen,
            launchLink,
            onFinish
        )

        // Each back press hands a new refresh key to the main content
        BackHandler {
            // The current time in milliseconds gives each back press a new key, which restarts the
            // back-handling LaunchedEffect in TeacherHomeMainContent.
            activityState.value = System.currentTimeMillis()
        }
    }
}

/**
 * Sets the add-dialog flag; writing the MutableState recomposes the readers of isOpenAddDialog.
 */
private fun MutableState<Boolean>.setVisibility(value: Boolean) {
    this.value = value
}

/**
 * Sets the cancel-upload dialog flag, in the same way as setVisibility.
 */
private fun MutableState<Boolean>.setVisibilityInsta(value: Boolean) {
    this.value = value
}

/**
 * Reads the current screen from inside the bottom bar and the effects without repeating .value.
 */
private fun MutableState<HomeScreens>.getCurrentScreen() = this.value
