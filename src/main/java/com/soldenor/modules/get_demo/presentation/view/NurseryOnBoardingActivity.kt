/*
 * Shows the nursery owner onboarding UI, passing its callbacks straight through, and sends every
 * system back press to onBakPress.
 */
package com.soldenor.modules.get_demo.presentation.view

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.soldenor.modules.get_demo.presentation.view.ui.NurseryOwnerOnBoarding

@Composable
fun NurseryOnBoardingActivity(isOwner: Boolean, openGuestHome: () -> Unit,onAddNurseryClick :(isTablet : Boolean)->Unit,onBakPress: () -> Unit) {
    NurseryOwnerOnBoarding(isOwner, openGuestHome,onAddNurseryClick,onBakPress)
    BackHandler {
        onBakPress()
    }
}
