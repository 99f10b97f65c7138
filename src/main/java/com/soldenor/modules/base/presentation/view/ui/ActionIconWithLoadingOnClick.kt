/*
 * Holds a parameterless singleton callback whose invoke body is empty.
 */
package com.soldenor.modules.base.presentation.view.ui

private object ActionIconWithLoadingOnClick : () -> Unit {
    override fun invoke() {
    }
}
