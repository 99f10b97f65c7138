/*
 * Wraps an onClick lambda and calls it once on every invoke.
 */
package com.soldenor.modules.base.presentation.view.ui

private class SoldeNorToolBarWithActionsClickWrapper1(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
