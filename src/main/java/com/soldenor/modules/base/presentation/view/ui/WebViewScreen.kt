package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewState
import com.soldenor.core.extensions.TopBarScreen as TitledScreen
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import org.koin.compose.koinInject
import theme.AppColors

// WebViewScreen is moved here, its lines unchanged, from the kept-out ClassesUiComposeKt.kt (a spare
// copy of built files that alone held it).

@Composable
fun WebViewScreen(
    title: String = "",
    isLoading: Boolean = true,
    url: String,
    onFinished: () -> Unit,
) {
    // The app's single AppInfoViewModel (Koin single): taken as is, not kept in (and cleared with)
    // this screen's view-model store.
    val appInfoViewModel: AppInfoViewModel = koinInject()

    val navigator = rememberWebViewState(url)
    // JavaScript is switched on once, when the screen enters composition.
    LaunchedEffect(Unit) {
        navigator.webSettings.isJavaScriptEnabled = true
    }
    // Follows the WebView state, so the spinner hides as soon as the page reports it has loaded.
    val isPageLoading by remember { derivedStateOf { navigator.isLoading } }

    TitledScreen(
        title = navigator.pageTitle ?: title,
        onBack = onFinished,
        actions = {
            WebViewActions(appInfoViewModel = appInfoViewModel, url = url)
        },
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                WebView(state = navigator, modifier = Modifier.fillMaxSize())
                if (isPageLoading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        },
    )
}

/**
 * The web screen's top-bar action: hands the page's link to the app's share action. Written from
 * its one caller, WebViewScreen, which gives it the app's view model and the page's url.
 */
@Composable
fun WebViewActions(appInfoViewModel: AppInfoViewModel, url: String) {
    IconButton(onClick = { appInfoViewModel.onShareClick(url) }) {
        Icon(Icons.Filled.Share, contentDescription = null, tint = AppColors.primary)
    }
}
