/*
 * Function object that simply runs the action passed in when invoked.
 */
package com.soldenor.modules.base.presentation.view.ui

private class SoldeNorToolBarWithAddComposeActionLambda2(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
