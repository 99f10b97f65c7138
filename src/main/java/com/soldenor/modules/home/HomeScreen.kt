/*
 * Builds the app's root Compose UI. setupAppContent registers a Coil image loader factory and
 * applies the theme around MainActivityContent. MainActivityContent gets its view models and
 * repository from Koin, starts an app update check once, and hosts a NavHost that starts at
 * HomeRoute with every transition disabled. An overlay host and an error banner are stacked above
 * the NavHost. Two deep-link helpers watch the copiedText flow and navigate whenever it holds
 * non-empty text, and navigateToFollowers chooses between replacing the stack and a plain push.
 */
package com.soldenor.modules.home

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import coil3.ImageLoader
import coil3.compose.setSingletonImageLoaderFactory
import theme.AppColors.ScreenBackground
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.modules.base.presentation.view.ui.ErrorMessageIfAny
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.base.presentation.viewmodel.AppSettingsViewModel
import app.navigation.RouteBuilderLambda
import navigation.navigateAndReplace
import org.koin.compose.koinInject
import overlay.OverlayHost
import app.navigation2.NurseryProfile
import routes.FollowersRoute
import routes.HomeRoute
import com.soldenor.core.presentation.AppTheme

/**
 * The effect is keyed on the collected text, so it runs once per distinct value and is not
 * re-triggered by ordinary recomposition; empty text is skipped.
 */
@Composable
fun DeepLinkHandlingForSignIN(onNavigate: () -> Unit) {
    val appInfoViewModel: AppInfoViewModel = koinInject()
    val deepLinkState = appInfoViewModel.copiedText.collectAsState()
    val deepLinkValue = deepLinkState.value
    LaunchedEffect(deepLinkValue) {
        if (deepLinkState.value.isNotEmpty()) {
            onNavigate()
        }
    }
}

@Composable
fun DeepLinkHandlingNew(onNavigate: (NurseryProfile) -> Unit) {
    val appInfoViewModel: AppInfoViewModel = koinInject()
    val deepLinkState = appInfoViewModel.copiedText.collectAsState()
    val value = deepLinkState.value
    // Same keying as the sign-in handler, so a repeated identical value does not navigate twice.
    LaunchedEffect(value) {
        if (deepLinkState.value.isNotEmpty()) {
            // The copied text becomes the first NurseryProfile argument, and the second is always
            // 0 here.
            onNavigate(NurseryProfile(deepLinkState.value, 0))
        }
    }
}

@Composable
fun MainActivityContent(onFinish: () -> Unit) {
    val focusManager = LocalFocusManager.current
    val appInfoViewModel: AppInfoViewModel =
        koinInject()
    val appSettingsViewModel: AppSettingsViewModel =
        koinInject()
    val localDataSource: AppSharedRepository =
        koinInject()
    val currentUser = appInfoViewModel.user.collectAsState()
    val userType = appInfoViewModel.userType.collectAsState()
    val navController = rememberNavController()

    // A constant key means the update check starts once when this composable enters composition,
    // not on each recomposition.
    LaunchedEffect(true) {
        appSettingsViewModel.checkForAppUpdate()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .imePadding()
            // Clears the focus when tapping outside of an input
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            NavHost(
                navController = navController,
                startDestination = HomeRoute,
                modifier = Modifier.fillMaxSize(),
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None },
                popEnterTransition = { EnterTransition.None },
                popExitTransition = { ExitTransition.None },
                builder = remember(localDataSource, navController, currentUser, userType, onFinish) {
                    RouteBuilderLambda(
                        localDataSource,
                        navController,
                        currentUser,
                        userType,
                        onFinish,
                        4
                    )
                }
            )
            // Drawn after the NavHost inside the same Box, so the overlay and error banner render
            // on top of every destination.
            OverlayHost()
            ErrorMessageIfAny(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp)
            )
        }
    }
}

@Composable
fun setupAppContent(onFinish: () -> Unit) {
    // Registers a Coil ImageLoader built with default settings for the app.
    setSingletonImageLoaderFactory { context -> ImageLoader.Builder(context).build() }
    AppTheme {
        MainActivityContent(onFinish)
    }
}

fun navigateToFollowers(
    mController: NavHostController,
    clearAll: Boolean,
) {
    // With clearAll true the route is reached through navigateAndReplace, otherwise it is pushed
    // on top of the current stack; in both cases the flag is also passed into FollowersRoute.
    if (clearAll) {
        mController.navigateAndReplace(FollowersRoute(clearAll))
    } else {
        mController.navigate(FollowersRoute(clearAll))
    }
}
