package com.soldenor.modules.home.base.presentation

import com.soldenor.modules.base.presentation.uimodel.MediaSourceType
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.localization.LocalizedStrings
import app.navigation3.MenuRoute
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import com.soldenor.modules.home.guest.navigateToTab
import components.BottomSheet
import org.koin.compose.koinInject

/**
 * The guest home's sign-in sheet (written from its caller): a screen that needs an account posts a
 * sign-in request (AppInfoViewModel.navigateToSignIn); the sheet then offers signing in, which
 * opens the More tab as the bar's own tap does (setting [route] too, so the bar marks More), where
 * the guest signs in.
 */
@Composable
fun HomeBottomSheet(navController: androidx.navigation.NavHostController, route: MutableState<Any>) {
    val appInfoViewModel: AppInfoViewModel = koinInject()
    val show = remember { mutableStateOf(false) }
    LaunchedEffect(appInfoViewModel) {
        appInfoViewModel.events.collect { if (it is Boolean && appInfoViewModel.mediaSelection.value.type == MediaSourceType.NONE) show.value = true }
    }
    if (show.value) {
        val strings = LocalizedStrings.strings
        // A sheet window of its own, so it shows over the home wherever the home composes it.
        BottomSheet(title = strings.signIn, onDismiss = { show.value = false }) {
            Button(modifier = Modifier.fillMaxWidth().padding(20.dp), onClick = {
                show.value = false
                navigateToTab(navController, route, MenuRoute)
            }) { Text(strings.signIn) }
        }
    }
}
