package com.soldenor.modules.home.base.presentation.view.activity

import android.content.res.Resources
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavDestination.Companion.hasRoute
import app.chats.chatRoutes
import app.navigation2.ChatsRoute
import app.navigation2.HomeMainRoute
import app.navigation2.NoneRoute
import app.navigation2.WebScreen
import com.soldenor.modules.base.presentation.view.ui.WebViewScreen
import app.cart.commerceRoutes
import app.community.communityRoutes
import androidx.compose.ui.platform.LocalUriHandler
import app.attendance.attendanceDestinations
import app.images.preview.ImagePreviewParam
import app.navigation2.ApplicationsRoute
import app.navigation2.GalleryRoute
import app.gallery.galleryRoutes
import app.navigation2.ImagePreview
import app.navigation2.NotificationsRoute
import androidx.navigation.NavDestination.Companion.hasRoute
import app.navigation2.NurseryProfile
import app.navigation2.Profile
import app.navigation2.EditProfileRoute
import app.navigation2.TimeTableRoute
import routes.SettingsRoute
import app.navigation2.ChildProfile
import androidx.navigation.toRoute
import com.soldenor.modules.profile.presentation.view.ChildProfileHost
import com.soldenor.modules.timetable.presentation.view.TimeTableMainContent
import com.soldenor.modules.profile.presentation.view.EditProfileScreen
import com.soldenor.modules.profile.presentation.view.ProfileScreenHost
import app.navigation2.ReportDetails
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.gallery.presentation.uimodel.GalleryUIModel
import com.soldenor.modules.gallery.presentation.view.fragment.ParentGalleriesScreen
import com.soldenor.modules.menu.presentation.view.ParentMenuScreen
import com.soldenor.modules.menu.presentation.view.TeacherMenuScreen
import app.navigation2.AddAssessmentsRoute
import com.soldenor.modules.notifications.presentation.view.NotificationsMainContent
import com.soldenor.modules.reports.daily_reports.parent.presentation.view.ParentReportsScreen
import kotlinx.serialization.json.Json
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.NavDestination
import com.soldenor.BottomBarHeight
import com.soldenor.cloudmessaging.presentation.viewmodel.CMCountViewModel
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.ClassesViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.cart.presentation.ui.CartBadgeIcon
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.gallery.presentation.viewmodel.GalleryViewModel
import com.soldenor.modules.home.ObserveHomeNavigation
import com.soldenor.modules.home.base.presentation.AppNavigationHandler
import com.soldenor.modules.home.base.presentation.view.BottomNavigationHome as HomeBottomNavigation
import com.soldenor.modules.home.parent.presentation.view.fragment.ParentHomeScreen as ParentHomeFeed
import com.soldenor.modules.home.teacher.presentation.view.TeacherHomeScreen as TeacherHomeFeed
import com.soldenor.modules.posts.presentation.view.uploadProgress as UploadProgressView
import com.soldenor.modules.posts.presentation.viewmodel.AddEditPostViewModel
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import com.soldenor.modules.posts.presentation.viewmodel.VideoUploadViewModel
import com.soldenor.modules.usermanagement.presentation.view.ShowMobileVerificationDialog as UserManagementScreens
import app.navigation2.CartScreenRoute as CartRoute
import app.navigation3.GalleriesRoute
import app.navigation3.HomeRoute
import app.navigation2.AddGallery
import app.navigation3.MenuRoute
import app.navigation3.ReportsRoute
import app.navigation2.AddEditPost
import app.navigation2.TeacherAttendanceRoute
import app.navigation2.AddReport
import org.koin.compose.koinInject
import routing.persistAndNavigate
import com.soldenor.modules.home.guest.switchLanguage
import com.soldenor.modules.home.base.presentation.view.ShowAppDialog as AddPostOptionsSheet
import theme.AppColors
import uploads.isUploadInProgress
import app.reports.reportDestinations
import app.reports.teacherReportsTab
import app.posts.postsRoutes

/**
 * Parent entry point; it only forwards its callbacks to the parent layout.
 */
@Composable
fun ParentHomeScreen(
    openMainSignInScreen: (Boolean) -> Unit,
    onFinish: () -> Unit
) {
    ParentHomeMainContent(
        openMainSignInScreen = openMainSignInScreen,
        onFinish = onFinish
    )
}

