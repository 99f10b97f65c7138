/*
 * Builds the parent user's home area as a Compose screen whose page history is a Decompose child
 * stack of HomeScreens configurations. ParentHomeScreenActivity provides a component context,
 * records system back presses as timestamps, and hosts ParentHomeMainContent. The main content
 * drives one StackNavigation from three sources: the back timestamp, incoming notification
 * entities, and callbacks from each child screen. Each rendered child writes its configuration
 * into screenState, and the top tab bar and bottom navigation read that state to decide whether to
 * appear. The portal sheet and the mobile verification dialog are drawn after the Scaffold, on top
 * of it.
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
import androidx.compose.foundation.lazy.rememberLazyListState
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
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.jetpack.stack.Children
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.jetpack.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.base.data.NotificationType
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.core.extensions.LocalComponentContext
import com.soldenor.core.extensions.ProvideComponentContext
import com.soldenor.core.presentation.LocalStringResources
import com.soldenor.modules.base.presentation.uimodel.view.ui.AppTabBar
import com.soldenor.modules.base.presentation.view.dialog.ShowPortalDialog
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.gallery.presentation.view.fragment.ParentGalleriesScreen
import com.soldenor.modules.home.base.presentation.AppNavigationRouter
import com.soldenor.modules.home.base.presentation.AppScreensNavigation
import com.soldenor.modules.home.base.presentation.view.BottomNavigationHome
import com.soldenor.modules.home.base.presentation.view.BottomNavigationItem
import com.soldenor.modules.home.base.presentation.view.HomeScreens
import com.soldenor.modules.home.base.presentation.view.fcmNavigation
import com.soldenor.modules.home.base.presentation.view.isBottomNavigationScreen
import com.soldenor.modules.home.base.presentation.view.ui.HomeGuestFragmentCompose
import com.soldenor.modules.home.parent.presentation.view.fragment.ParentHomePosts
import com.soldenor.modules.menu.presentation.view.ParentMenuScreen
import com.soldenor.modules.profile.presentation.viewmodel.ProfileViewModel
import com.soldenor.modules.reports.daily_reports.parent.presentation.view.ParentReportsScreen
import com.soldenor.modules.reports.details.presentation.view.fragment.ChildImagesScreen
import com.soldenor.modules.stories.presentation.view.ui.StoriesScreen
import com.soldenor.modules.usermanagement.presentation.view.ShowMobileVerificationDialog
import kotlinx.datetime.Clock.System.now
import mappers.toVideoModel
import theme.AppColors

/**
 * Renders the scaffold, the child stack and the dialogs for a parent user. backPressedTime works
 * as an event rather than a value: each new non-zero timestamp runs the back logic once, and the
 * default 0 means no back press has happened yet.
 */
