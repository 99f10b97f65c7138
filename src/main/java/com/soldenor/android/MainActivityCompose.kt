package com.soldenor.android

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.soldenor.modules.home.setupAppContent

/**
 * MainActivity's content: the app laid out right-to-left for Arabic, with the activity's link
 * copy and share requests handled here; finishing the app finishes the activity.
 */
@Composable
fun MainActivityContent(composeHost: MainActivity) {
    val appInfoViewModel = composeHost.appInfoViewModel
    val languageState = appInfoViewModel.language.collectAsState()
    val copiedTextState = appInfoViewModel.copiedText.collectAsState()
    val shareUrlState = appInfoViewModel.shareUrl.collectAsState()
    // Starts left-to-right and is set once the stored language is known.
    val layoutDirectionState = remember { mutableStateOf(LayoutDirection.Ltr) }
    LaunchedEffect(languageState.value) { MainActivityLanguageSync(languageState, layoutDirectionState).run() }
    LaunchedEffect(copiedTextState.value) { MainActivityUrlCopy(composeHost, copiedTextState).run() }
    LaunchedEffect(shareUrlState.value) { MainActivityUrlShare(composeHost, shareUrlState).run() }
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirectionState.value) {
        setupAppContent { composeHost.finish() }
    }
}
