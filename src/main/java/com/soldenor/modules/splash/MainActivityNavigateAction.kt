package com.soldenor.modules.splash

internal class MainActivityNavigateAction(private val activity: MainActivity) {
    // The emitted value is ignored; any emission opens the main screen.
    suspend operator fun invoke(value: Boolean) {
        // Runs on every emission, so repeated emissions reopen the main screen.
        activity.openMainScreen()
    }
}