@Composable
fun ParentHomeMainContent(
    appSharedRepository: AppSharedRepository,
    mAppInfoViewModel: AppInfoViewModel,
    mNotificationsCount: CMCountViewModel,
    backPressedTime: Long = 0,
    onLanguageChanged: (String) -> Unit,
    openPhoneGallery: () -> Unit,
    launchLink: (String) -> Unit,
    openMainSignInScreen: (isFromHome: Boolean) -> Unit,
    onFinish: () -> Unit
) {
    // Obtained from the current ViewModelStoreOwner, so recompositions get the same instance; it
    // is only handed to the guest home screen.
    val viewModel: ProfileViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    // collectAsState turns each view model flow into Compose State, so a new emission recomposes
    // the readers and restarts any LaunchedEffect keyed on it.
    val student = mAppInfoViewModel.studentState.collectAsState()
    val communities = mAppInfoViewModel.communityState.collectAsState()
    val fcmEntity = mAppInfoViewModel.fcmEntityState.collectAsState()
    val logOutState = mAppInfoViewModel.logOutState.collectAsState()
    // Screen height in dp, read here so the portal dialog at the bottom can be sized to half of
    // it.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // Keyed on the flag, so the sign-in callback fires once each time the flag becomes true.
    LaunchedEffect(logOutState.value) {
        if (logOutState.value) {
            openMainSignInScreen(true)
        }
    }

    // Remembered so every callback below targets the same navigation object that the child stack
    // subscribes to; push, pop and bringToFront calls act on that stack only through this source.
    val navigation = remember { StackNavigation<HomeScreens>() }

    // Mirrors the configuration of the child being shown, starting at Home to match initialStack.
    // It is written from inside Children, so the top and bottom bars follow the stack only once
    // the new child has composed.
    val screenState = remember {
        mutableStateOf<HomeScreens>(
            HomeScreens.Home
        )
    }

    // Portal sheet flag: the menu's openPortalsSheet sets it, and the dialog's dismiss clears it.
    val openPortal = remember { mutableStateOf(false) }

    // Skipped while the timestamp is still 0 so the first composition does not count as a back
    // press. On any screen other than Home, Home is moved to the top of the stack (entries already
    // there stay beneath it); only a press on Home itself calls onFinish.
    LaunchedEffect(backPressedTime) {
        if (backPressedTime != 0L) {
            if (screenState.currentScreen() != HomeScreens.Home) {
                navigation.bringToFront(HomeScreens.Home)
            } else {
                onFinish()
            }
        }
    }


    // Re-runs whenever a new notification entity is emitted; entities of type NONE are ignored.
    LaunchedEffect(fcmEntity.value) {

        if (fcmEntity.value.notificationType != NotificationType.NONE) {
            // fcmNavigation maps the entity to a destination. HomeMain carries one of the home
            // tabs, which is brought to the front. None leads to no navigation, and any other
            // destination is pushed wrapped in HomeScreens.Navigation.
            val screen = fcmNavigation(
                model = fcmEntity.value, appSharedRepository = appSharedRepository
            )
            if (screen is AppScreensNavigation.HomeMain) {
                navigation.bringToFront(screen.nav)
            } else if (screen !is AppScreensNavigation.None) {
                navigation.push(HomeScreens.Navigation(screen))
            }
        }
    }

    // The Scaffold shows a top bar only for Gallery and Photos and a bottom bar only where
    // isBottomNavigationScreen allows it; otherwise both slots stay empty.
    Column(
        modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top
    ) {

        Scaffold(topBar = {

            key(screenState.currentScreen()) {
                // Wrapped in key on the current screen, so the tab bar and its remembered list
                // state are rebuilt when the screen changes.
                when (val screen = screenState.currentScreen()) {
                    is HomeScreens.Photos, is HomeScreens.Gallery -> {
                        val state = rememberLazyListState()
                        val strings = LocalStringResources.current
                        // The list order fixes the tab indices: 0 is gallery and 1 is photos. Both
                        // screenState and onClick depend on this order; for example, tapping index
                        // 1 brings HomeScreens.Photos to the front.
                        val listSelection = listOf(strings.gallery, strings.photos)
                        AppTabBar(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = AppColors.tabBarBackground)
                                .padding(10.dp),
                            lazyState = state,
                            screenState = if (screen is HomeScreens.Gallery) 0 else 1,
                            screens = listSelection,
                            onClick = {
                                navigation.bringToFront(
                                    if (it == 0) HomeScreens.Gallery else HomeScreens.Photos
                                )
                            }
                        )
                    }

                    else -> {}
                }
            }


        },

            bottomBar = {
                key(screenState.currentScreen()) {
                    // The current screen is passed in so BottomNavigationHome can mark the active
                    // item; it gets the navigation itself, so tab taps change the stack there.
                    val screen = screenState.currentScreen()
                    if (isBottomNavigationScreen(screen)) {
                        val items = listOf(
                            BottomNavigationItem.Home,
                            BottomNavigationItem.Reports,
                            BottomNavigationItem.Gallery,
                            BottomNavigationItem.Menu
                        )

                        // The four items appear in the order of the list above.
                        BottomNavigationHome(
                            navigationItem = items,
                            navigation = navigation,
                            screenState = screen,
                        )
                    }
                }
            }) { paddingValues ->
            Box(
                modifier = Modifier
                    .background(color = AppColors.screenBackground)
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.TopStart
            ) {
                // Supplied by ProvideComponentContext in ParentHomeScreenActivity; the child stack
                // is attached to this context.
                val componentContext = LocalComponentContext.current
                // The stack is created once; its key is the creation time in epoch milliseconds
                val stack = remember {
                    // The child factory returns each child's component context unchanged, so a
                    // child is just its configuration and all rendering happens in the when below.
                    // With persistent set, configurations of HomeScreens must be savable under
                    // configurationClass.
                    componentContext.childStack(
                        source = navigation,
                        initialStack = { listOf(HomeScreens.Home) },
                        configurationClass = HomeScreens::class,
                        key = now().toEpochMilliseconds().toString(),
                        persistent = true,
                        handleBackButton = true,
                        childFactory = { _, childComponentContext -> childComponentContext },
                    )
                }

                // Renders the active child with a fade transition between configurations.
                Children(
                    stack = stack, modifier = Modifier, animation = stackAnimation(fade())
                ) { child ->
                    key(child.configuration) {

                        val instance = child.configuration
                        // Writing state during composition makes the Scaffold bars, which read
                        // screenState, recompose for the child just shown.
                        screenState.value = instance

                        when (instance) {
                            is HomeScreens.Navigation -> {
                                // Nested destinations go through AppNavigationRouter. Its callback
                                // pushes a new Navigation entry for any real target, while None
                                // pops, so None serves as its back signal.
                                val screen = instance.navigation
                                AppNavigationRouter(
                                    notificationsCount = mNotificationsCount,
                                    mAppInfoViewModel = mAppInfoViewModel,
                                    appSharedRepository = appSharedRepository,
                                    navigation = screen,
                                    launchLink = launchLink,
                                    openPhoneGallery = openPhoneGallery
                                ) {
                                    if (it !is AppScreensNavigation.None) {
                                        navigation.push(HomeScreens.Navigation(it))
                                    } else {
                                        navigation.pop()
                                    }
                                }
                            }

                            is HomeScreens.Home -> {
                                // With no communities the guest home is shown, whose callbacks
                                // lead to nursery search, nursery profile or onboarding; otherwise
                                // the parent posts feed is shown.
                                if (communities.value.isEmpty()) {
                                    HomeGuestFragmentCompose(
                                        appStateFontViewModel = viewModel,
                                        navigateToNurseries = {
                                            navigation.push(
                                                HomeScreens.Navigation(
                                                    AppScreensNavigation.NurseriesSearch
                                                )
                                            )
                                        },
                                        navigateToNurseryProfile = {
                                            navigation.push(
                                                HomeScreens.Navigation(
                                                    AppScreensNavigation.NurseryProfile(it)
                                                )
                                            )
                                        }, navigateToNurseryOffers = {
                                            navigation.push(
                                                HomeScreens.Navigation(
                                                    AppScreensNavigation.NurseryOnboarding(
                                                        it
                                                    )
                                                )
                                            )
                                        }
                                    )
                                } else {
                                    // Most feed actions push a Navigation entry. A video item is
                                    // converted with toVideoModel before being pushed, and opening
                                    // a story brings a Stories configuration to the front instead
                                    // of pushing. Several callbacks are left empty, so those
                                    // actions do nothing here.
                                    ParentHomePosts(
                                        openNurseryProfile = {
                                            navigation.push(
                                                HomeScreens.Navigation(
                                                    AppScreensNavigation.NurseryProfile(it)
                                                )
                                            )
                                        },
                                        openCommunityVidsPreview = { index, state ->
                                            navigation.push(
                                                HomeScreens.Navigation(
                                                    AppScreensNavigation.Video(state.toVideoModel())
                                                )
                                            )
                                        },
                                        onStoriesClicked = { },
                                        showCreatePostBottomSheet = {

                                        },
                                        openStory = { navigation.bringToFront(HomeScreens.Stories(it)) },
                                        openChatPage = {
                                            navigation.push(
                                                HomeScreens.Navigation(
                                                    AppScreensNavigation.Chats
                                                )
                                            )
                                        },
                                        showNotificationsDialog = {},
                                        openNotificationsScreen = {
                                            navigation.push(
                                                HomeScreens.Navigation(
                                                    AppScreensNavigation.Notifications
                                                )
                                            )
                                        },
                                        openApplicationsScreen = {
                                            navigation.push(
                                                HomeScreens.Navigation(
                                                    AppScreensNavigation.Applications
                                                )
                                            )
                                        },
                                        openNurseryDescription = {
                                            navigation.push(
                                                HomeScreens.Navigation(
                                                    AppScreensNavigation.NurseryProfile(
                                                        it
                                                    )
                                                )
                                            )
                                        },
                                        onUserImageClicked = {
                                            navigation.push(
                                                HomeScreens.Navigation(
                                                    AppScreensNavigation.ChildProfile(
                                                        it
                                                    )
                                                )
                                            )
                                        })
                                }
                            }

                            is HomeScreens.Reports -> {
                                // Selecting a report pushes its details screen.
                                ParentReportsScreen(notificationsCount = mNotificationsCount) {
                                    navigation.push(
                                        HomeScreens.Navigation(
                                            AppScreensNavigation.ReportDetails(it)
                                        )
                                    )
                                }
                            }

                            is HomeScreens.Gallery -> {
                                // Rendered with the PARENT user type; choosing a gallery pushes a
                                // Gallery destination.
                                ParentGalleriesScreen(
                                    notificationsCount = mNotificationsCount,
                                    userType = UserType.PARENT
                                ) {
                                    navigation.push(
                                        HomeScreens.Navigation(
                                            AppScreensNavigation.Gallery(it)
                                        )
                                    )
                                }
                            }

                            is HomeScreens.Photos -> {
                                // The student id comes from the collected studentState, so this
                                // screen recomposes when the student changes; notificationsCount
                                // is passed as null here.
                                ChildImagesScreen(
                                    false,
                                    studentId = student.value.studentId,
                                    notificationsCount = null,
                                    openImagePreview = {
                                        navigation.push(
                                            HomeScreens.Navigation(
                                                AppScreensNavigation.ImagePreview(it)
                                            )
                                        )
                                    },
                                    openPhoneGallery
                                )
                            }

                            is HomeScreens.Menu -> {
                                // Remembered against the openPortal holder, so ParentMenuScreen
                                // gets the same lambda across recompositions; calling it only sets
                                // the flag that shows the portal dialog below.
                                val openPortalsSheet = remember(openPortal) {
                                    {
                                        openPortal.value = true
                                    }
                                }
                                // The menu receives the stack navigation directly and can move
                                // between screens itself. It also gets openMainSignInScreen as its
                                // logout listener.
                                ParentMenuScreen(
                                    appSharedRepository = appSharedRepository,
                                    notificationsCount = mNotificationsCount,
                                    mAppInfoViewModel = mAppInfoViewModel,
                                    navigation = navigation,
                                    openPhoneGallery = launchLink,
                                    openPortalsSheet,
                                    logoutListener = openMainSignInScreen,
                                    onLanguageChanged
                                )
                            }

                            is HomeScreens.Stories -> {
                                // The close callback brings Home back to the front.
                                StoriesScreen(instance.storyUIModel, false, {
                                    navigation.bringToFront(HomeScreens.Home)
                                }, { })
                            }

                            else -> {}
                        }
                    }

                }
            }
        }
    }


    // Shown only while the flag is set, outside the Scaffold so it overlays the content. The
    // height is half the screen: with screenHeight 800, the dialog is 400 dp tall.
    if (openPortal.value) {
        val modifier = Modifier.fillMaxWidth().height((screenHeight * 50 / 100).dp)
        // Dismissing clears the flag, which removes the dialog on the next recomposition.
        val onCancel = remember(openPortal) {
            {
                openPortal.value = false
            }
        }
        ShowPortalDialog(
            modifier = modifier,
            fromGuest = true,
            onCancel = { },
            onDismiss = onCancel
        )
    }
    // Composed on every pass regardless of the current screen.
    ShowMobileVerificationDialog()
}

