/*
 * Callback wrapper whose invoke simply runs the stored onClick function.
 */
package com.soldenor.modules.base.presentation.view.ui

private class SoldeNorToolBarWithActionsClickWrapper3(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
