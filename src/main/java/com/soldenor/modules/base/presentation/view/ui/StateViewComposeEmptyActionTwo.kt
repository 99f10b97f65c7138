/*
 * Defines a second singleton no-op action with an empty invoke body.
 */
package com.soldenor.modules.base.presentation.view.ui

private object StateViewComposeEmptyActionTwo : () -> Unit {
    override fun invoke() {
    }
}
