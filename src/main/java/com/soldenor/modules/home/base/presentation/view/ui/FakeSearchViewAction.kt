/*
 * A do-nothing zero-argument action kept as one shared instance.
 */
package com.soldenor.modules.home.base.presentation.view.ui

private class FakeSearchViewAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = FakeSearchViewAction()
    }
}
