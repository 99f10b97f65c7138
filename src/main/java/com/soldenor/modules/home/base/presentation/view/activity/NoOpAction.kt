/*
 * Supplies a no-argument callback that does nothing and returns Unit when invoked.
 */
package com.soldenor.modules.home.base.presentation.view.activity

private class HomeBaseNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
