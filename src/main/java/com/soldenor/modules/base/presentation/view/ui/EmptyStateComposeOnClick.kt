/*
 * Supplies a singleton click handler that returns immediately without doing anything.
 */
package com.soldenor.modules.base.presentation.view.ui

private object EmptyStateComposeOnClick : () -> Unit {
    override fun invoke() {
    }
}
