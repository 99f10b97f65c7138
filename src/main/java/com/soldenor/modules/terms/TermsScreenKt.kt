/*
 * Shows the terms screen. TermsRoute gets the shared repository from Koin and wraps TermsScreen in
 * a back scaffold. TermsScreen loads the terms into local state once and shows them in a full-size
 * web view, between a title bar and an accept button. Both back actions call onFinish directly,
 * while accepting goes through the repository's acceptTerms.
 */
package com.soldenor.modules.terms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.koin.compose.koinInject
import com.soldenor.SmallPadding
import com.soldenor.UrlWebView
import com.soldenor.core.data.local.AppSharedRepository
import com.soldenor.core.extensions.BackScaffold
import com.soldenor.modules.base.presentation.view.ui.ActionButton
import com.soldenor.modules.base.presentation.view.ui.TitleBarSection
import theme.LocalizedStrings

@Composable
fun TermsText(url: String) {
    UrlWebView(modifier = Modifier.fillMaxSize(), url = url)
}

@Composable
fun TermsScreen(appSharedRepository: AppSharedRepository, onBackClick: () -> Unit, onAcceptClick: () -> Unit) {

    // Starting empty keeps the web view hidden until loadTerms sets a value. The state survives
    // recomposition.
    val terms = remember { mutableStateOf("") }

    // The constant key means the load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        terms.loadTerms(appSharedRepository)
    }

    Column(
        modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitleBarSection(
            modifier = Modifier.padding(top = SmallPadding), title = LocalizedStrings.strings.terms, onBackClick = onBackClick
        )

        // The weight gives the terms all the height left between the title bar and the button.
        Column(modifier = Modifier.weight(1f, true), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            if (terms.value.isNotEmpty()) TermsText(terms.value)
        }

        ActionButton(modifier = Modifier.padding(SmallPadding), text = LocalizedStrings.strings.agreed, onClick = onAcceptClick)
    }
}

@Composable
fun TermsRoute(onFinish: () -> Unit) {

    val appSharedRepository = koinInject<AppSharedRepository>()
    // Any coroutine started on this scope is cancelled when the route leaves composition.
    val scope = rememberCoroutineScope()

    BackScaffold(onBackClick = onFinish) {
        TermsScreen(appSharedRepository = appSharedRepository, onBackClick = onFinish) {
            appSharedRepository.acceptTerms(onFinish, scope)
        }
    }
}