@Composable
fun TeacherHomeScreen(
    openMainSignInScreen: (Boolean) -> Unit,
    onFinish: () -> Unit
) {
    // The post view model is resolved here and passed down so the upload-progress cancel action in
    // the teacher layout can reach it.
    val mAddEditPostViewModel: AddEditPostViewModel = koinInject()
    TeacherHomeMainContent(
        mAddEditPostViewModel = mAddEditPostViewModel,
        openMainSignInScreen = openMainSignInScreen,
        onFinish = onFinish
    )
}

/**
 * Updates the mirrored route before navigating, so the bar visibility derived from it changes in
 * the same frame. The bottom bar and the return to HomeRoute use this persisting variant (no second
 * home on the stack); other navigation uses setValueAndNavigate.
 */
fun setValueAndPersist(navigator: NavHostController, state: MutableState<Any>, value: Any) {
    state.value = value
    navigator.persistAndNavigate(value)
}

fun setValueAndNavigate(navigator: NavHostController, state: MutableState<Any>, value: Any) {
    state.value = value
    navigator.navigate(value)
}

@Composable
fun ParentPostsSection(
    postsViewModel: PostsViewModel,
    isVisible: Boolean,
    onClick: (Any) -> Unit
) {
    // Maps each feed action to a route through one onClick; the sign-in request is a no-op (a
    // signed-in parent is here).
    ParentHomeFeed(
        postsViewModel,
        isVisible,
        onClick,
        { onClick(ChatsRoute) },
        {},
        { onClick(NotificationsRoute) },
        { onClick(ApplicationsRoute) },
        { id -> onClick(NurseryProfile(id)) },
        { id -> onClick(ChildProfile(id)) }
    )
}

@Composable
fun TeacherHomeSection(
    viewModel: AppInfoViewModel,
    postsState: PostsViewModel,
    isVisible: Boolean,
    isActive: Boolean,
    onClick: (Any) -> Unit
) {
    // TeacherHomeFeed takes its flag before the posts view model, which is the reverse of this
    // function's parameter order; its flag shows the filters in place of the header, so a visible
    // header is the flag off.
    TeacherHomeFeed(
        viewModel,
        !isVisible,
        postsState,
        isActive,
        onClick,
        {}
    )
}

@Composable
fun CartSection(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The cart state is collected even while the floating button is disabled. The button appears
    // only when isUserCartFloatingEnabled is true.
    val cartViewModel: CartViewModel = koinInject()
    val uiModel = cartViewModel.cartState.uiModel.collectAsState()
    if (cartViewModel.isUserCartFloatingEnabled) {
        Box(modifier = modifier) {
            FloatingActionButton(
                onClick = onClick,
                shape = CircleShape,
                containerColor = AppColors.primary,
                contentColor = AppColors.background
            ) {
                CartBadgeIcon(uiModel.value)
            }
        }
    }
}

