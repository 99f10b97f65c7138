package com.soldenor.modules.home.base.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController
import app.navigation2.ChildAssessments
import com.soldenor.modules.base.presentation.viewmodel.AppInfoViewModel
import org.koin.compose.koinInject

/**
 * Watches two app-wide flags in AppInfoViewModel and reacts from the composition. It owns no state
 * of its own.
 */
@Composable
fun HandleGeneralScreensNavigation(mController: NavHostController) {
    // koinInject resolves the ViewModel from Koin, so this screen shares the instance with every
    // other caller of the same definition.
    val mAppInfoViewModel = koinInject<AppInfoViewModel>()
    // collectAsState makes each change trigger recomposition, which is what restarts the keyed
    // effects below.
    val isUploading = mAppInfoViewModel.isUploading.collectAsState()
    val shareUrl = mAppInfoViewModel.shareUrl.collectAsState()


    // The effect runs once on first composition and again on every change of the flag. A value
    // that is already false when this first composes also navigates.
    LaunchedEffect(key1 = isUploading.value) {
        // Only an exact false navigates. Any other value leaves the current screen in place.
        if (isUploading.value == false) {
            // ChildAssessments must stay registered in the graph built by registerAppDestinations,
            // because navigating to an unregistered route throws.
            mController.navigate(ChildAssessments)

        }
    }

    // The share URL is not posted from here: AppInfoViewModel has no share LiveData, and the
    // activity's content (MainActivityCompose / MainActivityUrlShare) already shares each new
    // shareUrl value and clears it. The old check (shareUrl.value == null) never held for the
    // non-null URL state anyway.

}
