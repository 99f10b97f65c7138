/*
 * Shows the splash logo centred on the primary colour until SplashViewModel reports that the
 * splash is finished. It then reads the stored user, user type and credential flag from
 * AppSharedRepository and navigates to the route chosen by resolveDestination. resolveDestination
 * first re-applies any stored non-empty language through AppInfoViewModel, then picks a route from
 * the user state.
 */
package com.soldenor.modules.splash.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.data.local.UserType
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.splash.presentation.viewmodel.SplashViewModel
import com.soldenor.modules.usermanagement.presentation.entity.UserEntity
import app.ui.render.showPainter as ShowPainterAligned
import resources.Res
import resources.splashLogo
import routes.NotificationsRoute
import routes.SearchRoute
import routes.UploadRoute
import routes.UserDestination
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import theme.AppColors

@Composable
fun SplashScreenCompose(
    appSharedRepository: AppSharedRepository,
    onNavigate: (UserDestination) -> Unit
) {
    val splashViewModel = koinViewModel<SplashViewModel>()
    // An initial value of false keeps the screen from navigating before the flow's first emission.
    val shouldNavigate by splashViewModel.splashFinished.collectAsState(initial = false)

    // The effect reruns whenever the flag changes, but it navigates only when the flag is true.
    LaunchedEffect(shouldNavigate) {
        if (shouldNavigate) {
            onNavigate(
                resolveDestination(
                    entity = appSharedRepository.getUser(),
                    userType = appSharedRepository.getUserType(),
                    hadCredentials = appSharedRepository.hasCredentials()
                )
            )
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.primary)
    ) {
        ShowPainterAligned(
            Modifier.align(Alignment.Center),
            Res.drawable.splashLogo,
            ContentScale.Fit
        )
    }
}

fun resolveDestination(
    entity: UserEntity?,
    userType: UserType,
    hadCredentials: Boolean
): UserDestination {
    // Re-apply the stored language before picking the start destination
    val appInfoViewModel = GlobalContext.get().get<AppInfoViewModel>()
    // An empty stored language is skipped, so updateLanguage is only called with a real code.
    appInfoViewModel.language.value.takeIf { it.isNotEmpty() }?.let { appInfoViewModel.updateLanguage(it) }
    // A missing or empty user is checked first, so the teacher type counts only for a stored,
    // non-empty user; for example, a null entity with TEACHER gives NotificationsRoute, while a
    // non-empty TEACHER gives UploadRoute.
    return when {
        entity == null || entity.isEmpty() || (hadCredentials && entity == null) -> NotificationsRoute
        userType == UserType.TEACHER -> UploadRoute
        else -> SearchRoute
    }
}