/**
 * Reading value from inside a composable subscribes the caller, so the bars and effects that use
 * this helper follow every change to screenState.
 */
private fun MutableState<HomeScreens>.currentScreen(): HomeScreens = value


/**
 * Entry composable for the parent home. It turns system back presses into timestamps that
 * ParentHomeMainContent reacts to, and passes every other argument straight through.
 */
@Composable
fun ParentHomeScreenActivity(
    appSharedRepository: AppSharedRepository,
    mAppInfoViewModel: AppInfoViewModel,
    mNotificationsCount: CMCountViewModel,
    launchLink: (String) -> Unit,
    onLanguageChanged: (String) -> Unit,
    openPhoneGallery: () -> Unit,
    openMainSignInScreen: (isFromHome: Boolean) -> Unit,
    onFinish: () -> Unit
) {
    // Supplies the context that ParentHomeMainContent reads through LocalComponentContext to build
    // its child stack.
    val componentContext = DefaultComponentContext(lifecycle = LifecycleRegistry())

    // Latest back press time in epoch milliseconds; 0 means none yet, which the main content
    // ignores.
    val backPressedTime = remember { mutableStateOf(0L) }

    ProvideComponentContext(componentContext) {

        ParentHomeMainContent(
            appSharedRepository = appSharedRepository,
            mAppInfoViewModel = mAppInfoViewModel,
            mNotificationsCount = mNotificationsCount,
            backPressedTime = backPressedTime.value,
            onLanguageChanged = onLanguageChanged,
            openPhoneGallery = openPhoneGallery,
            launchLink = launchLink,
            openMainSignInScreen = openMainSignInScreen,
            onFinish = onFinish

        )

        // Intercepts system back while composed. Storing the current time gives each press a new
        // value, so the LaunchedEffect keyed on backPressedTime in the main content runs again,
        // returning to Home or finishing.
        BackHandler {
            backPressedTime.value = now().toEpochMilliseconds()
        }
    }
}
