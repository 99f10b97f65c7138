/*
 * Passes each received sign-in state unchanged to the activity's handleSignInState.
 */
package com.soldenor.modules.splash

internal class MainActivityStateHandler(private val activity: MainActivity) {
    suspend operator fun invoke(signInState: Boolean) {
        activity.handleSignInState(signInState)
    }
}
