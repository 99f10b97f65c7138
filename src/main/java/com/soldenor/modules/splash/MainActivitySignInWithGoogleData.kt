/*
 * Emits false into the sign-in view model's Google sign-in state, which can suspend.
 */
package com.soldenor.modules.splash

internal class MainActivitySignInWithGoogleData(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.signInViewModel.googleSignInState.emit(false)
    }
}
