/*
 * Sets the shared dialog visibility state to true through setDialogVisible; nothing in this class
 * sets it back to false.
 */
package com.soldenor.modules.community.presentation.view.activity

import androidx.compose.runtime.MutableState

private class ShowDialogAction(
    private val dialogVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setDialogVisible(dialogVisible, true)
    }
}