@Composable
fun ParentHomeMainContent(
    openMainSignInScreen: (Boolean) -> Unit,
    onFinish: () -> Unit
) {

    val currentUserViewModel: AppInfoViewModel = koinInject()
    val cartViewModel: CartViewModel = koinInject()
    val userManagementPreferenceHelper: AppSharedRepository = koinInject()
    val cmCountViewModel: CMCountViewModel = koinInject()
    val postsViewModel: PostsViewModel = koinInject()
    val communitiesViewModel: CommunitiesViewModel = koinInject()
    val galleryViewModel: GalleryViewModel = koinInject()
    val classesViewModel: ClassesViewModel = koinInject()

    val studentsData = currentUserViewModel.students.collectAsState()
    val communities = currentUserViewModel.communities.collectAsState()
    val uiState = currentUserViewModel.uiState.collectAsState()
    val userType = currentUserViewModel.userType.collectAsState()

    // Mirrors the destination last requested through the helpers, and the bar flags derive from
    // it. Any navigation in this screen must go through those helpers; a tab back on top of the
    // stack, however it was popped, is mirrored by MirrorTopTab.
    val currentRoute = remember { mutableStateOf<Any>(HomeRoute) }
    // The bottom bar shows on the four tab routes (the home's top bar is the feed's own header).
    val showBottomBar = remember {
        derivedStateOf {
            currentRoute.value is HomeRoute || currentRoute.value is ReportsRoute ||
                currentRoute.value is GalleriesRoute || currentRoute.value is MenuRoute
        }
    }
    val navigator = rememberNavController()
    val mainNavItems = remember {
        mutableStateOf(
            listOf(
                HomeRoute,
                ReportsRoute,
                GalleriesRoute,
                MenuRoute,
            )
        )
    }

    // Whenever the communities value changes, the tab list is reset to the same four routes.
    LaunchedEffect(communities.value) {
        mainNavItems.value = listOf(HomeRoute, ReportsRoute, GalleriesRoute, MenuRoute)
    }

    // A sign-in request (AppInfoViewModel.navigateToSignIn posts a Boolean to its events; with a media
    // selection pending, the Boolean is selectImages' flag, for MainActivity) opens the
    // main sign-in screen.
    LaunchedEffect(currentUserViewModel) {
        currentUserViewModel.events.collect { if (it is Boolean && currentUserViewModel.mediaSelection.value.type == MediaSourceType.NONE) openMainSignInScreen(true) }
    }

    ObserveHomeNavigation { route -> setValueAndNavigate(navigator, currentRoute, route) }
    AppNavigationHandler(navigator)
    MirrorTopTab(navigator, currentRoute)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        Scaffold(
            bottomBar = {
                if (showBottomBar.value) {
                    HomeBottomNavigation(
                        mainNavItems.value,
                        currentRoute.value,
                        { route -> setValueAndPersist(navigator, currentRoute, route) },
                        {}
                    )
                }
            }
        ) { paddingValues ->
            NavHost(
                navController = navigator,
                startDestination = HomeRoute,
                modifier = Modifier.padding(paddingValues)
            ) {
                composable<HomeRoute> {
                    ParentPostsSection(postsViewModel, true) { route ->
                        // A banner's screen may be a home tab (HomeMainRoute) or none (NoneRoute).
                        when (route) {
                            is HomeMainRoute -> setValueAndPersist(navigator, currentRoute, route.nav)
                            is NoneRoute -> {}
                            else -> setValueAndNavigate(navigator, currentRoute, route)
                        }
                    }
                }
                homeTabs(UserType.PARENT, cmCountViewModel, userManagementPreferenceHelper, currentUserViewModel, openMainSignInScreen, { popAndMirror(navigator, currentRoute) }) { route ->
                    setValueAndNavigate(navigator, currentRoute, route)
                }
                // The chats the top bar opens; back returns to the list or, from the list, to the home.
                chatRoutes({ route -> setValueAndNavigate(navigator, currentRoute, route) }) {
                    navigator.popBackStack()
                    val below = navigator.currentBackStackEntry?.destination
                    currentRoute.value = if (below != null && below.hasRoute(ChatsRoute::class)) ChatsRoute else HomeRoute
                }
                attendanceDestinations(cmCountViewModel, { route -> setValueAndNavigate(navigator, currentRoute, route) }) {
                    popAndMirror(navigator, currentRoute)
                }
                reportDestinations({ route -> setValueAndNavigate(navigator, currentRoute, route) }) { popAndMirror(navigator, currentRoute) }
                // The cart (its floating button), invoices and applications (the menu).
                commerceRoutes(navigator) { popAndMirror(navigator, currentRoute) }
                communityRoutes(navigator) { popAndMirror(navigator, currentRoute) }
                postsRoutes({ route -> setValueAndNavigate(navigator, currentRoute, route) }) { popAndMirror(navigator, currentRoute) }
                galleryRoutes({ route -> setValueAndNavigate(navigator, currentRoute, route) }) { popAndMirror(navigator, currentRoute) }
            }
            // Re-runs on every uiState change and returns to HomeRoute, but only once a user type is
            // known. It sits after the NavHost: the Scaffold composes its content only when it is
            // measured, after this screen's own effects have started, and navigating before the
            // NavHost has set its graph throws.
            LaunchedEffect(uiState.value) {
                if (userType.value != null) {
                    setValueAndPersist(navigator, currentRoute, HomeRoute)
                }
            }
        }
    }
    // The cart section is drawn after the Column so it overlays the content, and its bottom padding
    // of BottomBarHeight + 16.dp keeps it above the bottom bar.
    CartSection(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = BottomBarHeight + 16.dp),
        onClick = { setValueAndNavigate(navigator, currentRoute, CartRoute) }
    )
    // Drawn last, so these screens sit above everything else here.
    UserManagementScreens()
}

