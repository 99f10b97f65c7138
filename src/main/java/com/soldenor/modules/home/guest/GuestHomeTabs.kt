package com.soldenor.modules.home.guest

import app.community.communityRoutes
import app.navigation2.NurseryProfile
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.soldenor.modules.community.presentation.view.ui.NurseriesSearchScreen
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.locale.LocaleDefaults
import app.localization.AppStrings
import app.localization.AppStrings2
import app.localization.LocalizedStrings
import app.navigation3.HomeRoute
import app.navigation3.MenuRoute
import app.navigation3.PostsRoute
import com.soldenor.core.data.local.UserType
import com.soldenor.core.presentation.view.ui.InstaImage
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunitiesViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.home.base.presentation.view.BottomNavigationHome
import com.soldenor.modules.home.parent.presentation.view.fragment.PostsScreen
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel
import org.koin.compose.koinInject
import post.CommunityFilter
import theme.AppColors

/*
 * The guest home's bar and tabs (written from their caller, GuestHomeMainContent): Discover (the
 * nurseries, on HomeRoute), Community (the posts, on PostsRoute) and More (language and sign-in,
 * on MenuRoute). Tabs switch with navigateToTab, so each keeps its state.
 */

/**
 * The guest's bottom bar: the three tabs. [signInRequested] is the sign-in signal
 * GuestHomeMainContent turns into sign-in; the bar's add entry (a null route) would raise it, the
 * More tab does.
 */
@Composable
fun HomeBottomBar(
    navController: NavHostController,
    isHomeSelected: Boolean,
    route: MutableState<Any>,
    signInRequested: MutableState<Boolean>,
) {
    BottomNavigationHome(
        screens = listOf(HomeRoute, PostsRoute, MenuRoute),
        currentScreen = if (isHomeSelected) HomeRoute else route.value,
        onNavigate = { navigateToTab(navController, route, it) },
        onAddClick = { signInRequested.value = true }
    )
}

/** The guest tabs' navigation host; Discover is the start. */
@Composable
fun GuestHomeNavHost(
    paddingValues: PaddingValues,
    route: MutableState<Any>,
    userType: UserType,
    signInRequested: MutableState<Boolean>,
    navController: NavHostController,
    appViewModel: AppInfoViewModel,
    cart: CartViewModel,
    communitiesViewModel: CommunityViewModel,
    postsViewModel: PostsViewModel,
) {
    NavHost(
        navController = navController,
        startDestination = HomeRoute,
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
            .padding(paddingValues)
    ) {
        composable<HomeRoute> { DiscoverTab { id -> navController.navigate(NurseryProfile(id)) } }
        composable<PostsRoute> { CommunityTab(postsViewModel) }
        composable<MenuRoute> { MoreTab(appViewModel, userType, signInRequested) }
        // A nursery's profile (a Discover result) and what it opens.
        communityRoutes(navController)
    }
}

/**
 * Discover: the community part's nursery search (the list pages as it scrolls; the search field
 * asks the server by name; a result opens its nursery's profile). Back on this tab leaves the app, as the tab did before it searched.
 */
@Composable
fun DiscoverTab(onNurseryClick: (String) -> Unit = {}) {
    val activity = LocalContext.current as? Activity
    NurseriesSearchScreen(
        onBackPress = { activity?.finish() },
        onNurseryClick = onNurseryClick
    )
}

/**
 * Community: the nurseries' posts in the app's post list (PostsScreen: photos, likes and comments),
 * as the parent's feed shows them; what needs an account asks the guest to sign in.
 */
@Composable
fun CommunityTab(postsViewModel: PostsViewModel) {
    PostsScreen(
        modifier = Modifier.fillMaxSize(),
        mPostsViewModel = postsViewModel,
        postsFilter = CommunityFilter,
        showAddPost = false,
        navigate = {},
    )
}

/** As the language screen's changeLanguage: the locale and the text table switch with the stored choice. */
fun switchLanguage(code: String) {
    LocaleDefaults.language = code
    LocalizedStrings.strings = if (code == "ar") AppStrings.strings else AppStrings2.strings
}

/** More: the app language and, for a guest, signing in. */
@Composable
fun MoreTab(appViewModel: AppInfoViewModel, userType: UserType, signInRequested: MutableState<Boolean>) {
    val language by appViewModel.language.collectAsState()
    val strings = LocalizedStrings.strings
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(strings.language, color = AppColors.titleText, fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            listOf("ar" to "العربية", "en" to "English").forEach { (code, name) ->
                if (language == code) {
                    Button(onClick = {}) { Text(name) }
                } else {
                    OutlinedButton(onClick = {
                        switchLanguage(code)
                        appViewModel.updateLanguage(code)
                    }) { Text(name) }
                }
            }
        }
        if (userType == UserType.GUEST) {
            Button(modifier = Modifier.fillMaxWidth(), onClick = { signInRequested.value = true }) {
                Text(strings.signIn)
            }
        }
    }
}
