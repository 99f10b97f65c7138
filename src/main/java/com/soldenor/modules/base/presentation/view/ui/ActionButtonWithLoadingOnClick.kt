/*
 * Provides a singleton click callback that performs no action when invoked.
 */
package com.soldenor.modules.base.presentation.view.ui

private object ActionButtonWithLoadingOnClick : () -> Unit {
    override fun invoke() {
    }
}
