/*
 * Builds the guest home screen. GuestHomeScreen keeps a child id in local state and passes it to
 * GuestHomeMainContent, which gets its view models from Koin and keeps the selected route and a
 * sign-in flag in remembered state. It then builds a Scaffold whose bottom bar and nav host share
 * those same state objects. Effects respond to changes in that state: a true sign-in flag calls
 * onSignInWithEmail, a nonzero child id calls onFinish, and each change of the user reloads the
 * user type. Both navigation helpers write the target into the shared route before navigating, so
 * isHomeSelected follows it.
 */
package com.soldenor.modules.home.guest

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.cart.presentation.CartViewModel
import com.soldenor.modules.community.presentation.viewmodel.CommunityViewModel
import com.soldenor.modules.home.HomeBottomSheetOnboarding
import com.soldenor.modules.home.base.presentation.HomeBottomSheet
import com.soldenor.modules.posts.presentation.viewmodel.PostsViewModel

import navigation.navigateAsTab

import org.koin.compose.koinInject

import app.navigation3.HomeRoute

@Composable
fun GuestHomeScreen(onSignInWithEmail: () -> Unit, onFinish: () -> Unit) {
    // Starts at 0L, which the childId effect treats as no child, so onFinish does not fire on
    // first composition.
    var childId by remember { mutableStateOf(0L) }
    GuestHomeMainContent(childId, onSignInWithEmail, onFinish)
}

@Composable
fun GuestHomeMainContent(childId: Long, onSignInWithEmail: () -> Unit, onFinish: () -> Unit) {
    val appInfoViewModel = koinInject<AppInfoViewModel>()
    val cartViewModel = koinInject<CartViewModel>()
    val communitiesViewModel = koinInject<CommunityViewModel>()

    val navController = rememberNavController()
    // Typed Any so it can hold any route object; it starts at HomeRoute, so the home tab is
    // selected first.
    val route = remember { mutableStateOf<Any>(HomeRoute) }
    val signInRequested = remember { mutableStateOf(false) }
    // derivedStateOf only signals a change when the comparison result flips; for example, moving
    // between two non-home tabs leaves it false and causes no recomposition through it.
    val isHomeSelected = remember { derivedStateOf { route.value == HomeRoute } }

    val user by appInfoViewModel.user.collectAsState()
    val userType by appInfoViewModel.userType.collectAsState()
    val postsViewModel = koinInject<PostsViewModel>()

    // signInRequested is a one-shot signal: after onSignInWithEmail runs it is reset to false, so
    // setting it true again fires the callback again.
    LaunchedEffect(signInRequested.value) {
        if (signInRequested.value) {
            onSignInWithEmail()
            signInRequested.value = false
        }
    }

    // Runs on first composition and again whenever childId changes; 0L is skipped, so only a
    // nonzero id ends the screen through onFinish.
    LaunchedEffect(childId) {
        if (childId != 0L) onFinish()
    }

    // Runs once on first composition and again each time the stored user changes, re-reading the
    // current user's type (after a sign-out, a guest's).
    LaunchedEffect(user) {
        appInfoViewModel.getUserType()
    }

    // Screens picked from onboarding are pushed onto the back stack rather than opened as tabs,
    // but route still records them.
    HomeBottomSheetOnboarding { screen -> navigateToScreen(navController, route, screen) }
    HomeBottomSheet(navController = navController, route = route)

    // The bottom bar and the nav host receive the same route and signInRequested objects, so a
    // write from either one is seen by the other and by the effects above.
    Column(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {},
            bottomBar = {
                HomeBottomBar(
                    navController = navController,
                    isHomeSelected = isHomeSelected.value,
                    route = route,
                    signInRequested = signInRequested,
                )
            },
            content = { paddingValues ->
                GuestHomeNavHost(
                    paddingValues = paddingValues,
                    route = route,
                    userType = userType,
                    signInRequested = signInRequested,
                    navController = navController,
                    appViewModel = appInfoViewModel,
                    cart = cartViewModel,
                    communitiesViewModel = communitiesViewModel,
                    postsViewModel = postsViewModel,
                )
            },
        )
    }
}

// Remembers the selected screen and opens it as a bottom bar tab.
fun navigateToTab(navController: NavHostController, route: MutableState<Any>, screen: Any) {
    route.value = screen
    navigateAsTab(navController, screen)
}

// Remembers the selected screen and pushes it onto the back stack.
fun navigateToScreen(navController: NavHostController, route: MutableState<Any>, screen: Any) {
    route.value = screen
    navController.navigate(screen)
}
