/*
 * Provides a singleton parameterless action that does nothing when invoked.
 */
package com.soldenor.modules.base.presentation.view.ui

private object StateViewComposeEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
