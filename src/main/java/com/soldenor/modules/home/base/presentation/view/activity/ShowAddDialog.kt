/*
 * Calls setAddDialogVisible(true) on the held e0_2 state each time it is invoked.
 */
package com.soldenor.modules.home.base.presentation.view.activity

import p0.e0_2

internal class ShowAddDialog(private val flagState: e0_2<Boolean>) : () -> Unit {
    override fun invoke() {
        flagState.setAddDialogVisible(true)
    }
}