@Composable
fun TeacherHomeMainContent(
    mAddEditPostViewModel: AddEditPostViewModel,
    openMainSignInScreen: (Boolean) -> Unit,
    onFinish: () -> Unit
) {

    val currentUserViewModel: AppInfoViewModel = koinInject()
    val cartViewModel: CartViewModel = koinInject()
    val videoUploadViewModel: VideoUploadViewModel = koinInject()
    val userManagementPreferenceHelper: AppSharedRepository = koinInject()
    val cmCountViewModel: CMCountViewModel = koinInject()
    val communitiesViewModel: CommunitiesViewModel = koinInject()
    val postsViewModel: PostsViewModel = koinInject()
    val galleryViewModel: GalleryViewModel = koinInject()

    // The screen height in dp sizes the add-post sheet. For example, 800 gives a sheet of 400.dp.
    val screenHeight = Resources.getSystem().configuration.screenHeightDp.toFloat()
    val navController = rememberNavController()
    val currentRoute = remember { mutableStateOf<Any>(HomeRoute) }
    val communities = currentUserViewModel.communities.collectAsState()
    val currentUserState = currentUserViewModel.user.collectAsState()
    val uiState = currentUserViewModel.uiState.collectAsState()
    val uploadState = videoUploadViewModel.uploadState.uiModel.collectAsState()
    // The bar shows while the upload's status is one of the in-progress ones.
    val isUploadInProgress = remember { derivedStateOf { isUploadInProgress(uploadState.value.data.status) } }

    // A sign-in request (AppInfoViewModel.navigateToSignIn posts a Boolean to its events; with a media
    // selection pending, the Boolean is selectImages' flag, for MainActivity) opens the
    // main sign-in screen.
    LaunchedEffect(currentUserViewModel) {
        currentUserViewModel.events.collect { if (it is Boolean && currentUserViewModel.mediaSelection.value.type == MediaSourceType.NONE) openMainSignInScreen(true) }
    }

    val showAddPostSheet = remember { mutableStateOf(false) }
    // The teacher's bar has the add item (no route) in its middle; it opens the add sheet.
    val mainNavItems = remember {
        mutableStateOf(listOf(HomeRoute, ReportsRoute, null, GalleriesRoute, MenuRoute))
    }
    val showBottomBar = remember {
        derivedStateOf {
            currentRoute.value is HomeRoute || currentRoute.value is ReportsRoute ||
                currentRoute.value is GalleriesRoute || currentRoute.value is MenuRoute
        }
    }

    // Whenever the communities value changes, the tab list is reset to the same four routes.
    LaunchedEffect(communities.value) {
        mainNavItems.value = listOf(HomeRoute, ReportsRoute, null, GalleriesRoute, MenuRoute)
    }

    AppNavigationHandler(navController)
    MirrorTopTab(navController, currentRoute)

    Column(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .background(AppColors.background)
                .fillMaxWidth()
                .weight(1f)
        ) {
            // All transitions are disabled, so route changes swap content instantly.
            NavHost(
                navController = navController,
                startDestination = HomeRoute,
                modifier = Modifier.fillMaxSize(),
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None }
            ) {
                composable<HomeRoute> {
                    TeacherHomeSection(currentUserViewModel, postsViewModel, true, false) { route ->
                        setTeacherValueAndNavigate(navController, currentRoute, route)
                    }
                }
                homeTabs(UserType.TEACHER, cmCountViewModel, userManagementPreferenceHelper, currentUserViewModel, openMainSignInScreen, { popAndMirror(navController, currentRoute) }) { route ->
                    setTeacherValueAndNavigate(navController, currentRoute, route)
                }
                // The chats the top bar opens; back returns to the list or, from the list, to the home.
                chatRoutes({ route -> setTeacherValueAndNavigate(navController, currentRoute, route) }) {
                    navController.popBackStack()
                    val below = navController.currentBackStackEntry?.destination
                    currentRoute.value = if (below != null && below.hasRoute(ChatsRoute::class)) ChatsRoute else HomeRoute
                }
                attendanceDestinations(cmCountViewModel, { route -> setTeacherValueAndNavigate(navController, currentRoute, route) }) {
                    popAndMirror(navController, currentRoute)
                }
                teacherReportsTab(cmCountViewModel) { route -> setTeacherValueAndNavigate(navController, currentRoute, route) }
                reportDestinations({ route -> setTeacherValueAndNavigate(navController, currentRoute, route) }) { popAndMirror(navController, currentRoute) }
                // The cart its floating button opens.
                commerceRoutes(navController) { popAndMirror(navController, currentRoute) }
                communityRoutes(navController) { popAndMirror(navController, currentRoute) }
                postsRoutes({ route -> setTeacherValueAndNavigate(navController, currentRoute, route) }) { popAndMirror(navController, currentRoute) }
                galleryRoutes({ route -> setTeacherValueAndNavigate(navController, currentRoute, route) }) { popAndMirror(navController, currentRoute) }
            }
        }

        // The progress view shows only while an upload is active and the home route is current.
        UploadProgressView(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            isUploadInProgress.value && currentRoute.value is HomeRoute,
            false,
            true,
            MediaSourceType.NONE,
            onCancelClick = {
                videoUploadViewModel.cancelUploading()
                // After cancelling, the posts are reloaded.
                postsViewModel.getTeachersPosts(refresh = true, force = true)
            },
            onUploadSuccess = {},
            onClick = {}
        )

        if (showBottomBar.value) {
            // The second action opens the add-post sheet instead of navigating.
            HomeBottomNavigation(
                mainNavItems.value,
                currentRoute.value,
                { route -> setTeacherValueAndPersist(navController, currentRoute, route) },
                { setFlagState(showAddPostSheet, true) }
            )
        }
    }

    if (showAddPostSheet.value) {
        // Height is 50% of the screen height in dp.
        AddPostOptionsSheet(
            Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .height((50 * screenHeight / 100).dp),
            { setFlagState(showAddPostSheet, false) },
            {
                // Each option closes the sheet before navigating, so it is gone when the target
                // screen appears.
                setFlagState(showAddPostSheet, false)
                setTeacherValueAndNavigate(navController, currentRoute, AddEditPost(null))
            },
            {
                setFlagState(showAddPostSheet, false)
                setTeacherValueAndNavigate(navController, currentRoute, AddReport)
            },
            {
                setFlagState(showAddPostSheet, false)
                setTeacherValueAndNavigate(navController, currentRoute, AddGallery(null))
            },
            {
                setFlagState(showAddPostSheet, false)
                setTeacherValueAndNavigate(navController, currentRoute, TeacherAttendanceRoute)
            }
        )
    }

    // The cart section, drawn over the Column with its bottom padding clearing the bottom bar.
    CartSection(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = BottomBarHeight + 16.dp),
        onClick = { setTeacherValueAndNavigate(navController, currentRoute, CartRoute) }
    )
    UserManagementScreens()

    ObserveHomeNavigation { route -> setTeacherValueAndNavigate(navController, currentRoute, route) }

    // Re-runs on every uiState change and returns to HomeRoute, but only once a user is loaded.
    LaunchedEffect(uiState.value) {
        if (currentUserState.value != null) {
            setTeacherValueAndPersist(navController, currentRoute, HomeRoute)
        }
    }
}

