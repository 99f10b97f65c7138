package com.soldenor.modules.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import app.navigation2.Screen
import app.navigation3.Route
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import org.koin.compose.koinInject

/**
 * Forwards the navigation requests posted to the app's shared events (AppInfoViewModel.events) to
 * the home's own navigation (written from its callers, the parent and teacher homes). Only home
 * destinations (tab routes and home screens) are taken; other events (urls, sign-in requests,
 * copied text) are left to their own observers.
 */
@Composable
fun ObserveHomeNavigation(onNavigate: (Any) -> Unit) {
    val appInfoViewModel: AppInfoViewModel = koinInject()
    val navigate = rememberUpdatedState(onNavigate)
    LaunchedEffect(appInfoViewModel) {
        appInfoViewModel.events.collect { event ->
            if (event is Route || event is Screen) navigate.value(event)
        }
    }
}
