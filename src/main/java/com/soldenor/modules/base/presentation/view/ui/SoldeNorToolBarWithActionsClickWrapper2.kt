/*
 * Holds an onClick lambda and forwards each call of invoke to it.
 */
package com.soldenor.modules.base.presentation.view.ui

private class SoldeNorToolBarWithActionsClickWrapper2(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
