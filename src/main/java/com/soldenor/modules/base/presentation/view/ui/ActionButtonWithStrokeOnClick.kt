/*
 * Defines a stateless singleton callback, and calling it has no effect.
 */
package com.soldenor.modules.base.presentation.view.ui

private object ActionButtonWithStrokeOnClick : () -> Unit {
    override fun invoke() {
    }
}
