/*
 * Function object whose invocation does nothing; its companion keeps one shared instance.
 */
package com.soldenor.modules.base.presentation.view.ui

private class SoldeNorToolBarWithAddComposeLambda : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val instance = SoldeNorToolBarWithAddComposeLambda()
    }
}