/** Goes back one screen and mirrors the tab now on top (the bars follow the mirrored route). */
fun popAndMirror(navigator: NavHostController, state: MutableState<Any>) {
    navigator.popBackStack()
    mirrorTab(navigator.currentBackStackEntry?.destination, state)
}

private fun mirrorTab(destination: NavDestination?, state: MutableState<Any>) {
    destination ?: return
    listOf(HomeRoute, ReportsRoute, GalleriesRoute, MenuRoute).firstOrNull { destination.hasRoute(it::class) }?.let { state.value = it }
}

/**
 * Mirrors the tab that comes back on top of the stack however it was popped (a screen's back arrow
 * pops the stack itself, as does the system back), so the bars follow it.
 */
@Composable
fun MirrorTopTab(navigator: NavHostController, state: MutableState<Any>) {
    val entry = navigator.currentBackStackEntryAsState().value
    LaunchedEffect(entry) { mirrorTab(entry?.destination, state) }
}

fun setFlagState(state: MutableState<Boolean>, newValue: Boolean) {
    state.value = newValue
}

/**
 * Same as setValueAndPersist. The mirrored route is set before navigating.
 */
fun setTeacherValueAndPersist(navigator: NavHostController, state: MutableState<Any>, newValue: Any) {
    state.value = newValue
    navigator.persistAndNavigate(newValue)
}

