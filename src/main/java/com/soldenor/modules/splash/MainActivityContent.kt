/*
 * Supplies the activity's composable body by passing its repository, view models and five
 * activity-bound callbacks on to mainScreen.
 */
package com.soldenor.modules.splash

import androidx.compose.runtime.Composable

class MainActivityContent internal constructor(private val activity: MainActivity) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so reordering them could bind values to the wrong
        // mainScreen parameters.
        mainScreen(
            activity.appSharedRepository,
            activity.appInfoViewModel,
            activity.mNotificationViewModel,
            activity.signInViewModel,
            MainActivityCallback1(activity),
            MainActivityCallback2(activity),
            MainActivityCallback3(activity),
            MainActivityCallback4(activity),
            MainActivityCallback5(activity),
        )
    }
}
