/*
 * Shows a payment page in a web view, with a progress bar, a back control and a loading overlay.
 * The caller's isLoading state is handed to the navigator's request interceptor. Whenever
 * isLoading turns false, the loaded page is reported to the SinkContext and the overlay goes away.
 * The back control walks the web history and falls back to onRetry.
 */
package com.soldenor.modules.base.presentation.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.multiplatform.webview.web.LoadingState
import com.multiplatform.webview.web.WebView
import com.multiplatform.webview.web.rememberWebViewNavigator
import com.multiplatform.webview.web.rememberWebViewState
import components.LoadingIndicator
import components.ResourceImage as AppImage
import resources.Res
import resources.back
import app.ui.render.mirrorForRtl
import modifiers.noRippleClickable
import app.ui2.SinkContext
import colors.AppColors
import theme.LocalizedStrings
import webview.LoadingRequestInterceptor

/**
 * isLoading, onPaymentSuccess and onPaymentFailure are states owned by the caller. This screen
 * only ever sets the two payment states to null.
 */
@Composable
fun PaymentWebViewScreenContent(
    url: String,
    navigator: SinkContext,
    isLoading: MutableState<Boolean>,
    onPaymentSuccess: MutableState<Any?>,
    onPaymentFailure: MutableState<Any?>,
    onRetry: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
            .background(AppColors.Background)
    ) {

        val webViewState = rememberWebViewState(url = url)
        // The interceptor gets the isLoading state object, not its value, so changes made through
        // it reach the effect and overlay below.
        val webViewNavigator = rememberWebViewNavigator(
            requestInterceptor = LoadingRequestInterceptor().apply { loadingState = isLoading }
        )

        // Runs once for the remembered navigator, clearing any payment result still held when the
        // screen first composes.
        LaunchedEffect(webViewNavigator) {
            onPaymentSuccess.value = null
            onPaymentFailure.value = null
        }

        // Restarts on each change of isLoading and acts only on false, so each finished load
        // reports lastLoadedUrl once. A false value at first composition also reports.
        LaunchedEffect(isLoading.value) {
            if (!isLoading.value) {
                navigator.onPageLoaded(webViewState.lastLoadedUrl)
            }
        }

        // Keyed on Unit, so it is applied once rather than on every recomposition.
        LaunchedEffect(Unit) {
            webViewState.webSettings.isJavaScriptEnabled = true
        }

        // Page loading progress, read by the progress bar below the web view
        val progress = remember {
            // Gives 0.4 while the state is Loading with progress 0.4, and 0 for every other state.
            derivedStateOf {
                (webViewState.loadingState as? LoadingState.Loading)?.progress ?: 0f
            }
        }

        Column(
            modifier = Modifier.fillMaxSize()
        ) {

            // Weight 1 gives the page all the height left after the bar or divider and the back
            // row.
            WebView(
                state = webViewState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                navigator = webViewNavigator
            )

            // Chosen from the web view's own loading state, not from isLoading.
            if (webViewState.loadingState is LoadingState.Loading) {
                LinearProgressIndicator(
                    progress = { progress.value },
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.Primary,
                    trackColor = AppColors.ProgressTrack,
                    drawStopIndicator = {}
                )
            } else {
                HorizontalDivider()
            }

            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(16.dp)
                    .background(AppColors.Background)
            ) {

                AppImage(
                    modifier = Modifier.mirrorForRtl()
                        .width(40.dp)
                        .height(40.dp)
                        .padding(5.dp)
                        .noRippleClickable(enabled = true) {
                            // Steps back through the page history first, and calls onRetry only
                            // when no earlier page exists.
                            if (webViewNavigator.canGoBack) {
                                webViewNavigator.navigateBack()
                            } else {
                                onRetry()
                            }
                        },
                    resource = Res.drawable.back,
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }

        // Drawn last in the Box, so while isLoading is true it covers the web view and the back
        // row.
        if (isLoading.value) {
            Box(
                modifier = Modifier.fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AppText(text = LocalizedStrings.strings.loading)
                    Spacer(modifier = Modifier.height(16.dp))
                    LoadingIndicator(modifier = Modifier.size(40.dp))
                }
            }
        }
    }
}