fun setTeacherValueAndNavigate(navigator: NavHostController, state: MutableState<Any>, newValue: Any) {
    state.value = newValue
    navigator.navigate(newValue)
}

/**
 * A home's tab destinations (Reports, Photos, Menu, each in its parent or teacher variant) and the
 * screens its bars open (notifications); each screen navigates on through [navigate].
 */
fun NavGraphBuilder.homeTabs(
    userType: UserType,
    counts: CMCountViewModel,
    repository: AppSharedRepository,
    appInfoViewModel: AppInfoViewModel,
    openMainSignInScreen: (Boolean) -> Unit,
    back: () -> Unit,
    navigate: (Any) -> Unit
) {
    // The teacher's Reports tab is the reports part's teacherReportsTab.
    if (userType != UserType.TEACHER) composable<ReportsRoute> { ParentReportsScreen(counts) { navigate(ReportDetails(it)) } }
    composable<GalleriesRoute> {
        ParentGalleriesScreen(counts, userType) { navigate(GalleryRoute(Json.encodeToString(GalleryUIModel.serializer(), it))) }
    }
    composable<MenuRoute> { HomeMenu(userType, counts, repository, appInfoViewModel, openMainSignInScreen, navigate) }
    // The top bar's settings button: the menu's settings (language, links, terms, sign-out) as a
    // screen of its own, over the home (back returns to it).
    composable<SettingsRoute> { HomeMenu(userType, counts, repository, appInfoViewModel, openMainSignInScreen, navigate) }
    composable<NotificationsRoute> {
        NotificationsMainContent(
            counts,
            { navigate(ImagePreview(Json.encodeToString(ImagePreviewParam.serializer(), it))) },
            back
        )
    }
    // The menu's profile row: the user's own profile (a null id), its edit button and its account
    // deletion, which ends in the sign-in as the menu's sign-out does.
    composable<Profile> {
        ProfileScreenHost(it.toRoute<Profile>().userID, false, { navigate(EditProfileRoute) }, {}, { openMainSignInScreen(true) },
            { id -> navigate(ChildProfile(id)) }, {}, back)
    }
    composable<EditProfileRoute> { EditProfileScreen(back) }
    // The menu's timetable row: the teacher's week, or a class's week once the parent picks one.
    composable<TimeTableRoute> { TimeTableMainContent(userType, back) }
    // A banner's link shown in the app (the banner tap's WebScreen).
    composable<WebScreen> { WebViewScreen(url = it.toRoute<WebScreen>().url, onFinished = back) }
    // A child's profile (the parent feed header's child name).
    composable<ChildProfile> { ChildProfileHost(it.toRoute<ChildProfile>().childID, userType == UserType.TEACHER, back) }
}

@Composable
private fun HomeMenu(
    userType: UserType,
    counts: CMCountViewModel,
    repository: AppSharedRepository,
    appInfoViewModel: AppInfoViewModel,
    openMainSignInScreen: (Boolean) -> Unit,
    navigate: (Any) -> Unit
) {
    val uriHandler = LocalUriHandler.current
    val launchLink: (String) -> Unit = { uriHandler.openUri(it) }
    // The language switches as the guest's More tab switches it, with the choice the language view
    // has stored (the app's language follows the store).
    if (userType == UserType.TEACHER) {
        TeacherMenuScreen(repository, counts, navigate, launchLink, { navigate(ApplicationsRoute) }, { navigate(AddAssessmentsRoute) }, openMainSignInScreen, ::switchLanguage)
    } else {
        ParentMenuScreen(repository, counts, appInfoViewModel, navigate, launchLink, { navigate(ApplicationsRoute) }, openMainSignInScreen, ::switchLanguage)
    }
}
