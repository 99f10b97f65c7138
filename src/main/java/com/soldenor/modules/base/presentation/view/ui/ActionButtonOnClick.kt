/*
 * Supplies a no-argument click callback whose invoke does nothing when called.
 */
package com.soldenor.modules.base.presentation.view.ui

private object ActionButtonOnClick : () -> Unit {
    override fun invoke() {
    }
}
