/*
 * Function object that calls the stored action whenever it is invoked.
 */
package com.soldenor.modules.base.presentation.view.ui

private class SoldeNorToolBarWithImageComposeLambda1(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
