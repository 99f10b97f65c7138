/*
 * Shows a terms screen in its own component context: accepting saves the flag to shared storage
 * and then closes, while declining or pressing back just closes. A helper shows an HTML string in
 * a WebView.
 */
package com.soldenor.modules.terms

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.viewinterop.AndroidView

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.extensions.ProvideComponentContext

import kotlinx.coroutines.launch

@Composable
fun TermsScreenActivity(
    appSharedRepository: AppSharedRepository,
    showBack: Boolean,
    onFinish: () -> Unit
) {

    // This scope is tied to the composition, so a save still pending is cancelled if the screen
    // leaves first.
    val coroutineScope = rememberCoroutineScope()

    ProvideComponentContext(DefaultComponentContext(LifecycleRegistry())) {
        TermsContent(
            appSharedRepository,
            showBack,
            { onFinish() },
            {
                // Records the acceptance off the UI thread, then closes the screen
                coroutineScope.launch {
                    appSharedRepository.setTermsAccepted(true)
                    // onFinish runs only after setTermsAccepted returns, so the flag is stored
                    // before the screen closes.
                    onFinish()
                }
            }
        )

        // Back closes the screen without recording acceptance.
        BackHandler { onFinish() }
    }
}

@Composable
fun LoadWebUrl(
    url: String
) {
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = WebViewClient()
                // The string is loaded as the HTML content itself, with no base URL, rather than
                // fetched as an address.
                loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
            }
        }
    )
}
