/*
 * Function object that invokes the action it was constructed with.
 */
package com.soldenor.modules.base.presentation.view.ui

private class SoldeNorToolBarWithImageComposeLambda2(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
