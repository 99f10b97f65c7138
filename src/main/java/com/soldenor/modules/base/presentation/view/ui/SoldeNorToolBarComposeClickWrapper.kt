/*
 * Callback wrapper that passes each invocation straight to the stored onClick lambda.
 */
package com.soldenor.modules.base.presentation.view.ui

private class SoldeNorToolBarComposeClickWrapper(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
